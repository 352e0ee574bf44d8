/*
 * Draws a white card behind its children, with rounded corners and a thin light stroke standing in
 * for a shadow.
 */
package com.peltanix.science.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getResColor

/**
 * 白色圆角卡片，带一圈浅色描边作阴影
 */
class RadiusShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    init {
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            // Corners are 8dp: at density 3 that is 24 px.
            cornerRadius = 8 * App.density
            // Stroke is half a dp, rounded down but never below 1 px: density 3 gives 1 px, and
            // density 1 gives 0, raised to 1.
            setStroke((App.density / 2).toInt().coerceAtLeast(1), getResColor(R.color.gray_ef))
        }
    }
}
