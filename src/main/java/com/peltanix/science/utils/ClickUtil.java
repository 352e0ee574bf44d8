package com.peltanix.science.utils;

/**
 * 防止重复点击
 */
public class ClickUtil {

    /**
     * Shared by all callers, so a click on one control counts against the next click anywhere.
     */
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than intervalMillis ago; the click is then
     * ignored by the caller. An accepted click starts a new interval.
     */
    public static boolean isFastDoubleClick(long intervalMillis) {
        long now = android.os.SystemClock.elapsedRealtime();
        // 0 means no click has been accepted yet, so the first click always passes.
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
