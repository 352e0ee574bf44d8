/*
 * A clickable text span that runs the given lambda on tap and draws its text in the given color
 * with no underline.
 */
package com.peltanix.science.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class MyClickableSpan(var color: Int, var click: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        click()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
    }
}
