/*
 * Holds a list of notification entries for posts, wrapped with an integer code and a message. Each
 * ItemsBean names a post and its club. It also carries int flags for new likes and new comments,
 * plus comment and like counts.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class CircleSubjectNotifyListBean implements Serializable {
    private int code;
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
        /**
         * This is null until setItems runs, and the getter hands back the stored list itself.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            private String id;
            /**
             * Both new-activity flags are ints that default to 0 when not set.
             */
            private int isNewLike;
            private int isNewComment;
            private String clubTitle;
            private String title;
            /**
             * The counts are Strings in this class, unlike the int counts in CircleListBean, so
             * arithmetic on them needs Integer.parseInt, which throws NumberFormatException on
             * null, empty or non-numeric text.
             */
            private String commentCount;
            private String likeCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIsNewLike() {
                return isNewLike;
            }

            public void setIsNewLike(int isNewLike) {
                this.isNewLike = isNewLike;
            }

            public int getIsNewComment() {
                return isNewComment;
            }

            public void setIsNewComment(int isNewComment) {
                this.isNewComment = isNewComment;
            }

            public String getClubTitle() {
                return clubTitle;
            }

            public void setClubTitle(String clubTitle) {
                this.clubTitle = clubTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(String likeCount) {
                this.likeCount = likeCount;
            }
        }
    }
}
