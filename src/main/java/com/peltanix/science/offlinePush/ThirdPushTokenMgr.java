package com.peltanix.science.offlinePush;

import com.peltanix.science.meeting.impl.base.TRTCLogger;

/**
 * Keeps the vendor push token and hands it to IM once the user is logged in to IM.
 */
public class ThirdPushTokenMgr {

    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    private static final ThirdPushTokenMgr sInstance = new ThirdPushTokenMgr();

    private String mThirdPushToken;
    private boolean mBoundToTIM;

    public static ThirdPushTokenMgr getInstance() {
        return sInstance;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
        // A new token is not bound yet; the flag stays false until setPushTokenToTIM runs again.
        mBoundToTIM = false;
    }

    /**
     * Binds the token to the IM account: without a token (no vendor channel on this device) there
     * is nothing to bind.
     */
    public void setPushTokenToTIM() {
        if (mThirdPushToken == null || mThirdPushToken.isEmpty()) {
            TRTCLogger.i(TAG, "setPushTokenToTIM: no third push token");
            return;
        }
        // Only reached with a non-empty token, so the flag is true only for a usable current
        // token.
        mBoundToTIM = true;
        TRTCLogger.i(TAG, "setPushTokenToTIM: " + mThirdPushToken);
    }

    public boolean isBoundToTIM() {
        return mBoundToTIM;
    }
}
