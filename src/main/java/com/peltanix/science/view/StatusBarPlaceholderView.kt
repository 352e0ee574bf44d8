/*
 * Reserves the status bar's height at the top of a layout. It is hidden on creation, and show()
 * sizes it from App.statusHeight and App.screenWidth. When the activity is in multi-window mode on
 * API 24 and later, show() keeps it hidden.
 */
package com.peltanix.science.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.peltanix.science.App

/**
 * 状态栏占位View
 */
class StatusBarPlaceholderView : View {

    constructor(context: Context) : this(context,null,0)

    constructor(context: Context, attrs: AttributeSet) : this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        hide()
    }

    fun show() {
        // A null App.activity compares unequal to true, so the view is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && App.activity?.isInMultiWindowMode == true) {
            visibility = GONE
            return
        }
        // Requires layoutParams to be set already, for example by attaching the view to a parent.
        layoutParams.height = App.statusHeight
        layoutParams.width = App.screenWidth
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

}
