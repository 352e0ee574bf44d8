package com.peltanix.science.meeting.impl.base;

import android.util.Log;

/**
 * Log of the meeting and live screens.
 */
public class TRTCLogger {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }


    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

}
