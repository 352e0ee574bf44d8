/*
 * Models a list of posts as nested serializable classes: a wrapper holds a data object, which
 * holds a list of items. Each item carries counts, text, an author record, picture strings, topic
 * tags and a list of votes, and each vote in turn holds its options. Control never leaves the
 * accessors: every getter returns the stored reference and every setter replaces it. Changes made
 * to a list after it is set are therefore visible through the getter.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicDetailPostsListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null until setItems runs. An empty list and a null list are distinct states here, and
         * callers iterating it must handle both.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One post entry. All int fields start at 0 and all reference fields start at null, so a
         * freshly built item reports zero likes, shares and comments until they are set.
         */
        public static class ItemsBean implements Serializable {
            private int postsId;
            private int virtualState;
            /**
             * Inside ItemsBean the simple name UserInfoBean resolves to the nested class declared
             * below, not to the top-level com.peltanix.science.bean.UserInfoBean. The two have
             * different fields and cannot be swapped for each other.
             */
            private UserInfoBean userInfo;
            /**
             * Declared as the concrete ArrayList rather than List, so setPics accepts only an
             * ArrayList or a subclass. Changing this type alters both accessor signatures.
             */
            private ArrayList<String> pics;
            private int likeState;
            private int likeCount;
            private String title;
            private String content;
            private String clubName;
            /**
             * Each element is the nested TopicsBean, whose topicId is a String. The topic-square
             * beans store topicId as an int, so ids must be converted when moving between them.
             */
            private List<TopicsBean> topics;
            private String publishTime;
            private int shareCount;
            private int commentCount;
            /**
             * A post may hold several votes. Each vote owns its own optionList, so the structure
             * is list within list and both levels can be null or empty.
             */
            private List<VotesBean> votes;
            private int clubId;

            public int getPostsId() {
                return postsId;
            }

            public void setPostsId(int postsId) {
                this.postsId = postsId;
            }

            public int getVirtualState() {
                return virtualState;
            }

            public void setVirtualState(int virtualState) {
                this.virtualState = virtualState;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public ArrayList<String> getPics() {
                return pics;
            }

            public void setPics(ArrayList<String> pics) {
                this.pics = pics;
            }

            public int getLikeState() {
                return likeState;
            }

            public void setLikeState(int likeState) {
                this.likeState = likeState;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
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

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }

            public List<TopicsBean> getTopics() {
                return topics;
            }

            public void setTopics(List<TopicsBean> topics) {
                this.topics = topics;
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

            public List<VotesBean> getVotes() {
                return votes;
            }

            public void setVotes(List<VotesBean> votes) {
                this.votes = votes;
            }

            public int getClubId() {
                return clubId;
            }

            public void setClubId(int clubId) {
                this.clubId = clubId;
            }

            /**
             * One poll attached to a post. isFinish, showStatus and isMine are plain ints with no
             * range checks, and number is likewise an unchecked int.
             */
            public static class VotesBean implements Serializable {
                private String title;
                /**
                 * The fully qualified type names the same OptionListBean declared inside this
                 * class, so writing just OptionListBean would compile to the same type.
                 */
                private List<TopicDetailPostsListBean.DataBean.ItemsBean.VotesBean.OptionListBean> optionList;
                /**
                 * Holds whatever int is set. This class gives no meaning to particular values, and
                 * readers must treat any value other than the ones they expect explicitly.
                 */
                private int isFinish;
                private int showStatus;
                private int number;
                private int isMine;
                private String endTimeStr;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<TopicDetailPostsListBean.DataBean.ItemsBean.VotesBean.OptionListBean> getOptionList() {
                    return optionList;
                }

                public void setOptionList(List<TopicDetailPostsListBean.DataBean.ItemsBean.VotesBean.OptionListBean> optionList) {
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
                     * Kept as a String, not a number, so any formatting in it passes through
                     * untouched and callers must parse it themselves before computing with it.
                     */
                    private String precision;
                    private int optionId;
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
             * Author fields for a post. certStatus is an int here, whereas the top-level
             * UserInfoBean stores certStatus as a String.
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
             * A topic tag pairing a title with a string id. Both stay null until set.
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
