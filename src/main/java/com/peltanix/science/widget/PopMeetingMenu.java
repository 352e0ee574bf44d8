/*
 * Popup menu with two items, modify and cancel, each reported through OnMenuListener. The view is
 * built in onCreateContentView, and neither item closes the popup itself.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.view.View;

import com.peltanix.science.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 未开始会议的菜单: modify the meeting or cancel it.
 */
public class PopMeetingMenu extends BasePopupWindow {

    private OnMenuListener mOnMenuListener;

    public PopMeetingMenu(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_meeting_menu);
        // Modify item calls onModify when a listener is set.
        view.findViewById(R.id.tv_modify_meeting).setOnClickListener(v -> {
            if (mOnMenuListener != null) {
                mOnMenuListener.onModify();
            }
        });
        // Cancel item calls onCancel when a listener is set.
        view.findViewById(R.id.tv_cancel_meeting).setOnClickListener(v -> {
            if (mOnMenuListener != null) {
                mOnMenuListener.onCancel();
            }
        });
        return view;
    }

    /**
     * Sets the menu listener for both items; null makes them do nothing.
     */
    public void setOnSendListener(OnMenuListener listener) {
        this.mOnMenuListener = listener;
    }

    public interface OnMenuListener {
        void onModify();

        void onCancel();
    }
}
