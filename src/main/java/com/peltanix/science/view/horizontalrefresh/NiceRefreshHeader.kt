/*
 * Shows a pull header as a column of hint text, about 50dp wide. HorizontalRefreshLayout reads
 * state and calls setTextState as the pull moves.
 */
package com.peltanix.science.view.horizontalrefresh

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getResColor

/**
 * 横向刷新的头部：竖排的提示文字
 */
class NiceRefreshHeader(context: Context) : LinearLayout(context) {

    val state_normal = 0
    val state_release = 1
    val state_loading = 2
    val state_load_success = 3
    val state_no_more = 4

    var state = state_normal
        private set

    private val textView = TextView(context).apply {
        textSize = 12f
        setTextColor(getResColor(R.color.gray_99))
        gravity = Gravity.CENTER
        // One em per line makes the text wrap a character at a time, so it reads top to bottom.
        setEms(1)
    }

    init {
        gravity = Gravity.CENTER
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // setRefreshHeader reads this width for the header's place in the refresh layout.
        layoutParams = LayoutParams(App.px(50f), LayoutParams.MATCH_PARENT)
        setTextState(state_normal)
    }

    fun setTextState(state: Int) {
        this.state = state
        // Any value other than the four named states shows the normal hint text.
        textView.text = when (state) {
            state_release -> "释放加载"
            state_loading -> "加载中"
            state_load_success -> "加载成功"
            state_no_more -> "没有更多了"
            else -> "左滑加载更多"
        }
    }
}
