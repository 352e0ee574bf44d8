// Stand-in of Aliyun's one-key login SDK (com.mobile.auth.gatewayauth) for this app: its log switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
