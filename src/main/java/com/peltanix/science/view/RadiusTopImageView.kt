/*
 * Clips the drawn image so that only its top two corners are rounded, with a 6dp default radius
 * that an XML attribute can override. The outline is rebuilt on every draw from the current size.
 */
package com.peltanix.science.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.peltanix.science.R

class RadiusTopImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private var radius = 6F * resources.displayMetrics.density
    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RadiusTopImageView)
        radius = array.getDimension(0, radius)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        path.reset()
        path.moveTo(radius, 0F)
        path.lineTo(width - radius, 0F)
        path.quadTo(width.toFloat(), 0F, width.toFloat(), radius)
        path.lineTo(width.toFloat(), height - radius)
        // The control point and the end point are both the bottom-right corner, so this curve is a
        // straight segment and the corner stays square. The bottom-left corner is built the same
        // way.
        path.quadTo(width.toFloat(), height.toFloat(), width.toFloat(), height.toFloat())
        path.lineTo(radius, height.toFloat())
        path.quadTo(0F, height.toFloat(), 0F, height.toFloat())
        path.lineTo(0F, radius)
        path.quadTo(0F, 0F, radius, 0F)
        // Clipping happens before super.onDraw, so the image is painted only inside this outline.
        canvas!!.clipPath(path)
        super.onDraw(canvas)
    }
}
