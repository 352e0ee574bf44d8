package com.peltanix.science.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getResColor

/**
 * 经历的操作行：上移、下移、删除
 */
class ExperienceOperationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val up = button("上移")
    private val down = button("下移")
    private val delete = button("删除")

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        addView(up)
        addView(down)
        addView(delete)
    }

    private fun button(text: String) = TextView(context).apply {
        this.text = text
        textSize = 13f
        setTextColor(getResColor(R.color.blue_363d50))
        setPadding(App.px(10f), App.px(8f), App.px(10f), App.px(8f))
    }

    fun setUpClick(click: (View) -> Unit) {
        up.setOnClickListener { click(it) }
    }

    fun setDownClick(click: (View) -> Unit) {
        down.setOnClickListener { click(it) }
    }

    fun setDeleteClick(click: (View) -> Unit) {
        delete.setOnClickListener { click(it) }
    }

    private fun show(u: Boolean, d: Boolean, del: Boolean) {
        up.visibility = if (u) View.VISIBLE else View.GONE
        down.visibility = if (d) View.VISIBLE else View.GONE
        delete.visibility = if (del) View.VISIBLE else View.GONE
    }

    /** 第一项：只能下移、删除 */
    fun top() = show(false, true, true)

    /** 最后一项：只能上移、删除 */
    fun down() = show(true, false, true)

    /** 中间项 */
    fun center() = show(true, true, true)

    fun onlyDelete() = show(false, false, true)

    fun goneAll() = show(false, false, false)
}
