/*
 * Carries a code, a message and one DataBean of detail text (chanceDesc, requirements,
 * institutionDesc, chanceTitle, institutionName) plus two lists of small tag objects. Each tag
 * type holds an int id with a name: ChanceTypeTagListBean uses name and SubjectsTagsListBean uses
 * subjectName. All members are direct getters and setters, and lists are stored and returned by
 * reference and may be null until set. Every nested class implements Serializable, so the whole
 * object graph can go through Java serialization.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class MyChanceDetailBean implements Serializable {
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
        private String chanceDesc;
        /**
         * Held as one String, and no splitting into separate requirements happens here.
         */
        private String requirements;
        private String institutionDesc;
        private String chanceTitle;
        private String institutionName;
        /**
         * The MyChanceDetailBean.DataBean prefix names the same nested type that the simple name
         * ChanceTypeTagListBean would, since the code sits inside DataBean.
         */
        private List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> chanceTypeTagList;
        /**
         * Element type is SubjectsTagsListBean. A null list and an empty list both come through
         * the getter unchanged, so callers must handle each.
         */
        private List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> subjectsTagsList;

        public String getChanceDesc() {
            return chanceDesc;
        }

        public void setChanceDesc(String chanceDesc) {
            this.chanceDesc = chanceDesc;
        }

        public String getRequirements() {
            return requirements;
        }

        public void setRequirements(String requirements) {
            this.requirements = requirements;
        }

        public String getInstitutionDesc() {
            return institutionDesc;
        }

        public void setInstitutionDesc(String institutionDesc) {
            this.institutionDesc = institutionDesc;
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

        public List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> getChanceTypeTagList() {
            return chanceTypeTagList;
        }

        public void setChanceTypeTagList(List<MyChanceDetailBean.DataBean.ChanceTypeTagListBean> chanceTypeTagList) {
            this.chanceTypeTagList = chanceTypeTagList;
        }

        public List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> getSubjectsTagsList() {
            return subjectsTagsList;
        }

        public void setSubjectsTagsList(List<MyChanceDetailBean.DataBean.SubjectsTagsListBean> subjectsTagsList) {
            this.subjectsTagsList = subjectsTagsList;
        }

        /**
         * Id and name form one tag. Nothing enforces unique ids across the list, so duplicates are
         * kept as given.
         */
        public static class ChanceTypeTagListBean implements Serializable {
            private int id;
            private String name;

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

        /**
         * Same shape as ChanceTypeTagListBean, but its text property is subjectName, so code
         * reading tags must use getSubjectName here and getName there.
         */
        public static class SubjectsTagsListBean implements Serializable {
            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }
        }
    }
}
