/*
 * Holds an integer code and a list of club activity entries, each with a numeric post id, a title,
 * a picture string and a club name.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class ClubActivityListBean implements Serializable {
    private int code;
    private List<DataBean> data;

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

    public static class DataBean implements Serializable {
        /**
         * postsId is an int that defaults to 0 when never set, so an entry missing its id reads
         * the same as one whose id is 0.
         */
        private int postsId;
        private String title;
        private String pic;
        private String clubName;

        public int getPostsId() {
            return postsId;
        }

        public void setPostsId(int postsId) {
            this.postsId = postsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }
    }
}
