/*
 * Holds a list of subject groups, each with a name, child subjects and view state. The outer
 * object wraps a list of DataBean. Each DataBean keeps an open flag, a childList of ChildListBean
 * entries with their own selected flags, a childSelectNum count and a WindowBean. The count and
 * the per-child flags are separate fields, and nothing in these classes keeps them in step, so
 * code that selects or clears a child must update both.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SubjectBaseBean implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private boolean open;
        private List<SubjectBaseBean.DataBean.ChildListBean> childList;
        private int childSelectNum;
        private String subjectName;
        private WindowBean window;

        /**
         * Declaring the String constructor removes Java's implicit no-argument one, so this empty
         * constructor is what keeps new DataBean() available.
         */
        public DataBean() {
        }

        /**
         * Sets only subjectName; open starts false, childSelectNum starts at 0, and childList and
         * window stay null.
         */
        public DataBean(String subjectName) {
            this.subjectName = subjectName;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public List<SubjectBaseBean.DataBean.ChildListBean> getChildList() {
            return childList;
        }

        public void setChildList(List<SubjectBaseBean.DataBean.ChildListBean> childList) {
            this.childList = childList;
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

        public WindowBean getWindow() {
            return window;
        }

        public void setWindow(WindowBean window) {
            this.window = window;
        }

        public static class ChildListBean implements Serializable {
            private String subjectId;
            private boolean selected;
            private String subjectName;

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }

        /**
         * Has no fields, so it carries no data; it is Serializable so that a DataBean holding one
         * can still be serialized.
         */
        public static class WindowBean implements Serializable {
        }
    }
}
