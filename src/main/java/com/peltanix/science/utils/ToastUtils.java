package com.peltanix.science.utils;

import android.widget.Toast;

import com.peltanix.science.base.MainApplication;

/**
 * 吐司工具: one toast at a time, the newer text replaces the one still showing.
 */
public class ToastUtils {

    private static Toast sToast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(MainApplication.getInstance().getContext(), msg, duration);
        sToast.show();
    }
}
