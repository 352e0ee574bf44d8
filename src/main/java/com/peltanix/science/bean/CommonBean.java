/*
 * Holds only an integer code, which reads as 0 until setCode is called.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CommonBean implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
