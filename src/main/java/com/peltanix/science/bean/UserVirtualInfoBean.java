/*
 * Response holder that pairs an int code and a message with a data object, which in turn carries
 * two parallel identity records: one with a real avatar, name and user id, the other with their
 * virtual counterparts. Every class in the tree implements Serializable, so the whole object graph
 * can go through Java serialization. Any nested type added later must implement it as well, or
 * writing the object fails with NotSerializableException.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or renaming a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class UserVirtualInfoBean implements Serializable {
    private int code;
    /**
     * Null until setData is called; readers must check it before reaching realInfo or virtualInfo,
     * which are themselves null until set.
     */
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
     * Holds the real and virtual records side by side; either may be null independently of the
     * other.
     */
    public static class DataBean implements Serializable {
        private RealInfoBean realInfo;
        private VirtualInfoBean virtualInfo;

        public RealInfoBean getRealInfo() {
            return realInfo;
        }

        public void setRealInfo(RealInfoBean realInfo) {
            this.realInfo = realInfo;
        }

        public VirtualInfoBean getVirtualInfo() {
            return virtualInfo;
        }

        public void setVirtualInfo(VirtualInfoBean virtualInfo) {
            this.virtualInfo = virtualInfo;
        }

        public static class RealInfoBean implements Serializable {
            private String avatar;
            /**
             * Java serialization records fields by name, so real_name and user_id must keep these
             * exact spellings for streams written earlier to read back.
             */
            private String real_name;
            private String user_id;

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

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        public static class VirtualInfoBean implements Serializable {
            private String virtualAvatar;
            private String virtualName;
            private String virtualUserId;

            public String getVirtualAvatar() {
                return virtualAvatar;
            }

            public void setVirtualAvatar(String virtualAvatar) {
                this.virtualAvatar = virtualAvatar;
            }

            public String getVirtualName() {
                return virtualName;
            }

            public void setVirtualName(String virtualName) {
                this.virtualName = virtualName;
            }

            public String getVirtualUserId() {
                return virtualUserId;
            }

            public void setVirtualUserId(String virtualUserId) {
                this.virtualUserId = virtualUserId;
            }
        }
    }
}
