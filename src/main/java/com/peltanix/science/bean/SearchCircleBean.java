/*
 * Maps a search response: a status code, two separate message strings, a success flag and a list
 * of result entries. Each entry describes one item with ids, counters, a title, a creator, an
 * optional nested topic, and live sessions given both as a single liveDetail and as a liveList of
 * the same type. Every nested class is static and Serializable, so the whole tree passes through
 * Java serialization as long as the List implementations used can be serialized too.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SearchCircleBean implements Serializable {

    /**
     * The int code and the success flag are stored separately, and nothing here keeps them
     * consistent.
     */
    private int code;
    /**
     * The response holds both message and msg with no link between them, so setting one leaves the
     * other null; a reader that checks only one may miss the text.
     */
    private String message;
    private String msg;
    /**
     * This is a primitive boolean, so it reads false if it is never set.
     */
    private boolean success;
    /**
     * Is null until set. getData returns the stored list itself, so changes made through it alter
     * this bean.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One result entry; it is static, so it can be created without an outer SearchCircleBean.
     */
    public static class DataBean implements Serializable {

        /**
         * Held as a String, while userId in the same entry is an int.
         */
        private String clubId;
        private int commentCount;
        private int contentCount;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        private String createTime;
        private int followCount;
        /**
         * An int code that defaults to 0 when not set.
         */
        private int followFlag;
        private String title;
        /**
         * Optional nested topic, which stays null when not set.
         */
        private DissertationBean dissertation;
        private int userId;
        private String userName;
        /**
         * The single liveDetail and the liveList share the LiveDetailBean type, but each can be
         * null independently of the other.
         */
        private LiveDetailBean liveDetail;
        private List<LiveDetailBean> liveList;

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

        public int getContentCount() {
            return contentCount;
        }

        public void setContentCount(int contentCount) {
            this.contentCount = contentCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public DissertationBean getDissertation() {
            return dissertation;
        }

        public void setDissertation(DissertationBean dissertation) {
            this.dissertation = dissertation;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(int followFlag) {
            this.followFlag = followFlag;
        }

        public LiveDetailBean getLiveDetail() {
            return liveDetail;
        }

        public void setLiveDetail(LiveDetailBean liveDetail) {
            this.liveDetail = liveDetail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Topic pair of an int id and a text topic.
         */
        public static class DissertationBean implements Serializable {
            private int disId;
            private String topic;

            public int getDisId() {
                return disId;
            }

            public void setDisId(int disId) {
                this.disId = disId;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }
        }

        /**
         * Describes one live session: its status and role codes, title, time, ids, flags and an
         * optional video URL.
         */
        public static class LiveDetailBean implements Serializable {
            private int liveStatus;
            private String liveTime;
            private String liveTitle;
            private int liveId;
            /**
             * groupId and liveNumber are Strings, while liveId is an int.
             */
            private String groupId;
            private String liveNumber;
            private int liveRole;
            /**
             * Primitive booleans read false when not set; their getters use the isHas prefix.
             */
            private boolean hasAuthor;
            private boolean hasExpert;
            private String introduction;
            private String optVideoUrl;
            /**
             * Is set independently of optVideoUrl, and nothing here checks that the two agree.
             */
            private boolean optVideoUrlStatus;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public boolean isHasAuthor() {
                return hasAuthor;
            }

            public void setHasAuthor(boolean hasAuthor) {
                this.hasAuthor = hasAuthor;
            }

            public boolean isHasExpert() {
                return hasExpert;
            }

            public void setHasExpert(boolean hasExpert) {
                this.hasExpert = hasExpert;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getLiveNumber() {
                return liveNumber;
            }

            public void setLiveNumber(String liveNumber) {
                this.liveNumber = liveNumber;
            }

            public int getLiveRole() {
                return liveRole;
            }

            public void setLiveRole(int liveRole) {
                this.liveRole = liveRole;
            }

            public int getLiveId() {
                return liveId;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public String getLiveTime() {
                return liveTime;
            }

            public void setLiveTime(String liveTime) {
                this.liveTime = liveTime;
            }

            public String getLiveTitle() {
                return liveTitle;
            }

            public void setLiveTitle(String liveTitle) {
                this.liveTitle = liveTitle;
            }

            public String getOptVideoUrl() {
                return optVideoUrl;
            }

            public void setOptVideoUrl(String optVideoUrl) {
                this.optVideoUrl = optVideoUrl;
            }

            public boolean isOptVideoUrlStatus() {
                return optVideoUrlStatus;
            }

            public void setOptVideoUrlStatus(boolean optVideoUrlStatus) {
                this.optVideoUrlStatus = optVideoUrlStatus;
            }
        }

        /**
         * These accessors follow the nested classes but belong to DataBean, like the other getters
         * and setters above.
         */
        public List<LiveDetailBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveDetailBean> liveList) {
            this.liveList = liveList;
        }
    }
}
