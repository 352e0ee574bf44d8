/*
 * Pairs an integer code with a nested record that holds a post id and a title. The outer and inner
 * classes are plain holders, linked only through the data field.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class TopPostBean implements Serializable {
    private int code;
    /**
     * Stays null until setData runs, so callers must check it before reading postsId or title.
     */
    private DataBean data;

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

    public static class DataBean implements Serializable {
        private int postsId;
        private String title;

        public int getPostsId() {
            return postsId;
        }

        public void setPostsId(int postsId) {
            this.postsId = postsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
