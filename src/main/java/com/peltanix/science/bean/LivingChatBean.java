package com.peltanix.science.bean;

import java.io.Serializable;

public class LivingChatBean implements Serializable {
    private String info;
    private int sender;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getSender() {
        return sender;
    }

    public void setSender(int sender) {
        this.sender = sender;
    }
}
