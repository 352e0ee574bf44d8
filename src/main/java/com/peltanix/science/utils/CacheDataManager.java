/*
 * Measures and empties the app's internal cache folder and, while external storage is mounted, its
 * external one as well. getTotalCacheSize sums both trees with getFolderSize and formats the total
 * with getFormatSize. clearAllCache walks the same two folders with deleteDir.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理: the app's internal and external cache folders.
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can still return null, and getFolderSize counts that as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // Deletion stops at the first child that cannot be deleted and leaves the
                    // later ones in place. Nested directories are emptied but kept too.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
            // The cache folders themselves stay; only what is inside them goes.
            return true;
        }
        return dir.delete();
    }

    public static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        if (fileList == null) {
            // listFiles returns null for a plain file or an unreadable folder, so a file counts
            // its length and anything else counts 0.
            return file.isFile() ? file.length() : 0;
        }
        for (File f : fileList) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Sizes step down by 1024. For example, 512 bytes gives "0K", 1536 bytes is 1.5 KB and prints
     * as "1.50K", and 5242880 bytes prints as "5.00M". setScale keeps two decimals and rounds half
     * up.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives the double's short decimal form rather than its
            // full binary expansion before rounding.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
