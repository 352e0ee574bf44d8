/*
 * Defines the item type for a mixed search-result list whose entries can be shown with different
 * layouts. The outer class and its DataBean hold no fields and only group the nested types, so
 * code refers to SearchCircleDynamicAndSubjectBean.DataBean.ItemsBean directly. Each ItemsBean
 * carries the author's profile in a nested UserInfoBean, along with text fields and counters. It
 * also carries an itemType, which it reports through the MultiItemEntity interface of the imported
 * adapter library.
 */
package com.peltanix.science.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SearchCircleDynamicAndSubjectBean implements Serializable {

    public static class DataBean implements Serializable {

        /**
         * Implementing MultiItemEntity lets a multi-item adapter from that library call
         * getItemType on each entry to decide which layout to inflate for it.
         */
        public static class ItemsBean implements Serializable, MultiItemEntity {
            /**
             * Null until set, so code that reads the author's name or avatar through it has to
             * handle a missing profile.
             */
            private UserInfoBean userInfo;
            private String highlightTitle;
            private String title;
            private String content;
            private String thumbnailUrl;
            private String publishTime;
            private int shareCount;
            private int commentCount;
            private int likeCount;
            /**
             * Held as an int flag rather than a boolean, and nothing here ties it to likeCount, so
             * toggling a like means updating both fields.
             */
            private int isLike;
            private String targetTitle;
            /**
             * Defaults to 0, so an entry whose type is never set reports type 0 to the adapter and
             * gets whatever layout that value is mapped to.
             */
            private int itemType;

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public String getHighlightTitle() {
                return highlightTitle;
            }

            public void setHighlightTitle(String highlightTitle) {
                this.highlightTitle = highlightTitle;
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

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public void setThumbnailUrl(String thumbnailUrl) {
                this.thumbnailUrl = thumbnailUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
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

            public String getTargetTitle() {
                return targetTitle;
            }

            public void setTargetTitle(String targetTitle) {
                this.targetTitle = targetTitle;
            }

            /**
             * Satisfies MultiItemEntity by returning the stored value unchanged, so the layout
             * choice depends entirely on what setItemType last received.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Static and Serializable, so the profile can be built on its own and travels with its
             * ItemsBean when that is serialized.
             */
            public static class UserInfoBean implements Serializable {
                private String avatar;
                private String realName;
                private String workplace;
                private String jobTitle;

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
}
