/*
 * Holds one article's detail response: a code and a data object with like and favorite state and
 * counts, the author's profile, title, thumbnail URL, content, publish time and comment count. All
 * values are stored as set, with no checks or derived fields.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ArticleDetailBean implements Serializable {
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
         * The flag and the count live in separate fields; after a caller changes isLike it must
         * also change likeCount, or the two disagree.
         */
        private int isLike;
        private int likeCount;
        /**
         * Same pairing as the like fields: this class never updates isFavorites and favoritesCount
         * together.
         */
        private int isFavorites;
        private int favoritesCount;
        /**
         * Null until set, so getUserInfo().getRealName() needs a null check.
         */
        private UserInfoBean userInfo;
        private String title;
        private String thumbnailUrl;
        /**
         * Stored exactly as passed in; this class does not interpret its format.
         */
        private String content;
        /**
         * A string, not a date, so sorting by it compares text and orders correctly only if every
         * value uses one fixed-width format.
         */
        private String publishTime;
        /**
         * Not tied to any comment list; it holds whatever value was last set.
         */
        private int commentCount;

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

        public int getIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(int isFavorites) {
            this.isFavorites = isFavorites;
        }

        public int getFavoritesCount() {
            return favoritesCount;
        }

        public void setFavoritesCount(int favoritesCount) {
            this.favoritesCount = favoritesCount;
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

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * An article author with user ID, avatar, name, workplace and job title. It is a separate
         * type from ChanceDetailBean's UserInfoBean, which adds certStatus, isBoss and showInfo,
         * so the two cannot be swapped.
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
