/*
 * Reports the soft keyboard's height by showing a zero-width, full-height transparent pop-up over
 * the activity. The pop-up resizes when the input method opens. On each global layout it compares
 * the screen height with the bottom of the visible frame and notifies the observer only when the
 * difference changes. Callers call start after the window is attached, set an observer, and call
 * close when done.
 */
package com.peltanix.science.ui.living.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard's height: an invisible, full-height pop-up window that resizes with
 * the input method; the part of the screen below its visible frame is the keyboard, reported to the
 * observer when it changes.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private KeyboardHeightObserver observer;
    /**
     * Last reported height; repeated layouts with the same value send no callback.
     */
    private int keyboardHeight = 0;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new View(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the pop-up shrink above the keyboard, and INPUT_METHOD_NEEDED keeps
        // it in the input method's layout so that shrink happens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        parentView = activity.findViewById(android.R.id.content);
        // Zero width keeps the pop-up from covering or catching touches; full height makes its
        // frame bottom track the keyboard top.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::handleOnGlobalLayout);
    }

    /** Shows the measuring window once the activity's window has a token. */
    public void start() {
        // Before the activity window is attached its token is null and nothing is shown, so start
        // must be called again later.
        if (!isShowing() && parentView.getWindowToken() != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void close() {
        // The observer is dropped first so the layout pass caused by dismissing reports nothing.
        this.observer = null;
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    private void handleOnGlobalLayout() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Example: screen height 2340 with frame bottom 1500 gives 840; with no keyboard the
        // bottom equals the screen height and gives 0; max keeps it from going negative.
        int height = Math.max(0, screenHeight - rect.bottom);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (observer != null) {
                observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                        ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE);
            }
        }
    }
}
