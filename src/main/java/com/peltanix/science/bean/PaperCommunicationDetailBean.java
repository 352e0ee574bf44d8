/*
 * Holds an int code, a message and one DataBean describing a single entry: an int clubId, text for
 * title, topic, links, author, journal, doi, postDate and introduction, plus an image list and a
 * tag list. ImageListBean wraps one URL string, and TagListBean holds one name and one value. Both
 * are static nested types owned by this DataBean and are distinct from the same-named types in
 * PaperCommunicationListBean. The accessors only read and write their fields.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class PaperCommunicationDetailBean implements Serializable {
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
         * clubId is an int here, but PaperCommunicationListBean keeps clubId as a String, so
         * values passed between the two need converting.
         */
        private int clubId;
        private String title;
        private String topic;
        private String sourceLink;
        private String authorName;
        private String journalName;
        private String doi;
        /**
         * postDate is plain text, not a date type, so this bean neither validates nor parses it.
         */
        private String postDate;
        private String introduction;
        /**
         * Both lists are null until set, and each is stored and returned by reference rather than
         * copied.
         */
        private List<ImageListBean> imageList;
        private List<TagListBean> tagList;

        public int getClubId() {
            return clubId;
        }

        public void setClubId(int clubId) {
            this.clubId = clubId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public void setSourceLink(String sourceLink) {
            this.sourceLink = sourceLink;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getJournalName() {
            return journalName;
        }

        public void setJournalName(String journalName) {
            this.journalName = journalName;
        }

        public String getDoi() {
            return doi;
        }

        public void setDoi(String doi) {
            this.doi = doi;
        }

        public String getPostDate() {
            return postDate;
        }

        public void setPostDate(String postDate) {
            this.postDate = postDate;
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
         * This is a separate class from PaperCommunicationListBean's ImageListBean, even though it
         * has the same single field. An instance of one cannot be assigned to the other, so
         * copying goes field by field.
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
         * tagName and tagValue are independent strings; nothing pairs them or checks that both are
         * set.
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
