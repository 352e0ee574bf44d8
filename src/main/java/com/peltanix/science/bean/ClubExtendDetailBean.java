/*
 * Holds extended details for a club, wrapped with an integer code and a message. DataBean pairs a
 * group section with a live section, and either one can be null. GroupInfoBean gives a group id, a
 * member count and a virtual flag. LiveDetailBean gives channel and business types, live ids and a
 * WebRTC URL string. Every level implements Serializable, so the whole set can be passed as one
 * object.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ClubExtendDetailBean implements Serializable {
    private int code;
    private DataBean data;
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
        private GroupInfoBean groupInfo;
        /**
         * This is set independently of groupInfo, so a caller may find one section present and the
         * other null.
         */
        private LiveDetailBean liveDetail;

        public GroupInfoBean getGroupInfo() {
            return groupInfo;
        }

        public void setGroupInfo(GroupInfoBean groupInfo) {
            this.groupInfo = groupInfo;
        }

        public LiveDetailBean getLiveDetail() {
            return liveDetail;
        }

        public void setLiveDetail(LiveDetailBean liveDetail) {
            this.liveDetail = liveDetail;
        }

        public static class LiveDetailBean implements Serializable {
            /**
             * channelType and businessType are plain ints with no constants or checks here; any
             * value is stored as given, and unset ones read as 0.
             */
            private int channelType;
            private int liveId;
            private String liveNumber;
            private int businessType;
            /**
             * This is stored as an unvalidated String; nothing here checks its scheme or format
             * before a caller uses it.
             */
            private String webrtcUrl;

            public int getChannelType() {
                return channelType;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public int getLiveId() {
                return liveId;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public String getLiveNumber() {
                return liveNumber;
            }

            public void setLiveNumber(String liveNumber) {
                this.liveNumber = liveNumber;
            }

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public String getWebrtcUrl() {
                return webrtcUrl;
            }

            public void setWebrtcUrl(String webrtcUrl) {
                this.webrtcUrl = webrtcUrl;
            }
        }

        public static class GroupInfoBean implements Serializable {
            private String groupId;
            private int memberCount;
            /**
             * This is an int flag rather than a boolean, defaulting to 0, and this code does not
             * tie it to memberCount.
             */
            private int isVirtual;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getMemberCount() {
                return memberCount;
            }

            public void setMemberCount(int memberCount) {
                this.memberCount = memberCount;
            }

            public int getIsVirtual() {
                return isVirtual;
            }

            public void setIsVirtual(int isVirtual) {
                this.isVirtual = isVirtual;
            }
        }
    }
}
