/*
 * Holds a banner list response: a code, a message and entries that each pair a liveId with a
 * picture string.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class BannerListBean implements Serializable {
    private int code;
    /**
     * Null until set; callers should treat a null list and an empty list as separate states.
     */
    private List<DataBean> data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Carries no title or other target besides liveId; an unset liveId reads as 0.
     */
    public static class DataBean implements Serializable {
        private int liveId;
        private String picture;

        public int getLiveId() {
            return liveId;
        }

        public void setLiveId(int liveId) {
            this.liveId = liveId;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
