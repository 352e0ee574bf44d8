/*
 * Shows a square follow icon followed by a count, hidden until setData is called. The count
 * TextView is kept in a field so setData can update it in place.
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

class PersonFollowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView = TextView(context).apply { textSize = 12F
        setTextColor(getResColor(R.color.orange_f98440))
        includeFontPadding = false
    }

    init {
        visibility = View.GONE
        val iconW = App.px(14f)
        gravity = Gravity.CENTER_VERTICAL
        addView(View(context).apply { setBackgroundResource(R.mipmap.icon_follow) }, LayoutParams(iconW, iconW))
        // -2 is WRAP_CONTENT. The start margin keeps the count slightly apart from the icon.
        addView(textView, LayoutParams(-2, -2).apply { marginStart = App.px(3f) })
    }

    /**
     * Any call makes the row visible. A positive count is formatted by getFormatNumW, and zero or
     * a negative number shows "0".
     */
    fun setData(num: Int){
        visibility = View.VISIBLE
        if(num > 0){
            textView.text = num.getFormatNumW()
        }else textView.text = "0"

    }
}
