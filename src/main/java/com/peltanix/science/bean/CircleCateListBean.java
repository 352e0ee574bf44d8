/*
 * Holds an integer code and a list of categories, each pairing a numeric id with a display name.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class CircleCateListBean implements Serializable {
    private int code;
    /**
     * This is null, not an empty list, until setData runs, so callers that iterate it must check
     * for null first.
     */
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

    public static class DataBean implements Serializable {
        /**
         * This defaults to 0 when never set, so a missing id reads the same as an id of 0.
         */
        private int cateId;
        private String cateName;

        public int getCateId() {
            return cateId;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }
    }
}
