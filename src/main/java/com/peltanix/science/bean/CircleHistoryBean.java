/*
 * Holds an integer code and a list of history entries, each reduced to a title and a string id.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class CircleHistoryBean implements Serializable {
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

    public static class DataBean implements Serializable {
        private String title;
        /**
         * The id is a String here, unlike the numeric ids in several sibling beans, so comparing
         * it with those needs a conversion.
         */
        private String id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
