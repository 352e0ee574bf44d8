/*
 * Holds a page of recommended club posts. The outer object wraps a DataBean whose items list holds
 * one ItemsBean per entry, and each ItemsBean pairs a targetId with a ContentBean carrying the
 * post's text, author, topics, pictures, votes and counts. The vote, option, user and topic types
 * mirror those in PostDetailBean but are separate classes, so data moved between the two must be
 * copied field by field. Every nested type implements Serializable, so the page serializes as one
 * graph, and the classes store values without checks or copies.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendClubPostListBean implements Serializable {
    /**
     * Null until setData is called. Every nested getter also returns null for an unset object and
     * 0 for an unset int.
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
         * Stored as passed, not copied, and null until set, so check it before iterating.
         * Serialization succeeds only if the list's runtime class is serializable.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            private ContentBean content;
            /**
             * Sits on the item, apart from ContentBean.postsId, and nothing here makes the two
             * equal. It is a String, so compare it with equals rather than ==.
             */
            private String targetId;

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public static class ContentBean implements Serializable {
                /**
                 * Uses this file's UserInfoBean, which has no virtualStatus field. The comparable
                 * value lives on this ContentBean as virtualState.
                 */
                private UserInfoBean userInfo;
                /**
                 * An int stored next to the author data, with no values defined here.
                 */
                private int virtualState;
                private String title;
                private String content;
                private List<TopicsBean> topics;
                /**
                 * The club is given by clubName and clubId directly on the post. PostDetailBean
                 * holds a separate ClubBean for this instead.
                 */
                private String clubName;
                /**
                 * Kept as text with no parsing, so ordering posts by it compares strings.
                 */
                private String publishTime;
                private int shareCount;
                private int commentCount;
                private int likeCount;
                /**
                 * Named likeState here, while PostDetailBean uses isLike. Both are ints, and
                 * neither class defines values for them.
                 */
                private int likeState;
                /**
                 * Declared as ArrayList rather than List, so setPics accepts only an ArrayList. A
                 * caller holding another List type must copy it first, for example with new
                 * ArrayList<>(list). ArrayList and String are both Serializable, so this field
                 * never stops the bean from serializing.
                 */
                private ArrayList<String> pics;
                private List<VotesBean> votes;
                /**
                 * A String, while clubId is an int. Code that passes these ids on must keep their
                 * types apart.
                 */
                private String postsId;
                private int clubId;

                public UserInfoBean getUserInfo() {
                    return userInfo;
                }

                public void setUserInfo(UserInfoBean userInfo) {
                    this.userInfo = userInfo;
                }

                public int getVirtualState() {
                    return virtualState;
                }

                public void setVirtualState(int virtualState) {
                    this.virtualState = virtualState;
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

                public List<TopicsBean> getTopics() {
                    return topics;
                }

                public void setTopics(List<TopicsBean> topics) {
                    this.topics = topics;
                }

                public String getClubName() {
                    return clubName;
                }

                public void setClubName(String clubName) {
                    this.clubName = clubName;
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

                public int getLikeState() {
                    return likeState;
                }

                public void setLikeState(int likeState) {
                    this.likeState = likeState;
                }

                /**
                 * Returns the stored list itself, so adding to or removing from it changes this
                 * bean's pictures.
                 */
                public ArrayList<String> getPics() {
                    return pics;
                }

                public void setPics(ArrayList<String> pics) {
                    this.pics = pics;
                }

                public List<VotesBean> getVotes() {
                    return votes;
                }

                public void setVotes(List<VotesBean> votes) {
                    this.votes = votes;
                }

                public String getPostsId() {
                    return postsId;
                }

                public void setPostsId(String postsId) {
                    this.postsId = postsId;
                }

                public int getClubId() {
                    return clubId;
                }

                public void setClubId(int clubId) {
                    this.clubId = clubId;
                }

                public static class VotesBean implements Serializable {
                    private String title;
                    /**
                     * The full nested path pins this to this file's OptionListBean.
                     * PostDetailBean's same-shaped class cannot be placed here.
                     */
                    private List<RecommendClubPostListBean.DataBean.ItemsBean.ContentBean.VotesBean.OptionListBean> optionList;
                    private int isFinish;
                    private int showStatus;
                    /**
                     * Not tied to the size of optionList. Nothing keeps the two in step.
                     */
                    private int number;
                    private int isMine;
                    /**
                     * End time is kept as text and stored without parsing or a date check.
                     */
                    private String endTimeStr;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public List<RecommendClubPostListBean.DataBean.ItemsBean.ContentBean.VotesBean.OptionListBean> getOptionList() {
                        return optionList;
                    }

                    public void setOptionList(List<RecommendClubPostListBean.DataBean.ItemsBean.ContentBean.VotesBean.OptionListBean> optionList) {
                        this.optionList = optionList;
                    }

                    public int getIsFinish() {
                        return isFinish;
                    }

                    public void setIsFinish(int isFinish) {
                        this.isFinish = isFinish;
                    }

                    public int getShowStatus() {
                        return showStatus;
                    }

                    public void setShowStatus(int showStatus) {
                        this.showStatus = showStatus;
                    }

                    public int getNumber() {
                        return number;
                    }

                    public void setNumber(int number) {
                        this.number = number;
                    }

                    public int getIsMine() {
                        return isMine;
                    }

                    public void setIsMine(int isMine) {
                        this.isMine = isMine;
                    }

                    public String getEndTimeStr() {
                        return endTimeStr;
                    }

                    public void setEndTimeStr(String endTimeStr) {
                        this.endTimeStr = endTimeStr;
                    }

                    public static class OptionListBean implements Serializable {
                        private String optionName;
                        /**
                         * A String; turning it into a number is left to the caller, who must
                         * handle text that does not parse.
                         */
                        private String precision;
                        private int optionId;
                        /**
                         * Separate from the enclosing vote's isMine, so setting one leaves the
                         * other unchanged.
                         */
                        private int isMine;

                        public String getOptionName() {
                            return optionName;
                        }

                        public void setOptionName(String optionName) {
                            this.optionName = optionName;
                        }

                        public String getPrecision() {
                            return precision;
                        }

                        public void setPrecision(String precision) {
                            this.precision = precision;
                        }

                        public int getOptionId() {
                            return optionId;
                        }

                        public void setOptionId(int optionId) {
                            this.optionId = optionId;
                        }

                        public int getIsMine() {
                            return isMine;
                        }

                        public void setIsMine(int isMine) {
                            this.isMine = isMine;
                        }
                    }
                }

                /**
                 * Same fields as PostDetailBean's UserInfoBean except virtualStatus. It is still a
                 * different class, so values must be copied across rather than assigned.
                 */
                public static class UserInfoBean implements Serializable {
                    private String userId;
                    private String avatar;
                    private String realName;
                    private int certStatus;
                    private String showInfo;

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
                 * A topic pair with both values as Strings, matching PostDetailBean's TopicsBean
                 * in shape but not in type. Title and topicId stay null if unset.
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

                public static class PicsBean implements Serializable {
                }
            }
        }
    }
}
