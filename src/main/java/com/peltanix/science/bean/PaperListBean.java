/*
 * Holds a paper list as a tree of objects. The outer object wraps a DataBean, whose items list
 * holds one ItemsBean per entry, plus a totalStr text. Every nested type implements Serializable,
 * so the whole tree can be serialized as one object graph. ItemsBean also implements the adapter
 * library's MultiItemEntity, and its getItemType result is what a multi-type adapter reads to
 * choose how to show each entry. The classes only store and return values; nothing is computed,
 * checked or copied.
 */
package com.peltanix.science.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PaperListBean implements Serializable {
    /**
     * Null until setData is called. Every getter in this tree returns null for an unset object and
     * 0 for an unset int, so callers must check each level before walking down.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Holds the very list passed to setItems, not a copy, so later changes the caller makes to
         * that list show through getItems. For the tree to serialize, the list's runtime class
         * must be serializable too.
         */
        private List<ItemsBean> items;
        /**
         * Kept as text and separate from each item's int total. No code here converts one into the
         * other or keeps them consistent.
         */
        private String totalStr;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getTotalStr() {
            return totalStr;
        }

        public void setTotalStr(String totalStr) {
            this.totalStr = totalStr;
        }

        public static class ItemsBean implements Serializable, MultiItemEntity {
            private int translatedId;
            private String translatedTitle;
            private String title;
            private String authorName;
            private String journalName;
            private String postDate;
            private int commentCount;
            private UserInfoBean userInfo;
            /**
             * Stored as an int rather than a boolean, like the other flag-style fields here. This
             * class defines no meaning for any particular value.
             */
            private int isLike;
            private int likeCount;
            private int dissertationType;
            private String doi;
            private String highlightTitle;
            /**
             * Separate from itemType. getItemType returns itemType only, so setting type has no
             * effect on which view type an adapter picks.
             */
            private int type;
            private String currentDateNode;
            private int total;
            private int recommendCount;
            private boolean nullToday;
            /**
             * Backs getItemType. An item made with the no-arg constructor and never given
             * setItemType reports 0.
             */
            private int itemType;

            /**
             * Leaves every field at its default: strings and objects null, counts 0 and nullToday
             * false.
             */
            public ItemsBean() {
            }

            /**
             * Builds an entry that carries only these five values. Title, doi, userInfo and the
             * other paper fields stay null, and the counts stay 0, so code showing such an entry
             * must not rely on them. Example: new ItemsBean(2, 5, 30, false, d) gives
             * getItemType() 2, getRecommendCount() 5, getTotal() 30 and getTitle() null.
             */
            public ItemsBean(int itemType, int recommendCount, int total, boolean nullToday, String currentDateNode) {
                this.itemType = itemType;
                this.recommendCount = recommendCount;
                this.total = total;
                this.nullToday = nullToday;
                this.currentDateNode = currentDateNode;
            }

            public int getTranslatedId() {
                return translatedId;
            }

            public void setTranslatedId(int translatedId) {
                this.translatedId = translatedId;
            }

            public String getTranslatedTitle() {
                return translatedTitle;
            }

            public void setTranslatedTitle(String translatedTitle) {
                this.translatedTitle = translatedTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getJournalName() {
                return journalName;
            }

            public void setJournalName(String journalName) {
                this.journalName = journalName;
            }

            public String getPostDate() {
                return postDate;
            }

            public void setPostDate(String postDate) {
                this.postDate = postDate;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public int getIsLike() {
                return isLike;
            }

            public void setIsLike(int isLike) {
                this.isLike = isLike;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public void setLikeCount(int likeCount) {
                this.likeCount = likeCount;
            }

            public int getDissertationType() {
                return dissertationType;
            }

            public void setDissertationType(int dissertationType) {
                this.dissertationType = dissertationType;
            }

            public String getDoi() {
                return doi;
            }

            public void setDoi(String doi) {
                this.doi = doi;
            }

            public String getHighlightTitle() {
                return highlightTitle;
            }

            public void setHighlightTitle(String highlightTitle) {
                this.highlightTitle = highlightTitle;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getCurrentDateNode() {
                return currentDateNode;
            }

            public void setCurrentDateNode(String currentDateNode) {
                this.currentDateNode = currentDateNode;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getRecommendCount() {
                return recommendCount;
            }

            public void setRecommendCount(int recommendCount) {
                this.recommendCount = recommendCount;
            }

            public boolean isNullToday() {
                return nullToday;
            }

            public void setNullToday(boolean nullToday) {
                this.nullToday = nullToday;
            }

            /**
             * Implements MultiItemEntity. A multi-type adapter calls this for each position to
             * pick a layout, so the value should match one of the types that adapter has a layout
             * for.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Author data for one item. It is a separate class from the same-named UserInfoBean
             * classes in PostDetailBean and RecommendClubPostListBean, so instances cannot be
             * passed between them.
             */
            public static class UserInfoBean implements Serializable {
                private String userId;
                /**
                 * Follow state is stored as an int, like isLike, with no values defined here.
                 */
                private int isFollow;

                public String getUserId() {
                    return userId;
                }

                public void setUserId(String userId) {
                    this.userId = userId;
                }

                public int getIsFollow() {
                    return isFollow;
                }

                public void setIsFollow(int isFollow) {
                    this.isFollow = isFollow;
                }
            }
        }
    }
}
