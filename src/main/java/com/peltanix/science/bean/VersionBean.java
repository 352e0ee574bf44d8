/*
 * Response holder for a code plus a data object that describes a version string, an is_update flag
 * and a download URL; unlike the other response beans shown, it has no message field.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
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
        private String version;
        /**
         * Stored as an int rather than a boolean; it is 0 when absent, and the setter accepts any
         * int, so values other than 0 and 1 pass through unchanged.
         */
        private int is_update;
        private String download_url;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
