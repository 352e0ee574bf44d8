package com.peltanix.science.bean;

import java.io.Serializable;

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

    public static class DataBean implements Serializable {
        private ScholarInfoDTOBean scholarInfoDTO;
        private boolean scholarUserEducationDTOList;
        private boolean scholarUserWorkDTOList;

        public ScholarInfoDTOBean getScholarInfoDTO() {
            return scholarInfoDTO;
        }

        public void setScholarInfoDTO(ScholarInfoDTOBean scholarInfoDTO) {
            this.scholarInfoDTO = scholarInfoDTO;
        }

        public boolean getScholarUserEducationDTOList() {
            return scholarUserEducationDTOList;
        }

        public void setScholarUserEducationDTOList(boolean scholarUserEducationDTOList) {
            this.scholarUserEducationDTOList = scholarUserEducationDTOList;
        }

        public boolean getScholarUserWorkDTOList() {
            return scholarUserWorkDTOList;
        }

        public void setScholarUserWorkDTOList(boolean scholarUserWorkDTOList) {
            this.scholarUserWorkDTOList = scholarUserWorkDTOList;
        }

        public static class ScholarInfoDTOBean implements Serializable {
            private String avatar;
            private String realName;
            private String workplace;
            private String academicTitle;
            private String researchAreas;
            private String personalProfile;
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
