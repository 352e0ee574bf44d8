/*
 * Models a feed of recommended entries: the outer bean holds a DataBean whose items list has one
 * ItemsBean per entry. Each item carries its author as a UserInfoBean, its topics as a list of
 * TopicsBean, text fields, counts and a list of thumbnail strings. A caller renders an entry by
 * walking getData().getItems() and reading the nested author and topics, any of which can be null
 * when never set. All four nested types implement Serializable, so the whole tree can go through
 * Java serialization. Getters return stored references, so lists read from an item are the item's
 * own lists.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class FoundRecommendListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when never set, as distinct from an empty list; callers iterating it check for
         * both.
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
             * Null when no author was set, so reading getUserInfo().getRealName() needs a check
             * first.
             */
            private UserInfoBean userInfo;
            /**
             * highlightTitle and title are separate fields; nothing here derives one from the
             * other, so each must be set on its own.
             */
            private String highlightTitle;
            private String title;
            private String content;
            /**
             * A single String, while thumbnailList below holds several; the two are stored
             * independently and neither is filled from the other.
             */
            private String thumbnailUrl;
            /**
             * Kept as a String with no parsing here, so ordering entries by time requires the
             * caller to parse it first.
             */
            private String publishTime;
            /**
             * The three counts are ints that default to 0, so an unset count reads as 0, and their
             * setters store any value unchanged, a negative one included.
             */
            private int shareCount;
            private int commentCount;
            private int likeCount;
            /**
             * An int rather than a boolean, with accessors getIsLike and setIsLike, so JavaBeans
             * introspection names the property isLike.
             */
            private int isLike;
            /**
             * articleId and targetId are both Strings while targetType is an int; each is set
             * separately.
             */
            private String articleId;
            private int targetType;
            private String targetId;
            /**
             * getTopics returns this list itself, so adding a topic through it changes the item;
             * it is null when never set.
             */
            private List<TopicsBean> topics;
            private String targetTitle;
            /**
             * Plain strings, one per thumbnail, kept in the order stored; Java serialization needs
             * the concrete list held here to be serializable.
             */
            private List<String> thumbnailList;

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

            public int getTargetType() {
                return targetType;
            }

            public void setTargetType(int targetType) {
                this.targetType = targetType;
            }

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public List<TopicsBean> getTopics() {
                return topics;
            }

            public void setTopics(List<TopicsBean> topics) {
                this.topics = topics;
            }

            public String getTargetTitle() {
                return targetTitle;
            }

            public void setTargetTitle(String targetTitle) {
                this.targetTitle = targetTitle;
            }

            public List<String> getThumbnailList() {
                return thumbnailList;
            }

            public void setThumbnailList(List<String> thumbnailList) {
                this.thumbnailList = thumbnailList;
            }

            /**
             * Author details for an entry; userId is a String here, as in FollowListBean.
             */
            public static class UserInfoBean implements Serializable {
                private String avatar;
                private String realName;
                private String workplace;
                private String jobTitle;
                private String userId;
                /**
                 * isFollow and virtualStatus are ints; getIsFollow yields the bean property
                 * isFollow, and an unset value reads 0.
                 */
                private int isFollow;
                private int virtualStatus;
                private int certStatus;
                /**
                 * A free String kept apart from workplace and jobTitle; nothing here builds it
                 * from them.
                 */
                private String showInfo;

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

                public int getIsFollow() {
                    return isFollow;
                }

                public void setIsFollow(int isFollow) {
                    this.isFollow = isFollow;
                }

                public int getVirtualStatus() {
                    return virtualStatus;
                }

                public void setVirtualStatus(int virtualStatus) {
                    this.virtualStatus = virtualStatus;
                }

                public int getCertStatus() {
                    return certStatus;
                }

                public void setCertStatus(int certStatus) {
                    this.certStatus = certStatus;
                }

                public String getShowInfo() {
                    return showInfo;
                }

                public void setShowInfo(String showInfo) {
                    this.showInfo = showInfo;
                }
            }

            /**
             * One topic with a title and a String topicId; an item may hold several, and nothing
             * prevents the same topicId from appearing twice in a list.
             */
            public static class TopicsBean implements Serializable {
                private String title;
                private String topicId;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getTopicId() {
                    return topicId;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }
            }
        }
    }
}
