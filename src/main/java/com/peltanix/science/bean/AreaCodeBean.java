/*
 * Holds a list of area codes with a response code and a message; each entry pairs a country code
 * string with a country name.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class AreaCodeBean implements Serializable {
    private int code;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes to that list
     * show through getData.
     */
    private List<DataBean> data;
    private String message;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Both fields are strings, so a code keeps any leading sign or zeros exactly as given.
     */
    public static class DataBean implements Serializable {
        private String countryCode;
        private String countryName;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }
    }
}
