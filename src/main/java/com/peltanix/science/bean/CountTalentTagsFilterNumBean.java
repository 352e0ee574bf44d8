/*
 * Carries an int code and a DataBean with a single int tagsNum; when no DataBean was ever set,
 * getData() returns null.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CountTalentTagsFilterNumBean implements Serializable {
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
         * Reads 0 both when set to 0 and when never set, since int fields default to 0.
         */
        private int tagsNum;

        public int getTagsNum() {
            return tagsNum;
        }

        public void setTagsNum(int tagsNum) {
            this.tagsNum = tagsNum;
        }
    }
}
