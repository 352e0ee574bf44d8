/*
 * Two-button dialog over force_quit_dialog that cannot be dismissed by touching outside it.
 * Callers set the message, the button texts and the listeners before show(); onCreate, which runs
 * on the first show, binds the views and copies those values in, and null texts leave the layout's
 * defaults. Button clicks only call the listeners, so closing the dialog is up to them.
 */
package com.peltanix.science.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.R;

public class DisableAccountDialog extends Dialog {

    private TextView yes;//确定按钮
    private TextView no;//取消按钮
    private TextView messageTv;//消息提示文本


    private String messageStr;//从外界设置的消息文本
    private String yesStr;//从外界设置的确定按钮文本
    private String noStr;//从外界设置的取消按钮文本
    //确定文本和取消文本的点击事件
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public void setNoOnclickListener(DisableAccountDialog.onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(DisableAccountDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public DisableAccountDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView, because findViewById finds none of these
        // TextViews until the layout is set.
        setContentView(R.layout.force_quit_dialog);

        //设置点击外部不可取消
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    private void initData() {
        //刚开始就设置好，设置则使用设置的。没有设置则使用默认的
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
        yes = (TextView) findViewById(R.id.tv_ensure);
        no = (TextView) findViewById(R.id.tv_cancel);
        messageTv = (TextView) findViewById(R.id.tv_message);
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    public void setYes(String yes) {
        this.yesStr = yes;
    }

    public void setNo(String no) {
        this.noStr = no;
    }
}
