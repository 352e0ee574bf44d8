/*
 * Holds an int code, a message and a DataBean made of a nextDate string and a list of
 * SelectedListBean entries. Each entry has an int selectedId, a String clubId, a topic and an
 * introduction, three lists of nested beans (live items, images and tags) and a list of plain host
 * strings. Ownership runs downward: the outer bean holds DataBean, which holds the entries, which
 * hold their nested lists. Every accessor just reads or writes one field.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class PaperCommunicationListBean implements Serializable {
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
        /**
         * nextDate is kept as a String beside the list; the bean neither parses it nor ties it to
         * any entry.
         */
        private String nextDate;
        /**
         * Null until set. It is stored and returned by reference, so edits to the caller's list
         * are seen through getSelectedList().
         */
        private List<SelectedListBean> selectedList;

        public String getNextDate() {
            return nextDate;
        }

        public void setNextDate(String nextDate) {
            this.nextDate = nextDate;
        }

        public List<SelectedListBean> getSelectedList() {
            return selectedList;
        }

        public void setSelectedList(List<SelectedListBean> selectedList) {
            this.selectedList = selectedList;
        }

        public static class SelectedListBean implements Serializable {
            private List<LiveListBean> liveList;
            /**
             * A primitive int that reads 0 until assigned, so an unset id looks the same as an
             * explicit 0.
             */
            private int selectedId;
            /**
             * clubId is a String here but an int in PaperCommunicationDetailBean. Handing it
             * across needs a parse such as Integer.parseInt, which throws NumberFormatException on
             * non-numeric text.
             */
            private String clubId;
            private String topic;
            private String introduction;
            private List<ImageListBean> imageList;
            private List<TagListBean> tagList;
            /**
             * Holds plain strings rather than ClubHostListBean objects. Serializing the bean
             * requires the List instance itself to be serializable.
             */
            private List<String> clubHostList;

            public List<LiveListBean> getLiveList() {
                return liveList;
            }

            public void setLiveList(List<LiveListBean> liveList) {
                this.liveList = liveList;
            }

            public int getSelectedId() {
                return selectedId;
            }

            public void setSelectedId(int selectedId) {
                this.selectedId = selectedId;
            }

            public String getClubId() {
                return clubId;
            }

            public void setClubId(String clubId) {
                this.clubId = clubId;
            }

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public List<ImageListBean> getImageList() {
                return imageList;
            }

            public void setImageList(List<ImageListBean> imageList) {
                this.imageList = imageList;
            }

            public List<TagListBean> getTagList() {
                return tagList;
            }

            public void setTagList(List<TagListBean> tagList) {
                this.tagList = tagList;
            }

            public List<String> getClubHostList() {
                return clubHostList;
            }

            public void setClubHostList(List<String> clubHostList) {
                this.clubHostList = clubHostList;
            }

            /**
             * Groups the fields of one live item: four ints (liveId, liveRole, channelType and
             * liveStatus), five strings and two booleans. The int and boolean fields default to 0
             * and false, so a missing value looks the same as an explicit 0 or false.
             */
            public static class LiveListBean implements Serializable {
                private int liveId;
                private int liveRole;
                /**
                 * liveNumber is text, unlike liveId, so any leading zeros or non-digit characters
                 * are kept exactly as given.
                 */
                private String liveNumber;
                private String groupId;
                private int channelType;
                private String webrtcUrl;
                /**
                 * The class sets no fixed range of allowed values for liveStatus, so any int can
                 * be stored.
                 */
                private int liveStatus;
                private String optVideoUrl;
                private String liveTime;
                /**
                 * The accessors for these booleans use the get prefix. JavaBeans introspection
                 * accepts getX as well as isX for a boolean, so the property names remain
                 * hasAuthor and hasExpert.
                 */
                private boolean hasAuthor;
                private boolean hasExpert;

                public int getLiveId() {
                    return liveId;
                }

                public void setLiveId(int liveId) {
                    this.liveId = liveId;
                }

                public int getLiveRole() {
                    return liveRole;
                }

                public void setLiveRole(int liveRole) {
                    this.liveRole = liveRole;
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

                public int getLiveStatus() {
                    return liveStatus;
                }

                public void setLiveStatus(int liveStatus) {
                    this.liveStatus = liveStatus;
                }

                public String getOptVideoUrl() {
                    return optVideoUrl;
                }

                public void setOptVideoUrl(String optVideoUrl) {
                    this.optVideoUrl = optVideoUrl;
                }

                public String getLiveTime() {
                    return liveTime;
                }

                public void setLiveTime(String liveTime) {
                    this.liveTime = liveTime;
                }

                public boolean getHasAuthor() {
                    return hasAuthor;
                }

                public void setHasAuthor(boolean hasAuthor) {
                    this.hasAuthor = hasAuthor;
                }

                public boolean getHasExpert() {
                    return hasExpert;
                }

                public void setHasExpert(boolean hasExpert) {
                    this.hasExpert = hasExpert;
                }
            }

            /**
             * Has the same shape as the detail bean's ImageListBean but is a separate nested
             * class, so objects of the two cannot be swapped without copying the field.
             */
            public static class ImageListBean implements Serializable {
                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }
            }

            /**
             * tagName and tagValue are independent strings, with no check that both are set.
             */
            public static class TagListBean implements Serializable {
                private String tagName;
                private String tagValue;

                public String getTagName() {
                    return tagName;
                }

                public void setTagName(String tagName) {
                    this.tagName = tagName;
                }

                public String getTagValue() {
                    return tagValue;
                }

                public void setTagValue(String tagValue) {
                    this.tagValue = tagValue;
                }
            }

            /**
             * Has no fields or methods. The clubHostList field above uses String elements, not
             * this type.
             */
            public static class ClubHostListBean implements Serializable {
            }
        }
    }
}
