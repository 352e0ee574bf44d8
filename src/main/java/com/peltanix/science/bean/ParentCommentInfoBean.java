/*
 * Holds a status code and a data string from one response. Code is 0 and data null until set, and
 * neither value is checked here.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ParentCommentInfoBean implements Serializable {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
