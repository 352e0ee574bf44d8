/*
 * Holds an int code, a message and a list of DataBean groups, each with a dateTime string, a
 * liveCount and its own list of LiveDTOSBean entries for individual live sessions. The data forms
 * two nested lists, so walking every session means iterating the groups and then each group's
 * liveDTOS, null-checking both. Every level is Serializable and stores values as given.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class LiveAdvanceListBean implements Serializable {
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
         * dateTime is kept as a String with no parsing or format check.
         */
        private String dateTime;
        /**
         * liveCount is set separately from liveDTOS, and nothing here keeps it equal to that
         * list's size, so a count read from it may differ from the entries actually present.
         */
        private int liveCount;
        private List<LiveDTOSBean> liveDTOS;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(int liveCount) {
            this.liveCount = liveCount;
        }

        public List<LiveDTOSBean> getLiveDTOS() {
            return liveDTOS;
        }

        public void setLiveDTOS(List<LiveDTOSBean> liveDTOS) {
            this.liveDTOS = liveDTOS;
        }

        public static class LiveDTOSBean implements Serializable {
            private int liveId;
            /**
             * liveBookingStatus and liveStatus are ints with no range check, defaulting to 0 when
             * unset.
             */
            private int liveBookingStatus;
            private String coverImage;
            private int liveStatus;
            /**
             * planStartTime is a String here, unlike the int time fields in other beans, so it
             * cannot be compared numerically without parsing.
             */
            private String planStartTime;
            private String title;

            public int getLiveId() {
                return liveId;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public int getLiveBookingStatus() {
                return liveBookingStatus;
            }

            public void setLiveBookingStatus(int liveBookingStatus) {
                this.liveBookingStatus = liveBookingStatus;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public String getPlanStartTime() {
                return planStartTime;
            }

            public void setPlanStartTime(String planStartTime) {
                this.planStartTime = planStartTime;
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
