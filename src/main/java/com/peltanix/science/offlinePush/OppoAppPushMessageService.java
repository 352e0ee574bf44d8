/*
 * Receives data messages from the heytap push SDK's DataMessageCallbackService and passes each one
 * unchanged to the base implementation.
 */
package com.peltanix.science.offlinePush;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

public class OppoAppPushMessageService extends DataMessageCallbackService {
    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
    }
}
