/*
 * Shows one banner image with rounded corners at a fixed ratio and keeps it hidden until setData
 * gets a non-empty image URL. setData loads the image through Glide and sets a click handler that
 * goes, by target_type, to an in-app detail screen or to a WeChat mini program through ShareUtil.
 * onMeasure sets the size from App's screen width and border, and onDraw clips each frame to a
 * rounded path built from that size.
 */
package com.peltanix.science.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.Banner
import com.peltanix.science.R
import com.peltanix.science.util.toArticleDetail
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.util.toPaperDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.util.toRecruitDetail
import com.peltanix.science.util.toVideoDetail
import com.peltanix.science.wxapi.ShareUtil

@SuppressLint("AppCompatCustomView")
class BannerView : AppCompatImageView {

    private val path = Path()
    /**
     * Corner radius in pixels is 8 dp scaled by display density, for example 24 px at density 3.
     */
    private var radius: Float = resources.displayMetrics.density * 8

    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // FIT_XY stretches the image over the fixed-ratio box, so a source with another ratio is
        // distorted rather than cropped.
        scaleType = ImageView.ScaleType.FIT_XY
        visibility = View.GONE
    }

    // Clip the image to a rectangle with rounded corners
    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on every draw because the width and height can change. Each corner
        // is a quadratic curve whose control point is the square corner, running from radius
        // before the corner to radius after it.
        path.reset()
        path.moveTo(radius, 0f)
        path.lineTo(width - radius, 0f)
        path.quadTo(width.toFloat(), 0f, width.toFloat(), radius)
        path.lineTo(width.toFloat(), height - radius)
        path.quadTo(width.toFloat(), height.toFloat(), width - radius, height.toFloat())

        path.lineTo(radius, height.toFloat())
        path.quadTo(0f, height.toFloat(), 0f, height - radius)
        path.lineTo(0f, radius)
        path.quadTo(0f, 0f, radius, 0f)

        // The clip must come before super.onDraw so the drawable is painted only inside the
        // rounded path.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    // Full width minus the side borders, with a fixed 69:28 aspect ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The parent's measure specs are ignored. For example, screenWidth 1080 and border 40 give
        // width 1000 and height 1000 * 28 / 69 = 405, cut down by integer division.
        setMeasuredDimension(App.screenWidth - App.border * 2, (App.screenWidth - App.border * 2) * 28 / 69)
    }

    @SuppressLint("CheckResult")
    fun setData(banner: Banner?) {
        // A null banner and a null or empty image both hide the view, yet the click listener below
        // is still set.
        if (banner?.image.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            Glide.with(this).load(banner?.image).placeholder(R.drawable.ic_default).into(this)
        }
        setOnClickListener {
            if (banner == null) return@setOnClickListener
            // Open the target page; 7-9 launch a WeChat mini program
            when (banner.target_type) {
                1 -> context.toPersonDetail(banner.target_id)
                2 -> context.toGroupDetail(banner.target_id)
                3 -> context.toArticleDetail(banner.target_id)
                4 -> context.toPaperDetail(banner.target_id)
                5 -> context.toRecruitDetail(banner.target_id)
                6 -> context.toVideoDetail(banner.target_id)
                7 -> {
                    // A non-empty gh_id on the banner overrides ShareUtil's default id, and types
                    // 8 and 9 follow the same rule. Any other target_type does nothing on click.
                    val go_id = if (banner.gh_id.isNullOrEmpty()) ShareUtil.go_id else banner.gh_id!!
                    ShareUtil.uriWXLaunchMiniProgram(context, go_id, banner.path)
                }
                8 -> {
                    val live_id = if (banner.gh_id.isNullOrEmpty()) ShareUtil.live_id else banner.gh_id!!
                    ShareUtil.uriWXLaunchMiniProgram(context, live_id, banner.path)
                }
                9 -> {
                    val paper_id = if (banner.gh_id.isNullOrEmpty()) ShareUtil.paper_id else banner.gh_id!!
                    ShareUtil.uriWXLaunchMiniProgram(context, paper_id, banner.path)
                }
            }
        }
    }

}
