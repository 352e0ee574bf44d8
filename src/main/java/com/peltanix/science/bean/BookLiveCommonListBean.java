/*
 * Holds a live list with a code and a message, where data is an object wrapping an items list
 * rather than the list itself. Its ItemsBean is also the element type of BookLiveListBean, whose
 * data is a bare list, so both responses share one item type.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class BookLiveCommonListBean implements Serializable {
    private int code;
    /**
     * getData().getItems() needs two null checks, because data and items both start as null.
     */
    private DataBean data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Shared with BookLiveListBean, so adding or renaming a field here changes both responses.
         */
        public static class ItemsBean implements Serializable {
            private int businessType;
            private int liveId;
            /**
             * startTime and timeToStart are both strings and independent; nothing here computes
             * one from the other.
             */
            private String startTime;
            /**
             * Kept as a plain int; the class defines no constants for its values.
             */
            private int liveStatus;
            private String timeToStart;
            private String title;

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public int getLiveId() {
                return liveId;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public String getTimeToStart() {
                return timeToStart;
            }

            public void setTimeToStart(String timeToStart) {
                this.timeToStart = timeToStart;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
