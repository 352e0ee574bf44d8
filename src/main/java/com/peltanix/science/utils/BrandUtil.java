/*
 * Tells the device maker from Build.BRAND and, in some checks, Build.MANUFACTURER, comparing each
 * against fixed names without regard to case. A check that lists several names is true when any of
 * them matches.
 */
package com.peltanix.science.utils;

import android.os.Build;

/**
 * 手机厂商判断(离线推送通道)
 */
public class BrandUtil {

    public static boolean isBrandXiaoMi() {
        // The literal comes first, so a null Build field gives false instead of throwing.
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "realme".equalsIgnoreCase(Build.BRAND)
                || "oneplus".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isBrandViVo() {
        return "vivo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
