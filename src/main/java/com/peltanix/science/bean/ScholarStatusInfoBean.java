/*
 * Holds one scholar's full profile: an int code and a message around a DataBean that joins three
 * parts. Those parts are a ScholarInfoDTOBean with the profile itself, a list of education entries
 * and a list of work entries. Each part is set and read on its own through DataBean's getters and
 * setters, so any of the three may be null while the others are filled. The two lists may be empty
 * or hold any number of entries, in whatever order they were set. Every class is Serializable, so
 * the whole nested graph can be serialized as one object.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class ScholarStatusInfoBean implements Serializable {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Uses the three nested classes declared below it; Java allows a member type to be referenced
     * before its declaration in the same class.
     */
    public static class DataBean implements Serializable {
        private ScholarInfoDTOBean scholarInfoDTO;
        /**
         * The education and work histories are separate lists with no link between their entries,
         * so an index in one says nothing about the other.
         */
        private List<ScholarUserEducationDTOListBean> scholarUserEducationDTOList;
        private List<ScholarUserWorkDTOListBean> scholarUserWorkDTOList;

        public ScholarInfoDTOBean getScholarInfoDTO() {
            return scholarInfoDTO;
        }

        public void setScholarInfoDTO(ScholarInfoDTOBean scholarInfoDTO) {
            this.scholarInfoDTO = scholarInfoDTO;
        }

        /**
         * Returns the stored list itself, so any change a caller makes to it also changes this
         * object's data.
         */
        public List<ScholarUserEducationDTOListBean> getScholarUserEducationDTOList() {
            return scholarUserEducationDTOList;
        }

        public void setScholarUserEducationDTOList(List<ScholarUserEducationDTOListBean> scholarUserEducationDTOList) {
            this.scholarUserEducationDTOList = scholarUserEducationDTOList;
        }

        public List<ScholarUserWorkDTOListBean> getScholarUserWorkDTOList() {
            return scholarUserWorkDTOList;
        }

        public void setScholarUserWorkDTOList(List<ScholarUserWorkDTOListBean> scholarUserWorkDTOList) {
            this.scholarUserWorkDTOList = scholarUserWorkDTOList;
        }

        /**
         * Holds one education entry, and every field is a String, including startTime and endTime.
         * Those two are stored as given and are not parsed or compared here, so nothing checks
         * that startTime comes before endTime.
         */
        public static class ScholarUserEducationDTOListBean implements Serializable {
            private String schoolName;
            private String major;
            /**
             * education is a free String, not a fixed set of values, so whatever text is set is
             * kept as is.
             */
            private String education;
            private String startTime;
            private String endTime;

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * Holds one work entry with workplace and position, plus the same unparsed String
         * startTime and endTime as the education entries.
         */
        public static class ScholarUserWorkDTOListBean implements Serializable {
            private String workplace;
            private String position;
            private String startTime;
            private String endTime;

            public String getWorkplace() {
                return workplace;
            }

            public void setWorkplace(String workplace) {
                this.workplace = workplace;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }
        }

        /**
         * Shares avatar, realName, workplace, academicTitle, researchAreas and personalProfile
         * with ScholarListByNameBean's ItemsBean, all as Strings, and adds userEmail.
         */
        public static class ScholarInfoDTOBean implements Serializable {
            private String avatar;
            private String realName;
            private String workplace;
            private String academicTitle;
            private String researchAreas;
            private String personalProfile;
            /**
             * id is a String here, whereas the list bean keeps it as an int. Copying between them
             * needs a conversion, and this id can be null where the int one would read 0.
             */
            private String id;
            private String userEmail;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getWorkplace() {
                return workplace;
            }

            public void setWorkplace(String workplace) {
                this.workplace = workplace;
            }

            public String getAcademicTitle() {
                return academicTitle;
            }

            public void setAcademicTitle(String academicTitle) {
                this.academicTitle = academicTitle;
            }

            public String getResearchAreas() {
                return researchAreas;
            }

            public void setResearchAreas(String researchAreas) {
                this.researchAreas = researchAreas;
            }

            public String getPersonalProfile() {
                return personalProfile;
            }

            public void setPersonalProfile(String personalProfile) {
                this.personalProfile = personalProfile;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserEmail() {
                return userEmail;
            }

            public void setUserEmail(String userEmail) {
                this.userEmail = userEmail;
            }
        }
    }
}
