/*
 * A fixed-size title bar: a back button on the left, a centred single-line title, and optional
 * items on the right added through the addRight overloads. A back tap first asks
 * backClickListener; unless it returns true, an Activity context is finished. The title comes from
 * the first styled attribute or from setTitle. onMeasure always reports App.screenWidth by
 * App.titleHeight.
 */
package com.peltanix.science.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.App.Companion.density
import com.peltanix.science.App.Companion.px
import com.peltanix.science.R
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.view.widgets.TextViewMedium

class TitleView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    private val back = ImageView(context).apply {
        setPadding(App.border, px(13f), App.border, px(13f))
        setImageResource(R.mipmap.title_back)
        layoutParams = FrameLayout.LayoutParams(px(48f), App.titleHeight)
        setOnClickListener {
            // The listener is read at click time, so assigning it after construction works. A null
            // listener yields null, which is not true, so the activity finishes; return true to
            // keep the screen open.
            if (backClickListener?.invoke() != true) {
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }
        }
    }

    private val titleView = TextViewMedium(context).apply {
        gravity = Gravity.CENTER
        textSize = 17f
        setLines(1)
        ellipsize = TextUtils.TruncateAt.END
        setTextColor(getResColor(R.color.title_33))
    }

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView)
        val text = typeArray.getString(0)
        typeArray.recycle()

        layoutParams = LayoutParams(App.screenWidth, App.titleHeight)
        addView(back)
        addView(titleView?.apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
                // Margins of px(48f) on both sides match the back button's width, keeping the
                // title centred and ellipsized before it reaches the back button.
                marginStart = px(48f)
                // Inside this apply, marginStart is the value just set on these layout params.
                marginEnd = marginStart
            }
        })
        // A missing or empty attribute leaves the title blank until setTitle is called.
        if (text?.isNotEmpty() == true) {
            titleView.text = text
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }


    fun addRight(right: View, layoutParams: FrameLayout.LayoutParams) {
        // Overwrites the gravity and end margin of the caller's params. FrameLayout does not
        // offset its children, so views from several addRight calls overlap unless their margins
        // differ.
        layoutParams.gravity = Gravity.END or Gravity.CENTER
        layoutParams.marginEnd = App.border
        addView(right, layoutParams)
    }

    fun addRight(id: Int, listener: OnClickListener) {
        val iv = ImageView(context).apply {
            setPadding(px(10F), px(10F), px(10F), px(10F))
            setImageResource(id)
            setOnClickListener(listener)
        }
        val layoutParams = FrameLayout.LayoutParams(px(38f), px(38f)).apply {
            gravity = Gravity.END or Gravity.CENTER
            marginEnd = px(5f)
        }
        addView(iv, layoutParams)
    }

    /**
     * Returns the label so the caller can change its text or visibility later.
     */
    fun addRight(text: String, listener: OnClickListener): TextView {
        val tv = TextView(context).apply {
            gravity = Gravity.CENTER
            setBgColorCorner(this, getResColor(R.color.blue_363d50), 15 * density)
            setText(text)
            setTextColor(Color.WHITE)
            textSize = 13f
            setOnClickListener(listener)
        }
        val layoutParams = FrameLayout.LayoutParams(px(55f), px(27f)).apply {
            gravity = Gravity.END or Gravity.CENTER
            marginEnd = App.border
        }
        addView(tv, layoutParams)
        return tv
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Ignores the parent's measure specs entirely; the children are still measured against
        // them by the super call.
        setMeasuredDimension(App.screenWidth, App.titleHeight)
    }

    var backClickListener: (() -> Boolean)? = null
}
