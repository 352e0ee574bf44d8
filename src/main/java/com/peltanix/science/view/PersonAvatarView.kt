/*
 * Draws an avatar as three stacked children: a background of size w, an avatar image centered on
 * it and a badge at its bottom-end corner. The sizes come from XML attributes, the width
 * constructor or setW, and each of these rebuilds the children through initView. Each data setter
 * decides whether the background and badge show. It then starts two Glide loads of the same image:
 * a circle-cropped one into the image view, and a raw bitmap kept for getBitmap. The bitmapRequest
 * counter makes callbacks from older loads return early, so a recycled view keeps only the newest
 * result.
 */
package com.peltanix.science.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.User
import com.peltanix.science.module.mine.bean.User_Status_authenticationed
import com.peltanix.science.module.mine.bean.User_Status_received
import com.peltanix.science.util.toPersonDetail

/**
 * 展示一个头像组件，自定义View实现。
 * 包含一个背景、一个认证标志和一个圆形头像三个部分。
 */
class PersonAvatarView : FrameLayout {


    private val bg = View(context).apply { setBackgroundResource(R.drawable.circle_gradient_fd3b08_fff8f4) }


    private var w = 60f * App.density/**Float：整个背景的宽和高，默认60 * App.density*/
    /**
     * Overwritten by initView as w minus 1.5 density, so this default equals the 60 minus 1.5 of
     * w.
     */
    private var w0 = 58.5f * App.density/**Float：头像的宽和高，默认58.5f * App.density*/
    private var w1 = 17f * App.density/**Float：认证图片的宽和高，默认17 * App.density*/

    private val authentication = View(context).apply { setBackgroundResource(R.mipmap.icon_authentication_has) }
    private val imageView = ImageView(context).apply {setImageResource(R.mipmap.default_avatar)}
    private var shareBitmap: Bitmap? = null
    /**
     * Incremented by each setter; a callback acts only if its captured value still equals this
     * field.
     */
    private var bitmapRequest = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) : super(
        context,
        attrs,
        defStyleAttr
    ){
        // Only the XML path calls initView here. A view built in code with null attrs has no
        // children until the width constructor or setW runs.
        if(attrs != null){
            context.obtainStyledAttributes(attrs, R.styleable.PersonAvatarView).apply {
                // getDimension returns pixels and falls back to the current value; w0 is not read
                // here because initView derives it.
                w = getDimension(R.styleable.PersonAvatarView_av_background_w, w)
                w1 = getDimension(R.styleable.PersonAvatarView_authentication_w, w1)
                recycle()
            }
            initView()
        }

    }
    constructor(context: Context, width: Float, authenticationWidth: Float) : this(context, null) {
        this.w = width
        this.w1 = authenticationWidth
        initView()
    }

    /**
     * 设置头像显示在图片中的宽高。
     * @param width Float: 整个背景的宽和高
     * @param authenticationWidth Float: 认证图片的宽和高
     */
    fun setW(width: Float, authenticationWidth: Float){

        this.w = width
        this.w1 = authenticationWidth
        initView()
    }

    /**
     * 初始化View。
     */
    private fun initView(){
        // At density 3, w is 180 and w0 is 175.5, which becomes 175 after toInt. That leaves about
        // 0.75 density of the background visible around the avatar.
        w0 = w - App.density * 1.5f
        // Removing first lets setW be called again without adding bg, imageView and authentication
        // a second time.
        removeAllViews()
        addView(bg, FrameLayout.LayoutParams(w.toInt(), w.toInt()))
        addView(imageView, FrameLayout.LayoutParams(w0.toInt(), w0.toInt()).apply { gravity = Gravity.CENTER })

        // The badge is added last, so it draws over the avatar.
        addView(authentication, FrameLayout.LayoutParams(w1.toInt(), w1.toInt()).apply { gravity = Gravity.END or Gravity.BOTTOM })
    }
    /**
     * 给View设置数据。
     * @param personage Personage
     */
    fun setData(personage: Personage?){
        // is_claim 可能是数字1.0或字符串"y"
        val isClaim = personage?.is_claim
        // Any other type or value, including a null personage, counts as not claimed.
        val b = (isClaim is Double && isClaim == 1.0) || (isClaim is String && isClaim == "y")
        if(b){
            bg.visibility = View.VISIBLE
            authentication.visibility = View.VISIBLE
        }else{
            // INVISIBLE keeps the background in measurement, so the view keeps size w while the
            // badge is removed from layout.
            bg.visibility = View.INVISIBLE
            authentication.visibility = View.GONE
        }
        // Falls back to avatar when image is null or empty.
        val url = if(personage?.image.isNullOrEmpty()) personage?.avatar else personage?.image
        Glide.with(context).load(url).placeholder(R.mipmap.default_avatar).circleCrop().into(imageView)
        // The value captured here becomes stale as soon as another setter runs on this view.
        val request = ++bitmapRequest
        Glide.with(context)
            .asBitmap()
            .load(url)
            .placeholder(R.mipmap.default_avatar)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (request != bitmapRequest) return
                    shareBitmap = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (request != bitmapRequest) return
                    // On failure only the displayed image is reset; shareBitmap keeps whatever an
                    // earlier load stored.
                    imageView.setImageResource(R.mipmap.default_avatar)
                }
            })
        // Passes the whole personage, which may be null, to the detail screen.
        setOnClickListener {
            context.toPersonDetail(personage)
        }

    }


    /**
     * 给View设置数据。
     * @param personage User
     */
    fun setData(personage: User?){
        // The background and badge show only for the two status constants received and
        // authenticationed; a null user hides both.
        bg.visibility = if(personage != null && (
                    personage.user_status == User_Status_received
                            || personage.user_status == User_Status_authenticationed
                    )
        ) View.VISIBLE else View.INVISIBLE
        authentication.visibility = if(personage != null && (
                    personage.user_status == User_Status_received
                            || personage.user_status == User_Status_authenticationed
                    )
        ) View.VISIBLE else View.GONE

        Glide.with(context).load(personage?.avatar).placeholder(R.mipmap.default_avatar).circleCrop().into(imageView)
        val request = ++bitmapRequest
        Glide.with(context)
            .asBitmap()
            .load(personage?.avatar)
            .placeholder(R.mipmap.default_avatar)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (request != bitmapRequest) return
                    shareBitmap = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (request != bitmapRequest) return
                    imageView.setImageResource(R.mipmap.default_avatar)
                }
            })
        setOnClickListener {
            val personageId = personage?.personage_id
            // A null or zero id makes the click do nothing.
            if(personageId == null || personageId == 0) return@setOnClickListener
            context.toPersonDetail(personageId)
        }
    }
    /**
     * 给View设置数据。
     * @param url any 图片的地址，URL或者String。
     */
    fun setUrl(url: Any){

        // A plain URL never shows the badge, and any click listener set by an earlier setData
        // stays in place.
        bg.visibility = View.INVISIBLE
        authentication.visibility = View.GONE
        Glide.with(context).load(url).placeholder(R.mipmap.default_avatar).circleCrop().into(imageView)
        val request = ++bitmapRequest
        Glide.with(context)
            .asBitmap()
            .load(url)
            .placeholder(R.mipmap.default_avatar)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (request != bitmapRequest) return
                    shareBitmap = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (request != bitmapRequest) return
                    imageView.setImageResource(R.mipmap.default_avatar)
                }
            })
    }

    /**
     * Returns null until a bitmap load has succeeded, and may still hold an older bitmap while a
     * newer load is running.
     */
    fun getBitmap() = shareBitmap
}
