/*
 * Detects the soft keyboard by watching every global layout of the window's decor view. It
 * compares the height of the visible display frame with the last height it accepted. The first
 * layout only records that baseline. A later change of more than 200 px reports a show or a hide,
 * with the difference, to the optional listener and becomes the new baseline; smaller changes are
 * ignored.
 */
package com.peltanix.science.ui.article;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard comes up or goes down, from the height of the window's visible
 * part: a drop of more than 200 px is the keyboard showing, a rise of as much its hiding.
 */
public class SoftKeyBoardListener {

    private final View rootView;
    /**
     * Last accepted visible height; 0 means no layout has been measured yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            // With a baseline of 1800 and a new height of 1000, the drop is 800, so
            // keyBoardShow(800) is called and 1000 becomes the baseline; a drop of 150 is ignored
            // and the baseline stays.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * The listener may be set at any time or left null; the layout callback checks for null before
     * reporting.
     */
    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
