/*
 * Places one to three square thumbnails in a row, or one wide image, inside a FrameLayout by
 * giving each child a start margin. RadiusImageView instances are cached in imageViews and reused
 * after each removeAllViews. A shared overlay shows how many images did not fit. Sizes come from
 * the screen width and the border count, so setItemBorder must run before setContent to affect it.
 */
package com.peltanix.science.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.peltanix.science.App.Companion.border
import com.peltanix.science.App.Companion.density
import com.peltanix.science.App.Companion.px
import com.peltanix.science.App.Companion.screenWidth
import com.peltanix.science.R
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.view.widgets.TextViewMedium

class DynamicImageView : FrameLayout {

    private val padding = px(7f)

    // Square cell size when three images share one row
    private var itemWidth = (screenWidth - padding * 2 - border * 4) / 3
    private var itemHeight = itemWidth

    // Size of a single full-width image
    private var itemWidth1 = screenWidth - border * 4
    /**
     * Keeps a 63:35 ratio; for example, width 920 gives 920 * 35 / 63 = 511 after truncation.
     */
    private var itemHeight1 = itemWidth1 * 35 / 63

    // Overlay on the third cell showing how many more images there are
    private val shadowTextView: TextViewMedium by lazy {
        TextViewMedium(context).apply {
            gravity = Gravity.CENTER
            setTextSize(26f)
            setTextColor(Color.WHITE)
            layoutParams = LayoutParams(itemWidth, itemHeight).apply {
                // Uses the same start offset as cell 2, so it covers the third thumbnail. Its size
                // and margin come from the cell size at first access and do not change on later
                // setItemBorder calls.
                marginStart = border + padding * 2 + itemWidth * 2
            }
            setBgColorCorner(this, getResColor(R.color.half_black), 8 * density)
        }
    }

    private val pause: View by lazy {
        View(context).apply {
            setBackgroundResource(R.mipmap.icon_pause)
            layoutParams = LayoutParams(px(50f), px(50f)).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    private val imageViews = mutableListOf<ImageView>()

    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setContent(items: List<String>) {
        removeAllViews()
        // An empty list falls into the else branch and adds nothing, and two images fill only two
        // cells.
        when (items.size) {
            1 -> addView(getImageView(items[0], -1))
            else -> {
                for (i in 0 until kotlin.math.min(items.size, 3)) {
                    addView(getImageView(items[i], i))
                }
                if (items.size > 3) {
                    // For example, five images show three cells with "+ 2" over the last one.
                    shadowTextView.text = "+ ${items.size - 3}"
                    addView(shadowTextView)
                }
            }
        }
    }

    fun setItemBorder(borderNum: Int) {
        itemWidth = (screenWidth - padding * 2 - border * borderNum) / 3
        itemHeight = itemWidth

        itemWidth1 = screenWidth - border * borderNum
        itemHeight1 = itemWidth1 * 35 / 63
    }

    fun setContent(item: String) {
        removeAllViews()
        addView(getImageView(item, -1))
        // The pause icon is centered over the single wide image and reused across calls.
        addView(pause)
    }

    // A negative position means a single full-width image
    @SuppressLint("CheckResult")
    private fun getImageView(url: String, position: Int): ImageView {
        // A slot reuses the cached view when one exists, and slot -1 maps to index 0. Slots are
        // requested in order 0, 1, 2, so each miss appends at exactly the requested index.
        val imageView = if (imageViews.size > position && imageViews.size > 0) {
            if (position < 0) imageViews[0] else imageViews[position]
        } else {
            RadiusImageView(context).apply { imageViews.add(this) }
        }
        imageView.layoutParams = if (position < 0) LayoutParams(itemWidth1, itemHeight1).apply { marginStart = border }
        else LayoutParams(itemWidth, itemHeight).apply { marginStart = border + padding * position + position * itemWidth }
        Glide.with(context).load(url).placeholder(R.drawable.ic_default).centerCrop().into(imageView)
        return imageView
    }

}
