/*
 * A response wrapper that holds code and message beside a DataBean carrying three page URLs. Both
 * classes implement Serializable, so a whole instance can be written out, for example as an Intent
 * extra.
 */
package com.peltanix.science.net;

import java.io.Serializable;

/**
 * The H5 pages of the app: user protocol, privacy policy and the note editor.
 */
public class H5Bean implements Serializable {

    /**
     * code and message are stored as given, and nothing here checks them; data stays null until it
     * is set.
     */
    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it is serialized without an outer instance. It must be
     * Serializable too, or writing an H5Bean whose data is set throws NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * Each URL stays null until it is set, and the class adds no check on its format.
         */
        private String useProtocolUrl;
        private String privacyUrl;
        private String noteEditUrl;

        public String getUseProtocolUrl() {
            return useProtocolUrl;
        }

        public void setUseProtocolUrl(String useProtocolUrl) {
            this.useProtocolUrl = useProtocolUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public void setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
        }

        public String getNoteEditUrl() {
            return noteEditUrl;
        }

        public void setNoteEditUrl(String noteEditUrl) {
            this.noteEditUrl = noteEditUrl;
        }
    }
}
