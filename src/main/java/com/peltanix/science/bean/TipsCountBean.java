/*
 * Holds three counters inside a nested data object that the outer class wraps. Each class only
 * stores and returns values, with no checks and no side effects.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class TipsCountBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * This counter is a String while the other two are ints. Callers must parse it before
         * doing arithmetic and must handle null, which is its value until the setter runs.
         */
        private String liveGoingCount;
        private int newClubCount;
        private int newSubjectCount;

        public String getLiveGoingCount() {
            return liveGoingCount;
        }

        public void setLiveGoingCount(String liveGoingCount) {
            this.liveGoingCount = liveGoingCount;
        }

        public int getNewClubCount() {
            return newClubCount;
        }

        public void setNewClubCount(int newClubCount) {
            this.newClubCount = newClubCount;
        }

        public int getNewSubjectCount() {
            return newSubjectCount;
        }

        public void setNewSubjectCount(int newSubjectCount) {
            this.newSubjectCount = newSubjectCount;
        }
    }
}
