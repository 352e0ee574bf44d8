/*
 * Receives ViVo push callbacks. The registration id is forwarded to ThirdPushTokenMgr as the
 * third-party push token. The "ext" parameter of a clicked notification is kept in a static field
 * so that OfflinePushActivity can read it through getParams.
 */
package com.peltanix.science.offlinePush;

import android.content.Context;

import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class ViVoPushMessageReceiver extends OpenClientPushMessageReceiver {

    private static final String TAG = ViVoPushMessageReceiver.class.getSimpleName();
    /**
     * Static so that the receiver callback and the activity share it; it holds "" until a click
     * stores a value.
     */
    private static String sExt = "";


    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
        ThirdPushTokenMgr.getInstance().setThirdPushToken(s);
    }

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        super.onNotificationMessageClicked(context, upsNotificationMessage);
        TRTCLogger.i(TAG,"onNotificationMessageClicked upsNotificationMessage " + upsNotificationMessage.toString());
        sExt = upsNotificationMessage.getParams().get("ext");
    }

    /**
     * Read-and-clear: returns the stored value once and then resets it, so an old click is not
     * routed again on a later launch.
     */
    public static String getParams() {
        String tmp = sExt;
        sExt = "";
        return tmp;
    }
}
