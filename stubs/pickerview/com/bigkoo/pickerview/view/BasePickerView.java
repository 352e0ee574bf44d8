// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
// What both pickers share: the picker's view (the custom layout, then a row of wheels unless the
// layout holds its own WheelViews), shown over the bottom of the activity's content (or in a
// dialog when isDialog) and removed again by dismiss. A tap outside the picker dismisses it
// when the options allow.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final LinearLayout contentContainer;
    private final FrameLayout rootView;
    private Dialog mDialog;
    protected View clickView;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        contentContainer = new LinearLayout(options.context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        contentContainer.setClickable(true);
        rootView = new FrameLayout(options.context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
    }

    /**
     * Inflates the custom layout (if any) and returns the wheels to use: the layout's own
     * WheelViews in order when it has enough, else a new row of wheels put below it.
     */
    protected List<WheelView> initWheels(int count) {
        View custom = null;
        if (mPickerOptions.layoutRes != 0) {
            custom = LayoutInflater.from(mPickerOptions.context).inflate(mPickerOptions.layoutRes, contentContainer, false);
            contentContainer.addView(custom);
        }
        List<WheelView> wheels = new ArrayList<>();
        if (custom != null) {
            collectWheels(custom, wheels);
        }
        if (wheels.size() < count) {
            wheels.clear();
            LinearLayout row = new LinearLayout(mPickerOptions.context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < count; i++) {
                WheelView wheel = new WheelView(mPickerOptions.context);
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                wheels.add(wheel);
            }
            contentContainer.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < count; i++) {
            mPickerOptions.style(wheels.get(i), i);
        }
        if (custom != null && mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(custom);
        }
        return wheels;
    }

    private static void collectWheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i), out);
            }
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (mPickerOptions.isDialog) {
            if (mDialog == null) {
                mDialog = new Dialog(mPickerOptions.context);
                mDialog.setCancelable(mPickerOptions.cancelable);
                mDialog.setContentView(contentContainer);
            }
            mDialog.show();
            return;
        }
        ViewGroup decor = ((Activity) mPickerOptions.context).getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentContainer.getParent() == null) {
            rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // Shown at once, with no slide-in animation; Android-PickerView's BasePickerView animates
        // the picker in, and out again on dismiss.
        decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        if (mPickerOptions.isDialog) {
            return mDialog != null && mDialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
