/*
 * Shows a guide dialog with an animated sliding hint loaded through Glide, and reports any tap on
 * its root layout to onYesOnclickListener. onCreate sets the content, stretches the window to full
 * width with a transparent background, then finds the views and wires the click. The dialog never
 * closes itself on tap; the listener has to do that.
 */
package com.peltanix.science.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltanix.science.R;

public class GuideDialog extends Dialog {

    private final Context context;
    private LinearLayout linearAll;

    private onYesOnclickListener yesOnclickListener;

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public GuideDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_guide);
        // Only outside taps are blocked from closing it; cancelable is left unchanged.
        this.setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // initView must follow setContentView and precede initEvent, which needs linearAll.
        initView();
        initEvent();
    }

    private void initEvent() {
        linearAll.setOnClickListener(v -> {
            // The listener is read at tap time, so it may be set later; a null listener ignores
            // taps.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
    }


    private void initView() {
        linearAll = (LinearLayout) findViewById(R.id.linear_all);
        ImageView ivSliding = (ImageView) findViewById(R.id.iv_sliding);
        Glide.with(context).load(R.mipmap.gif_sliding_tip).into(ivSliding);
    }

}
