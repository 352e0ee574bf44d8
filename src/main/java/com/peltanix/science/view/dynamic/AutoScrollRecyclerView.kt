/*
 * Shows a vertical list that loops without end and advances by one item on its own every two
 * seconds, using a main-thread Handler as the timer. setData and setData1 fill the list from news
 * items or dynamic entries, and the first of them to be called fixes the adapter. Each scroll tick
 * queues the next one, so a single message keeps the loop running. Attaching to a window starts
 * the loop and detaching stops it. A touch pauses the loop, and on release the list snaps back to
 * the start of the top item.
 */
package com.peltanix.science.view.dynamic

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.HomeNewsItem
import com.peltanix.science.module.home.bean.tags
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toArticleDetail

class AutoScrollRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : RecyclerView(context, attrs, defStyleAttr) {

    private val MSG_SCROLL_NEXT = 100
    private val MSG_SCROLL_CURR = 101
    private val TIME_SCROLL_NEXT = 2000L
    private val TIME_SCROLL_CURR = 200L

    /**
     * Needs a Looper on the creating thread, or the !! throws. Each message's what value picks the
     * kind of scroll.
     */
    private val handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            scroll(msg.what)
        }
    }

    private val linearLayoutManager = object : LinearLayoutManager(context) {
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: State?, position: Int) {
            // Scrolls at 200 / densityDpi ms per pixel. At 480 dpi that is about 0.42 ms per
            // pixel, so a 300 px step takes roughly 125 ms, whatever the screen density.
            val smoothScroller = object : LinearSmoothScroller(recyclerView!!.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    return 200f / displayMetrics.densityDpi
                }

                // Align the target item's start with the start of the list
                override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) = boxStart - viewStart

            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    init {
        layoutManager = linearLayoutManager
    }


    private val list1 = ArrayList<DynamicBean>()

    /**
     * An empty list hides the view and leaves the old data in place.
     */
    fun setData(data: List<HomeNewsItem>) {
        if (data.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        list.clear()
        list.addAll(data)
        // The adapter is only built when none exists, so after the first setData or setData1 call,
        // later calls only refresh the existing adapter.
        if (adapter == null) {
            adapter = object : RecyclerAdapter<HomeNewsItem>(context, list, R.layout.item_auto_scroll_dynamic_science_item) {
                override fun setOnItemClickListener(data: HomeNewsItem): OnClickListener {
                    return OnClickListener {
                        context.toArticleDetail(data.id)
                    }
                }

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    // With an item count of Integer.MAX_VALUE, the modulo maps each position onto
                    // the data. With 3 items, position 7 shows item 1.
                    val data = list[position % list.size]
                    bindData(holder, data)
                    holder.itemView.setOnClickListener(setOnItemClickListener(list[position % list.size]))
                }

                override fun bindData(holder: ViewHolder, data: HomeNewsItem) {
                    holder.getView<TextView>(R.id.title).text = data.title
                    // Shows the "new" marker only for items flagged is_new.
                    holder.getView<TextView>(R.id.news).visibility = if (data.is_new) View.VISIBLE else View.GONE
                }

                // Endless list: positions wrap around the data
                override fun getItemCount(): Int {
                    return Integer.MAX_VALUE
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private val list = ArrayList<HomeNewsItem>()
    fun setData1(data: List<DynamicBean>?) {
        if (data.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        list1.clear()
        list1.addAll(data)
        if (adapter == null) {
            // Entry clicks do nothing, because the listener below has an empty body.
            adapter = object : RecyclerAdapter<DynamicBean>(context, list1, R.layout.item_auto_scroll_group_item) {

                override fun setOnItemClickListener(data: DynamicBean): OnClickListener {
                    return OnClickListener {
                    }
                }

                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val data = list[position % list.size]
                    bindData(holder, data)
                    holder.itemView.setOnClickListener(setOnItemClickListener(list[position % list.size]))
                }

                override fun bindData(holder: ViewHolder, data: DynamicBean) {
                    // Types missing from tags hide the tag label.
                    val tag = tags[data.target_type]
                    val tag1 = holder.getView<TextView>(R.id.tag)
                    val title = holder.getView<TextView>(R.id.title)
                    if (tag == null) {
                        tag1.visibility = View.GONE
                    } else {
                        tag1.visibility = View.VISIBLE
                        tag1.text = tag.tag
                        tag1.setTextColor(tag.textColor)
                        tag1.setBgColorCornerStroke(
                                0,
                                tag.textColor,
                                0.6f * App.density,
                                2 * App.density
                        )
                    }
                    // Falls back to the content text when the title is null or empty.
                    if (data.title.isNullOrEmpty()) {
                        title.text = data.content
                    } else {
                        title.text = data.title
                    }
                }

                override fun getItemCount(): Int {
                    return Integer.MAX_VALUE
                }

            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // An exact height from the parent is respected. Any other mode gets a fixed size from App
        // values: screen width minus two borders, and 160 converted by App.px.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthSpec, heightSpec)
        } else {
            setMeasuredDimension(App.screenWidth - 2 * App.border, App.px(160f))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching posts the first tick, 2 s later.
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDestroy()
    }

    fun start() {
        // A second call queues a second tick. The extra tick is dropped at the next scroll, which
        // clears the queue before reposting.
        handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, TIME_SCROLL_NEXT)
    }

    fun onDestroy() {
        // Drops every pending tick, which stops the loop until start is called again.
        handler.removeCallbacksAndMessages(null)
    }

    private fun scroll(msg: Int = MSG_SCROLL_NEXT) {
        try {
            // A position of -1, meaning nothing is laid out, skips the scroll but still
            // reschedules the next tick.
            val position = linearLayoutManager.findFirstVisibleItemPosition()
            if (position >= 0) {
                val view = linearLayoutManager.findViewByPosition(position)
                val scrollY = view?.top ?: 0
                // After a touch, view.top is zero or negative when the top item is partly scrolled
                // off. Scrolling by it brings that item fully back. For example, top = -40 scrolls
                // 40 px back toward it.
                if (msg == MSG_SCROLL_CURR) {
                    smoothScrollBy(0, scrollY)
                } else {
                    // Moves one item forward. The custom scroller aligns the new item's start with
                    // the list's top.
                    smoothScrollToPosition(position + 1)
                }
            }

            // Clearing before posting keeps at most one tick pending.
            handler.removeCallbacksAndMessages(null)
            handler.sendEmptyMessageDelayed(MSG_SCROLL_NEXT, TIME_SCROLL_NEXT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Pause auto scrolling while touched, snap back to the current item on release
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A touch stops the loop for as long as the finger is down.
                handler.removeCallbacksAndMessages(null)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Release or cancel schedules a snap after 200 ms, and that snap restarts the 2 s
                // cycle.
                handler.sendEmptyMessageDelayed(MSG_SCROLL_CURR, TIME_SCROLL_CURR)
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
