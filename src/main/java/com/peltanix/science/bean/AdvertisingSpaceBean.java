/*
 * Holds an advertising-space response: a status code and a list of entries, each with a content
 * type, a content info string, a picture string and a limit time. It has plain getters and setters
 * only; ints start at 0 and references at null until set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class AdvertisingSpaceBean implements Serializable {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Must be Serializable too, since serializing an outer bean whose list holds entries would
     * otherwise throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private int contentType;
        private String contentInfo;
        private String picture;
        private int limitTime;

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public String getContentInfo() {
            return contentInfo;
        }

        public void setContentInfo(String contentInfo) {
            this.contentInfo = contentInfo;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }
    }
}
