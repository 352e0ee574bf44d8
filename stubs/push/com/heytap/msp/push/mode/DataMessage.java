// Stand-in of the OPPO (HeyTap) push SDK (com.heytap.msp.push) for this app: a data message.
package com.heytap.msp.push.mode;

public class DataMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
