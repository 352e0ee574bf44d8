/*
 * Models a user profile: a wrapper with a code and message holds a data record. That record has
 * scalar fields, an identity object and three lists: subjects, work entries and education entries,
 * and each education entry nests its own education object. Every class is a static nested holder
 * whose accessors store or return references directly. Any list or object can therefore be null,
 * empty or shared with the caller.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class UserProfileBean implements Serializable {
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

    /**
     * Mixes snake_case fields such as real_name and user_id with camelCase ones such as
     * certStatus. Each accessor copies its field name verbatim, for example getReal_name.
     */
    public static class DataBean implements Serializable {
        /**
         * Every int field here (certStatus, followStatus, friendStatus, status, userRole,
         * user_type) defaults to 0 and accepts any value without checks.
         */
        private int certStatus;
        /**
         * Both real_name and job_title are plain strings, and job_title is separate from the
         * jobTitle in each UserWorkDTOSBean.
         */
        private String real_name;
        private String workplace;
        private String job_title;
        private String title;
        /**
         * A single nested object rather than the bare Integer used by UserInfoBean.DataBean. It is
         * null until set, so callers must check it before calling getIdentityTypeId.
         */
        private IdentityTypeDTOBean identityTypeDTO;
        /**
         * Typed as a list of the nested ItemBean, in which both subject_name and subject_id are
         * Strings.
         */
        private List<UserProfileBean.DataBean.ItemBean> subjects;
        /**
         * Work and education entries are held in two independent lists. Nothing orders them or
         * ties an entry in one list to an entry in the other.
         */
        private List<UserWorkDTOSBean> userWorkDTOS;
        private List<UserEducationDTOSBean> userEducationDTOS;
        /**
         * Separate from userId in UserInfoBean; nothing links the two fields.
         */
        private String user_id;
        private String avatar;
        /**
         * followStatus and friendStatus are independent ints. Setting one does not change the
         * other.
         */
        private int followStatus;
        private int friendStatus;
        private int status;
        private int userRole;
        private int user_type;

        public int getCertStatus() {
            return certStatus;
        }

        public void setCertStatus(int certStatus) {
            this.certStatus = certStatus;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public IdentityTypeDTOBean getIdentityTypeDTO() {
            return identityTypeDTO;
        }

        public void setIdentityTypeDTO(IdentityTypeDTOBean identityTypeDTO) {
            this.identityTypeDTO = identityTypeDTO;
        }

        public List<UserProfileBean.DataBean.ItemBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<UserProfileBean.DataBean.ItemBean> subjects) {
            this.subjects = subjects;
        }

        public List<UserWorkDTOSBean> getUserWorkDTOS() {
            return userWorkDTOS;
        }

        public void setUserWorkDTOS(List<UserWorkDTOSBean> userWorkDTOS) {
            this.userWorkDTOS = userWorkDTOS;
        }

        public List<UserEducationDTOSBean> getUserEducationDTOS() {
            return userEducationDTOS;
        }

        public void setUserEducationDTOS(List<UserEducationDTOSBean> userEducationDTOS) {
            this.userEducationDTOS = userEducationDTOS;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public int getFriendStatus() {
            return friendStatus;
        }

        public void setFriendStatus(int friendStatus) {
            this.friendStatus = friendStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        /**
         * One subject entry. Its id is a String, so comparing it with numeric ids needs a
         * conversion.
         */
        public static class ItemBean implements Serializable {
            private String subject_name;
            private String subject_id;

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            public String getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(String subject_id) {
                this.subject_id = subject_id;
            }
        }

        /**
         * One work entry with company, start, end and job title, all stored as strings.
         */
        public static class UserWorkDTOSBean implements Serializable {
            private String companyName;
            /**
             * The start and end times are stored as raw text. Nothing here parses them or checks
             * that the end comes after the start, and either may be null.
             */
            private String workingStartTime;
            private String workingEndTime;
            private String jobTitle;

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

        /**
         * One education entry holding school name, times and faculty as strings, plus a nested
         * education object.
         */
        public static class UserEducationDTOSBean implements Serializable {
            private String schoolName;
            private String schoolStartTime;
            private String schoolEndTime;
            private String faculty;
            /**
             * Null until set, so reading getEducationDTO().getEducationName() needs a null check
             * first.
             */
            private EducationDTOBean educationDTO;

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

            public EducationDTOBean getEducationDTO() {
                return educationDTO;
            }

            public void setEducationDTO(EducationDTOBean educationDTO) {
                this.educationDTO = educationDTO;
            }

            /**
             * Pairs an education name with an int id that defaults to 0.
             */
            public static class EducationDTOBean implements Serializable {
                private String educationName;
                private int educationId;

                public String getEducationName() {
                    return educationName;
                }

                public void setEducationName(String educationName) {
                    this.educationName = educationName;
                }

                public int getEducationId() {
                    return educationId;
                }

                public void setEducationId(int educationId) {
                    this.educationId = educationId;
                }
            }
        }

        /**
         * Pairs an int identity id with its display name. Both are stored independently, so
         * nothing keeps the name consistent with the id.
         */
        public static class IdentityTypeDTOBean implements Serializable {
            private int identityTypeId;
            private String identityTypeName;

            public int getIdentityTypeId() {
                return identityTypeId;
            }

            public void setIdentityTypeId(int identityTypeId) {
                this.identityTypeId = identityTypeId;
            }

            public String getIdentityTypeName() {
                return identityTypeName;
            }

            public void setIdentityTypeName(String identityTypeName) {
                this.identityTypeName = identityTypeName;
            }
        }
    }
}
