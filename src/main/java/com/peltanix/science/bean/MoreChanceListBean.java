/*
 * Wraps a DataBean holding a list of ItemsBean entries and a total kept as a String. Each
 * ItemsBean pairs text fields with two lists of strings, subjectsList and chanceTypeList, and an
 * int id. There is no code or message field. All access is direct, with lists stored and returned
 * by reference.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class MoreChanceListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;
        /**
         * A String unlike the int fields, and nothing here checks that it matches items.size().
         */
        private String total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public static class ItemsBean implements Serializable {
            private String chanceTitle;
            /**
             * Plain string lists here, whereas MyChanceDetailBean.DataBean uses tag objects
             * carrying an id plus a name for subjects and types.
             */
            private List<String> subjectsList;
            private String institutionName;
            private List<String> chanceTypeList;
            private String chanceDesc;
            /**
             * An int that reads 0 until set, so 0 cannot be told apart from a missing id.
             */
            private int id;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

        }
    }
}
