package com.peltanix.science.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.peltanix.science.R
import com.peltanix.science.wxapi.ShareUtil

/**
 * Shares a page of the app as a WeChat mini-program card, to a chat or to Moments. The card shows
 * the bitmap or image given by set(...), else the default image given by set(resId).
 */
class BottomShareDialog(
    context: Context,
    private val title: String?,
    private val linkUrl: String?,
    private val miniId: String = ShareUtil.sci_id
) : Dialog(context, R.style.MyDialog) {

    private var bitmap: Bitmap? = null
    private var defImageId = R.mipmap.share_logo

    init {
        setContentView(R.layout.dialog_bottom_share)
        window?.run {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
        }
        findViewById<View>(R.id.share_wx_friend).setOnClickListener {
            dismiss()
            // A null title or link is sent as an empty string. defImageId goes with the bitmap so
            // the card has an image even when bitmap is null.
            ShareUtil.share2Friends(context, title ?: "", linkUrl ?: "", miniId, bitmap, defImageId)
        }
        findViewById<View>(R.id.share_wx_circle).setOnClickListener {
            dismiss()
            ShareUtil.share2FriendsCircle(context, title ?: "", linkUrl ?: "", miniId, bitmap, defImageId)
        }
        findViewById<View>(R.id.cancel).setOnClickListener { dismiss() }
    }

    fun set(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun set(resId: Int) {
        defImageId = resId
    }

    /** An image by its address: loaded, then used as set(bitmap). */
    fun set(url: String?) {
        // A null or empty address leaves the current bitmap unchanged.
        if (url.isNullOrEmpty()) return
        // Loading is asynchronous. A share tapped before the image arrives uses the previous
        // bitmap, or defImageId while bitmap is still null.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
            }

            // Nothing to release here. The bitmap already kept stays in use for later shares.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
