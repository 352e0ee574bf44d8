/*
 * Vertical container that shows the first defaultItem views of a list and keeps the rest attached
 * but GONE until a footer control reveals them. setContent rebuilds all children on each call. The
 * footer is either an image toggle that expands and collapses, or a text link that expands once
 * and then hides itself. moreClick receives the new expanded state in both modes, and
 * setDefaultItem only affects later setContent calls.
 */
package com.peltanix.science.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getResColor

class ExpandableLinearLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {
    private var showMore = false//是否已经展示了所有的内容
    /**
     * Only the views beyond the default count; refreshData toggles exactly these.
     */
    private val item_other = ArrayList<View>()
    private var defaultItem = 2
    var moreClick: ((Boolean) -> Unit)? = null
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)
    constructor(context: Context) : this(context, null, -1)

    init {
        orientation = VERTICAL
    }

    /**设置默认显示几项*/
    fun setDefaultItem(defaultItem:Int){
        this.defaultItem = defaultItem;
    }

    fun setContent(items: List<View>?, open: Boolean, isIv:Boolean = false) {
        if (items.isNullOrEmpty()) return
        val size = items.size
        removeAllViews()
        item_other.clear()
        // For example, defaultItem 2 with 5 items and open false gives max 2 and three hidden
        // items; with open true, max is 5 and no footer is added.
        val max = if (defaultItem>=size || open) size else defaultItem
        for (index in 0 until max) {//先添加默认展示的View
            val item = items[index]
            addView(item)
        }
        if (max < size) {//有更多的项
            for (index in max until size) {//添加更多的项
                val item = items[index]
                addView(item)
                item.visibility = View.GONE
                item_other.add(item)
            }
            // Resets so the image toggle always starts collapsed after new content.
            showMore = false
            if (isIv) {
                addMore()
            } else {
                addMore(item_other.size)
            }
        }else{
            if (isIv) {
                // With no footer needed in image mode, a blank view 1px wide and 12dp high is
                // added instead.
                addView(View(context), LayoutParams(1,(12*resources.displayMetrics.density).toInt()))
            }
        }
    }

    private fun addMore() {
        addView(ImageView(context).apply {
            setPadding(App.border, App.px(8f), App.border, App.px(8f))
            layoutParams = LayoutParams(App.px(50f), App.px(36f)).also {
                it.gravity = Gravity.CENTER_HORIZONTAL
            }
            setImageResource(R.mipmap.more2_1)
            setOnClickListener {
                if (showMore) {//隐藏了更多的项
                    refreshData(View.GONE)
                    it.rotation = 0f
                } else {//展开更多项
                    refreshData(View.VISIBLE)
                    it.rotation = 180f
                }
                // The flag flips after the views change, so moreClick receives the new state: true
                // after expanding.
                showMore = !showMore
                moreClick?.invoke(showMore)
            }
        })
    }

    private fun refreshData(visibility: Int) {
        for (view in item_other) {
            view.visibility = visibility
        }
    }

    private fun addMore(size: Int) {
        addView(TextView(context).apply {
            // The label includes the hidden count; three hidden items give a count of 3.
            text = "展开${size}条回复>"
            setTextColor(getResColor(R.color.orange_fd805e))
            gravity = Gravity.BOTTOM
            setPadding(0,App.px(3f),0,App.px(5f))
            setOnClickListener {
                refreshData(View.VISIBLE)
                moreClick?.invoke(true)
                // The text link hides itself and never sets showMore, so this mode has no way to
                // collapse.
                it.visibility = View.GONE
            }
        })
    }
}
