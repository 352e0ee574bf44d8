package com.peltanix.science.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.peltanix.science.App
import com.peltanix.science.R

object StringUtils {

    /**
     * The text with every occurrence of key coloured (the search word in a result); no key or no
     * match leaves the text plain.
     */
    fun getHighLightString(text: String?, key: String?, color: Int = getResColor(R.color.orange_ff9500)): SpannableString {
        val span = SpannableString(text ?: "")
        if (text.isNullOrEmpty() || key.isNullOrEmpty()) return span
        // Case is ignored. After each match the search resumes past it, so matches never overlap:
        // "aa" in "aaa" is coloured once.
        var start = text.indexOf(key, ignoreCase = true)
        while (start >= 0) {
            span.setSpan(ForegroundColorSpan(color), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(key, start + key.length, ignoreCase = true)
        }
        return span
    }

    /**
     * The text with the characters from start to end coloured; a range outside the text leaves
     * it plain.
     */
    fun getHighLightString(text: String?, start: Int, end: Int, color: Int): SpannableString {
        val span = SpannableString(text ?: "")
        // Needs 0 <= start < end <= length, so an empty or reversed range is skipped as well.
        if (start in 0 until end && end <= span.length) {
            span.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /** The width in px of the text drawn at textSize sp. */
    fun measureTextWidth(text: String?, textSize: Int): Int {
        val paint = Paint()
        // Converts sp to px through App.scaledDensity: 14 at a scaledDensity of 3.0 draws at 42px.
        paint.textSize = textSize * App.scaledDensity
        // The width is truncated, not rounded: 120.7px gives 120.
        return paint.measureText(text ?: "").toInt()
    }

    fun copyClipboard(text: String?) {
        val cm = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text puts an empty string on the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}
