/*
 * Adapts a nullable list to an AdapterView row by row: getView reuses or inflates the row layout,
 * records it as the current row, then calls the subclass's bindData, inside which the protected
 * getView(id) finds child views through a SparseArray kept in the row's tag.
 */
package com.peltanix.science.base

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class ListAdapter<T>(val context: Context, val list: List<T>?, private val layoutId: Int) :
    BaseAdapter() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    override fun getCount(): Int = list?.size ?: 0

    override fun getItem(position: Int): T = list!![position]

    override fun getItemId(position: Int): Long = position.toLong()

    private var mParent: View? = null
    /**
     * Rows are recycled when convertView is given, and mParent must be set before bindData because
     * every lookup by id reads it.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = convertView ?: mInflater.inflate(layoutId, parent, false)
        mParent = view
        bindData(getItem(position), position)
        return view

    }

    /**
     * Meant for use inside bindData; the first lookup of an id calls findViewById and later ones
     * hit the tag cache, which replaces any tag that is not a SparseArray.
     */
    protected fun <R : View> getView(id: Int): R {
        val tag = mParent!!.tag
        val viewRef = if (tag !is SparseArray<*>) {
            val ref = SparseArray<View>()
            mParent!!.tag = ref
            ref
        } else {
            tag as SparseArray<View>
        }
        var checkView = viewRef.get(id)
        if (null == checkView) {
            checkView = mParent!!.findViewById(id)
            viewRef.put(id, checkView)
        }
        return checkView as R
    }

    abstract fun bindData(data: T, position: Int)//数据绑定方法
}
