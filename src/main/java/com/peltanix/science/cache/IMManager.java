/*
 * Process-wide singleton around Tencent IM login. login forwards the user id and signature to
 * V2TIMManager and relays the SDK's success or error to an optional ActionCallback. initIMSDK only
 * stores the application context in mContext.
 */
package com.peltanix.science.cache;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

/**
 * IM 登录管理 over Tencent IM.
 */
public class IMManager {

    /**
     * Created eagerly when the class loads, so sharedInstance needs no locking.
     */
    private static final IMManager sInstance = new IMManager();

    private Context mContext;

    private IMManager() {
    }

    public static IMManager sharedInstance() {
        return sInstance;
    }

    public void initIMSDK(Context context) {
        // Keeping the application context rather than the passed one avoids holding an Activity
        // beyond its lifetime.
        mContext = context.getApplicationContext();
    }

    public void login(String userId, String userSig, final ActionCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The callback is optional; with null, the login result is dropped.
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    // Passes the SDK's error code and description through unchanged.
                    callback.onFailed(code, desc);
                }
            }
        });
    }

    public interface ActionCallback {
        void onSuccess();

        void onFailed(int code, String msg);
    }
}
