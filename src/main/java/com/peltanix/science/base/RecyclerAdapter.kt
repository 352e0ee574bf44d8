/*
 * Base RecyclerView adapter that inflates one layout for every item, hands each holder and its
 * list element to the subclass's bindData, and attaches whatever click listener
 * setOnItemClickListener returns for that element.
 */
package com.peltanix.science.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerAdapter<T>(
    var context: Context,
    var list: ArrayList<T>,
    private val layoutId: Int
) : RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = mLayoutInflater.inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    abstract fun bindData(holder: ViewHolder, data: T)//数据绑定方法
    /**
     * The default null return is passed to setOnClickListener, so a recycled item view does not
     * keep a listener from an earlier element.
     */
    open fun setOnItemClickListener(data: T): View.OnClickListener? = null//点击事件
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindData(holder, list[position])
        holder.itemView.setOnClickListener(setOnItemClickListener(list[position]))
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var views: SparseArray<View> = SparseArray()
        /**
         * Caches each child view by id in this holder, so findViewById runs once per id per
         * holder; the cast to T is unchecked.
         */
        fun <T : View> getView(id: Int): T {
            var checkView = views.get(id)
            if (null == checkView) {
                checkView = itemView.findViewById<View>(id)
                views.put(id, checkView)
            }
            return checkView as T
        }

    }
}
