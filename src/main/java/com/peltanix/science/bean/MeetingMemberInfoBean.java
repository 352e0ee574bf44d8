/*
 * Carries a code, a message and one DataBean of member details. Field and accessor names in
 * DataBean keep underscores, as in user_id, real_name and job_title, except showInfo, so any code
 * that maps names onto these properties sees those exact spellings. No accessor validates, copies
 * or derives anything.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class MeetingMemberInfoBean implements Serializable {
    private DataBean data;
    private int code;
    private String message;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Mirrors the fields of MeetingMembersListBean.DataBean except mc_status, but is a separate
     * type, so values are not interchangeable without copying field by field.
     */
    public static class DataBean implements Serializable {
        private String user_id;
        private String real_name;
        private String job_title;
        private String workplace;
        /**
         * terminal_type, self_created and cert_status are ints that read 0 until set, so an unset
         * value looks the same as 0.
         */
        private int terminal_type;
        private String avatar;
        private int self_created;
        private int cert_status;
        /**
         * Only camel-case name in this class, so its accessors are getShowInfo and setShowInfo.
         */
        private String showInfo;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getJob_title() {
            return job_title;
        }

        public void setJob_title(String job_title) {
            this.job_title = job_title;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public int getTerminal_type() {
            return terminal_type;
        }

        public void setTerminal_type(int terminal_type) {
            this.terminal_type = terminal_type;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSelf_created() {
            return self_created;
        }

        public void setSelf_created(int self_created) {
            this.self_created = self_created;
        }

        public int getCert_status() {
            return cert_status;
        }

        public void setCert_status(int cert_status) {
            this.cert_status = cert_status;
        }

        public String getShowInfo() {
            return showInfo;
        }

        public void setShowInfo(String showInfo) {
            this.showInfo = showInfo;
        }
    }
}
