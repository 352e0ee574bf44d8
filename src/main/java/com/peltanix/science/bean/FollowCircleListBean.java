/*
 * Models a list of circles: the outer bean holds a DataBean whose items list has one ItemsBean per
 * circle, with an id, a title, a new-content count and two other counts. There is no code or
 * message field. The counts use mixed types: newContentCount is an int, while contentCount and
 * followCount are Strings.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class FollowCircleListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when never set; getItems returns the stored list without copying it.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            private int clubId;
            private int newContentCount;
            private String title;
            /**
             * These counts are Strings, so summing or comparing them numerically needs parsing,
             * and Integer.parseInt throws NumberFormatException on null or non-digit text.
             */
            private String contentCount;
            private String followCount;

            public int getClubId() {
                return clubId;
            }

            public void setClubId(int clubId) {
                this.clubId = clubId;
            }

            public int getNewContentCount() {
                return newContentCount;
            }

            public void setNewContentCount(int newContentCount) {
                this.newContentCount = newContentCount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentCount() {
                return contentCount;
            }

            public void setContentCount(String contentCount) {
                this.contentCount = contentCount;
            }

            public String getFollowCount() {
                return followCount;
            }

            public void setFollowCount(String followCount) {
                this.followCount = followCount;
            }
        }
    }
}
