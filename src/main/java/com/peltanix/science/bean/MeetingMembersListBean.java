/*
 * Holds a code and a list of member entries. Each DataBean carries identity, display and status
 * fields behind direct getters and setters. The list set through setData is stored and returned by
 * reference. Snake_case names such as user_id and mc_status are used as they stand for both fields
 * and accessor suffixes.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class MeetingMembersListBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Shares user_id, real_name, avatar, job_title, workplace, terminal_type, self_created,
     * cert_status and showInfo with MemberEntity, which has no mc_status. Moving data between the
     * two means copying each field.
     */
    public static class DataBean implements Serializable {
        private String user_id;
        private String avatar;
        private String real_name;
        /**
         * Plain int with no range check, so any value, including a negative one, is stored as
         * given.
         */
        private int mc_status;
        private int self_created;
        private String job_title;
        private String workplace;
        private int terminal_type;
        private int cert_status;
        private String showInfo;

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

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getMc_status() {
            return mc_status;
        }

        public void setMc_status(int mc_status) {
            this.mc_status = mc_status;
        }

        public int getSelf_created() {
            return self_created;
        }

        public void setSelf_created(int self_created) {
            this.self_created = self_created;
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
