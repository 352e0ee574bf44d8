/*
 * Shows an update prompt whose message and confirm callback come from the caller, with a close
 * area that is hidden when the update is forced. The message is copied into the view only in
 * onCreate, so setMessage has to be called before the dialog is first shown; the confirm listener
 * is read at click time. Within this class only the close area calls dismiss().
 */
package com.peltanix.science.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltanix.science.R;

public class UpdateDialog extends Dialog {
    private TextView yes;
    private TextView messageTv;
    private onYesOnclickListener yesOnclickListener;
    private String messageStr;
    /**
     * When true the close area is hidden, leaving no button inside the dialog that closes it;
     * fixed at construction.
     */
    private boolean isForce;
    private LinearLayout linearClose;

    public void setYesOnclickListener(UpdateDialog.onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public UpdateDialog(Context context, boolean isForce) {
        super(context, R.style.MyDialog);
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_update);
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
     * 初始化界面的确定监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(v -> {
            // The dialog stays open after the callback; closing it is left to the listener.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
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
            // A null message leaves the layout's default text in place.
            messageTv.setText(messageStr);
        }
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Views are looked up after setContentView in onCreate; looking them up earlier would
        // return null.
        yes = (TextView) findViewById(R.id.tv_update);
        messageTv = findViewById(R.id.tv_content);
        linearClose = (LinearLayout) findViewById(R.id.linear_close);
        if (isForce) {

            linearClose.setVisibility(View.GONE);
        } else {
            linearClose.setVisibility(View.VISIBLE);
        }
        linearClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only stores the text; a call made after onCreate has run does not change the text shown.
     */
    public void setMessage(String message) {
        this.messageStr = message;
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

}
