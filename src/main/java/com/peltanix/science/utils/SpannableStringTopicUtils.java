/*
 * Builds topic text in which a topic icon is drawn in place of one character, then lets callers
 * add color, click or size spans and put the result into a TextView. Every method works on one
 * shared SpannableString held by a single instance. A build must therefore start with setString or
 * setStringAfterTitle, chain the add calls and end with loadView before another build begins, or
 * the builds overwrite each other.
 */
package com.peltanix.science.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.peltanix.science.R;

public class SpannableStringTopicUtils {
    private SpannableString spanString;
    /**
     * The only instance. Each builder method returns it so calls can be chained.
     */
    private final static SpannableStringTopicUtils instance = new SpannableStringTopicUtils();

    public static SpannableStringTopicUtils getInstance() {
        return instance;
    }

    public SpannableStringTopicUtils setString(Context mContext, String content) {
        Drawable drawable = mContext.getDrawable(R.mipmap.icon_topic);
        // The bounds must be set before the drawable goes into an image span, or the icon has no
        // size to draw.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 首个字符作为占位，被话题图标替换
        spanString = new SpannableString("补 " + content);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // The icon covers index 0 only. User text starts at index 2, so later add calls must shift
        // offsets by 2. For example, coloring "abc" inside "补 abc" uses start 2 and end 5.
        spanString.setSpan(imageSpan, 0, 1, 1);
        return instance;
    }

    public SpannableStringTopicUtils setStringAfterTitle(Context mContext, String title,String topics) {
        Drawable drawable = mContext.getDrawable(R.mipmap.icon_topic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        spanString = new SpannableString(title + "  " + topics);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
        // The icon replaces the first of the two spaces. For title "Hi" and topics "x", the text
        // is "Hi  x", the icon spans 2 to 3 and the size span covers 3 to 5, that is the second
        // space and the topics.
        spanString.setSpan(imageSpan, title.length(), title.length() + 1, 1);
        // The true argument makes 15 a dip value. addSizeSpan, by contrast, passes a raw pixel
        // size.
        spanString.setSpan(new AbsoluteSizeSpan(15, true), title.length()+1, (title + "  " + topics).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体大小为15sp
        return instance;
    }

    /**
     * 标记字体颜色
     */
    public SpannableStringTopicUtils addForeColorSpan(int start, int end, int color) {
        // If neither setString nor setStringAfterTitle has ever run, the span is skipped and the
        // chain goes on without error.
        if (spanString != null) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return instance;
    }

    /**
     * 添加点击事件
     */
    public SpannableStringTopicUtils addClickSpan(int start, int end, Object span) {
        if (spanString != null) {
            // span is passed straight to setSpan, so it can be any span object, such as a
            // ClickableSpan. Clicks on a ClickableSpan only reach it if the TextView has a
            // movement method set elsewhere.
            spanString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return instance;
    }

    /**
     * 设置字体大小
     */
    public SpannableStringTopicUtils addSizeSpan(int start, int end, int size) {
        if (spanString != null) {
            // With this constructor, size is in pixels, not sp.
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
            // Clearing the text and then appending sets the view to the spans alone. Nothing is
            // done when no string has been built, so the view keeps its old text.
            tv.setText("");
            tv.append(spanString);
        }
    }
}
