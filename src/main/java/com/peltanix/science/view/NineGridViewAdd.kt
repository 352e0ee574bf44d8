/*
 * Shows picked images as a three-column grid of at most nine tiles, each placed in this
 * FrameLayout by its start and top margins, with a "+" tile in the next free cell while there are
 * one to eight images. The items list is the shared state: setData and the delete buttons change
 * it and call refresh, which rebuilds every child from it. setOneItem and changeOneItem skip the
 * grid and show a single tile, and changeOneItem keeps its picture in change rather than in items.
 * The needUpload flags are set true by the LocalMedia setters and cleared by the string setters
 * after those delegate to them.
 */
package com.peltanix.science.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCornerStroke

class NineGridViewAdd : FrameLayout {

    private val padding = App.px(7f)
    /**
     * Three equal columns share the screen width minus two gaps and a border on each side; with a
     * 1080 screen, padding 21 and border 30 this gives (1080 - 42 - 60) / 3 = 326.
     */
    private val itemWidth = (App.screenWidth - padding * 2 - App.border * 2) / 3
    private val itemHeight = itemWidth
    /**
     * Set true by setData, addData and setOneItem, and set false again by the string setters that
     * call them.
     */
    var needUpload = true
    /**
     * Tracks the single tile from changeOneItem the way needUpload tracks items.
     */
    var needUploadChange = true
    /**
     * “+”添加按钮的点击监听，只设置到按钮上
     */
    var onAddClickListener: OnClickListener? = null
        set(value) {
            // The setter passes the listener straight to the add tile.
            addView.setOnClickListener(value)
        }

    var onItemDeleteListener: (() -> Unit)? = null
    /**
     * Stays null until data is set, and its order matches the grid cells row by row.
     */
    private var items: ArrayList<LocalMedia>? = null

    /**
     * Cleared to null by every method that changes items.
     */
    var change: LocalMedia? = null

    private val addView = TextView(context).apply {
        setBgColorCornerStroke(Color.WHITE, getResColor(R.color.gray_e3e5e8), App.density)
        gravity = Gravity.CENTER
        text = "+"
        textSize = 30f
        setTextColor(getResColor(R.color.gray_c1c3c5))
    }
    private val closeWith = App.px(28f)
    private val closePadding = App.px(6f)

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = -1) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * changeOneItem sets needUploadChange to true, so it must be cleared after that call.
     */
    fun setDataChange(result: String){
        val localMedia = LocalMedia().apply {
            path = result
        }
        changeOneItem(localMedia)
        needUploadChange = false
    }
    /**
     * Clears only needUpload, after setOneItem has set it; needUploadChange stays true.
     */
    fun setDataStr(result: String){
        val localMedia = LocalMedia().apply {
            path = result
        }
        setOneItem(localMedia)
        needUpload = false
    }
    /**
     * A null or empty list leaves the grid and flags as they were.
     */
    fun setDataStr(result: List<String>?) {
        result?.let {
            if (it.isEmpty()) {
                return
            }
            items = ArrayList()
            for (item in it) {
                items?.add(LocalMedia().apply {
                    path = item
                })
            }
            setData(items!!)
            needUpload = false
        }
    }

    fun getData() = items

    /**
     * Keeps the caller's list object itself, so the delete buttons remove entries from that same
     * list.
     */
    fun setData(result: ArrayList<LocalMedia>) {
        items = result
        change = null
        refresh()
        needUpload = true
    }

    /**
     * Does not call refresh, so the new item appears only after a later refresh or setData.
     */
    fun addData(result: LocalMedia) {
        if (null == items) items = ArrayList()

        items!!.add(result)
        change = null
        needUpload = true
    }

    /**
     * Replaces all items with one tile at row 0, column 0, and adds no "+" tile.
     */
    fun setOneItem(result: LocalMedia) {
        if (null == items) items = ArrayList()
        items!!.clear()
        items!!.add(result)
        change = null
        removeAllViews()
        addView(getItemView(result, 0, 0))
        needUpload = true
        needUploadChange = true
    }
    /**
     * Shows the tile but leaves items untouched.
     */
    fun changeOneItem(result: LocalMedia){
        change = result
        removeAllViews()
        addView(getItemView(result, 0, 0))
        needUploadChange = true
    }

    fun refresh() {
        removeAllViews()
        // removeAllViews runs first, so a null list leaves the view empty.
        items ?: return

        // Lists of more than nine items draw nothing.
        if (items!!.size <= 9) {
            // Kotlin integer division truncates toward zero, so an empty list gives -1 / 3 = 0.
            // For five items, lastIndex 4 gives row 1.
            val row = items!!.lastIndex / 3

            if (row >= 0) {
                for (i in 0..row) {
                    if (i < row) {
                        for (j in 0 until 3) {
                            addView(getItemView(items!![i * 3 + j], i, j))
                        }
                    } else {
                        // 最后一行只放剩下的几张
                        val col = items!!.lastIndex % 3
                        // An empty list gives -1 % 3 = -1, so nothing is drawn. With five items
                        // col is 1, which places items 3 and 4.
                        if (col >= 0) {
                            for (j in 0..col) {
                                addView(getItemView(items!![i * 3 + j], i, j))
                            }
                        }
                    }
                }
            }
            // The add tile goes into the cell at index size: five items give r = 1 and c = 2,
            // while nine items give no add tile.
            if (items!!.size in 1..8) {
                val lp = LayoutParams(itemWidth, itemHeight)
                val r = (items!!.size) / 3
                val c = (items!!.size) % 3
                lp.marginStart =
                    c * padding + c * itemWidth
                lp.topMargin = r * padding + r * itemHeight
                addView(addView, lp)
            }
        }
    }

    /**
     * The tile's index i * 3 + j is fixed when the tile is built, which is valid only because
     * refresh rebuilds every tile after each delete.
     */
    private fun getItemView(url: LocalMedia, i: Int, j: Int): FrameLayout = FrameLayout(context).apply{
        var lp = LayoutParams(itemWidth, itemHeight)
        lp.marginStart = padding * j + itemWidth * j
        lp.topMargin = padding * i + itemHeight * i
        layoutParams = lp
        addView(getImageView(url))

        addView(
            ImageView(context).apply {
                setPadding(closePadding, closePadding, closePadding, closePadding)
                setImageResource(R.mipmap.close_bg_black)
                setOnClickListener {
                    val size = items?.size ?: 0
                    val index = i * 3 + j
                    // This guard stops a remove for a tile whose index is no longer in items, such
                    // as one from changeOneItem when items is empty.
                    if (size > index) {
                        items?.removeAt(index)
                    }

                    // The listener is called before refresh, and also when nothing was removed.
                    onItemDeleteListener?.invoke()

                    refresh()
                }
            },
            LayoutParams(closeWith, closeWith).apply { gravity = Gravity.END }
        )
    }

    /**
     * Glide loads the media path into it, showing the placeholder until the load finishes, and
     * CENTER_CROP fills the square tile.
     */
    private fun getImageView(url: LocalMedia): RadiusImageView=
        RadiusImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(context).load(url.path)
                    .placeholder(R.drawable.ic_default)
                    .into(this)
        }
}
