/*
 * Popup with one operation button; its text comes from the constructor and a tap reports onSend.
 * The view is built in onCreateContentView, where the button is found and wired.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 会议列表的操作气泡: one button with the operation's text (cancel meeting, cancel subscription).
 */
public class PopMeetingCommon extends BasePopupWindow {

    private TextView mTvOperation;
    private OnSendListener mOnSendListener;

    public PopMeetingCommon(Context context, String operation) {
        super(context);
        mTvOperation.setText(operation);
    }

    @Override
    public View onCreateContentView() {
        // The button is kept in a field so the constructor can set its text.
        View view = createPopupById(R.layout.pop_meeting_common);
        mTvOperation = view.findViewById(R.id.tv_operation);
        // The popup doesn't close itself on a tap; that is left to the listener.
        mTvOperation.setOnClickListener(v -> {
            if (mOnSendListener != null) {
                mOnSendListener.onSend();
            }
        });
        return view;
    }

    /**
     * Passing null makes a tap do nothing.
     */
    public void setOnSendListener(OnSendListener listener) {
        this.mOnSendListener = listener;
    }

    public interface OnSendListener {
        void onSend();
    }
}
