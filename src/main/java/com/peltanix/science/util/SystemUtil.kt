package com.peltanix.science.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

/**
 * The app's version and the device id that the requests carry.
 */
object SystemUtil {

    fun getAppVersionName(context: Context): String {
        return try {
            // Empty when the package is not found or has no version name.
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** The version code, 0 when unknown. */
    fun getAppVersionNum(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // Empty when the setting yields null.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}

/**
 * A meta-data value of the application (the Umeng channel), or null.
 */
fun getChannel(context: Context, key: String): String? {
    // Null when the package is not found, it has no meta-data, or the key holds no string.
    return try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(key)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
