/*
 * Holds a talent detail response made of an int code and a DataBean. The DataBean carries profile
 * text, certification, like, pop-up and chat status ints, a String userId, a share URL string, and
 * lists of subjects, work history and education. Its nested WorkListBean and EducationListBean
 * carry only names and String times, with no id fields, unlike the matching types in
 * TalentResumeInfoBean. Every class is a mutable Serializable holder whose setters store
 * references without copying. Unset ints read 0, and unset strings and lists read null.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class TalentsDetailBean implements Serializable {
    /**
     * Unlike TagExpectBean and TextBackBean, there is no message field here; only the int code
     * comes with data.
     */
    private int code;
    private DataBean data;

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

    public static class DataBean implements Serializable {
        private String avatar;
        private String realName;
        private String workplace;
        private String jobTitle;
        /**
         * certStatus, likeStatus, popUpStatus and chatStatus are unconstrained ints. Each reads 0
         * until set, and no method here derives one from another.
         */
        private int certStatus;
        /**
         * Typed with the nested ExpectBean, whose only field is name, so each subject entry
         * carries just a name.
         */
        private List<ExpectBean> subjects;
        private String introduce;
        private String achievement;
        private List<WorkListBean> workList;
        private List<EducationListBean> educationList;
        private String honor;
        /**
         * The status ints have setters, so a DataBean can be updated in place, and any code
         * holding the same reference sees the new value.
         */
        private int likeStatus;
        private int popUpStatus;
        /**
         * A String, unlike the numeric status fields. It reads null when unset, so comparisons
         * need a null guard.
         */
        private String userId;
        private int chatStatus;
        /**
         * Stored as plain text; this class does not check that it is a well-formed URL.
         */
        private String shareUrl;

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

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public int getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(int certStatus) {
            this.certStatus = certStatus;
        }

        public List<ExpectBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<ExpectBean> subjects) {
            this.subjects = subjects;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getAchievement() {
            return achievement;
        }

        public void setAchievement(String achievement) {
            this.achievement = achievement;
        }

        public List<WorkListBean> getWorkList() {
            return workList;
        }

        public void setWorkList(List<WorkListBean> workList) {
            this.workList = workList;
        }

        public List<EducationListBean> getEducationList() {
            return educationList;
        }

        public void setEducationList(List<EducationListBean> educationList) {
            this.educationList = educationList;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getPopUpStatus() {
            return popUpStatus;
        }

        public void setPopUpStatus(int popUpStatus) {
            this.popUpStatus = popUpStatus;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getChatStatus() {
            return chatStatus;
        }

        public void setChatStatus(int chatStatus) {
            this.chatStatus = chatStatus;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        /**
         * Equality is Object identity, so two ExpectBean entries with the same name count as
         * different in sets or when removing from a list.
         */
        public static class ExpectBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Matches TalentsListBean.DataBean.EducationListBean field for field, but the two are
         * distinct types, so values must be copied to pass one as the other.
         */
        public static class EducationListBean implements Serializable {
            private String schoolName;
            private String faculty;
            private String educationName;
            /**
             * The times are raw Strings; any formatting or ordering is left to the code that reads
             * them.
             */
            private String schoolStartTime;
            private String schoolEndTime;

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getFaculty() {
                return faculty;
            }

            public void setFaculty(String faculty) {
                this.faculty = faculty;
            }

            public String getEducationName() {
                return educationName;
            }

            public void setEducationName(String educationName) {
                this.educationName = educationName;
            }

            public String getSchoolStartTime() {
                return schoolStartTime;
            }

            public void setSchoolStartTime(String schoolStartTime) {
                this.schoolStartTime = schoolStartTime;
            }

            public String getSchoolEndTime() {
                return schoolEndTime;
            }

            public void setSchoolEndTime(String schoolEndTime) {
                this.schoolEndTime = schoolEndTime;
            }
        }

        /**
         * Four String fields only, so an entry with no fields set returns null from every getter.
         */
        public static class WorkListBean implements Serializable {
            private String companyName;
            private String jobTitle;
            /**
             * workingStartTime and workingEndTime are never compared, so an empty or reversed
             * range is stored unchanged.
             */
            private String workingStartTime;
            private String workingEndTime;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getWorkingStartTime() {
                return workingStartTime;
            }

            public void setWorkingStartTime(String workingStartTime) {
                this.workingStartTime = workingStartTime;
            }

            public String getWorkingEndTime() {
                return workingEndTime;
            }

            public void setWorkingEndTime(String workingEndTime) {
                this.workingEndTime = workingEndTime;
            }
        }
    }
}
