/*
 * A pill-shaped toggle button with an icon and a label, restyled between an uncollected and a
 * collected look. setData records the target id and state, builds the key "collection-<id>" and
 * registers the view with FollowObserver under that key; setState restyles the view and fires the
 * optional callback. A click, after a debounce and a login-token check, posts a collect or cancel
 * request. On success the view restyles and hands the new state to FollowObserver.notifyFollow
 * under the same key. Attaching the view registers it and detaching removes it.
 */
package com.peltanix.science.view.link

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.Login
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.peltanix.science.view.widgets.TextViewMedium
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver

/**
 * 收藏按钮
 */
class CollectionView : LinearLayout, ViewState {

    /**
     * Called at the end of every setState with the new state and the current beanId, including
     * states pushed in through FollowObserver.
     */
    private var onStateChange: ((state: Int, beanId: Int) -> Unit)? = null

    fun setOnStateChange(onStateChange: (state: Int, beanId: Int) -> Unit) {
        this.onStateChange = onStateChange
    }

    private val TAG = CollectionView::class.java.simpleName
    /**
     * Minimum gap in milliseconds between handled clicks.
     */
    private val FAST_CLICK_DELAY_TIME = 500
    private var lastClickTime = 0L
    /**
     * Read on click to choose between the collect and the cancel request.
     */
    private var state = STATE_NOT_FOLLOW
    /**
     * setData compares against this to decide whether to re-register; since it starts at 0, a
     * first setData with id 0 skips registration.
     */
    private var beanId = 0                              // 收藏的 ID
    private val add = View(context)                     // 图标
    private val textView = TextViewMedium(context)       // 文本框
    /**
     * Defaults are dp values scaled by App.density, e.g. 60 at density 2 gives 120 px; XML
     * attributes may override both.
     */
    private var fWight = App.density * 60f              // 按钮宽
    private var fHeight = App.density * 28f

    private val colorHas = Color.parseColor("#7685AD")
    private val colorDef = getResColor(R.color.blue_363d50)
    /**
     * Lazy, so fHeight is read only at first use in initView, after the styled attributes are
     * applied; a height of 84 px gives a radius of 42, which fully rounds the ends.
     */
    private val bg: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = fHeight / 2
            setStroke((1 * App.density).toInt(), colorDef)
        }
    }
    private val bgHas: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = fHeight / 2
            setStroke((1 * App.density).toInt(), colorHas)
        }
    }

    private lateinit var unique: String
    private lateinit var text: String    // 提示中使用的操作名称


    constructor(context: Context) : this(context, null, -1)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    /**
     * Attribute index 1 is the width and index 0 the height; they must be read before initView,
     * which sizes the view and builds the backgrounds from them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CollectionView)
            fWight = array.getDimension(1, fWight)
            fHeight = array.getDimension(0, fHeight)
            array.recycle()
        }
        initView()

        unique = ""
        // Used as the operation name inside the failure toasts.
        text = "收藏"
    }

    /**
     * 初始化页面
     */
    private fun initView() {
        gravity = Gravity.CENTER

        layoutParams = LayoutParams(fWight.toInt(), fHeight.toInt())

        background = bg

        add.setBackgroundResource(R.mipmap.icon_love)
        // A 12 by 12 icon with a margin of 3 before the label, both converted through App.px.
        val layoutParams = LayoutParams(App.px(12f), App.px(12f))    // 图标宽高
        layoutParams.rightMargin = App.px(3f)
        addView(add, layoutParams)

        textView.textSize = 12f
        textView.text = "收藏"
        textView.setTextColor(colorDef)
        addView(textView)

        setOnClickListener {
            // Clicks within 500 ms of the last handled click are dropped, e.g. last 1000, now
            // 1400, gap 400; only handled clicks move lastClickTime.
            if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()
            getFollowedData()
        }
    }

    /**
     * 设置数据
     * @param beanId Int    ID
     * @param state String? 收藏状态
     */
    fun setData(beanId: Int, state: String?) {
        try {
            // Parsing through Float accepts "1.0" as 1; null or a negative number yields a value
            // below 0 and falls through, and non-numeric text throws and is logged.
            val stateId: Int = state?.toFloat()?.toInt() ?: -1
            if (stateId >= 0) {
                setData(beanId, stateId)
                return
            }
        } catch (e: Exception) {
            Logger.log(TAG, e.toString())
        }
        // Fallback: only "y" counts as collected; null, negative and other text mean not
        // collected.
        setData(beanId, if (state == "y") STATE_HAS_FOLLOW else STATE_NOT_FOLLOW)
    }

    /**
     * 设置数据
     * @param beanId Int    ID
     * @param state Int 收藏状态
     */
    fun setData(beanId: Int, state: Int) {
        unique = "collection-$beanId"
        Logger.log(TAG, "setData: $unique")
        // Same id: only the state changes. New id: the view leaves its old registration and
        // registers under the new key.
        if (this.beanId == beanId) {
            this.state = state
        } else {
            this.state = state
            this.beanId = beanId
            FollowObserver.removeFollow(this)
            FollowObserver.registerFollow(unique, this)
        }
        setState(state)
    }

    override fun setState(state: Int) {
        this.state = state
        // Only STATE_NOT_FOLLOW gets the default look; any other value is shown as collected.
        if (state == STATE_NOT_FOLLOW) {
            add.visibility = View.VISIBLE
            background = bg
            textView.text = "收藏"
            textView.setTextColor(colorDef)
        } else {
            add.visibility = View.GONE
            background = bgHas
            textView.text = "已收藏"
            textView.setTextColor(colorHas)
        }
        this.onStateChange?.invoke(state, beanId)
    }

    /**
     * The count variant is ignored here.
     */
    override fun setState(state: Int, count: Int) {

    }

    /**
     * 收藏或取消收藏
     */
    private fun getFollowedData() {
        // Without a token, quick login opens and no request is sent.
        if (Login.getToken().isNullOrEmpty()) {
            QuickLogin.toLogin()
        } else {
            // Disabled until the request finishes; both onError and onNext re-enable it, so a
            // second request can't start meanwhile.
            isEnabled = false
            if (state == STATE_NOT_FOLLOW) {// 未收藏 -  收藏
                NetUtil.apiManager
                        .postRx<Any>(NetUri.operate_operateBehavior, mapOf("operate_type" to 2,
                                "target_type" to 8,
                                "id" to beanId))
                        .subscribe(object : NetObserver<Any>() {
                            override fun onError(code: Int, msg: String?) {
                                myToast(context, "${text}失败, $msg")
                                isEnabled = true
                            }

                            override fun onNext(data: Any) {
                                setState(STATE_HAS_FOLLOW)
                                // Other views registered under the same key get the new state too.
                                FollowObserver.notifyFollow(unique, STATE_HAS_FOLLOW)
                                isEnabled = true
                            }
                        })
            } else {// 已收藏 -  取消收藏
                NetUtil.apiManager.postRx<Any>(NetUri.operate_cancelOperateBehavior, mapOf("operate_type" to 2,
                        "target_type" to 8, "id" to beanId))
                        .subscribe(object : NetObserver<Any>() {
                            override fun onError(code: Int, msg: String?) {
                                myToast(context, "取消${text}失败, $msg")
                                isEnabled = true
                            }

                            override fun onNext(data: Any) {
                                isEnabled = true
                                setState(STATE_NOT_FOLLOW)
                                FollowObserver.notifyFollow(unique, STATE_NOT_FOLLOW)
                            }
                        })
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-registers on every attach because detaching removes the view.
        FollowObserver.registerFollow(unique, this)
        Logger.log(TAG, "onAttachedToWindow: $unique")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FollowObserver.removeFollow(this)
        Logger.log(TAG, "onDetachedFromWindow: $unique")
    }
}
