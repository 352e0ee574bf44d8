/*
 * Lets a horizontal pull past the content's edge reveal a header at the start or end, and starts a
 * refresh if the pull is released far enough. onInterceptTouchEvent watches each gesture. It takes
 * over once the move is mostly horizontal, past the touch slop, and the content can't scroll
 * further that way. onTouchEvent then shifts the content and the header together through moveTo.
 * On release it either settles at the header width and calls the RefreshCallBack, or springs back.
 * No pull is taken until setRefreshHeader has run, and none while refreshing, until
 * onRefreshComplete.
 */
package com.peltanix.science.view.horizontalrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 横向拉动刷新：内容到了左/右边缘后继续拉，露出头部，松手超过头部宽度则回调刷新
 */
open class HorizontalRefreshLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        const val START = 0
        const val END = 1
    }

    private var header: NiceRefreshHeader? = null
    /**
     * START or END; picks the pull direction, the sign of offset and which callback fires.
     */
    private var headerPosition = END
    private var callback: RefreshCallBack? = null
    private var enable = true
    private var refreshing = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    /**
     * Current shift of the content in px. It is never positive for END and never negative for
     * START, and it equals plus or minus the header width while refreshing.
     */
    private var offset = 0f
    private var dragging = false

    fun setRefreshHeader(header: NiceRefreshHeader, startOrEnd: Int) {
        this.header?.let { removeView(it) }
        this.header = header
        headerPosition = startOrEnd
        // Width comes from the header's own params when it has them (NiceRefreshHeader asks for
        // 50dp), else wrap content; the height fills the layout.
        addView(header, LayoutParams(header.layoutParams?.width ?: LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            gravity = if (startOrEnd == START) Gravity.START else Gravity.END
        })
        // Stays hidden until a pull moves it off the resting point.
        header.visibility = View.INVISIBLE
    }

    fun setRefreshCallback(callback: RefreshCallBack) {
        this.callback = callback
    }

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    /** 内容视图：除头部外的第一个子View */
    private fun content(): View? {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            // The header may sit at any index, so the content is the first child that isn't it.
            if (v != header) return v
        }
        return null
    }

    /**
     * Before layout the measured width is 0, so the width asked for in the params stands in.
     */
    private fun headerWidth(): Int = header?.let { if (it.width > 0) it.width else it.layoutParams.width } ?: 0

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enable || header == null || refreshing) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Example: with a slop of 8, dx -20 and dy 5 counts as a horizontal pull; dx -20
                // and dy 30 does not.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    val c = content() ?: return false
                    // 向左拉且内容已到右边缘，或向右拉且内容已到左边缘
                    if (headerPosition == END && dx < 0 && !c.canScrollHorizontally(1)
                            || headerPosition == START && dx > 0 && !c.canScrollHorizontally(-1)) {
                        dragging = true
                        // Restarting lastX here keeps the first drag step from jumping by the
                        // distance already travelled.
                        lastX = ev.x
                        return true
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Only half the finger's travel is applied, for resistance: a 100 px move to the
                // left changes offset by -50.
                offset += (event.x - lastX) / 2
                lastX = event.x
                // Clamped so that pulling back past the resting point stops at 0 instead of
                // exposing the other side.
                offset = if (headerPosition == END) min(0f, offset) else max(0f, offset)
                moveTo(offset)
                header?.let {
                    // A header in the no-more state keeps its text; otherwise it shows release
                    // once the pull reaches the header width, and normal below that.
                    if (it.state != it.state_no_more) it.setTextState(if (abs(offset) >= headerWidth()) it.state_release else it.state_normal)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                val w = headerWidth()
                // w > 0 keeps a header with no width from refreshing on every release. Example:
                // width 150 and offset -160 refreshes and snaps to -150; offset -120 springs back.
                if (abs(offset) >= w && w > 0) {
                    refreshing = true
                    offset = if (headerPosition == END) -w.toFloat() else w.toFloat()
                    moveTo(offset)
                    header?.let { if (it.state != it.state_no_more) it.setTextState(it.state_loading) }
                    if (headerPosition == END) callback?.onRightRefreshing() else callback?.onLeftRefreshing()
                } else {
                    reset()
                }
            }
        }
        // The whole gesture is consumed while dragging, so the content gets no part of it.
        return true
    }

    private fun moveTo(x: Float) {
        content()?.translationX = x
        header?.let {
            it.visibility = if (x == 0f) View.INVISIBLE else View.VISIBLE
            // The header stays one width beyond the content's edge. For END with width 150, offset
            // -150 gives translation 0, its laid-out place, and offset 0 puts it a full width
            // off-screen.
            it.translationX = if (headerPosition == END) x + headerWidth() else x - headerWidth()
        }
    }

    private fun reset() {
        offset = 0f
        moveTo(0f)
    }

    /**
     * 刷新完成，收回头部
     */
    fun onRefreshComplete() {
        // Clearing refreshing lets onInterceptTouchEvent take the next pull again.
        refreshing = false
        reset()
    }
}
