/*
 * Gathers the per-vendor push registration values as constants for the XM, OPPO, HW and VIvO
 * channels. Each channel has an app id and a numeric CID held as a long. Every channel except HW
 * also has an app key, and OPPO alone has an app secret.
 */
package com.peltanix.science.offlinePush;

public class PushConstants {

    public static final String XM_PUSH_APP_ID = "YOUR_XM_PUSH_APP_ID";
    public static final String XM_PUSH_APP_KEY = "YOUR_XM_PUSH_APP_KEY";
    public static final long XM_PUSH_CID = 22637;
    public static final String OPPO_PUSH_APP_ID = "YOUR_OPPO_PUSH_APP_ID";
    public static final String OPPO_PUSH_APP_KEY = "YOUR_OPPO_PUSH_APP_KEY";
    public static final String OPPO_PUSH_APP_SECRET = "YOUR_OPPO_PUSH_APP_SECRET";
    public static final long OPPO_PUSH_CID = 22641;
    public static final String HW_PUSH_APP_ID = "YOUR_HW_PUSH_APP_ID";
    public static final long HW_PUSH_CID = 22638;
    public static final String VIvO_PUSH_APP_ID = "YOUR_VIVO_PUSH_APP_ID";
    public static final String VIvO_PUSH_APP_KEY = "YOUR_VIVO_PUSH_APP_KEY";
    public static final long VIvO_PUSH_CID = 22640;
}
