/*
 * Fluent builder for one SpannableString kept in a singleton: setString starts a new text, the add
 * methods attach spans to it, and get returns it.
 */
package com.peltanix.science.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

object SpannableStringUtils {

    /**
     * Shared by every caller, so a chain should reach get() before another setString replaces it.
     */
    private var spanString: SpannableString? = null

    fun setString(content: String): SpannableStringUtils {
        spanString = SpannableString(content)
        return this
    }

    fun addForeColorSpan(start: Int, end: Int, color: Int): SpannableStringUtils {
        // Before any setString, the span calls do nothing and get returns an empty
        // SpannableString.
        spanString?.apply {
            setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return this
    }

    fun addSpan(start: Int, end: Int, span: Any): SpannableStringUtils {
        spanString?.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun get(): SpannableString {
        return spanString ?: SpannableString("")
    }
}
