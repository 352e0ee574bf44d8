/*
 * Returns two filter option lists, demandList and researchField, inside a DataBean. Elements of
 * both lists are typed DemandListBean, so each entry in either list carries an int id, a name and
 * a selected flag. ResearchFieldBean is a separate holder with only selected and id. Every class
 * is a mutable Serializable holder whose getters and setters pass references through unchanged.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class TalentFilterListBean implements Serializable {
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
        private List<DemandListBean> demandList;
        /**
         * The element type is DemandListBean, not ResearchFieldBean, so entries in this list
         * expose getName.
         */
        private List<DemandListBean> researchField;

        public List<DemandListBean> getDemandList() {
            return demandList;
        }

        public void setDemandList(List<DemandListBean> demandList) {
            this.demandList = demandList;
        }

        public List<DemandListBean> getResearchField() {
            return researchField;
        }

        public void setResearchField(List<DemandListBean> researchField) {
            this.researchField = researchField;
        }

        public static class DemandListBean implements Serializable {
            /**
             * Starts false. Toggling it on one entry affects only that object, but the lists hold
             * references, so any other holder of the same list sees the change.
             */
            private boolean selected;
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

        public static class ResearchFieldBean implements Serializable {
            private boolean selected;
            private int id;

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
        }
    }
}
