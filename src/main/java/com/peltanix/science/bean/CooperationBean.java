/*
 * Holds a code, a message and a DataBean that lists selectable tags together with an int tagsType.
 * Each TagsListBean carries its own selected flag, so choosing a tag changes that item in place
 * and the list itself holds the selection state.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class CooperationBean implements Serializable {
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
         * getTagsList returns the stored list itself, so adding, removing or reordering through it
         * alters this bean.
         */
        private List<TagsListBean> tagsList;
        private int tagsType;

        public List<TagsListBean> getTagsList() {
            return tagsList;
        }

        public void setTagsList(List<TagsListBean> tagsList) {
            this.tagsList = tagsList;
        }

        public int getTagsType() {
            return tagsType;
        }

        public void setTagsType(int tagsType) {
            this.tagsType = tagsType;
        }

        public static class TagsListBean implements Serializable {
            /**
             * Defaults to false; the accessor is isSelected rather than getSelected, the JavaBeans
             * form for boolean properties, so the property name stays selected.
             */
            private boolean selected;
            /**
             * Nothing in this class checks for duplicates, so two entries in the list may carry
             * the same id.
             */
            private int id;
            private String name;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
