/*
 * A plain span builder: setString stores text in one shared instance, the add methods lay color,
 * click or size spans over character ranges, and loadView writes the result into a TextView.
 * Because the string lives in the single static instance, each chain must run from setString to
 * loadView before another starts.
 */
package com.peltanix.science.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpannableStringUtils {
    private SpannableString spanString;
    /**
     * The instance is never replaced inside this class, so every getInstance call returns the same
     * builder.
     */
    private static SpannableStringUtils instance = new SpannableStringUtils();

    public static SpannableStringUtils getInstance() {
        return instance;
    }

    public SpannableStringUtils setString(String content) {
        spanString = new SpannableString(content);
        return instance;
    }

    /**
     * 标记字体颜色
     */
    public SpannableStringUtils addForeColorSpan(int start, int end, int color) {
        // Before the first setString the string is null, and this call then adds nothing. The end
        // offset must not pass the string length.
        if (spanString != null) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return instance;
    }

    /**
     * 添加点击事件
     */
    public SpannableStringUtils addClickSpan(int start, int end, Object span) {
        if (spanString != null) {
            spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return instance;
    }

    /**
     * 设置字体大小
     */
    public SpannableStringUtils addSizeSpan(int start, int end, int size) {
        if (spanString != null) {
            // This size is in pixels. A size in sp would need the two-argument constructor with
            // true.
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
            spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return instance;
    }

    /**
     * 刷新
     */
    public void loadView(TextView tv) {
        if (spanString != null) {
            // Replaces any old text with the spanned string. When no string has been built, the
            // view is left as it was.
            tv.setText("");
            tv.append(spanString);
        }
    }
}
