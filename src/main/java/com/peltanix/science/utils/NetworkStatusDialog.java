/*
 * A confirmation dialog with a message and two clickable text views, where callers store texts and
 * click listeners before showing it. onCreate inflates the layout, finds the views, copies the
 * stored strings into them and wires the clicks, in that order, because the later steps need the
 * views found first. initData reads the strings only once, so setMessage, setYes or setNo called
 * after the first show changes nothing on screen.
 */
package com.peltanix.science.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.R;

public class NetworkStatusDialog extends Dialog {

    private TextView yes, no;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private TextView messageTv;
    private String messageStr, yesStr, noStr;

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }


    public NetworkStatusDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_dialog);

        // Touches outside the dialog do not dismiss it. Cancelling with the back key is not
        // changed by this call.
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Neither view dismisses the dialog by itself: the listener must call dismiss, and with no
        // listener set a click does nothing.
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null)
                yesOnclickListener.onYesClick();
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null)
                noOnclickListener.onNoClick();
        });
    }

    private void initData() {
        // A null string leaves whatever text the layout already gives that view.
        if (messageStr != null)
            messageTv.setText(messageStr);
        if (yesStr != null)
            yes.setText(yesStr);
        if (noStr != null)
            no.setText(noStr);
    }

    private void initView() {

        yes = findViewById(R.id.tv_ensure);
        no = findViewById(R.id.tv_cancel);
        messageTv = findViewById(R.id.tv_message);
    }


    public void setMessage(String message) {
        messageStr = message;
    }

    public void setYes(String str) {
        yesStr = str;
    }

    public void setNo(String str) {
        noStr = str;
    }

    /**
     * 确定按钮点击回调
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * 取消按钮点击回调
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }
}
