/*
 * Shows a tappable icon with a count for a praise, collection or comment target, and toggles that
 * behavior on the server when it is tapped. The type picks the icon pair and operation code, and
 * the alignment picks how icon and count are arranged; initView applies both. setData ties the
 * view to a target and registers it with PraiseObserver. A click sends an operate or cancel
 * request, and a successful reply passes the new state and a count moved by one to
 * PraiseObserver.notifyFollow. setState(state, count) redraws the icon, the count text and its
 * color, then reports the result through onStateChange.
 */
package com.peltanix.science.view.link

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.http.NetUri
import com.peltanix.science.http.NetUtil
import com.peltanix.science.main.Login
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.peltanix.science.util.setBgColorCorner
import com.fenvenix.http.Logger
import com.fenvenix.http.NetObserver
import com.fenvenix.http.WEB_RESP_CODE_SUCCESS
import com.fenvenix.http.gson.LGson
import com.fenvenix.http.net.NetResult
import com.fenvenix.http.net.NetThrowable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PraiseView : LinearLayout, ViewState {

    private val TAG = PraiseView::class.java.simpleName
    /**
     * Alignment codes: 0 puts the count after the icon and always shows it, 1 puts it before the
     * icon and hides it at zero, and 2 overlaps a small badge on the icon.
     */
    private var POSITION_0 = 0
    private val POSITION_1 = 1
    private val POSITION_2 = 2
    /**
     * Type codes compared with the value read from styleable index 1; they choose the icons and
     * operate_type in initView.
     */
    private var TYPE_PRAISE = 0
    private val TYPE_COLLECTION = 1
    private val TYPE_COMMENT = 2
    private var type = TYPE_PRAISE
    private var align = 0
    private var bg = R.mipmap.praise_no
    private var bgHas = R.mipmap.praise_has

    private var lastClickTime: Long = 0
    private val FAST_CLICK_DELAY_TIME = 500
    private var beanId: Int = 0
    private var target_type: Int = 0
    private var state: Int = STATE_NOT_FOLLOW
    /**
     * Last count shown; a successful toggle reports this value plus or minus one.
     */
    private var count = 0
    /**
     * Registration key built in setData as target_type-beanId-type, and empty until setData runs.
     */
    private var unique: String = ""

    /**
     * Called at the end of every setState(state, count) with this view's bean, target type, state
     * and count.
     */
    private var onStateChange: ((beanId: Int, target_type: Int, state: Int, count: Int) -> Unit)? = null

    fun setOnStateChange(onStateChange: (beanId: Int, target_type: Int, state: Int, count: Int) -> Unit) {
        this.onStateChange = onStateChange
    }

    private val textView = TextView(context)
    private val imageView = ImageView(context)

    /**
     * Delegating with null attrs skips initView in the other constructor, so the child views are
     * added once, after type and align are set here.
     */
    constructor(context: Context, type: Int, align: Int) : this(context, null, -1) {
        this.type = type
        this.align = align
        initView()
    }

    /**
     * The view is built here only when attributes are present; styleable index 1 gives the type
     * and index 0 the alignment, with the current values as defaults. Property initializers,
     * including clickListener declared further down, run before this body, so initView can attach
     * it.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PraiseView)
            type = typedArray.getInt(1, type)
            align = typedArray.getInt(0, align)
            typedArray.recycle()
            initView()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, -1)

    /**
     * Must run only once, since each call adds the two child views again. The comment type gets no
     * click listener here; it gets one only through setClickListener.
     */
    private fun initView() {
        when (type) {
            TYPE_PRAISE -> {
                bg = R.mipmap.praise_no
                bgHas = R.mipmap.praise_has
                operate_type = 1
                textView.setOnClickListener(clickListener)
                imageView.setOnClickListener(clickListener)
            }

            TYPE_COLLECTION -> {
                bg = R.mipmap.collection_no
                bgHas = R.mipmap.collection_has
                operate_type = 2
                text = "收藏"
                textView.setOnClickListener(clickListener)
                imageView.setOnClickListener(clickListener)
            }

            TYPE_COMMENT -> {
                bg = R.mipmap.icon_comment
                bgHas = R.mipmap.icon_comment
            }
        }
        imageView.setPadding(App.px(5f), App.px(8f), App.px(5f), App.px(8f))
        gravity = Gravity.CENTER
        setPadding(0, 0, 0, App.px(1f))
        imageView.setImageResource(bg)
        // Hidden by default; only alignment 0 makes it visible here, and the other alignments wait
        // for setState.
        textView.visibility = View.INVISIBLE

        when (align) {
            POSITION_0 -> {
                textView.textSize = 13f
                textView.setTextColor(getResColor(R.color.gray_99))
                addView(imageView, LinearLayout.LayoutParams(App.px(26f), App.px(32f)))
                addView(textView)
                textView.setPadding(0, App.px(5f), 0, App.px(5f))
                textView.visibility = View.VISIBLE
                textView.text = "0"
            }
            POSITION_1 -> {
                textView.textSize = 13f
                textView.setTextColor(getResColor(R.color.gray_99))
                addView(textView)
                textView.setPadding(App.px(3f), App.px(7f), 0, App.px(4f))
                addView(imageView, LinearLayout.LayoutParams(App.px(26f), App.px(32f)))
            }
            POSITION_2 -> {
                textView.textSize = 8f
                textView.includeFontPadding = false
                textView.setPadding(App.px(3f), 0, App.px(3f), 0)
                textView.setTextColor(getResColor(R.color.white))
                textView.minWidth = App.px(12f)
                textView.gravity = Gravity.CENTER
                textView.setBgColorCorner(getResColor(R.color.orange_fd805e), App.radius)
                imageView.setPadding(App.px(8f), App.px(8f), App.px(8f), App.px(8f))
                var imageViewParams: LayoutParams = LayoutParams(App.px(32f), App.px(32f))
                // The negative right margin pulls the count back over the icon's right side so it
                // sits as a badge.
                imageViewParams.rightMargin = App.px(-15f)
                imageViewParams.topMargin = App.px(4f)
                addView(imageView, imageViewParams)
                var textViewParams: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, App.px(12f))
                textViewParams.bottomMargin = App.px(4f)
                addView(textView, textViewParams)
            }
        }
    }


    /**
     * Maps "y" to the followed state and anything else, null included, to not followed.
     * Re-registers only when the bean or target type changes, so rebinding the same item keeps its
     * key; target_type 3, beanId 42 and the praise type give 3-42-0. The state and count are
     * redrawn on every call.
     */
    fun setData(beanId: Int, target_type: Int, stateStr: String?, count: Int) {
        val state = if ("y" == stateStr) STATE_HAS_FOLLOW else STATE_NOT_FOLLOW
        if (this.beanId != beanId || this.target_type != target_type) {
            this.state = state
            this.beanId = beanId
            this.target_type = target_type
            unique = target_type.toString() + "-" + beanId.toString() + "-" + type.toString()
            // Removing first keeps this view under a single key when it is reused for another
            // item.
            PraiseObserver.removeFollow(this)
            PraiseObserver.registerFollow(unique, this)
        }
        setState(state, count)

    }

    override fun setState(state: Int) {

    }

    /**
     * Example: with count 0, align 1 hides the number while align 0 shows "0"; a count of 12 is
     * shown through getFormatNumW.
     */
    override fun setState(state: Int, count: Int) {
        this.state = state
        when (state) {
            STATE_NOT_FOLLOW -> {
                imageView.setImageResource(bg)
                if (align != POSITION_2) textView.setTextColor(getResColor(R.color.gray_99))
            }
            else -> {
                imageView.setImageResource(bgHas)
                // The comment type keeps its gray text in both states, and the badge keeps its
                // white text.
                if (type != TYPE_COMMENT && align != POSITION_2) textView.setTextColor(getResColor(R.color.blue_363d50))
            }
        }
        if (count > 0) {
            textView.visibility = View.VISIBLE
            textView.text = count.getFormatNumW()
        } else {
            if (align == POSITION_0 || align == POSITION_2) textView.visibility = View.VISIBLE else textView.visibility = View.INVISIBLE
            textView.text = "0"
        }
        this.count = count
        onStateChange?.invoke(beanId, target_type, state, count)
    }

    fun setCount(count: Int) {
        // Sends the count through PraiseObserver under this view's key, always with the followed
        // state, whatever the current state is.
        PraiseObserver.notifyFollow(unique, STATE_HAS_FOLLOW, count)
    }

    /**
     * 点击事件
     */
    private var clickListener = OnClickListener {
        // Clicks while a request is in flight, or less than 500ms after the previous accepted
        // click, are dropped, which keeps double taps from sending two requests.
        if (!isEnabled || System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) return@OnClickListener
        lastClickTime = System.currentTimeMillis()
        getFollowedData()
    }
        /**
         * Reassigning the listener re-attaches it to both child views, which is how the comment
         * type becomes clickable.
         */
        @JvmName("updateClickListener")
        set(value) {
            textView.setOnClickListener(value)
            imageView.setOnClickListener(value)
            field = value
        }

    fun setClickListener(clickListener: OnClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Set by initView from the type, 1 for praise and 2 for collection, and sent as operate_type.
     */
    private var operate_type = 1
    /**
     * Label used in failure toasts; initView replaces it for the collection type.
     */
    private var text = "点赞"

    private fun getFollowedData() {
        // Without a token the login screen is opened and the view stays enabled.
        if (Login.getToken().isNullOrEmpty()) {
            QuickLogin.toLogin()
            return
        }
        // Disabling makes the click guard drop taps until onNext or onError enables the view
        // again.
        isEnabled = false
        // the state at request time decides which request is sent and how the result is handled
        val requestState = state
        var operate = NetUri.operate_operateBehavior
        val param = when (requestState) {
            STATE_NOT_FOLLOW -> {
                operate = NetUri.operate_operateBehavior
                mapOf(Pair("operate_type", operate_type), Pair("target_type", target_type), Pair("id", beanId))
            }
            else -> {
                operate = NetUri.operate_cancelOperateBehavior
                mapOf(Pair("operate_type", operate_type), Pair("target_type", target_type), Pair("id", beanId))
            }
        }
        // Reply data is serialized again and parsed, so only a success code yields a value; any
        // other code becomes a NetThrowable with the server code and message. The request runs on
        // the IO scheduler and results arrive on the main thread, where the view is changed.
        NetUtil.apiManager.api.postRx(operate, param).flatMap { netResult: NetResult ->
            if (netResult.code == WEB_RESP_CODE_SUCCESS) {
                val json = Gson().toJson(netResult.data)
                val bean = LGson.parseDataByGson(json, Any::class.java)
                return@flatMap Observable.just<Any>(bean)
            } else {
                return@flatMap Observable.error<Any>(NetThrowable(netResult.code, netResult.message))
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : NetObserver<Any>() {
            override fun onError(code: Int, msg: String?) {
                // A failed cancel request gets a prefix before the label, and the server message
                // is appended.
                val toastText = if (requestState == STATE_NOT_FOLLOW) this@PraiseView.text else "取消${this@PraiseView.text}"
                myToast(context, "${toastText}失败, $msg")
                isEnabled = true
            }

            override fun onNext(data: Any) {
                when(requestState) {
                    STATE_NOT_FOLLOW -> {
                            setState(STATE_HAS_FOLLOW)
                            // The count moves from the last shown value: with count 5, a
                            // successful praise notifies 6 and a cancel notifies 4.
                            PraiseObserver.notifyFollow(unique, STATE_HAS_FOLLOW, count+1)
                    }
                    else -> {
                        setState(STATE_NOT_FOLLOW)
                        PraiseObserver.notifyFollow(unique, STATE_NOT_FOLLOW, count-1)
                    }
                }
                isEnabled = true
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration follows the window: attaching registers under the current key, and
        // detaching removes the view.
        PraiseObserver.registerFollow(unique, this)
        Logger.log(TAG, "onAttachedToWindow: $beanId")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PraiseObserver.removeFollow(this)
        Logger.log(TAG, "onDetachedFromWindow: $beanId")
    }
}
