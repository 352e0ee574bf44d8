/*
 * A plain bean that Gson fills from each response envelope; its getters and setters only read and
 * write the three fields with no checks, so a field absent from the JSON stays 0 or null.
 */
package com.fenvenix.http.net;

/**
 * The server's response envelope: business code (10000 is success), message and payload.
 */
public class NetResult {
    private int code;
    private String message;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
