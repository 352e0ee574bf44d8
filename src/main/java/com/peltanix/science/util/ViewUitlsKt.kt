/*
 * Builds views in code for experience sections. One is a full-width, centered, bordered button
 * whose height is App.titleHeight. The other is a medium-weight title line.
 */
package com.peltanix.science.util

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.view.widgets.TextViewMedium

// 添加经历按钮
fun createAddExperienceBtn(
    context: Context,
    text: String,
    listener: View.OnClickListener
): TextView =
    TextView(context).apply {
        textSize = 16f
        gravity = Gravity.CENTER
        setText(text)
        setTextColor(getResColor(R.color.gray_66))
        setBackgroundResource(R.drawable.shape_999999_22)
        setOnClickListener(listener)
        // LinearLayout params take effect only when the view is added to a LinearLayout.
        layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                App.titleHeight
            ).apply {
                marginStart = App.px(25f)
                // The end margin copies the start margin, so both sides match.
                marginEnd = marginStart
            }
    }

fun createExperienceTitle(context: Context, text: String): TextViewMedium =
    TextViewMedium(context).apply {
        setText(text)
        textSize = 15f
        setTextColor(getResColor(R.color.title_33))
    }
