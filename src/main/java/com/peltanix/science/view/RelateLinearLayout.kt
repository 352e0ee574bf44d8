/*
 * Builds a titled vertical section from caller-supplied item views. It stays GONE when the list is
 * null or empty. One setContent variant ends the section with a "more" arrow. The other puts an
 * optional "more" text next to the title instead. After the arrow variant, addContent inserts
 * extra items just above the arrow. Once a call to addContent passes noMore, the arrow shows and
 * hides the added items instead of calling moreClick.
 */
package com.peltanix.science.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.getResColor
import com.peltanix.science.view.widgets.TextViewMedium

class RelateLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called by the arrow until noMore is set, and by the "more" title text.
     */
    var moreClick : (()->Unit)? = null
    private var noMore = false
    val more = ImageView(context)
    private var hasLine = true
    /**
     * Holds every view and divider added through addContent, so the arrow can hide or show them
     * together.
     */
    private val views = mutableListOf<View>()
    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    /**
     * The arrow's rotation tracks the expanded state. At 180 the added views are visible, and a
     * click collapses them and turns the arrow back to 0.
     */
    private fun addMore(){
        more.setImageResource(R.mipmap.more2_1)
        more.setPadding(App.border, App.px(12f), App.border, App.px(12f))
        addView(more, LayoutParams(App.px(50f), App.px(44f)).apply { gravity = Gravity.CENTER_HORIZONTAL })
        more.setOnClickListener {
            if(noMore){
                if(it.rotation == 180F){
                    it.rotation = 0F
                    for (view in views){
                        view.visibility = GONE
                    }
                }else{
                    it.rotation = 180F
                    for (view in views){
                        view.visibility = VISIBLE
                    }
                }
            }else moreClick?.invoke()
        }
    }

    /**
     * The translucent bar is as wide as the measured title text at 18sp. It sits at the bottom so
     * it underlines the lower half of the title.
     */
    private fun getTitle(title: String) = FrameLayout(context).apply {
        setPadding(App.border, App.border, App.border, App.px(5f))
        addView(View(context).apply {
            alpha = .25F
            setBackgroundColor(Color.parseColor("#648FCB"))
        }, FrameLayout.LayoutParams(StringUtils.measureTextWidth(title, 18), App.px(9f)).apply { gravity = Gravity.BOTTOM })
        addView(TextViewMedium(context).apply {
            text = title
            textSize = 18F
            setTextColor(getResColor(R.color.blue_363d50))
        })
    }

    /**
     * This title uses 15sp text. When the more text is non-empty, it is right-aligned and its
     * click runs moreClick.
     */
    private fun getTitle(title: String, more: String?) = FrameLayout(context).apply {
        setPadding(App.border, App.border, App.border, App.px(5f))
        addView(View(context).apply {
            alpha = .25F
            setBackgroundColor(Color.parseColor("#648FCB"))
        }, FrameLayout.LayoutParams(StringUtils.measureTextWidth(title, 15), App.px(9f)).apply { gravity = Gravity.BOTTOM })
        addView(TextView(context).apply {
            text = title
            textSize = 15F
            setTextColor(getResColor(R.color.blue_363d50))
        })
        if(!more.isNullOrEmpty()){
            addView(TextView(context).apply {
                text = more
                textSize = 12F
                setTextColor(getResColor(R.color.gray_99))
                setOnClickListener { moreClick?.invoke() }
            }, FrameLayout.LayoutParams(-2, -2).apply { gravity = Gravity.CENTER_VERTICAL or Gravity.END })
        }
    }

    private fun getLineTitle() = View(context).apply {
        setBackgroundColor(getResColor(R.color.gray_f7f8fa))
        layoutParams = LayoutParams(-1, App.px(10f))
    }

    private fun getLine() = View(context).apply {
        setBackgroundColor(getResColor(R.color.color_line))
        layoutParams = LayoutParams(-1, App.px(.6f)).apply { marginStart = App.border; marginEnd = marginStart }
    }

    private fun getSpace() = View(context).apply {
        setBackgroundColor(Color.WHITE)
        layoutParams = LayoutParams(-1, App.px(5f))
    }

    /**
     * Children are appended and never removed, so calling this twice stacks two sections. Dividers
     * go only between items. When noMore is false, a divider and the arrow are added last, and
     * addContent relies on that position.
     */
    fun setContent(items: List<View>?, title:String, hasLine: Boolean = true, noMore: Boolean = false){
        if(items.isNullOrEmpty()){
            visibility = View.GONE
            return
        }else visibility = View.VISIBLE

        addView(getLineTitle())
        addView(getTitle(title))
        this.hasLine = hasLine
        items.forEachIndexed { index, view ->
            addView(view)
            if(hasLine && index < items.lastIndex){

                addView(getLine())
            }
        }
        if(!noMore){
            if(hasLine){
                addView(getLine())
            }
            addMore()
        }
    }

    /**
     * This variant adds no arrow; the optional "more" text sits in the title row.
     */
    fun setContent(items: List<View>?, title:String, hasLine: Boolean = true, more: String? = null){
        if(items.isNullOrEmpty()){
            visibility = View.GONE
            return
        }else visibility = View.VISIBLE

        addView(getLineTitle())
        addView(getTitle(title, more))
        this.hasLine = hasLine
        items.forEachIndexed { index, view ->
            addView(view)
            if(hasLine && index < items.lastIndex){
                addView(getLine())
            }
        }
    }

    /**
     * Each new view goes at childCount - 1, just above the last child. For example, with 7
     * children and the arrow at index 6, a view goes to index 6 and the arrow moves to 7. A
     * divider then goes to index 7 and the arrow moves to 8.
     */
    fun addContent(items: List<View>?, noMore: Boolean = false){
        if(items.isNullOrEmpty()){
            return
        }

        // Inserted before the trailing "more" button
        items.forEachIndexed { index, view ->
            addView(view, childCount - 1)
            views.add(view)
            // index is always below items.size here, so every added item, including the last one,
            // is followed by a divider when hasLine is set.
            if(hasLine && index < items.size){
                val line = getLine()
                addView(line, childCount - 1)
                views.add(line)
            }
        }
        // Rotation 180 marks the added views as visible, which matches the arrow's toggle in
        // addMore. Storing noMore makes later clicks toggle the views instead of calling
        // moreClick.
        if(noMore){
            more.rotation = 180F
        }else{
            more.rotation = 0F
        }
        this.noMore = noMore
    }

}
