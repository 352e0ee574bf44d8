/*
 * Link movement method shared as one lazily created instance. It lets a TextView's links handle
 * their own taps and passes taps on plain text to the parent view as a click.
 */
package com.peltanix.science.utils;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

public class MyLinkedMovementMethod extends LinkMovementMethod {
    private static MyLinkedMovementMethod sInstance;
    public static MyLinkedMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MyLinkedMovementMethod();
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        boolean isConsume = super.onTouchEvent(widget, buffer, event);
        if (isConsume) {
            //设置了 ClickableTextSpan 的情况下，就不会走这个逻辑了
            //将事件消费了，防止事件向上传递，直接返回消费状态
            //目的：ClickableTextSpan 未处理的文字的点击事件向上传递，也触发父view的点击事件
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // This runs only on the finger-up of a touch that was not consumed, so a parent
            // ViewGroup such as a list item gets one click per tap; a parent that is not a
            // ViewGroup gets nothing.
            ViewParent viewParent = widget.getParent();
            if (viewParent instanceof ViewGroup) {
               ((ViewGroup) viewParent).performClick();
            }
        }
        return isConsume;
    }
}
