/*
 * Shows an icon followed by a count in a horizontal row, starting hidden until setData makes it
 * visible and sets the text.
 */
package com.peltanix.science.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getResColor

/**
 * 带有图标和数字两个View的LinearLayout，初始化后隐藏，需要调用@link setData(int)显示；
 */
class PersonDynamicView : LinearLayout {

    private val textView = TextView(context).apply {
        textSize = 12f
        setTextColor(getResColor(R.color.orange_f98440))
        includeFontPadding = false
    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) : super(
        context,
        attrs,
        defStyleAttr
    ){
        // Starts GONE so it takes no space until setData is called.
        visibility = View.GONE
        val w = App.px(14f)
        gravity = Gravity.CENTER_VERTICAL
        // The icon is a square 14 units wide, as converted by App.px.
        addView(View(context).apply { setBackgroundResource(R.mipmap.icon_dynamic) }, LayoutParams(w, w))
        addView(textView, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginStart = App.px(3f) })
    }

    /**
     * 显示TextView的数据。
     * @param num Int 整数。
     */
    fun setData(num: Int){
        visibility = View.VISIBLE

        // Zero and negative numbers both show "0"; only positive values go through getFormatNumW.
        if(num > 0)
            textView.text = getFormatNumW(num)
        else
            textView.text = "0"
    }
}
