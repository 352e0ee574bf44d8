// Stand-in of the vivo push SDK (com.vivo.push) for this app: a tapped notification and its custom
// parameters.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {
    private Map<String, String> mParams = new HashMap<>();

    public Map<String, String> getParams() {
        return mParams;
    }

    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    @Override
    public String toString() {
        return "UPSNotificationMessage{params=" + mParams + "}";
    }
}
