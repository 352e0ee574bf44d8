/*
 * Holds a result whose data field is a list of DataBean entries, each describing one related item
 * by type, url, selfCreated, objectId, title and size. Unlike RecordMessageListBean, data is a
 * List directly rather than an object wrapping an items list. Callers therefore iterate getData()
 * itself, after checking it for null.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class RelatedDataListBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int type;
        private String url;
        private int selfCreated;
        private int objectId;
        private String title;
        /**
         * size is a String, so any unit or formatting it carries is kept exactly as given and is
         * not computed here.
         */
        private String size;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getSelfCreated() {
            return selfCreated;
        }

        public void setSelfCreated(int selfCreated) {
            this.selfCreated = selfCreated;
        }

        public int getObjectId() {
            return objectId;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
