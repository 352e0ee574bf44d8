package com.peltanix.science.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 文字中的可点击片段
 */
public class TextRichUtil {

    public interface RichClickLisentner {
        void onClick(String copyInfo);
    }

    /**
     * Shows text with its first occurrence of clickText coloured and clickable; a tap hands
     * clickText to the listener.
     */
    public static void setRichText(TextView textView, String text, String clickText, int color, RichClickLisentner lisentner) {
        SpannableString s = new SpannableString(text);
        int start = text.indexOf(clickText);
        if (start >= 0) {
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (lisentner != null) {
                        lisentner.onClick(clickText);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + clickText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(s);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
