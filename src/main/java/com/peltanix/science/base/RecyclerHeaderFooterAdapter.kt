/*
 * Extends RecyclerAdapter with at most one header view at position 0 and one footer view at the
 * last position, both supplied as ready-made views. getItemCount, getItemViewType and getItemBean
 * translate between adapter positions and list indices using headerCount, and onBindViewHolder
 * skips the header and footer so only normal rows are bound. When a RecyclerView with a
 * GridLayoutManager is passed to addHeaderView or addFooterView, a span lookup makes those rows
 * span the full width. A second header or footer add throws IllegalStateException, and only the
 * header has a remove method.
 */
package com.peltanix.science.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerHeaderFooterAdapter<T>(
    context: Context,
    list: ArrayList<T>,
    var layoutId: Int
) : RecyclerAdapter<T>(context, list, layoutId) {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The three view types are distinct constants, so getItemViewType and onCreateViewHolder agree
     * on which holder to build.
     */
    private val TYPE_NORMAL =
        1000//recyclerView的条目布局item可共用
    private val TYPE_HEADER = 1001
    private val TYPE_FOOTER = 1002
    private var VIEW_HEADER: View? = null
    private var VIEW_FOOTER: View? = null
    /**
     * 1 while a header exists, otherwise 0; this is the offset between adapter positions and list
     * indices.
     */
    private var headerCount = 0


    /**
     * Example: 3 list items with a header and a footer give 5 positions, where 0 is the header and
     * 4 is the footer.
     */
    override fun getItemCount(): Int {
        var item: Int = if (list.isNullOrEmpty()) (0) else list.size
        if (VIEW_FOOTER != null) {//说明存在Footer view
            item++
        }
        if (VIEW_HEADER != null) {//说明存在header view
            item++
        }
        return item

    }

    //区分header、footer，normal的type
    override fun getItemViewType(position: Int): Int {

        if (isHeaderView(position)) {
            return TYPE_HEADER
        } else if (isFooterView(position)) {
            return TYPE_FOOTER
        }
        return TYPE_NORMAL

    }

    open fun addHeaderView(headerView: View, recyclerView: RecyclerView? = null) {

        if (haveHeaderView()) {
            throw IllegalStateException("hearview has already exists!")
        }
        //设置headview的自适应
        headerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        VIEW_HEADER = headerView
        ifGridLayoutManager(recyclerView)
        //记录header的数量
        headerCount = 1

        // The header takes position 0, so every existing row shifts down by one.
        notifyItemInserted(0)

    }

    fun removeHeaderView() {
        VIEW_HEADER = null
        headerCount = 0
        notifyDataSetChanged()
    }

    open fun addFooterView(footerView: View, recyclerView: RecyclerView? = null) {

        if (haveFooterView()) {
            throw IllegalStateException("footerView has already exists!")
        }
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        VIEW_FOOTER = footerView
        ifGridLayoutManager(recyclerView)
        // itemCount already counts the new footer, so itemCount - 1 is its position; with 3 items
        // and a header that is 4.
        notifyItemInserted(itemCount - 1)

    }


    fun haveHeaderView(): Boolean = VIEW_HEADER != null


    fun haveFooterView(): Boolean = VIEW_FOOTER != null

    //判断是不是header
    fun isHeaderView(position: Int): Boolean {
        return haveHeaderView() && position == 0
    }

    //判断是不是footer
    fun isFooterView(position: Int): Boolean {
        return haveFooterView() && position == itemCount - 1
        //全部item为总item个数的最后一个
    }

    //网格布局的处理
    private fun ifGridLayoutManager(recyclerView: RecyclerView? = null) {
        // Without a RecyclerView the grid's existing span lookup stays in place.
        if (recyclerView != null) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Header and footer take all spanCount columns; every other row takes one.
                    override fun getSpanSize(position: Int): Int {
                        if (isHeaderView(position) || isFooterView(position)) {
                            return layoutManager.spanCount
                        }
                        return 1
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = when (viewType) {
            TYPE_FOOTER -> {
                // The same stored view object is wrapped in each holder created for this type.
                if (haveFooterView()) ViewHolder(VIEW_FOOTER!!) else ViewHolder(
                    mLayoutInflater.inflate(
                        layoutId,
                        parent,
                        false
                    )
                )
            }
            TYPE_HEADER -> {
                if (haveHeaderView()) ViewHolder(VIEW_HEADER!!) else ViewHolder(
                    mLayoutInflater.inflate(
                        layoutId,
                        parent,
                        false
                    )
                )
            }
            else -> {//normal
                val view = mLayoutInflater.inflate(layoutId, parent, false)
                ViewHolder(view)
            }
        }

        return holder
    }

    fun getItemBean(position: Int): T {
        // Subtracts the header offset: with a header, position 1 reads list[0].
        return list[position - headerCount]//getitem的index
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //根据不同的holder赋值
        if (isHeaderView(position) || isFooterView(position)) {
            // Header and footer are fixed views with no list element to bind.
            return
        } else {
            bindData(holder, getItemBean(position))
            holder.itemView.setOnClickListener(setOnItemClickListener(getItemBean(position)))
        }

    }


}
