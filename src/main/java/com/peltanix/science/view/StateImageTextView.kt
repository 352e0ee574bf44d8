/*
 * Shows an icon and a text label that switch between a selected look and a default look. Colours,
 * icon resources, text, text size and icon size come from styled attributes, with the field values
 * as fallbacks. The view starts in the selected look. setState swaps the look, sets the
 * container's enabled flag, and removes or restores the children's click listeners through the
 * listener setter.
 */
package com.peltanix.science.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App.Companion.density
import com.peltanix.science.App.Companion.px
import com.peltanix.science.R
import com.peltanix.science.util.getResColor

class StateImageTextView : LinearLayout {
    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // This body runs after the property initializers below, so init can use imageView,
        // textView and the default values.
        init(attrs)
    }

    private val imageView = ImageView(context).apply {
        setPadding(px(6f), px(6f), px(6f), px(6f))
    }
    private val textView = TextView(context).apply {
        setPadding(0, px(10f), 0, px(10f))
    }

    private var textSize = 12
    private var textColorDefault = getResColor(R.color.gray_dd)
    private var textColorSelected = getResColor(R.color.orange_fd673f)
    private var imageSelected = R.mipmap.icon_image_selected
    private var imageDefault = R.mipmap.icon_image_default
    private var imageWidth = 34 * density

    /**
     * Clicks are handled by the two children, not by this container, so the setter forwards the
     * listener to both of them.
     */
    var listener: OnClickListener? = null
        set(value) {
            imageView.setOnClickListener(value)
            textView.setOnClickListener(value)
            // A null value clears the children's listeners but keeps the stored field, which lets
            // setState(true) restore the earlier listener.
            field = value ?: return
        }

    private fun init(attrs: AttributeSet?) {

        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.StateImageTextView)

        // indices follow the attribute order of R.styleable.StateImageTextView
        val text = typeArray.getString(6)
        // textView.textSize interprets this integer as sp once it is converted to a float.
        textSize = typeArray.getInt(5, textSize)

        textColorDefault =
            typeArray.getColor(3, textColorDefault)
        textColorSelected =
            typeArray.getColor(4, textColorSelected)
        imageSelected =
            typeArray.getResourceId(1, imageSelected)
        imageDefault =
            typeArray.getResourceId(0, imageDefault)
        // getDimension returns pixels; the default is 34 * density, and the value is truncated to
        // an Int for both sides of the square icon.
        imageWidth = typeArray.getDimension(2, imageWidth)

        typeArray.recycle()

        gravity = Gravity.CENTER
        textView.text = text
        textView.textSize = textSize.toFloat()
        // The initial appearance is the selected one, matching setState(true).
        textView.setTextColor(textColorSelected)
        imageView.setImageResource(imageSelected)
        addView(imageView,
            LayoutParams(imageWidth.toInt(), imageWidth.toInt())
        )
        addView(textView)

    }

    fun setState(state: Boolean) {
        if (state) {
            textView.setTextColor(textColorSelected)
            imageView.setImageResource(imageSelected)
            // Assigning the stored field to itself runs the setter again and reattaches it to both
            // children after an earlier setState(false).
            listener = listener
        } else {
            textView.setTextColor(textColorDefault)
            imageView.setImageResource(imageDefault)
            listener = null
        }
        // The container's enabled flag is set here, but clicks are switched off by clearing the
        // children's listeners above.
        isEnabled = state
    }
}
