// Stand-in of the Getui push SDK (com.igexin.sdk) for this app: the push cloud can't be reached here,
// so the service the app subclasses (getui/DeepPushService) is a plain Service that never delivers.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
