/*
 * Clips the drawn image to a rectangle with all four corners rounded. onDraw rebuilds the outline
 * from the current width and height each time, then lets the normal image drawing run inside that
 * clip.
 */
package com.peltanix.science.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.peltanix.science.R

class RadiusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    /**
     * The default is 8dp converted with the screen density. An XML attribute can override it.
     */
    private var radius = 8F * resources.displayMetrics.density
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView)
        // Index 0 is the first attribute of the RadiusImageView styleable. When it is absent, the
        // density-based default is kept.
        radius = array.getDimension(0, radius)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        path.reset()
        // Each corner is a quadratic curve whose control point is the true corner. For example,
        // with width 100 and radius 8, the top edge runs from x 8 to x 92, then curves through
        // (100,0) to (100,8).
        path.moveTo(radius, 0F)
        path.lineTo(width - radius, 0F)
        path.quadTo(width.toFloat(), 0F, width.toFloat(), radius)
        path.lineTo(width.toFloat(), height - radius)
        path.quadTo(width.toFloat(), height.toFloat(), width - radius, height.toFloat())
        path.lineTo(radius, height.toFloat())
        path.quadTo(0F, height.toFloat(), 0F, height - radius)
        path.lineTo(0F, radius)
        path.quadTo(0F, 0F, radius, 0F)

        // The clip must be set before super.onDraw so the image is drawn only inside the rounded
        // outline.
        canvas!!.clipPath(path)
        super.onDraw(canvas)
    }
}
