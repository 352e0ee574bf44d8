/*
 * Popup menu, sized to its content, with two items: collect the file and open it in the browser.
 * Each tap calls one method of OnSortListener. The popup is focusable and touchable outside, so it
 * can be closed without choosing.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.peltanix.science.R;

/**
 * 文件预览页的菜单: collect the file to the user's database, or open it in the browser.
 */
public class PopPreviewWindow extends PopupWindow {

    private OnSortListener sortListener;

    public PopPreviewWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside or the back key close the popup; the transparent background leaves only the
        // layout's own look.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, since the popup window holds the view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_preview, null, false);
        setContentView(contentView);
        // The collect item reports through onRelevant.
        contentView.findViewById(R.id.tv_add_database).setOnClickListener(v -> {
            if (sortListener != null) {
                sortListener.onRelevant();
            }
        });
        // The browser item reports through onTimeSort. Neither item closes the popup.
        contentView.findViewById(R.id.tv_open_browser).setOnClickListener(v -> {
            if (sortListener != null) {
                sortListener.onTimeSort();
            }
        });
    }

    public void setOnSortListener(OnSortListener listener) {
        this.sortListener = listener;
    }

    public interface OnSortListener {
        /** 收藏到资料库 */
        void onRelevant();

        /** 浏览器打开 */
        void onTimeSort();
    }
}
