/*
 * Binds the compact ranking row used in the horizontal strip. The first three positions get rank
 * badges, and each row shows avatar, name, unit text and the one counter that matches the owning
 * fragment's type. Unlike FindMostAdapter20 there is no header, so ranking starts at position 0,
 * and there is no follow button or trend preview.
 */
package com.peltanix.science.module.community

import android.content.Context
import android.view.View
import android.widget.TextView
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getStr
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.PersonDynamicView
import com.peltanix.science.view.PersonFlowerView
import com.peltanix.science.view.PersonFollowView

class FindMostAdapter5(
    val fragment: FindMostFragment,
    context: Context,
    list: ArrayList<Personage>
) : RecyclerAdapter<Personage>(context, list, R.layout.item_main_find_person_most) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cat = holder.getView<View>(R.id.cat)
        // With no header, positions 0 to 2 are the top three. INVISIBLE keeps the badge's layout
        // space on every other row.
        when (position) {
            0 -> {
                cat.visibility = View.VISIBLE
                cat.setBackgroundResource(R.mipmap.icon_sort_one)
            }
            1 -> {
                cat.visibility = View.VISIBLE
                cat.setBackgroundResource(R.mipmap.icon_sort_two)
            }
            2 -> {
                cat.visibility = View.VISIBLE
                cat.setBackgroundResource(R.mipmap.icon_sort_three)
            }
            else -> cat.visibility = View.INVISIBLE
        }
        // Both the bound item and the click target read list[position], the same list the fragment
        // refills in place.
        bindData(holder, list[position])

        holder.itemView.setOnClickListener(setOnItemClickListener(list[position]))
    }


    override fun bindData(holder: ViewHolder, data: Personage) {
        (holder.getView(R.id.avatar) as PersonAvatarView).setData(data)
        (holder.getView(R.id.name) as TextView).text = data.name
        (holder.getView(R.id.position) as TextView).text = getStr(data.unit_name, data.post)

        // Same type switch as in FindMostAdapter20, so fragment.type must be set before any row
        // binds.
        when (fragment.type) {
            typeFind[1] -> (holder.getView(R.id.flower) as PersonFlowerView).setData(data.flower_nums)
            typeFind[2] -> (holder.getView(R.id.follow) as PersonFollowView).setData(data.follow_num)
            else -> (holder.getView(R.id.dynamic) as PersonDynamicView).setData(data.trend_num)
        }
    }

    override fun setOnItemClickListener(data: Personage): View.OnClickListener {
        return View.OnClickListener {
            context.toPersonDetail(data)
        }
    }
}
