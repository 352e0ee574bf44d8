/*
 * Drives a verification-code TextView as a countdown. Each tick disables it and shows the
 * remaining whole seconds; finishing re-enables it with a resend label; reset cancels early and
 * restores the initial label and colour.
 */
package com.peltanix.science.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * @describe:重写CountDownTimer的onTick及onFinish这两个方法
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division floors, so 59,500 ms left shows as 59 seconds.
        mTextView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        mTextView.setTextColor(Color.parseColor("#C7C7CD"));

    }

    @Override
    public void onFinish() {
        mTextView.setText("重新发送验证码");
        mTextView.setTextColor(Color.parseColor("#AE8C52"));
        mTextView.setClickable(true);

    }

    /*取消倒计时并恢复初始状态*/
    public void reset() {
        cancel();
        mTextView.setText("发送验证码");
        mTextView.setTextColor(Color.parseColor("#333333"));
        mTextView.setClickable(true);
    }
}
