// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// Entry point: XUpdate.get() holds the app-wide settings (GET or POST check, extra parameters),
// XUpdate.newBuild(context) starts one update run: updateUrl, updateChecker, updateParser,
// updatePrompter, then update().
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    Context mContext;
    boolean mIsGet = true;
    final Map<String, Object> mParams = new LinkedHashMap<>();

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        if (INSTANCE.mContext == null) {
            INSTANCE.mContext = context.getApplicationContext();
        }
        return new UpdateManager.Builder(context);
    }

    /** The application context, from init() or the first newBuild(). */
    public static Context getContext() {
        return INSTANCE.mContext;
    }

    public XUpdate isGet(boolean isGet) {
        mIsGet = isGet;
        return this;
    }

    /** A parameter sent with every update check. */
    public XUpdate param(String key, Object value) {
        mParams.put(key, value);
        return this;
    }

    public void init(Application application) {
        mContext = application;
    }
}
