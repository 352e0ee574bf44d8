/*
 * Models a page of clubs as nested levels. The outer bean holds DataBean, DataBean holds the items
 * list, and each ItemsBean describes one club with an id, title, icon, description, counters and a
 * join flag. Reaching a club means calling getData().getItems(), and either step returns null when
 * unset.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class ClubListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            private int clubId;
            private String title;
            /**
             * icon is a plain String; nothing here loads or checks it.
             */
            private String icon;
            private String content;
            private int contentCount;
            private int followCount;
            /**
             * This is an int flag defaulting to 0; setJoinFlag leaves followCount untouched, so
             * both must be updated together when they should agree.
             */
            private int joinFlag;

            public int getClubId() {
                return clubId;
            }

            public void setClubId(int clubId) {
                this.clubId = clubId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getContentCount() {
                return contentCount;
            }

            public void setContentCount(int contentCount) {
                this.contentCount = contentCount;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }

            public int getJoinFlag() {
                return joinFlag;
            }

            public void setJoinFlag(int joinFlag) {
                this.joinFlag = joinFlag;
            }
        }
    }
}
