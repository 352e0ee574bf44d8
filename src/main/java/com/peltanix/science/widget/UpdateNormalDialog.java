/*
 * Shows a two-button confirm/cancel dialog with a caller-supplied message, forwarding each button
 * to its own listener. The message is applied only once, in onCreate, so setMessage must come
 * before the first show, while listeners are read at click time and can be set at any point.
 * Neither button dismisses the dialog here, and touches outside it do not cancel it.
 */
package com.peltanix.science.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.R;

public class UpdateNormalDialog extends Dialog {
    private TextView yes;
    private TextView no;
    private TextView messageTv;
    /**
     * Either listener may stay null; the matching button then does nothing.
     */
    private onNoOnclickListener noOnclickListener;
    private com.peltanix.science.widget.UpdateNormalDialog.onYesOnclickListener yesOnclickListener;
    private String messageStr;

    public void setNoOnclickListener(com.peltanix.science.widget.UpdateNormalDialog.onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(com.peltanix.science.widget.UpdateNormalDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public UpdateNormalDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about_us_update);
        //按空白处不能取消对话框
        setCanceledOnTouchOutside(false);

        //初始化界面控件
        initView();
        //初始化界面数据
        initData();
        //初始化界面控件的事件
        initEvent();
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(v -> {
            // The dialog is not dismissed after the callback; the listener must close it if
            // needed.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });

        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(v -> {
            // Same as the confirm button: only forwards the click and leaves the dialog open.
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }

    /**
     * 从外界设置提示内容
     *
     */
    private void initData() {
        //如果用户自定了message
        if (messageStr != null) {
            // With no message set, the layout's own text stays.
            messageTv.setText(messageStr);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        yes = (TextView) findViewById(R.id.mSureBtn);
        no = (TextView) findViewById(R.id.mCancelBtn);
        messageTv = findViewById(R.id.mContentTv);
    }

    /**
     * Takes effect only if called before onCreate; later calls do not update the view.
     */
    public void setMessage(String message) {
        messageStr = message;
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

}
