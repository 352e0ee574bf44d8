/*
 * Holds a two-level tree of subject entries. The outer list holds DataBean parents, and each
 * parent has its own childList of ChildListBean entries with a String parentId, the same type as
 * the parent's id. The classes are plain mutable holders with no logic. Setters store the given
 * list reference as is, so a caller that later changes that list changes what the getter returns.
 * Every type implements Serializable, so the whole tree can go through Java serialization when the
 * lists placed in it are serializable too.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectDomainBean implements Serializable {
    /**
     * Null until setData is called, so code that iterates over it needs a null check first.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<SubjectDomainBean.DataBean.ChildListBean> childList;
        private String id;
        /**
         * Stored separately from childList: setting it does not change any child's isSelect, and
         * it reads 0 when never set.
         */
        private int childSelectNum;
        private String subjectName;

        public List<SubjectDomainBean.DataBean.ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<SubjectDomainBean.DataBean.ChildListBean> childList) {
            this.childList = childList;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getChildSelectNum() {
            return childSelectNum;
        }

        public void setChildSelectNum(int childSelectNum) {
            this.childSelectNum = childSelectNum;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public static class ChildListBean implements Serializable {
            private String id;
            private String subjectName;
            /**
             * An int flag rather than a boolean. It reads 0 until set, and nothing in this class
             * limits it to 0 or 1.
             */
            private int isSelect;
            private String parentId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public int getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(int isSelect) {
                this.isSelect = isSelect;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }
}
