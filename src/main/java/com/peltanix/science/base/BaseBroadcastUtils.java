package com.peltanix.science.base;

import android.content.Context;
import android.content.Intent;

/**
 * 应用内广播: the base screens listen for "<package>.broadcast" and read the int extra "intent".
 */
public class BaseBroadcastUtils {

    public static void sendBroadcast(Context context, int intent) {
        Intent broadcast = new Intent(context.getPackageName() + ".broadcast");
        // This limits delivery to receivers inside this app, so the broadcast does not leave it.
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("intent", intent);
        context.sendBroadcast(broadcast);
    }
}
