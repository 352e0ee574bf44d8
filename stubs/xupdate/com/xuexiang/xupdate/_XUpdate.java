// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// The library's inner helpers: the HTTP client and main thread the checks and downloads use, and
// the installer start.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;

import okhttp3.OkHttpClient;

public final class _XUpdate {
    private static final String TAG = "XUpdate";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient sClient;

    private _XUpdate() {
    }

    public static synchronized OkHttpClient http() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Starts the system installer on a downloaded package. */
    public static void startInstallApk(Context context, File apkFile, DownloadEntity downloadEntity) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updateFileProvider", apkFile);
        } catch (IllegalArgumentException e) {
            // no FileProvider declared for the package: a plain file uri
            uri = Uri.fromFile(apkFile);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot start the installer for " + apkFile, e);
        }
    }
}
