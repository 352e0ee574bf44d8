// Stand-in of the OPPO (HeyTap) push SDK (com.heytap.msp.push) for this app: the data-message service
// the app subclasses (offlinePush/Oppo*PushMessageService). The OPPO push cloud can't be reached here,
// so nothing is delivered on its own; the default handling does nothing.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.heytap.msp.push.mode.DataMessage;

public class CompatibleDataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void processMessage(Context context, DataMessage message) {
    }
}
