/*
 * A privacy confirmation dialog on the dialog_privacy_again layout. It turns off both the back key
 * and outside taps, so the two buttons are the only way out. Each button just calls its listener,
 * and closing the dialog is left to those listeners.
 */
package com.peltanix.science.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.R;

/**
 * 再次确认的隐私弹框：不同意则退出应用。
 */
public class ThinkAgainPrivacylDialog extends Dialog {

    /**
     * Found in onCreate and kept as fields, though nothing outside onCreate reads them.
     */
    private TextView yes, no;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public ThinkAgainPrivacylDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_again);
        // Together with the next line, neither back nor an outside tap closes the dialog, so a
        // button must be used.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        yes = findViewById(R.id.tv_ensure);
        no = findViewById(R.id.tv_cancel);
        // With no listener set, this tap does nothing, and since the dialog cannot be cancelled it
        // then stays on screen.
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null)
                yesOnclickListener.onYesClick();
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null)
                noOnclickListener.onNoClick();
        });
    }

    /**
     * 同意按钮点击回调
     */
    public interface onYesOnclickListener {
        void onYesClick();
    }

    /**
     * 不同意按钮点击回调
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }
}
