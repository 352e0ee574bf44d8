// Stand-in of Umeng Share (com.umeng.socialize) for this app: only the question the app asks, whether a
// platform's app is installed, answered from the package manager (WeChat com.tencent.mm, QQ
// com.tencent.mobileqq).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** Served Umeng common (9.4) looks for this field to tell a share SDK it works with (7.1 or later). */
    private static boolean isZyb;
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    /**
     * The context is unused here; Umeng's get sets up its SDK with it.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
