/*
 * Holds search results for topic entries, each with linked live sessions, images and tags. The
 * outer object carries a code, a message and a DataBean; the DataBean holds the items list. Each
 * ItemsBean holds a topic and three lists of small nested records, so one result is a tree four
 * levels deep. Every class here is static and Serializable, so the full tree can go through Java
 * serialization provided the lists stored in it are serializable too. No method does more than
 * store or return a field.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SearchPaperCommunicationBean implements Serializable {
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
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * Each list field below is null until set, so callers should check for null before
             * iterating, even when they expect an empty result.
             */
            private List<LiveListBean> liveList;
            private int selectedId;
            private String topic;
            /**
             * Kept as its own string beside topic; nothing here derives it.
             */
            private String highlightTopic;
            private String introduction;
            private List<ImageListBean> imageList;
            private List<TagListBean> tagList;

            /**
             * Returns the stored list reference, so edits made through it change this item.
             */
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

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
                this.topic = topic;
            }

            public String getHighlightTopic() {
                return highlightTopic;
            }

            public void setHighlightTopic(String highlightTopic) {
                this.highlightTopic = highlightTopic;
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

            /**
             * Carries only a liveId; no other detail of the session is stored in this record.
             */
            public static class LiveListBean implements Serializable {
                private int liveId;

                public int getLiveId() {
                    return liveId;
                }

                public void setLiveId(int liveId) {
                    this.liveId = liveId;
                }
            }

            /**
             * Wraps a single imageUrl string, so an entry's images are a list of these wrappers
             * rather than a list of strings.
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
             * Holds a tagName and tagValue pair; both are plain strings, and neither is checked or
             * required.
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
        }
    }
}
