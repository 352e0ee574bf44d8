/*
 * A two-button dialog with a title and a message, shown with the MyDialog style. Callers set the
 * texts and the yes/no callbacks before the dialog is shown. onCreate then loads the
 * apply_friends_dialog layout, finds the four TextViews, copies any texts that were set onto them
 * and wires the clicks to the callbacks. Texts set after onCreate has run are stored but never
 * shown, because they are only copied there. Touching outside does not close the dialog, and
 * neither button closes it, so the callbacks must call dismiss.
 */
package com.peltanix.science.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.R;

public class ApplyFriendsDialog extends Dialog {

    /**
     * Both listeners stay null until set, and a click with a null listener does nothing.
     */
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
    private TextView titleTv;
    private TextView messageTv;

    /**
     * A null string keeps the text defined in the layout.
     */
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public ApplyFriendsDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be found before initData and initEvent use them, or those calls would hit
        // null views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apply_friends_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // The handler only forwards the click, so the dialog stays open unless the callback
        // dismisses it.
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

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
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
        titleTv = findViewById(R.id.tv_title);
        messageTv = findViewById(R.id.tv_message);
    }

    /**
     * This String overload only stores the text for the title view and does not set the window
     * title.
     */
    public void setTitle(String title) {
        titleStr = title;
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
