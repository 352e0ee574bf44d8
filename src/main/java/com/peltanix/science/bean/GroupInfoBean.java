/*
 * Pairs an int code with a DataBean holding a group's icon string and groupName, using plain
 * setters and getters with no checks; data stays null until setData runs.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class GroupInfoBean implements Serializable {
    private int code;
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
        /**
         * icon is kept as a raw String; nothing here loads or validates it.
         */
        private String icon;
        private String groupName;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
