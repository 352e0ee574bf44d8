/*
 * Wraps an int code and a DataBean that holds a list of ClubListBean entries and an int moreFlag
 * beside the list. Each entry has an int clubId, an icon string and a title, and every accessor
 * only reads or writes its field.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class MyJoinClubListBean implements Serializable {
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
        private List<ClubListBean> clubList;
        /**
         * There is one value per DataBean, not one per entry. As a primitive it reads 0 until set.
         */
        private int moreFlag;

        public List<ClubListBean> getClubList() {
            return clubList;
        }

        public void setClubList(List<ClubListBean> clubList) {
            this.clubList = clubList;
        }

        public int getMoreFlag() {
            return moreFlag;
        }

        public void setMoreFlag(int moreFlag) {
            this.moreFlag = moreFlag;
        }

        public static class ClubListBean implements Serializable {
            /**
             * An int id, so 0 is returned when no value was ever assigned.
             */
            private int clubId;
            private String icon;
            private String title;

            public int getClubId() {
                return clubId;
            }

            public void setClubId(int clubId) {
                this.clubId = clubId;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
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
