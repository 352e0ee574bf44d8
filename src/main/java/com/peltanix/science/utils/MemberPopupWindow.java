/*
 * Full-screen popup that shows the given layout over a semi-transparent black background; clipping
 * is off, so the window may extend past the screen bounds.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MemberPopupWindow extends PopupWindow {
    public MemberPopupWindow(Context context, View layout) {
        super(context);
        setContentView(layout);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives key events such as back.
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#99000000"));
        setBackgroundDrawable(dw);
    }
}
