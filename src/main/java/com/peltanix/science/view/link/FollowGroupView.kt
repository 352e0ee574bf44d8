/*
 * Renders a pill-shaped follow button for a community group and changes the follow status on the
 * server when it is tapped. Callers pass a bean id and a status through setData, which keys the
 * view as "group-<id>" in FollowGroupObserver. setState then switches between the not-followed
 * look (plus icon, "关注") and the followed look (no icon, "已关注") and reports each change to the
 * optional callback. A tap posts the opposite status, and on success the new status is sent
 * through FollowGroupObserver under the same key rather than applied here directly. Attaching and
 * detaching the view adds it to and removes it from that registry.
 */
package com.peltanix.science.view.link

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.Login
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Receives the new state and the current beanId, and is called from setState on every change,
 * including the one made by setData.
 */
typealias GroupStateChange = (state: Int,beanId:Int) -> Unit
class FollowGroupView : LinearLayout, ViewState {
    private val TAG = FollowGroupView::class.java.simpleName
    private var beanId = 0
    private var lastClickTime = 0L
    /**
     * Milliseconds during which a second tap is ignored; see the check in the click listener.
     */
    private val FAST_CLICK_DELAY_TIME = 500
    private var state = STATE_NOT_FOLLOW
    private val add = View(context)
    private val textView = TextView(context)
    /**
     * Default width of 59dp in pixels; constructor attributes can replace it before any drawable
     * is built.
     */
    private var fWight = App.density * 59f
    private var fHeight = App.density * 24f
    /**
     * Lazy, so cornerRadius reads fHeight only after the constructor has applied the attribute
     * height, which gives rounded ends that match the real height.
     */
    private val bg:GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = fHeight / 2
            setStroke((1*App.density).toInt(), getResColor(R.color.orange_fd673f))
        }

    }
    private val bgHas:GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = fHeight / 2
            setStroke((1*App.density).toInt(), getResColor(R.color.gray_dd))
        }

    }

    /**
     * bg1 and bgHas1 are the style 1 pair: a transparent fill with a blue or gray stroke, instead
     * of the white fill of bg and bgHas.
     */
    private val bg1:GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = fHeight / 2
            setStroke((1*App.density).toInt(), getResColor(R.color.blue_363d50))
        }

    }
    private val bgHas1:GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = fHeight / 2
            setStroke((1*App.density).toInt(), getResColor(R.color.gray_66))
        }
    }
    /**
     * 0:默认，橘色
     * 1：蓝色
     */
    private var style = 0

    /**
     * 唯一标识，用于刷新
     */
    private lateinit var unique: String
    private var onStateChange: GroupStateChange? = null

    fun setOnStateChange(onStateChange: GroupStateChange) {
        this.onStateChange = onStateChange
    }

    constructor(context: Context) : this(context, null, -1)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)
    /**
     * Attributes are read before initView so that the first setStyleDef uses the configured size
     * and style. unique stays empty until setData sets it, so attaching the view before then
     * registers it under the "" key.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.FollowGroupView)
            fWight = array.getDimension(R.styleable.FollowGroupView_fc_wight, fWight)
            fHeight = array.getDimension(R.styleable.FollowGroupView_fc_height, fHeight)
            style = array.getInt(R.styleable.FollowGroupView_fc_style, style)
            array.recycle()
        }
        initView()
        unique = ""
    }

    private fun initView() {
        gravity = Gravity.CENTER
        layoutParams = LayoutParams(fWight.toInt(), fWight.toInt())
        setStyleDef()
        val params = LayoutParams(App.px(10f), App.px(10f))
        params.rightMargin = App.px(3f)
        addView(add, params)

        textView.textSize = 12f
        addView(textView)

        setOnClickListener {
            // Example: an accepted tap at t=1000 ms and another at t=1300 ms gives 300 < 500, so
            // the second is dropped. Dropped taps do not move lastClickTime.
            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            getFollowedData()
        }
    }
    private fun setStyleDef(){
        add.visibility = View.VISIBLE
        textView.text = "关注"
        if (style==1){
            background = bg1
            add.setBackgroundResource(R.mipmap.follow_blue_add)
            textView.setTextColor(getResColor(R.color.blue_363d50))
        }else {
            background = bg
            add.setBackgroundResource(R.mipmap.follow_add)
            textView.setTextColor(getResColor(R.color.orange_fd673f))
        }

    }
    private fun setStyleHas(){
        add.visibility = View.GONE
        textView.text = "已关注"
        if (style==1){
            background = bgHas1
            textView.setTextColor(getResColor(R.color.gray_66))
        }else {
            background = bgHas
            textView.setTextColor(getResColor(R.color.gray_88))
        }
    }
    /**
     * state 关注状态：非负数字直接使用，否则 "y" 为已关注，其余为未关注
     */
    fun setData(beanId: Int, state: String?) {
        try {
            // The local state shadows the String parameter only inside try. "3" becomes 3, "2.7"
            // is truncated to 2, and null becomes -1, which falls through.
            val state = (state?.toFloat() ?: -1f).toInt()
            if (state >= 0){
               return setData(beanId, state)
            }
        }catch (e:Exception){
            Logger.log(TAG,e.toString())
        }
        setData(beanId,if (state == "y") STATE_HAS_FOLLOW else STATE_NOT_FOLLOW)
    }

    /**
     * state:关注状态
     */
    fun setData(beanId: Int, state: Int) {
        unique = "group-$beanId"
        Logger.log(TAG, "setData: $unique")
        // A recycled view that gets a new beanId is removed from every registry key and registered
        // under the new one, so it stops receiving updates meant for the old group.
        if (this.beanId == beanId) {
            this.state = state
        } else {
            this.state = state
            this.beanId = beanId
            FollowGroupObserver.removeFollow(this)
            FollowGroupObserver.registerFollow(unique, this)
        }
        setState(state)
    }

    override fun setState(state: Int) {
        this.state = state
        // Only STATE_NOT_FOLLOW shows the follow look; every other value shows the followed look.
        if (state == STATE_NOT_FOLLOW) {
           setStyleDef()
        } else {
           setStyleHas()
        }
        onStateChange?.invoke(state,beanId)
    }

    override fun setState(state: Int, count: Int) {
    }

    private fun getFollowedData() {
        val token = Login.getToken()
        // With no token, the user is sent to login and no request is made, so the view stays
        // enabled.
        if (token.isNullOrEmpty()) {
            QuickLogin.toLogin()
            return
        }
        // The view stays disabled until onError or onNext runs, which blocks overlapping requests
        // that the 500 ms debounce would let through.
        isEnabled = false
        val text: String
        val statusRep: Int
        // Status 1 asks to follow and 2 asks to unfollow. text is captured for the result toasts.
        if (state == STATE_NOT_FOLLOW) {
           text = "关注"
            statusRep = 1
        } else {
            text = "取消关注"
            statusRep = 2
        }
        NetUtil.apiManager.api.postRx(
            NetUri.community_followCommunity, mapOf(
                "status" to statusRep,
                "community_id" to beanId
            )
        )
            // 10000 为成功码，其余转为错误
            .flatMap {
                if (it.code == WEB_RESP_CODE_SUCCESS) {
                    // Success data is serialised back to JSON and parsed again as Any; any other
                    // code becomes a NetThrowable carrying the server code and message.
                    Observable.just<Any>(LGson.parseDataByGson(Gson().toJson(it.data), Any::class.java))
                } else {
                    Observable.error<Any>(NetThrowable(it.code, it.message))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : NetObserver<Any>() {
                override fun onError(code: Int, msg: String?) {
                    context.myToast(text + "失败, $msg")
                    this@FollowGroupView.isEnabled = true
                }

                override fun onNext(data: Any) {
                    // This reads state at response time and sends the opposite value to every view
                    // registered under unique.
                    if (state == STATE_NOT_FOLLOW) {
                        FollowGroupObserver.notifyFollow(unique, STATE_HAS_FOLLOW)
                    } else {
                        FollowGroupObserver.notifyFollow(unique, STATE_NOT_FOLLOW)
                    }
                    context.myToast(text + "成功")
                    this@FollowGroupView.isEnabled = true
                }
            })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering again on attach restores the entry that onDetachedFromWindow removed, so a
        // view that is reattached gets updates again.
        FollowGroupObserver.registerFollow(unique, this)
        Logger.log(TAG, "onAttachedToWindow: $unique")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FollowGroupObserver.removeFollow(this)
        Logger.log(TAG, "onDetachedFromWindow: $unique")
    }
}
