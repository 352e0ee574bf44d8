package com.peltanix.science.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本号
 */
public class RegUtils {

    public static String getVersionName(Context context) {
        try {
            // May be null when the package has no version name.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares dotted versions part by part: negative when version1 is older than version2, 0 when
     * equal, positive when newer. A missing part counts as 0.
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = (version1 == null ? "" : version1).split("\\.");
        String[] b = (version2 == null ? "" : version2).split("\\.");
        // The shorter version is padded with 0, so "1.2" equals "1.2.0", and "1.10" is newer than
        // "1.9".
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                // The result is always -1, 0 or 1.
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            // A part that is not a number, such as "beta", counts as 0.
            return 0;
        }
    }
}
