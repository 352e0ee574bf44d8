// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// Where an update's package is kept, whether it is already there, the text shown for it, and
// the versions the user chose to ignore (kept in SharedPreferences).
package com.xuexiang.xupdate.utils;

import android.content.Context;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;

import java.io.File;

public final class UpdateUtils {
    private static final String PREFS = "xupdate_prefs";
    private static final String KEY_IGNORE_VERSION = "xupdate_ignore_version";

    private UpdateUtils() {
    }

    /** The package file: cache dir / version / the download URL's file name. */
    public static File getApkFileByUpdateEntity(UpdateEntity updateEntity) {
        String url = updateEntity.getDownloadUrl() == null ? "" : updateEntity.getDownloadUrl();
        int query = url.indexOf('?');
        if (query >= 0) {
            url = url.substring(0, query);
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "update.apk";
        }
        String cacheDir = updateEntity.getDownLoadEntity().getCacheDir();
        if (cacheDir == null) {
            Context context = XUpdate.getContext();
            cacheDir = new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "xupdate").getPath();
        }
        File dir = new File(cacheDir, String.valueOf(updateEntity.getVersionName()));
        return new File(dir, name);
    }

    public static boolean isApkDownloaded(UpdateEntity updateEntity) {
        File file = getApkFileByUpdateEntity(updateEntity);
        return file.isFile() && file.length() > 0;
    }

    /** The text shown for an update: what is new in it. */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity updateEntity) {
        return updateEntity.getUpdateContent() == null ? "" : updateEntity.getUpdateContent();
    }

    public static void saveIgnoreVersion(Context context, String newVersion) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_IGNORE_VERSION, newVersion).apply();
    }

    public static boolean isIgnoreVersion(Context context, String newVersion) {
        String ignored = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_IGNORE_VERSION, null);
        return ignored != null && ignored.equals(newVersion);
    }
}
