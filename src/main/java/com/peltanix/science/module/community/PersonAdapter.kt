/*
 * Binds each person in a collection list to a card showing avatar, name, unit line, a follow
 * button and, when available, a preview of the person's first trend. Recycled rows are reset on
 * every bind, so each view's visibility and background is set explicitly rather than relying on
 * layout defaults. The follow button writes state changes back into the bound Personage, so later
 * binds of the same row reflect the new state without reloading.
 */
package com.peltanix.science.module.community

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

/**
 * Uses the shared find-list row layout and hides the parts that this collection screen does not
 * show.
 */
class PersonAdapter(private val activity: PersonCollectionDetailActivity, data: ArrayList<Personage>) :
    RecyclerHeaderFooterAdapter<Personage>(activity, data, R.layout.item_find_most) {
    /**
     * Parsed once per adapter and reused as the background of every trend preview block.
     */
    private val bgColor = Color.parseColor("#E9ECF2")
    override fun bindData(holder: RecyclerAdapter.ViewHolder, data: Personage) {
        // Root background and the hidden cat view are set on every bind because holders are reused
        // from other positions.
        holder.getView<View>(R.id.root).setBackgroundResource(R.drawable.shape_f6f7f8_6)
        holder.getView<View>(R.id.cat).visibility = View.INVISIBLE
        (holder.getView(R.id.avatar) as PersonAvatarView).setData(data)
        (holder.getView(R.id.name) as TextView).text = data.name
        val position = holder.getView(R.id.position) as TextView
        // When the combined unit and post text is empty the position line is removed from layout
        // instead of leaving a blank gap.
        val unit = getStr(data.unit_name, data.post)
        if (unit.isEmpty()) position.visibility = View.GONE else {
            position.visibility = View.VISIBLE
            position.text = unit
        }
        (holder.getView(R.id.dynamic) as PersonDynamicView).visibility = View.GONE
        (holder.getView(R.id.flower) as PersonFlowerView).visibility = View.GONE
        (holder.getView(R.id.follow) as PersonFollowView).visibility = View.GONE
        val followView = holder.getView(R.id.followView) as FollowView
        // Follow is hidden only for the signed-in user's own card, and only when the id is
        // positive; with no user returned, visibility is not touched here.
        UserManager.getUser()?.run {
            if (data.personage_id > 0 && data.personage_id == personage_id) followView.visibility = View.GONE
            else followView.visibility = View.VISIBLE
        }
        if (followView.visibility == View.VISIBLE) {
            // The listener captures this row's Personage, and the id check below ignores callbacks
            // carrying another person's id.
            val item = data
            followView.setData(item.personage_id, item.is_collect)
            followView.setOnStateChange { state, id ->
                if (id == item.personage_id) {
                    // Counts are adjusted locally: a person with follow_num 10 becomes 11 and "y"
                    // on follow, and goes back to 10 and "n" on unfollow.
                    val isCollect = if (state == STATE_HAS_FOLLOW) {
                        item.follow_num++
                        "y"
                    } else {
                        item.follow_num--
                        "n"
                    }
                    item.is_collect = isCollect
                }
            }
        }

        val llDynamic = holder.getView<View>(R.id.ll_dynamic)
        // Shown when the first trend has a title or some content
        if (data.trend?.isNotEmpty() == true && !(data.trend?.first()?.content.isNullOrEmpty() && data.trend?.first()?.title.isNullOrEmpty())) {
            llDynamic.visibility = View.VISIBLE
            llDynamic.setBgColorCorner(bgColor, App.density * 3)
            // The condition above has already checked that trend is non-empty.
            val item = data.trend!!.first()
            (holder.getView(R.id.title) as TextView).text = if (item.title.isNullOrEmpty()) item.content else item.title
            val tagView = holder.getView(R.id.tag) as TextView
            // A null lookup for the target type hides the tag label.
            val tag = tags[item.target_type]
            if (tag == null) tagView.visibility = View.GONE else {
                tagView.visibility = View.VISIBLE
                tagView.text = tag.tag
                tagView.setTextColor(tag.textColor)
                // Transparent fill with an outline in the tag's text colour, sizes scaled by
                // screen density.
                tagView.setBgColorCornerStroke(Color.TRANSPARENT, tag.textColor, 0.5F * App.density, 2 * App.density)
            }
        } else llDynamic.visibility = View.GONE
    }

    override fun setOnItemClickListener(data: Personage) = View.OnClickListener { _ ->
        toPersonDetail(context, data)
    }
}
