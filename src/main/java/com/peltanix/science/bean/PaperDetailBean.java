/*
 * Holds an int code and a DataBean for one record. The record has a nested UserInfoBean, paired
 * int flags and counts (isLike with likeCount, isFavorites with favoritesCount) and a
 * commentCount. It also has text for titles, authors, links and brief texts in original and
 * translated form, plus a boolean feedback. Every accessor reads or writes one field only, so
 * setting isLike leaves likeCount unchanged, and the same holds for isFavorites and
 * favoritesCount.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class PaperDetailBean implements Serializable {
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
         * Null until set. The isFollow value lives inside it, separate from the like and favourite
         * flags on DataBean.
         */
        private UserInfoBean userInfo;
        /**
         * Stored as an int, not a boolean, so any int is accepted; when unset it reads 0.
         */
        private int isLike;
        /**
         * Changed only through setLikeCount. The bean does no arithmetic, so any increment or
         * decrement, and its bounds, are up to the caller.
         */
        private int likeCount;
        private int isFavorites;
        private int favoritesCount;
        /**
         * translatedTitle is its own field beside title; neither is filled from the other.
         */
        private String translatedTitle;
        private String title;
        private String authorName;
        private String journalName;
        private String doi;
        private String postDate;
        /**
         * pdfLink and sourceLink are independent strings, and the bean does not check their
         * format.
         */
        private String pdfLink;
        private String sourceLink;
        private int commentCount;
        /**
         * translatedBriefStr, translatedBrief and brief are each set and read on their own, with
         * no conversion between them.
         */
        private String translatedBriefStr;
        private String translatedBrief;
        private String brief;
        /**
         * Unlike the int flags above, feedback is a boolean. Its getter uses the is prefix, so the
         * JavaBeans property name is feedback.
         */
        private boolean feedback;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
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

        public String getTranslatedTitle() {
            return translatedTitle;
        }

        public void setTranslatedTitle(String translatedTitle) {
            this.translatedTitle = translatedTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getJournalName() {
            return journalName;
        }

        public void setJournalName(String journalName) {
            this.journalName = journalName;
        }

        public String getDoi() {
            return doi;
        }

        public void setDoi(String doi) {
            this.doi = doi;
        }

        public String getPostDate() {
            return postDate;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
        }

        public String getPdfLink() {
            return pdfLink;
        }

        public void setPdfLink(String pdfLink) {
            this.pdfLink = pdfLink;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public void setSourceLink(String sourceLink) {
            this.sourceLink = sourceLink;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getTranslatedBriefStr() {
            return translatedBriefStr;
        }

        public void setTranslatedBriefStr(String translatedBriefStr) {
            this.translatedBriefStr = translatedBriefStr;
        }

        public String getTranslatedBrief() {
            return translatedBrief;
        }

        public void setTranslatedBrief(String translatedBrief) {
            this.translatedBrief = translatedBrief;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public boolean isFeedback() {
            return feedback;
        }

        public void setFeedback(boolean feedback) {
            this.feedback = feedback;
        }

        /**
         * A nested type owned by DataBean, holding a String userId, an int isFollow, an avatar, a
         * realName and a workplace. It is a different class from the user items in
         * MyFollowJournalListBean, even though several field names match.
         */
        public static class UserInfoBean implements Serializable {
            private String userId;
            /**
             * An int that defaults to 0; nothing here limits it to particular values.
             */
            private int isFollow;
            private String avatar;
            private String realName;
            private String workplace;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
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
        }
    }
}
