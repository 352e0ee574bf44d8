/*
 * Models a page of circle posts as three nested levels. The outer bean holds DataBean, DataBean
 * holds the items list, and each ItemsBean is one post with its author in UserInfoBean. A caller
 * reaches a post's fields through getData().getItems(), and each step returns null if that level
 * was never set. Counters and flags are plain ints, and the club and subject links are numeric
 * ids. All four types implement Serializable, so the tree can be serialized whole.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class CircleListBean implements Serializable {
    /**
     * This is null until setData is called, and in that state getData().getItems() throws
     * NullPointerException.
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
         * The getter returns this same list instance, so adding or removing posts through it
         * changes this bean directly.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * Author details live in their own object; for a post whose userInfo was never set,
             * this returns null rather than an empty author.
             */
            private UserInfoBean userInfo;
            private String title;
            private String content;
            private String clubTitle;
            /**
             * This is stored as a String, so any date ordering or formatting is left to the code
             * that reads it.
             */
            private String createTime;
            private int shareCount;
            private int commentCount;
            private int likeCount;
            /**
             * This is an int flag rather than a boolean; it stays 0 when unset and is independent
             * of likeCount, so updating one does not update the other.
             */
            private int isLike;
            private int subjectId;
            private int clubId;
            /**
             * This is another int flag defaulting to 0; nothing in this class links it to the
             * order of items in the list.
             */
            private int topStatus;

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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public int getClubId() {
                return clubId;
            }

            public void setClubId(int clubId) {
                this.clubId = clubId;
            }

            public int getTopStatus() {
                return topStatus;
            }

            public void setTopStatus(int topStatus) {
                this.topStatus = topStatus;
            }

            public static class UserInfoBean implements Serializable {
                private String avatar;
                private String realName;
                private String workplace;
                private String jobTitle;
                /**
                 * userId is a String here, even though clubId and subjectId on the post are ints.
                 */
                private String userId;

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

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }
            }
        }
    }
}
