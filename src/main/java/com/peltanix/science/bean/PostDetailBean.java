/*
 * Holds one post's detail as a tree of objects. The outer object carries a code, a message and a
 * DataBean, and the DataBean groups the post itself, the club it belongs to and the author's user
 * info. PostsBean in turn holds its topics, picture strings and votes, and each vote holds its own
 * option list. Every nested type implements Serializable, so the tree serializes as one object
 * graph. The classes only store and return what they are given.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class PostDetailBean implements Serializable {
    /**
     * Stored exactly as given and never checked here, so callers decide what counts as success
     * before reading data.
     */
    private int code;
    /**
     * Null until set. Every nested getter also returns null for an unset object, so walk the tree
     * with null checks.
     */
    private DataBean data;
    /**
     * Message text kept beside code. No link between the two is enforced here.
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

    public static class DataBean implements Serializable {
        /**
         * Posts, club and userInfo are independent, so any one of them can be null while the
         * others are set.
         */
        private PostsBean posts;
        private ClubBean club;
        /**
         * Uses this file's own UserInfoBean, which carries virtualStatus and certStatus. It is a
         * different class from the same-named ones in PaperListBean and RecommendClubPostListBean.
         */
        private UserInfoBean userInfo;

        public PostsBean getPosts() {
            return posts;
        }

        public void setPosts(PostsBean posts) {
            this.posts = posts;
        }

        public ClubBean getClub() {
            return club;
        }

        public void setClub(ClubBean club) {
            this.club = club;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class PostsBean implements Serializable {
            /**
             * This and the other is-prefixed fields are ints, not booleans. This class defines no
             * meaning for their values.
             */
            private int isActivity;
            private int isLike;
            private int likeCount;
            private int activityType;
            /**
             * Separate from content, so setting one leaves the other unchanged.
             */
            private String activityContent;
            private String content;
            private List<TopicsBean> topics;
            private String title;
            /**
             * One string per picture. It is typed as List, so any List implementation can be set,
             * unlike the ArrayList-typed pics in RecommendClubPostListBean. Serialization still
             * needs the runtime list to be serializable.
             */
            private List<String> picList;
            private String publishTimeStr;
            /**
             * Stored as passed and null when unset. Changes the caller makes to the list
             * afterwards are visible through getVotes.
             */
            private List<VotesBean> votes;
            private int commentCount;
            private int shareCount;
            /**
             * isMine exists at post, vote and option level as three separate fields. Setting one
             * leaves the others as they are.
             */
            private int isMine;

            public int getIsActivity() {
                return isActivity;
            }

            public void setIsActivity(int isActivity) {
                this.isActivity = isActivity;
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

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public String getActivityContent() {
                return activityContent;
            }

            public void setActivityContent(String activityContent) {
                this.activityContent = activityContent;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getPicList() {
                return picList;
            }

            public void setPicList(List<String> picList) {
                this.picList = picList;
            }

            public String getPublishTimeStr() {
                return publishTimeStr;
            }

            public void setPublishTimeStr(String publishTimeStr) {
                this.publishTimeStr = publishTimeStr;
            }

            public List<VotesBean> getVotes() {
                return votes;
            }

            public void setVotes(List<VotesBean> votes) {
                this.votes = votes;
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

            public int getIsMine() {
                return isMine;
            }

            public void setIsMine(int isMine) {
                this.isMine = isMine;
            }

            public static class VotesBean implements Serializable {
                private String title;
                /**
                 * The fully qualified type pins this list to PostDetailBean's OptionListBean.
                 * RecommendClubPostListBean's class of the same shape cannot be put into it.
                 */
                private List<PostDetailBean.DataBean.PostsBean.VotesBean.OptionListBean> optionList;
                private int isFinish;
                private int showStatus;
                /**
                 * A plain int that is not tied to the size of optionList. Nothing here keeps the
                 * two in step.
                 */
                private int number;
                private int isMine;
                /**
                 * End time is kept as text, with no parsing or date check, so comparing two values
                 * compares strings.
                 */
                private String endTimeStr;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public List<PostDetailBean.DataBean.PostsBean.VotesBean.OptionListBean> getOptionList() {
                    return optionList;
                }

                public void setOptionList(List<PostDetailBean.DataBean.PostsBean.VotesBean.OptionListBean> optionList) {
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
                     * Stored as a String, not a number. Any arithmetic needs the caller to parse
                     * it and handle text that does not parse.
                     */
                    private String precision;
                    /**
                     * An int here, while TopicsBean.topicId is a String. Ids are not typed the
                     * same way across these classes.
                     */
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
             * A topic title and id pair attached to a post. Both are Strings and stay null if
             * unset.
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

            public static class PicListBean implements Serializable {
            }
        }

        /**
         * Club data for the post, held as its own object. RecommendClubPostListBean instead puts
         * clubName and clubId directly on the post.
         */
        public static class ClubBean implements Serializable {
            private int followFlag;
            private int clubId;
            private String avatar;
            private String title;
            /**
             * A String, while followCount is an int. Only followCount can be compared or summed
             * without parsing.
             */
            private String contentCount;
            private int followCount;

            public int getFollowFlag() {
                return followFlag;
            }

            public void setFollowFlag(int followFlag) {
                this.followFlag = followFlag;
            }

            public int getClubId() {
                return clubId;
            }

            public void setClubId(int clubId) {
                this.clubId = clubId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentCount() {
                return contentCount;
            }

            public void setContentCount(String contentCount) {
                this.contentCount = contentCount;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }
        }

        /**
         * virtualStatus exists only in this UserInfoBean. RecommendClubPostListBean keeps a
         * similar-looking int as virtualState on its ContentBean instead.
         */
        public static class UserInfoBean implements Serializable {
            private int virtualStatus;
            private String userId;
            private String avatar;
            private String realName;
            private int certStatus;
            private String showInfo;

            public int getVirtualStatus() {
                return virtualStatus;
            }

            public void setVirtualStatus(int virtualStatus) {
                this.virtualStatus = virtualStatus;
            }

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
    }
}
