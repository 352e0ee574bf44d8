/*
 * Describes one live session in detail: an outer envelope of code, message and DataBean. DataBean
 * carries the session's title, times, two url strings, status numbers, seat-request fields, a
 * groupId, the anchor's profile and a list of participants. The anchor comes as one
 * AnchorUserInfoBean, while participants are LiveUserListBean entries, each wrapping a
 * UserInfoBean with avatar, realName, certStatus and showInfo. Every nested type is static and
 * Serializable, which the outer bean needs in order to serialize as a whole, and all of them store
 * and return values without checks or copies.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class LiveDetailBean implements Serializable {
    private int code;
    /**
     * Null until setData is called; every field of a live session is reached through it.
     */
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
        /**
         * planStartTime is held as a String, so ordering sessions by it compares text unless the
         * caller parses it.
         */
        private String planStartTime;
        private String title;
        private String liveNumber;
        /**
         * groupId is a String with no check that it is set; it is null for a bean built without
         * one.
         */
        private String groupId;
        /**
         * optVideoUrl and webrtcUrl are two independent url strings; nothing here chooses between
         * them or requires either to be present.
         */
        private String optVideoUrl;
        /**
         * currentUserRole is a plain int defaulting to 0, so an unset role cannot be told apart
         * from a role coded as 0.
         */
        private int currentUserRole;
        /**
         * clubId is the only boxed Integer in this bean, so unlike the int fields it can be null,
         * and it reads null when never set. Unboxing it into an int without a null check throws
         * NullPointerException.
         */
        private Integer clubId;
        private int liveBookingStatus;
        private String describeInfo;
        private String coverImage;
        private int liveStatus;
        private int liveTextId;
        /**
         * applySeatContent is a String beside the boolean seatsNumStatus; the two are set
         * independently and nothing here keeps them consistent.
         */
        private String applySeatContent;
        /**
         * seatsNumStatus defaults to false and is read through getSeatsNumStatus rather than an
         * is-prefixed getter.
         */
        private boolean seatsNumStatus;
        /**
         * Null until setAnchorUserInfo is called, so reading the anchor's fields needs a null
         * check.
         */
        private AnchorUserInfoBean anchorUserInfo;
        private String anchorIntroduce;
        /**
         * Stored and returned by reference, so adding to the list from getLiveUserList changes
         * this bean; it is null, not empty, when never set.
         */
        private List<LiveUserListBean> liveUserList;
        /**
         * channelType is an int with no enforced range; 0 is also what it reads as when never set.
         */
        private int channelType;
        private String webrtcUrl;

        public String getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLiveNumber() {
            return liveNumber;
        }

        public void setLiveNumber(String liveNumber) {
            this.liveNumber = liveNumber;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getOptVideoUrl() {
            return optVideoUrl;
        }

        public void setOptVideoUrl(String optVideoUrl) {
            this.optVideoUrl = optVideoUrl;
        }

        public int getCurrentUserRole() {
            return currentUserRole;
        }

        public void setCurrentUserRole(int currentUserRole) {
            this.currentUserRole = currentUserRole;
        }

        public Integer getClubId() {
            return clubId;
        }

        public void setClubId(Integer clubId) {
            this.clubId = clubId;
        }

        public int getLiveBookingStatus() {
            return liveBookingStatus;
        }

        public void setLiveBookingStatus(int liveBookingStatus) {
            this.liveBookingStatus = liveBookingStatus;
        }

        public String getDescribeInfo() {
            return describeInfo;
        }

        public void setDescribeInfo(String describeInfo) {
            this.describeInfo = describeInfo;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getLiveTextId() {
            return liveTextId;
        }

        public void setLiveTextId(int liveTextId) {
            this.liveTextId = liveTextId;
        }

        public String getApplySeatContent() {
            return applySeatContent;
        }

        public void setApplySeatContent(String applySeatContent) {
            this.applySeatContent = applySeatContent;
        }

        public boolean getSeatsNumStatus() {
            return seatsNumStatus;
        }

        public void setSeatsNumStatus(boolean seatsNumStatus) {
            this.seatsNumStatus = seatsNumStatus;
        }

        public AnchorUserInfoBean getAnchorUserInfo() {
            return anchorUserInfo;
        }

        public void setAnchorUserInfo(AnchorUserInfoBean anchorUserInfo) {
            this.anchorUserInfo = anchorUserInfo;
        }

        public String getAnchorIntroduce() {
            return anchorIntroduce;
        }

        public void setAnchorIntroduce(String anchorIntroduce) {
            this.anchorIntroduce = anchorIntroduce;
        }

        public List<LiveUserListBean> getLiveUserList() {
            return liveUserList;
        }

        public void setLiveUserList(List<LiveUserListBean> liveUserList) {
            this.liveUserList = liveUserList;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public String getWebrtcUrl() {
            return webrtcUrl;
        }

        public void setWebrtcUrl(String webrtcUrl) {
            this.webrtcUrl = webrtcUrl;
        }

        public static class LiveUserListBean implements Serializable {
            /**
             * userId here is an int while AnchorUserInfoBean.userId is a String, so matching a
             * participant with the anchor needs a conversion on one side.
             */
            private int userId;
            /**
             * isAuthor is an int, not a boolean, and appears both here and on AnchorUserInfoBean.
             */
            private int isAuthor;
            /**
             * Null until setUserInfo is called; a participant can carry a userId with no profile
             * attached.
             */
            private UserInfoBean userInfo;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getIsAuthor() {
                return isAuthor;
            }

            public void setIsAuthor(int isAuthor) {
                this.isAuthor = isAuthor;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public static class UserInfoBean implements Serializable {
                private String avatar;
                private String realName;
                private int certStatus;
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

        /**
         * Mirrors UserInfoBean's avatar, realName, certStatus and showInfo, and adds isAuthor and
         * a String userId. The two types share no base class, so code handling both must read each
         * one separately.
         */
        public static class AnchorUserInfoBean implements Serializable {
            private String avatar;
            private String realName;
            private int isAuthor;
            private int certStatus;
            private String showInfo;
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

            public int getIsAuthor() {
                return isAuthor;
            }

            public void setIsAuthor(int isAuthor) {
                this.isAuthor = isAuthor;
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

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
