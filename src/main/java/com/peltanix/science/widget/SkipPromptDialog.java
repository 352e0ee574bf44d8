/*
 * A confirmation dialog with two text buttons that only forward a tap to whichever listener the
 * caller set. Nothing here dismisses it, so each listener must close it itself. Each listener is
 * read at tap time, so it can be set before or after show().
 */
package com.peltanix.science.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.R;

/**
 * 跳过研究领域选择的确认框: the buttons only call the listeners; the caller dismisses.
 */
public class SkipPromptDialog extends Dialog {

    /**
     * Stays null until set, and a tap on that button then does nothing.
     */
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public SkipPromptDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_skip_prompt);
        // Only taps outside are ignored: setCancelable is left at its default, so the back key
        // still cancels the dialog.
        setCanceledOnTouchOutside(false);
        TextView yes = findViewById(R.id.tv_ensure);
        TextView no = findViewById(R.id.tv_cancel);
        // The null check runs on every tap, so a listener set after the dialog opens still
        // receives this click.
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
}
