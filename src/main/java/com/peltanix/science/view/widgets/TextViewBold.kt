/*
 * Text view that always draws with a bold font loaded from the app's assets; the shorter
 * constructors pass null attributes and a zero default style to the full one.
 */
package com.peltanix.science.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * San Francisco Text Bold 苹果字体
 */
class TextViewBold : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Drops the extra top and bottom font padding.
        includeFontPadding = false
        typeface = Typeface.createFromAsset(context.assets, "font/SanFranciscoText-Bold.otf")
    }

}
