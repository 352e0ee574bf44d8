/*
 * Models a list of chance entries whose elements also serve as rows for a multi-type list adapter.
 * ChanceListBean only wraps the element list. DataBean holds each entry's fields plus an itemType,
 * which the adapter reads through getItemType to choose the layout for that row. Both types
 * implement Serializable, so an instance, with its nested lists, can pass through Java
 * serialization as one object.
 */
package com.peltanix.science.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class ChanceListBean implements Serializable {
    /**
     * This is null until setData is called, and getData returns this same list instance, so any
     * change a caller makes to it is seen by every holder of the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implementing MultiItemEntity lets the adapter treat each element as a typed row.
     */
    public static class DataBean implements Serializable, MultiItemEntity {
        private int itemType;
        private int id;
        private String chanceTitle;
        private List<String> subjectsList;
        private String institutionName;
        private List<String> chanceTypeList;
        private String chanceDesc;

        /**
         * This leaves itemType at 0 and every other field at its default, so a row built this way
         * reports view type 0 until setItemType runs.
         */
        public DataBean() {
        }

        /**
         * This sets only the view type; id stays 0 and the strings and lists stay null, which
         * suits rows that carry no entry data.
         */
        public DataBean(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChanceTitle() {
            return chanceTitle;
        }

        public void setChanceTitle(String chanceTitle) {
            this.chanceTitle = chanceTitle;
        }

        public List<String> getSubjectsList() {
            return subjectsList;
        }

        public void setSubjectsList(List<String> subjectsList) {
            this.subjectsList = subjectsList;
        }

        public String getInstitutionName() {
            return institutionName;
        }

        public void setInstitutionName(String institutionName) {
            this.institutionName = institutionName;
        }

        public List<String> getChanceTypeList() {
            return chanceTypeList;
        }

        public void setChanceTypeList(List<String> chanceTypeList) {
            this.chanceTypeList = chanceTypeList;
        }

        public String getChanceDesc() {
            return chanceDesc;
        }

        public void setChanceDesc(String chanceDesc) {
            this.chanceDesc = chanceDesc;
        }
    }
}
