/*
 * Wraps a code and a nested statistics record holding two integer counts and a date-node string.
 * All values default to 0 or null until their setters run.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class TopStatisticsBean implements Serializable {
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
        private int recommendCount;
        private int total;
        /**
         * The date node is kept as raw text. Nothing here parses it, compares it or relates it to
         * recommendCount or total.
         */
        private String currentDateNode;

        public int getRecommendCount() {
            return recommendCount;
        }

        public void setRecommendCount(int recommendCount) {
            this.recommendCount = recommendCount;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getCurrentDateNode() {
            return currentDateNode;
        }

        public void setCurrentDateNode(String currentDateNode) {
            this.currentDateNode = currentDateNode;
        }
    }
}
