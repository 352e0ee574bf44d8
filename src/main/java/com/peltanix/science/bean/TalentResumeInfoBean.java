/*
 * Describes one talent's resume response: an int code, a message, and a DataBean. The DataBean
 * holds identity fields, free-text sections, and four lists for expectations, subjects, work
 * history and education. ExpectBean and SubjectsBean each hold only a name, while WorkListBean and
 * EducationListBean add int ids and start and end times stored as Strings. All types are mutable
 * Serializable holders with no logic, and setters keep the passed list references, so those lists
 * are shared with whoever set them. Fields never set read 0 for ints and null for strings and
 * lists.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class TalentResumeInfoBean implements Serializable {
    /**
     * Reads 0 when never set, so a default object cannot be told apart from one whose code was set
     * to 0 on purpose.
     */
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
        private String avatar;
        private String realName;
        /**
         * An int, so 0 is both the unset value and a possible real id; this field alone cannot
         * tell the two apart.
         */
        private int talentId;
        /**
         * An int with no range check. Any integer set is returned unchanged, and it reads 0 when
         * never set.
         */
        private int hideStatus;
        private String workplace;
        private String jobTitle;
        /**
         * expect and subjects use distinct nested classes that share the same single name field,
         * so an entry of one type cannot go into the other's list even though the shapes match.
         */
        private List<ExpectBean> expect;
        private List<SubjectsBean> subjects;
        /**
         * Each list is stored as given. Passing null makes the getter return null, and no order of
         * entries is imposed here.
         */
        private List<WorkListBean> workList;
        private List<EducationListBean> educationList;
        /**
         * introduce, achievement and honor are free-form Strings kept exactly as set, with no
         * length limit or trimming.
         */
        private String introduce;
        private String achievement;
        private String honor;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getTalentId() {
            return talentId;
        }

        public void setTalentId(int talentId) {
            this.talentId = talentId;
        }

        public int getHideStatus() {
            return hideStatus;
        }

        public void setHideStatus(int hideStatus) {
            this.hideStatus = hideStatus;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public List<ExpectBean> getExpect() {
            return expect;
        }

        public void setExpect(List<ExpectBean> expect) {
            this.expect = expect;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        public List<WorkListBean> getWorkList() {
            return workList;
        }

        public void setWorkList(List<WorkListBean> workList) {
            this.workList = workList;
        }

        public List<EducationListBean> getEducationList() {
            return educationList;
        }

        public void setEducationList(List<EducationListBean> educationList) {
            this.educationList = educationList;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getAchievement() {
            return achievement;
        }

        public void setAchievement(String achievement) {
            this.achievement = achievement;
        }

        public String getHonor() {
            return honor;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        /**
         * Holds a single name. equals and hashCode are not overridden, so two entries with the
         * same name are different objects to collections.
         */
        public static class ExpectBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class SubjectsBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class WorkListBean implements Serializable {
            /**
             * A per-entry int kept separate from DataBean's talentId; nothing here links the two.
             */
            private int id;
            private String companyName;
            /**
             * Start and end times are Strings, so their order is never compared or checked; an end
             * earlier than the start is stored as given.
             */
            private String workingStartTime;
            private String workingEndTime;
            private String jobTitle;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getWorkingStartTime() {
                return workingStartTime;
            }

            public void setWorkingStartTime(String workingStartTime) {
                this.workingStartTime = workingStartTime;
            }

            public String getWorkingEndTime() {
                return workingEndTime;
            }

            public void setWorkingEndTime(String workingEndTime) {
                this.workingEndTime = workingEndTime;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }
        }

        public static class EducationListBean implements Serializable {
            private int id;
            /**
             * educationId and educationName are set independently, so nothing keeps them
             * consistent with each other.
             */
            private int educationId;
            private String schoolName;
            /**
             * schoolStartTime and schoolEndTime are plain Strings with no parsing, as in
             * WorkListBean.
             */
            private String schoolStartTime;
            private String schoolEndTime;
            private String faculty;
            private String educationName;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getEducationId() {
                return educationId;
            }

            public void setEducationId(int educationId) {
                this.educationId = educationId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getSchoolStartTime() {
                return schoolStartTime;
            }

            public void setSchoolStartTime(String schoolStartTime) {
                this.schoolStartTime = schoolStartTime;
            }

            public String getSchoolEndTime() {
                return schoolEndTime;
            }

            public void setSchoolEndTime(String schoolEndTime) {
                this.schoolEndTime = schoolEndTime;
            }

            public String getFaculty() {
                return faculty;
            }

            public void setFaculty(String faculty) {
                this.faculty = faculty;
            }

            public String getEducationName() {
                return educationName;
            }

            public void setEducationName(String educationName) {
                this.educationName = educationName;
            }
        }
    }
}
