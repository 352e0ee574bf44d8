/*
 * Binds each Community to a grid cell showing its name and square cover, and opens that group's
 * detail page by its id when the cell is tapped.
 */
package com.peltanix.science.module.mine

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.util.toGroupDetail

class MyGroupListAdapter constructor(
    private val fragment: MyGroupFragment,
    context: Context,
    list: ArrayList<Community>): RecyclerAdapter<Community>(context, list, com.peltanix.science.R.layout.header_main_group_item2) {

    override fun setOnItemClickListener(data: Community): View.OnClickListener? {
        return View.OnClickListener {
            context.toGroupDetail(data.id)
        }
    }

    override fun bindData(holder: ViewHolder, bean: Community) {
        holder.getView<TextView>(R.id.title).text = bean.name
        // Loads through the fragment's Glide RequestManager, so image requests follow the
        // fragment's lifecycle; the placeholder shows until the cover arrives.
        fragment.glide.load(bean.cover_square)
            .placeholder(R.drawable.ic_default)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.image))
    }
}
