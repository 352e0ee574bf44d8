/*
 * Requests camera, read-storage and write-storage permissions for an activity and runs a callback
 * once they are granted. Each request follows the same path. If the permission is already held,
 * the callback runs at once. If an SPUtils flag records an earlier denial and the system no longer
 * offers a rationale, no request is made and a dialog pointing to settings is shown. Otherwise
 * AndPermission asks, and on denial it sets the flag, shows a toast and opens the same dialog. The
 * vendor helpers form a fallback chain: MIUI, then Meizu, then Huawei, then the app details
 * screen.
 */
package com.peltanix.science.util

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

object PermissionUtil {

    //申请相机权限
    fun requestCamara(activity: Activity, onGranted: () -> Unit) {
        //如果已有权限,直接执行后续
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            //缓存中存啦数据,shouldShow为false(已经禁止多次)
            if (SPUtils["CAMARA", false] == true && !activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showDeniedDialog(activity, "您已拒绝 相机 权限, 需要打开 相机 权限才能正常使用该功能！")
            } else {
                AndPermission
                        .with(activity)
                        .runtime()
                        .permission(Manifest.permission.CAMERA)
                        .onGranted {
                            onGranted()
                        }
                        .onDenied {
                            // The flag is set on every denial, so the next call can take the
                            // settings-dialog branch once the system stops showing a rationale.
                            SPUtils.put("CAMARA", true)
                            myToast("授权 相机 权限失败，无法使用该功能！")
                            showDeniedDialog(activity, "需要打开 相机 权限才能正常使用该功能！")
                        }
                        .start()
            }
        }
    }

    //申请存储权限
    fun requestStorage(activity: Activity, onGranted: () -> Unit) {
        //如果已有权限,直接执行后续
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            //缓存中存啦数据,shouldShow为false(已经禁止多次)
            if (SPUtils["STORAGE", false] == true && !activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showDeniedDialog(activity, "您已拒绝 存储 权限, 需要打开 存储 权限才能正常使用该功能！")
            } else {
                AndPermission
                        .with(activity)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted {
                            onGranted()
                        }
                        .onDenied {
                            SPUtils.put("STORAGE", true)
                            myToast("授权 存储 权限失败，无法使用该功能！")
                            showDeniedDialog(activity, "需要打开 存储 权限才能正常使用该功能！")
                        }
                        .start()
            }
        }
    }

    //申请写入存储权限
    fun requestWriteStorage(activity: Activity, onGranted: () -> Unit) {
        //如果已有权限,直接执行后续
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            //缓存中存啦数据,shouldShow为false(已经禁止多次)
            if (SPUtils["WRITE", false] == true && !activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showDeniedDialog(activity, "您已拒绝 写入存储 权限, 需要打开 写入存储 权限才能正常使用该功能！")
            } else {
                AndPermission
                        .with(activity)
                        .runtime()
                        .permission(Permission.Group.STORAGE)
                        .onGranted {
                            onGranted()
                        }
                        .onDenied {
                            SPUtils.put("WRITE", true)
                            myToast("授权 写入存储 权限失败，无法使用该功能！")
                            showDeniedDialog(activity, "需要打开 写入存储 权限才能正常使用该功能！")
                        }
                        .start()
            }
        }
    }

    private fun showDeniedDialog(activity: Activity, msg: String) {
        AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(msg)
                .setNegativeButton("取消") { dialog, _ ->
                    dialog?.dismiss()
                }
                .setPositiveButton("去打开") { dialog, _ ->
                    dialog?.dismiss()
                    // The confirm button opens the app details screen directly, without going
                    // through the vendor chain.
                    getAppDetailSettingIntent(activity)
                }
                .create()
                .show()
    }


    /**
     * Opens the MIUI permission editor. If no matching activity starts, it falls through to Meizu.
     */
    private fun gotoMiuiPermission(activity: Activity) {
        val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
        intent.component = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
        intent.putExtra("extra_pkgname", activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            gotoMeizuPermission(activity)
        }

    }

    private fun gotoMeizuPermission(activity: Activity) {
        val intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra("packageName", activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // When the Meizu screen fails, the next step is Huawei, whose own failure ends at the
            // generic app details screen.
            gotoHuaweiPermission(activity)
        }

    }

    private fun gotoHuaweiPermission(activity: Activity) {
        try {
            val intent = Intent()
            // FLAG_ACTIVITY_NEW_TASK is set here and on the app details intent below, so each
            // screen starts in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val comp = ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity")//华为权限管理
            intent.component = comp
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            getAppDetailSettingIntent(activity)
        }

    }

    private fun getAppDetailSettingIntent(activity: Activity) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // A "package" URI holding this app's package name selects this app's page in the system
        // settings.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
