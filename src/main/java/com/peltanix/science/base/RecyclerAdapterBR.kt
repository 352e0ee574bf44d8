/*
 * Data-binding RecyclerView adapter: each item layout is inflated through DataBindingUtil, and on
 * bind the list element is set as the layout variable identified by variableId, so no subclass
 * binding code is needed, while the click listener comes from setOnItemClickListener per element.
 */
package com.peltanix.science.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class RecyclerAdapterBR<T>(
    private var context: Context,
    private var list: ArrayList<T>,
    private val layoutId: Int,
    private val variableId: Int
) :
    RecyclerView.Adapter<RecyclerAdapterBR.ViewHolder>() {//variableId为xml绑定的变量名

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding: ViewDataBinding = DataBindingUtil.inflate(
            mLayoutInflater,
            layoutId,
            parent,
            false
        )
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The element is assigned on every bind, including to recycled holders, so each holder
        // shows the element for its current position.
        holder.binding.setVariable(variableId, list[position])

        holder.itemView.setOnClickListener(setOnItemClickListener(list[position]))
    }

    open fun setOnItemClickListener(data: T): View.OnClickListener? = null//点击事件

    class ViewHolder(itemView: View, val binding: ViewDataBinding) : RecyclerView.ViewHolder(itemView)


}
