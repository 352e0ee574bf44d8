package com.peltanix.science.view

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.peltanix.science.R
import com.peltanix.science.util.getResColor

/**
 * 可展开/收起的文本：超过 maxLinesOnShrink 行时收起，末尾带“展开”，展开后末尾带“收起”
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    val STATE_SHRINK = 0
    val STATE_EXPAND = 1

    private var maxLinesOnShrink = 2
    private var origText: CharSequence? = null
    private var layoutWidth = 0
    private var state = STATE_SHRINK

    private val toExpand = "...展开"
    private val toShrink = " 收起"

    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0
    }

    fun setMaxLinesOnShrink(lines: Int): ExpandableTextView {
        maxLinesOnShrink = lines
        return this
    }

    /**
     * @param text 文本
     * @param width 文本可用宽度(px)
     * @param state 初始状态：0收起，1展开
     */
    fun setText(text: CharSequence?, width: Int, state: Int) {
        origText = text ?: ""
        layoutWidth = width
        this.state = state
        show()
    }

    private fun show() {
        val text = origText ?: ""
        val w = if (layoutWidth > 0) layoutWidth else width - paddingLeft - paddingRight
        if (w <= 0) {
            setText(text)
            return
        }
        val layout = StaticLayout(text, paint, w, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, includeFontPadding)
        if (layout.lineCount <= maxLinesOnShrink) {
            setText(text)
            return
        }
        if (state == STATE_EXPAND) {
            setText(SpannableStringBuilder(text).append(clickable(toShrink, STATE_SHRINK)))
            return
        }
        // 收起：截到第 maxLinesOnShrink 行，再留出“...展开”的位置
        var end = layout.getLineEnd(maxLinesOnShrink - 1)
        val suffixWidth = paint.measureText(toExpand)
        val lineStart = layout.getLineStart(maxLinesOnShrink - 1)
        while (end > lineStart && paint.measureText(text, lineStart, end) + suffixWidth > w) end--
        while (end > lineStart && (text[end - 1] == '\n')) end--
        setText(SpannableStringBuilder(text.subSequence(0, end)).append(clickable(toExpand, STATE_EXPAND)))
    }

    private fun clickable(str: String, toState: Int): CharSequence {
        val sb = SpannableStringBuilder(str)
        sb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                state = toState
                show()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getResColor(R.color.blue_363d50)
                ds.isUnderlineText = false
            }
        }, 0, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }
}
