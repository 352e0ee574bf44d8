/*
 * Serializable holder for a single int chat-target id, which defaults to 0.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestContactsLikeCommunicateBean implements Serializable {
    private int chattoId;

    public int getChattoId() {
        return chattoId;
    }

    public void setChattoId(int chattoId) {
        this.chattoId = chattoId;
    }
}
