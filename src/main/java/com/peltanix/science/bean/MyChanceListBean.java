/*
 * Holds a two-level object tree: the outer bean keeps one DataBean, whose items list carries
 * ItemsBean entries, each with an int id, three text fields and a list of strings. Every accessor
 * is a plain read or write of one field, so the beans do no checking and keep whatever references
 * they are given.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class MyChanceListBean implements Serializable {
    /**
     * Starts as null, so callers must check it before reaching into getData().getItems().
     */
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
            private int id;
            private String chanceTitle;
            private String institutionName;
            private String chanceDesc;
            /**
             * Java serialization of this bean succeeds only if the List instance stored here is
             * itself serializable, since the List interface does not guarantee that.
             */
            private List<String> subjectsList;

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

            public String getInstitutionName() {
                return institutionName;
            }

            public void setInstitutionName(String institutionName) {
                this.institutionName = institutionName;
            }

            public String getChanceDesc() {
                return chanceDesc;
            }

            public void setChanceDesc(String chanceDesc) {
                this.chanceDesc = chanceDesc;
            }

            public List<String> getSubjectsList() {
                return subjectsList;
            }

            public void setSubjectsList(List<String> subjectsList) {
                this.subjectsList = subjectsList;
            }
        }
    }
}
