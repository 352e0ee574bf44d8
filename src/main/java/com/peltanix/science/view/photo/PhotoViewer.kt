/*
 * Shows a full-screen, swipeable image pager on top of a given view group, with a page counter,
 * tap-to-close and an optional long-press callback. Settings live in this singleton and are set by
 * chained setters, then start inflates the layout, binds a pager adapter over the image list and
 * adds the overlay on top.
 */
package com.peltanix.science.view.photo

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter

/**
 * 图片进行展示
 *
 * start
 */
object PhotoViewer {

    /**
     * Zero-based index of the first page shown; the counter shows it plus one, and it keeps its
     * value for later shows because this object is a singleton.
     */
    private var currentPage = 0 //当前页码
    /**
     * Must be set by setData or setClickSingleImg before start, otherwise reading this lateinit
     * property throws.
     */
    private lateinit var imgData: ArrayList<String> //数据源
    private var longClickListener: OnLongClickListener? = null //图片长按监听
    fun setClickSingleImg(data: String): PhotoViewer {
        this.imgData = arrayListOf(data)
        return this
    }

    fun setData(data: ArrayList<String>): PhotoViewer {
        this.imgData = data
        return this
    }

    fun setCurrentPage(page: Int): PhotoViewer {
        this.currentPage = page
        return this
    }

    /**
     * Uses the window's decor view so the overlay covers the whole activity screen.
     */
    fun start(activity: AppCompatActivity) {
        show(activity.window.decorView as ViewGroup)
    }

    fun start(viewGroup: ViewGroup) {
        show(viewGroup)
    }

    /**设置图片长按监听*/
    fun setOnLongClickListener(longClickListener: OnLongClickListener): PhotoViewer {
        this.longClickListener = longClickListener
        return this
    }

    private fun show(viewGroup: ViewGroup) {
        val context = viewGroup.context
        //获取视图layout
        val view = View.inflate(context, R.layout.photo_viewer_1, null)
        val vp = view.findViewById<ViewPager2>(R.id.vp)
        //页码 eg:1
        val num = view.findViewById<TextView>(R.id.num)
        //总页码 eg:10
        val numAll = view.findViewById<TextView>(R.id.numAll)
        //页码指示器
        val indicator = view.findViewById<View>(R.id.indicator)
        indicator.bringToFront()
        numAll.text = imgData.size.toString()
        // Page 0 shows as 1, matching the one-based numbering in onPageSelected.
        num.text = (currentPage + 1).toString()
        //查看图片的
        vp.adapter = object : RecyclerAdapter<String>(context, imgData, R.layout.photo_item_picture) {
            override fun bindData(holder: ViewHolder, data: String) {
                val mIv = holder.getView(R.id.mIv) as ImageView
                Glide.with(viewGroup).load(data).into(mIv)
                mIv.setOnLongClickListener {
                    longClickListener?.onLongClick(it)
                    true
                }
                // A tap on the image, like a tap on the overlay itself, removes the whole overlay
                // from its parent.
                mIv.setOnClickListener{
                    viewGroup.removeView(view)
                }
            }
        }
        //切换页码
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                num.text = (position + 1).toString()
            }
        })
        // false jumps straight to the page without a scroll animation; the callback above then
        // updates the counter.
        vp.setCurrentItem(currentPage, false)
        view.setOnClickListener{viewGroup.removeView(view)}
        viewGroup.addView(view, MarginLayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

}
