/*
 * Models a list of knowledge items: one DataBean holds a list of ItemsBean entries. Each entry has
 * a title, translatedTitle, authors, a size string, a url, an objectId, a createTime and two int
 * kind fields. ItemsBean implements MultiItemEntity, so a multi-type adapter picks each row's
 * layout from getItemType. Every level is Serializable and only stores values.
 */
package com.peltanix.science.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class KnowledgeBean implements Serializable {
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

        public static class ItemsBean implements Serializable, MultiItemEntity {
            private String title;
            /**
             * createTime is an int, so it holds whatever whole number is set and cannot exceed
             * 2147483647; no unit is applied here.
             */
            private int createTime;
            private String translatedTitle;
            private String authors;
            /**
             * type and itemType are kept apart: only itemType reaches the adapter through
             * getItemType, so code that sets type must also set itemType if the layout should
             * change.
             */
            private int type;
            /**
             * size is text, not a number, so nothing here can sum it or compare it numerically.
             */
            private String size;
            private String url;
            private int objectId;
            private int itemType;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getCreateTime() {
                return createTime;
            }

            public void setCreateTime(int createTime) {
                this.createTime = createTime;
            }

            public String getTranslatedTitle() {
                return translatedTitle;
            }

            public void setTranslatedTitle(String translatedTitle) {
                this.translatedTitle = translatedTitle;
            }

            public String getAuthors() {
                return authors;
            }

            public void setAuthors(String authors) {
                this.authors = authors;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getObjectId() {
                return objectId;
            }

            public void setObjectId(int objectId) {
                this.objectId = objectId;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }
        }
    }
}
