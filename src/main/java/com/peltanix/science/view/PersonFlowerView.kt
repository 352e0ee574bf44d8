/*
 * Shows a row made of a "received" label, a count and a square flower icon sized by App.px(14f),
 * all in the same orange. The row stays hidden until setData is called. The count TextView is the
 * only child kept in a field, so setData can update it in place.
 */
package com.peltanix.science.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getResColor

class PersonFlowerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply { textSize = 12F
        setTextColor(getResColor(R.color.orange_f98440))
        includeFontPadding = false
    }

    /**
     * The children are added once, in a fixed order: the label, then the count, then the icon.
     */
    init {
        visibility = View.GONE
        val iconW = App.px(14f)
        gravity = Gravity.CENTER_VERTICAL
        val rSign = TextView(context).apply {
            includeFontPadding = false
            textSize = 12F
            setTextColor(getResColor(R.color.orange_f98440))
            setText(R.string.received)
        }
        addView(rSign)
        addView(textView)
        addView(View(context).apply { setBackgroundResource(R.mipmap.icon_flower) }, LayoutParams(iconW, iconW))
    }

    /**
     * Any call makes the row visible, even one with no count. A positive count is formatted by
     * getFormatNumW, and zero or a negative number shows "0".
     */
    fun setData(num: Int){
        visibility = View.VISIBLE
        if(num > 0){
            textView.text = num.getFormatNumW()
        }else textView.text = "0"

    }
}
