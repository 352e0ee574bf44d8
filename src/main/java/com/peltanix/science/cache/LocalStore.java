/*
 * Static key-value helpers over a private SharedPreferences file named local_store, looked up
 * through the application context on every call.
 */
package com.peltanix.science.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltanix.science.base.MainApplication;

/**
 * 本地键值存储 (AppInfo's values)
 */
public class LocalStore {

    private static final String FILE = "local_store";

    private static SharedPreferences sp() {
        return MainApplication.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // apply writes to disk asynchronously, so a value put here is visible at once to later
        // reads in this process but may not yet be persisted.
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A missing key reads as the empty string, so absent and stored-empty look the same;
        // booleans likewise default to false.
        return sp().getString(key, "");
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
