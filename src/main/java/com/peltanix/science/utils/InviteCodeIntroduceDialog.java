/*
 * Confirm and cancel dialog whose message and button labels are set through setters and copied
 * into the views when the dialog is first created. The text must be set before the dialog is
 * shown, since initData reads it only in onCreate; a null value keeps the layout's own text. The
 * listeners are read at click time, so they can be set at any point.
 */
package com.peltanix.science.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.R;

public class InviteCodeIntroduceDialog extends Dialog {
    private TextView yes;
    private TextView no, messageTv;
    private String yesStr, noStr;
    private String messageStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setNoOnclickListener(InviteCodeIntroduceDialog.onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(InviteCodeIntroduceDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public InviteCodeIntroduceDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_code_introduce_dialog);
        // Touches outside do not cancel the dialog, and neither button dismisses it, so dismissal
        // is left to the listeners.
        setCanceledOnTouchOutside(false);

        // The views are looked up first because initData and initEvent both use them.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(v -> {
            // A click with no listener set is ignored.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });


        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    private void initData() {
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private void initView() {
        yes = findViewById(R.id.tv_ensure);
        no = findViewById(R.id.tv_cancel);
        messageTv = findViewById(R.id.tv_message);
    }

    /**
     * Calling this after the dialog has been created does not change the shown text.
     */
    public void setMessage(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setYes(String str) {
        this.yesStr = str;
    }

    public void setNo(String str) {
        this.noStr = str;
    }
}
