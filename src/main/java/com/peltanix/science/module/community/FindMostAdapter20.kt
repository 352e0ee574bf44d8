/*
 * Binds ranked researcher rows for a vertical list that starts with a header row. Compared with
 * the compact ranking, each row also has a unit line, a follow button and a preview of the
 * person's first trend. onBindViewHolder skips the header, puts a rank badge on the first three
 * item rows and hands the item to bindData, which fills the row. The counter shown depends on the
 * owning fragment's type, so that type must be set before binding. Follow toggles change the bound
 * Personage in place, so the new count and is_collect flag last as long as the list object.
 */
package com.peltanix.science.module.community

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.module.home.bean.tags
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.getStr
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.PersonDynamicView
import com.peltanix.science.view.PersonFlowerView
import com.peltanix.science.view.PersonFollowView
import com.peltanix.science.view.link.FollowView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW

class FindMostAdapter20(
    val fragment: FindMostFragment,
    context: Context,
    list: ArrayList<Personage>
) : RecyclerHeaderFooterAdapter<Personage>(context, list, R.layout.item_find_most) {

    /**
     * Trend panel background, parsed once per adapter rather than on every bind.
     */
    private val bgColor = Color.parseColor("#0A363D50")

    override fun onBindViewHolder(holder: RecyclerAdapter.ViewHolder, position: Int) {
        // Row 0 is the header view when one is added, and it has no Personage to bind.
        if (haveHeaderView() && position == 0) return

        val cat = holder.getView<View>(R.id.cat)
        // With the header at row 0, rows 1 to 3 are the top three people. Other rows hide the
        // badge with INVISIBLE, which keeps its space so the row layout does not shift.
        when (position) {
            1 -> {
                cat.visibility = View.VISIBLE
                cat.setBackgroundResource(R.mipmap.icon_sort_one)
            }
            2 -> {
                cat.visibility = View.VISIBLE
                cat.setBackgroundResource(R.mipmap.icon_sort_two)
            }
            3 -> {
                cat.visibility = View.VISIBLE
                cat.setBackgroundResource(R.mipmap.icon_sort_three)
            }
            else -> cat.visibility = View.INVISIBLE
        }
        bindData(holder, getItemBean(position))

        // A new listener is set on each bind so a recycled row opens the person now bound to it.
        holder.itemView.setOnClickListener(setOnItemClickListener(getItemBean(position)))
    }


    override fun bindData(holder: RecyclerAdapter.ViewHolder, data: Personage) {
        (holder.getView(R.id.avatar) as PersonAvatarView).setData(data)
        (holder.getView(R.id.name) as TextView).text = data.name
        (holder.getView(R.id.position) as TextView).run {
            // Text comes from getStr with unit_name and post. An empty result hides the line
            // instead of leaving a blank gap.
            val unit = getStr(data.unit_name, data.post)
            if (unit.isEmpty()) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = unit
            }
            text = unit
        }


        // Only the counter that matches the fragment's type is filled: typeFind[1] shows flowers,
        // typeFind[2] shows follows, and any other type shows the trend count.
        when (fragment.type) {
            typeFind[1] -> (holder.getView(R.id.flower) as PersonFlowerView).setData(data.flower_nums)
            typeFind[2] -> (holder.getView(R.id.follow) as PersonFollowView).setData(data.follow_num)
            else -> (holder.getView(R.id.dynamic) as PersonDynamicView).setData(data.trend_num)
        }

        (holder.getView(R.id.followView) as FollowView).also { fv ->
            val personUser = UserManager.getUser()

            if (personUser != null) {
                // The follow button is hidden on the current user's own row. The > 0 check stops
                // two ids of 0 or below from counting as a match.
                fv.visibility =
                    if (data.personage_id > 0 && data.personage_id == personUser.personage_id) View.GONE
                    else View.VISIBLE
            }

            fv.setData(data.personage_id, data.is_collect)
            // The callback captures this bind's data, so the id check ignores state changes
            // reported for any other person, for example after the row was rebound.
            fv.setOnStateChange { state, personageId ->
                if (personageId == data.personage_id) {
                    if (state == STATE_HAS_FOLLOW) {
                        // The count moves by one and is_collect becomes y or n, so a later rebind
                        // reads the updated state. The follow counter view is refreshed whatever
                        // the type.
                        data.follow_num++
                        data.is_collect = "y"
                    } else {
                        data.follow_num--
                        data.is_collect = "n"
                    }
                    (holder.getView(R.id.follow) as PersonFollowView).setData(data.follow_num)
                }
            }
        }

        (holder.getView<View>(R.id.ll_dynamic)).also { lt ->
            if (data.trend?.isNotEmpty() != true
                || (data.trend!!.first().content.isNullOrEmpty()
                        && data.trend!!.first().title.isNullOrEmpty())
            ) {
                // The panel is hidden when there are no trends, or when the first trend has
                // neither title nor content. The return ends bindData, since the panel is the last
                // part bound.
                lt.visibility = View.GONE
                return
            }

            lt.visibility = View.VISIBLE
            val trend = data.trend!!.first()
            lt.setBgColorCorner(bgColor, 3 * App.density)

            (holder.getView(R.id.title) as TextView).run {
                // Title is preferred. The guard above ensures that content is non-empty whenever
                // title is empty.
                text = if (trend.title.isNullOrEmpty()) trend.content else trend.title
            }

            (holder.getView(R.id.tag) as TextView).run {
                // A target_type missing from tags hides the label rather than leaving old text
                // from a recycled row.
                val tagBean = tags[trend.target_type]

                if (tagBean == null) visibility = View.GONE
                else {
                    visibility = View.VISIBLE
                    text = tagBean.tag
                    setTextColor(tagBean.textColor)

                    // Outlined label with a transparent fill and a stroke in the tag's text color.
                    // Stroke width and corner radius are scaled by App.density.
                    setBgColorCornerStroke(Color.TRANSPARENT, tagBean.textColor, 0.5f * App.density, 2 * App.density)
                }
            }
        }
    }

    override fun setOnItemClickListener(data: Personage): View.OnClickListener {
        return View.OnClickListener {
            // Opens the person's detail page through the adapter's context.
            context.toPersonDetail(data)
        }
    }
}
