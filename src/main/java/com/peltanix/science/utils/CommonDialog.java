/*
 * A two-button confirmation dialog with a message and no title, shown with the MyDialog style.
 * Callers set the message, the button texts and the callbacks before showing it. onCreate loads
 * common_dialog, finds the views, applies any texts that were set and wires the clicks. Touching
 * outside does not cancel it, and the buttons only call the callbacks, so the callers close it, as
 * BeInterestedUtils does.
 */
package com.peltanix.science.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.R;

public class CommonDialog extends Dialog {

    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    private TextView yes;
    private TextView no;
    private TextView messageTv;

    private String messageStr;
    private String yesStr;
    private String noStr;

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public CommonDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up before initData and initEvent, which both use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // A click with no listener set is ignored, and the dialog stays open.
        yes.setOnClickListener(v -> {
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

    /**
     * A null text keeps the layout's default, and setters called after onCreate do not change the
     * views.
     */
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

    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYes(String yes) {
        yesStr = yes;
    }

    public void setNo(String no) {
        noStr = no;
    }
}
