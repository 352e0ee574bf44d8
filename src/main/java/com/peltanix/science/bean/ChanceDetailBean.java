/*
 * Holds the detail response for one chance: a code, a message and a data object. The data object
 * has a title, a description, an institution name and description, requirements, three string
 * lists, a user profile and three integer statuses. Values are stored as set, no field is derived
 * from another, and lists are kept by reference.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable down to UserInfoBean; adding a field of a non-serializable type would make
 * serializing the whole response fail.
 */
public class ChanceDetailBean implements Serializable {
    private int code;
    private DataBean data;
    /**
     * message sits beside code at the top level, as in most response beans in this package.
     */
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
     * All fields start at 0 or null, so a caller reading a list should check it for null before
     * iterating.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String chanceTitle;
        private String chanceDesc;
        private String institutionName;
        private String institutionDesc;
        /**
         * requirements is one string, not a list, unlike the three list fields below.
         */
        private String requirements;
        /**
         * subjectsList, chanceTypeList and institutionTypeList hold plain strings. Their setters
         * keep the caller's list itself, so editing that list later changes this bean.
         */
        private List<String> subjectsList;
        private List<String> chanceTypeList;
        private List<String> institutionTypeList;
        /**
         * Refers to this class's own UserInfoBean, which differs from
         * ArticleDetailBean.DataBean.UserInfoBean.
         */
        private UserInfoBean userInfo;
        /**
         * likeStatus, chatStatus and popUpStatus are independent ints; no setter checks a range or
         * updates another status.
         */
        private int likeStatus;
        private int chatStatus;
        private int popUpStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChanceTitle() {
            return chanceTitle;
        }

        public void setChanceTitle(String chanceTitle) {
            this.chanceTitle = chanceTitle;
        }

        public String getChanceDesc() {
            return chanceDesc;
        }

        public void setChanceDesc(String chanceDesc) {
            this.chanceDesc = chanceDesc;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public String getInstitutionDesc() {
            return institutionDesc;
        }

        public void setInstitutionDesc(String institutionDesc) {
            this.institutionDesc = institutionDesc;
        }

        public String getRequirements() {
            return requirements;
        }

        public void setRequirements(String requirements) {
            this.requirements = requirements;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<String> getSubjectsList() {
            return subjectsList;
        }

        public void setSubjectsList(List<String> subjectsList) {
            this.subjectsList = subjectsList;
        }

        public List<String> getChanceTypeList() {
            return chanceTypeList;
        }

        public void setChanceTypeList(List<String> chanceTypeList) {
            this.chanceTypeList = chanceTypeList;
        }

        public List<String> getInstitutionTypeList() {
            return institutionTypeList;
        }

        public void setInstitutionTypeList(List<String> institutionTypeList) {
            this.institutionTypeList = institutionTypeList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getChatStatus() {
            return chatStatus;
        }

        public void setChatStatus(int chatStatus) {
            this.chatStatus = chatStatus;
        }

        public int getPopUpStatus() {
            return popUpStatus;
        }

        public void setPopUpStatus(int popUpStatus) {
            this.popUpStatus = popUpStatus;
        }


        /**
         * A profile with eight fields: avatar, certStatus, isBoss, jobTitle, realName, showInfo,
         * userId and workplace, which the class declares in alphabetical order.
         */
        public static class UserInfoBean implements Serializable {
            private String avatar;
            /**
             * certStatus and isBoss are ints rather than booleans, so any integer that is set is
             * kept as is.
             */
            private int certStatus;
            private int isBoss;
            private String jobTitle;
            private String realName;
            /**
             * showInfo is a separate string from jobTitle and workplace and is not built from them
             * here.
             */
            private String showInfo;
            private String userId;
            private String workplace;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getCertStatus() {
                return certStatus;
            }

            public void setCertStatus(int certStatus) {
                this.certStatus = certStatus;
            }

            public int getIsBoss() {
                return isBoss;
            }

            public void setIsBoss(int isBoss) {
                this.isBoss = isBoss;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getShowInfo() {
                return showInfo;
            }

            public void setShowInfo(String showInfo) {
                this.showInfo = showInfo;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getWorkplace() {
                return workplace;
            }

            public void setWorkplace(String workplace) {
                this.workplace = workplace;
            }
        }
    }
}
