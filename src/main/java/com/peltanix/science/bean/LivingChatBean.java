/*
 * Pairs two strings, info and sender, with plain getters and setters. Both stay null until set,
 * and no check is made on either.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class LivingChatBean implements Serializable {
    private String info;
    private String sender;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
