package com.peltanix.science.bean;

import java.io.Serializable;

public class RecordMessageListBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class ItemsBean implements Serializable {
            private int fromId;
            private String sendTime;
            private String title;
            private String content;

            public int getFromId() {
                return fromId;
            }

            public void setFromId(int fromId) {
                this.fromId = fromId;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
