/*
 * Models a list of contacts in three nested levels: the outer bean holds a DataBean, which holds a
 * list of ItemsBean, and each item pairs a UserInfoBean with four int fields. Callers reach a
 * person's name or avatar through getData().getItems().get(i).getUserInfo(), and any level left
 * unset reads as null, so each step needs a null check. Every nested type implements Serializable,
 * which Java serialization of the outer object requires. Getters hand back the stored references
 * without copying them.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class ContactsLikeListBean implements Serializable {
    /**
     * Null until setData runs; nothing in this class creates a DataBean on its own.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Java serialization writes whichever concrete list is stored here, so that list must
         * itself be serializable; getItems returns this same list, so changes made through it
         * change the bean.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One entry per contact; its int fields default to 0 when never set, so a 0 cannot be told
         * apart from a missing value.
         */
        public static class ItemsBean implements Serializable {
            private UserInfoBean userInfo;
            private int status;
            private int chattoId;
            private int talentShowStatus;
            /**
             * Held as an int while UserInfoBean.userId is a String, so comparing the two needs an
             * explicit conversion such as Integer.parseInt or String.valueOf.
             */
            private int targetId;

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getChattoId() {
                return chattoId;
            }

            public void setChattoId(int chattoId) {
                this.chattoId = chattoId;
            }

            public int getTalentShowStatus() {
                return talentShowStatus;
            }

            public void setTalentShowStatus(int talentShowStatus) {
                this.talentShowStatus = talentShowStatus;
            }

            public int getTargetId() {
                return targetId;
            }

            public void setTargetId(int targetId) {
                this.targetId = targetId;
            }

            /**
             * The String fields here stay null until their setters run, so text shown from them
             * should be null-checked.
             */
            public static class UserInfoBean implements Serializable {
                private String userId;
                private String realName;
                private String avatar;
                private int certStatus;
                /**
                 * The accessors getIsBoss and setIsBoss follow JavaBeans naming, so introspection
                 * sees a property called isBoss whose type is int, not boolean.
                 */
                private int isBoss;
                private String jobTitle;
                private String showInfo;
                private String workplace;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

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

                public String getShowInfo() {
                    return showInfo;
                }

                public void setShowInfo(String showInfo) {
                    this.showInfo = showInfo;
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
}
