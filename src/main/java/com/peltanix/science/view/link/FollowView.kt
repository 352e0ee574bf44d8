/*
 * Draws a rounded follow button whose outline, icon and label reflect a follow state, and switches
 * that state on the server when tapped. Callers pick the target through setData, which builds a
 * key from id and target type, registers the view under it in FollowObserver and repaints through
 * setState. A tap that is logged in and not within 500 ms of the last accepted tap posts either
 * the follow or the cancel request, depending on the current state. On success it reports the new
 * state to FollowObserver for that key instead of repainting directly. The view also registers on
 * attach and removes itself on detach.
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
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.ViewControl
import com.fenvenix.http.ViewControlUtil
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetThrowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FollowView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    LinearLayout(context, attrs, defStyleAttr), ViewState {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    constructor(context: Context) : this(context, null, -1)

    private val TAG: String = FollowView::class.java.simpleName
    /**
     * Minimum gap in milliseconds between accepted taps, compared against differences of
     * System.currentTimeMillis.
     */
    private val FAST_CLICK_DELAY_TIME = 500
    /**
     * Called with (state, beanId) at the end of every setState(Int), including the call made by
     * setData.
     */
    private var onStateChange: ((Int, Int) -> Unit)? = null
    /**
     * Read both when a request starts and when it finishes; the loading dialog is only created and
     * shown while this is true.
     */
    private var showLoading = false

    fun setOnStateChange(onStateChange: (Int, Int) -> Unit) {
        this.onStateChange = onStateChange
    }

    fun setShowLoading(showLoading: Boolean) {
        this.showLoading = showLoading
    }

    private var lastClickTime: Long = 0

    /**
     * Sent as target_type in both requests and part of the registration key; stays 3 unless a
     * setData overload passes another value.
     */
    private var target_type = 3

    /**
     * Defaults of 59 by 24 density units; either may be replaced by styled attributes in init.
     */
    private var fWight = 59 * App.density
    private var fHeight = 24 * App.density
    private var beanId = 0
    private val add = View(context)
    private val textView = TextView(context)
    /**
     * Never reassigned, so every success and failure toast is built from this label.
     */
    private var text = "关注"
    /**
     * Lazy, so cornerRadius is taken from fHeight after init has applied the styled attributes;
     * used as the not-followed outline when fType is 0.
     */
    private val bg: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = fHeight / 2
            setStroke(
                (1 * App.density).toInt(), getResColor(R.color.orange_fd673f)
            )
        }
    }
    /**
     * Not-followed outline for any nonzero fType.
     */
    private val bg1: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = fHeight / 2
            setStroke(
                (1 * App.density).toInt(), getResColor(R.color.blue_363d50)
            )
        }
    }
    /**
     * Shared outline for both followed states, whatever the fType.
     */
    private val bgHas: GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            cornerRadius = fHeight / 2
            setStroke(
                (1 * App.density).toInt(), getResColor(R.color.gray_dd)
            )
        }
    }
    private var state = STATE_NOT_FOLLOW
    private var unique = ""
    /**
     * 0 selects the bg and orange style; any other value selects bg1 and blue.
     */
    private var fType = 0

    /**
     * True only for the two followed constants; any other value returns false.
     */
    fun isFollow(): Boolean {
        return state == STATE_HAS_FOLLOW || state == STATE_FOLLOW_EACH_OTHER
    }

    /**
     * Runs after the fields above are initialized, so their defaults are there to fall back on.
     * Attribute indices 2, 0 and 1 fill width, height and style type, and the array is recycled
     * before initView reads them.
     */
    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.FollowView).apply {
                fWight = getDimension(
                    2, fWight
                )
                fHeight = getDimension(
                    0, fHeight
                )
                fType = getInt(
                    1, fType
                )
            }.recycle()
        }
        initView()
    }

    private fun initView() {
        gravity = Gravity.CENTER
        setLayoutParams(LayoutParams(fWight.toInt(), fWight.toInt()))
        if (fType == 0) {
            this.background = bg
            add.setBackgroundResource(R.mipmap.follow_add)
            textView.setTextColor(getResColor(R.color.orange_fd673f))
        } else {
            this.background = bg1

            add.setBackgroundResource(R.mipmap.follow_add1)
            textView.setTextColor(getResColor(R.color.blue_363d50))
        }
        // The icon is added first, with a right margin, so the label sits after it.
        LayoutParams(App.px(10f), App.px(10f)).apply {
            rightMargin = App.px(3f)
            addView(add, this)
        }
        textView.setTextSize(12f)
        textView.text = "关注"
        addView(textView)
        setOnClickListener {
            val currentClickTime: Long = System.currentTimeMillis()
            // A tap within 500 ms of the last accepted tap is dropped without updating
            // lastClickTime. For example, after a tap accepted at 1000, taps at 1300 and 1450 are
            // ignored and a tap at 1500 goes through.
            if (currentClickTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
                return@setOnClickListener
            }

            //记录最后一次点击的时间
            lastClickTime = currentClickTime

            getFollowedData()
        }
    }

    fun setData(bean: Personage?) {
        // Uses personage_id when it is positive and otherwise falls back to id, so personage_id 0
        // with id 12 gives 12. A null bean or a non-positive result does nothing; otherwise
        // is_collect goes to the String overload with target type 3.
        val bean_id = if (bean?.personage_id ?: 0 > 0) {
            bean?.personage_id
        } else {
            bean?.id
        }
        if ((bean_id ?: 0) > 0) setData(bean_id!!, bean!!.is_collect)
    }

    /**
     * 设置data
     * @param state 是否关注
     */
    fun setData(beanId: Int, state: Int, type: Int) {
        this.target_type = type
        // Joins id and type, so id 42 with type 3 gives "42-3"; the same id under different target
        // types is tracked separately.
        unique = "$beanId-$type"
        Logger.log(TAG, "setData: ${unique}")
        if (this.beanId == beanId) {
            this.state = state
        } else {
            this.state = state
            this.beanId = beanId
        }
        FollowObserver.removeFollow(this)
        FollowObserver.registerFollow(unique, this)
        // Runs after registration and also fires onStateChange with the beanId stored above.
        setState(state)
    }

    fun setData(beanId: Int, states: String?, type: Int = 3) {
        try {
            // Numeric strings are parsed through Float, so "1.0" yields 1, and non-negative
            // results go straight to the Int overload. Text such as "y" throws, is logged and
            // falls through to the letter mapping. Null, or a negative number such as "-2", also
            // falls through and ends as not-followed.
            val stateI = states?.toFloat()?.toInt() ?: -1
            if (stateI >= 0) {
                setData(beanId, stateI, type)
                return
            }
        } catch (e: Exception) {
            Logger.log(TAG, "$e")
        }
        setData(
            beanId,
            when (states) {
                "y" -> STATE_HAS_FOLLOW
                "e" -> STATE_FOLLOW_EACH_OTHER
                else -> STATE_NOT_FOLLOW
            }, type
        )
    }

    /**
     * Not-followed shows the plus icon with the outline and colour chosen by fType. Mutual follow
     * and every other value hide the icon and use the gray outline, differing only in label.
     */
    override fun setState(state: Int) {
        this.state = state
        if (state == STATE_NOT_FOLLOW) {
            add.visibility = View.VISIBLE
            textView.text = "关注"
            if (fType == 0) {
                this.background = bg
                textView.setTextColor(getResColor(R.color.orange_fd673f))
            } else {
                this.background = bg1
                textView.setTextColor(getResColor(R.color.blue_363d50))
            }
        } else if (state == STATE_FOLLOW_EACH_OTHER) {
            add.visibility = View.GONE
            this.background = bgHas
            textView.text = "互相关注"
            textView.setTextColor(getResColor(R.color.gray_88))
        } else {
            add.visibility = View.GONE
            this.background = bgHas
            textView.text = "已关注"
            textView.setTextColor(getResColor(R.color.gray_88))
        }
        // Fires on every call, even when the state did not change.
        onStateChange?.invoke(state, beanId)
    }

    override fun setState(state: Int, count: Int) {
    }

    /**
     * Created on first use only, so a view whose showLoading stays false never builds the dialog.
     */
    private val loading: ViewControl by lazy { ViewControlUtil.createDialogView(context, "加载中") }

    /**
     * http请求
     */
    private fun getFollowedData() {
        // Without a token the user is sent to login, and the view stays enabled.
        if (Login.getToken().isNullOrEmpty()) {
            QuickLogin.toLogin()
            return
        }
        if (showLoading)loading.onStart()
        // Stays disabled until onError or onNext below re-enables it, which blocks further taps
        // while the request is running.
        isEnabled = false
        // The not-followed state posts the follow request; any other state posts the cancel
        // request with the same body.
        if (state == STATE_NOT_FOLLOW) {//没有关注
            NetUtil.apiManager.api.postRx(
                NetUri.operate_operateBehavior,
                mapOf(
                    "operate_type" to 2,
                    "target_type" to target_type,
                    "id" to beanId
                )
            ).flatMap<Any> { result ->
                if (result.code == WEB_RESP_CODE_SUCCESS)
                    // A success code yields the data re-parsed through JSON. Any other code
                    // becomes a NetThrowable with the server code and message, so it reaches
                    // onError. Network work runs on the io scheduler and callbacks on the main
                    // thread, where they touch the view.
                    Observable.just<Any>(LGson.parseDataByGson(Gson().toJson(result.data), Any::class.java))
                else Observable.error<Any>(NetThrowable(result.code, result.message))
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Any>() {
                    override fun onError(code: Int, msg: String?) {
                        context.myToast("$text" + "失败, $msg")
                        isEnabled = true
                        if (showLoading)loading.onComplete()
                    }

                    override fun onNext(data: Any) {
                        // The view does not repaint itself here; the new state goes to
                        // FollowObserver under this view's key.
                        FollowObserver.notifyFollow(unique, STATE_HAS_FOLLOW)
                        context.myToast("" + text + "成功")
                        isEnabled = true
                        if (showLoading)loading.onComplete()
                    }
                })
        } else {//已经关注
            NetUtil.apiManager.api.postRx(
                NetUri.operate_cancelOperateBehavior,
                mapOf(
                    "operate_type" to 2,
                    "target_type" to target_type,
                    "id" to beanId
                )
            ).flatMap<Any> { result ->
                if (result.code == WEB_RESP_CODE_SUCCESS)
                    // Same success and error mapping as the follow request.
                    Observable.just<Any>(LGson.parseDataByGson(Gson().toJson(result.data), Any::class.java))
                else Observable.error<Any>(NetThrowable(result.code, result.message))
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : NetObserver<Any>() {
                    override fun onError(code: Int, msg: String?) {
                        context.myToast("取消" + text + "失败, $msg")
                        isEnabled = true
                        if (showLoading)loading.onComplete()

                    }

                    override fun onNext(data: Any) {
                        isEnabled = true
                        // As with following, the not-followed state goes out through
                        // FollowObserver under the key rather than through setState.
                        FollowObserver.notifyFollow(unique, STATE_NOT_FOLLOW)
                        context.myToast("取消" + text + "成功")
                        if (showLoading)loading.onComplete()

                    }
                })
        }
    }

    override fun onAttachedToWindow() {//注册观察者
        super.onAttachedToWindow()
        // Uses whatever key the last setData built; before any setData the key is empty.
        FollowObserver.registerFollow(unique, this)
        Logger.log(TAG, "onAttachedToWindow: ${unique}")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FollowObserver.removeFollow(this)
        Logger.log(TAG, "onDetachedFromWindow: ${unique}")
    }
}
