/*
 * Full-screen focusable popup with a background colour chosen by the caller and the
 * dialog_bottom_style animation.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.peltanix.science.R;

public class HomePopWindow extends PopupWindow {
    public HomePopWindow(Context context, View layout, String color) {
        super(context);
        setContentView(layout);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        // Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on an unknown string, so the caller must pass a valid colour.
        ColorDrawable dw = new ColorDrawable(Color.parseColor(color));
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.dialog_bottom_style);
    }

}
