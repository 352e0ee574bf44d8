/*
 * Carries a response made of an int code, a message string and a list of DataBean tags. Each tag
 * has a String id, a name and a selected flag. The holders perform no checks, and unset fields
 * read 0, false or null.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class TagExpectBean implements Serializable {
    private int code;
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

    public static class DataBean implements Serializable {
        /**
         * Defaults to false and sits beside id and name, so one object carries a selection state
         * together with the tag's id and name.
         */
        private boolean selected;
        private String id;
        private String name;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
