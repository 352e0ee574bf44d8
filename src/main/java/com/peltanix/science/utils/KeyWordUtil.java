package com.peltanix.science.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 搜索关键字高亮
 */
public class KeyWordUtil {

    /**
     * Colours every occurrence of keyword in text (case ignored).
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        // Null text gives an empty span; an empty keyword leaves the text plain.
        if (EmptyUtils.isEmpty(text) || EmptyUtils.isEmpty(keyword)) {
            return s;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = 0;
        int i;
        while ((i = lower.indexOf(key, from)) >= 0) {
            s.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Resumes past the match, so matches never overlap.
            from = i + key.length();
        }
        return s;
    }
}
