/*
 * Helpers that test whether the camera can be opened and whether storage permissions are granted.
 * A blocking dialog closes the calling Activity when a required permission is missing.
 */
package com.peltanix.science.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

public class CommonUtils {
    /**
     * 判断相机是否可用
     */
    public static boolean cameraIsCanUse() {
        // Opening the camera and setting its own parameters back proves it is usable. Any
        // exception gives false, and finally releases the camera in both outcomes.
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (mCamera != null) {
                mCamera.release();
            }
        }
    }

    public static boolean hasWriteExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission also counts the app's own grant when no IPC call is in
        // progress.
        int perm = context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
        return perm == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * context must be an Activity, because the OK button casts it and finishes it.
     */
    public static void showMissingPermissionDialog(Context context) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle("温馨提示");
        alertDialog.setMessage("当前应用缺少必要权限,暂无法使用此功能");
        alertDialog.setPositiveButton("确定", (dialog, which) -> {
            ((Activity) context).finish();
        });
        // Not cancelable, so the OK button is the only way out.
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }
}
