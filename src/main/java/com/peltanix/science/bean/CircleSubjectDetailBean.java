/*
 * Describes a single circle post in detail. An integer code wraps DataBean, which holds the post
 * text, counters, like and top flags, the club it belongs to and the author in UserInfoBean. The
 * fields resemble a list item in CircleListBean, but the classes are separate, so a value from one
 * must be copied field by field into the other. Each class implements Serializable, so the nested
 * author travels with the post.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CircleSubjectDetailBean implements Serializable {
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
        /**
         * This is an int flag that reads 0 when unset; callers compare its values rather than
         * treating it as a boolean.
         */
        private int topStatus;
        private int isLike;
        /**
         * This is independent of isLike: toggling a like means setting both fields, since neither
         * setter touches the other.
         */
        private int likeCount;
        private UserInfoBean userInfo;
        private String title;
        private String content;
        private String clubTitle;
        /**
         * This is a String here, while CircleListBean keeps clubId as an int, so passing an id
         * between them requires parsing or formatting.
         */
        private String clubId;
        private int commentCount;
        private int shareCount;

        public int getTopStatus() {
            return topStatus;
        }

        public void setTopStatus(int topStatus) {
            this.topStatus = topStatus;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getClubTitle() {
            return clubTitle;
        }

        public void setClubTitle(String clubTitle) {
            this.clubTitle = clubTitle;
        }

        public String getClubId() {
            return clubId;
        }

        public void setClubId(String clubId) {
            this.clubId = clubId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        /**
         * This has the same five fields as the author type in CircleListBean, but it is a distinct
         * nested class, so the two are not assignable to each other.
         */
        public static class UserInfoBean implements Serializable {
            private String userId;
            private String avatar;
            private String realName;
            private String workplace;
            private String jobTitle;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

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
        }
    }
}
