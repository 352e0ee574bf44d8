/*
 * Shows a paged list of people, with a rank badge on the first three rows, and offers load-more
 * but no pull-to-refresh. load resets the page and asks the view model for data, and the load-more
 * listener asks for the next page. The observer on viewModel.list merges each result into the
 * shared list and redraws it. The adapter reads that same list to bind each row, and follow
 * changes are written back into the list's items.
 */
package com.peltanix.science.module.home

import android.view.View
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityPersonListBinding
import com.peltanix.science.module.home.vm.PersonListModel
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.PersonFlowerView
import com.peltanix.science.view.link.FollowView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW

class PersonListActivity : BaseActivity<PersonListModel, ActivityPersonListBinding>() {

    /**
     * 拉取的页数
     */
    var page = 1

    /**
     * The adapter is built on this same instance, so results must be added to it or cleared from
     * it in place, never swapped for a new list.
     */
    private val list = ArrayList<Personage>()

    override fun init() {
        // Only load-more is enabled here; the first request is made by load.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setEnableLoadMore(true)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request and is rolled back when the request
            // fails, so a failed load is asked for again.
            page++
            viewModel.getList(false, page)
        }

        dataBinding.recyclerView.apply {
            linearManager()
            divider(getResColor(R.color.color_line), App.density / 2f, App.border)
            adapter = object : RecyclerAdapter<Personage>(this@PersonListActivity, list, R.layout.item_person) {
                override fun setOnItemClickListener(data: Personage): View.OnClickListener? {
                    return View.OnClickListener { toPersonDetail(this@PersonListActivity, data) }
                }

                // super is not called, so the badge, bindData and the click listener are all set
                // here. Each branch sets visibility because rows are recycled: without the else, a
                // row reused from position 0 would keep its badge. For example, row 4 goes to
                // else. INVISIBLE rather than GONE keeps the badge's space reserved.
                override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                    val view = holder.getView<View>(R.id.cat)
                    when (position) {
                        0 -> {
                            view.visibility = View.VISIBLE
                            view.setBackgroundResource(R.mipmap.icon_sort_one)
                        }
                        1 -> {
                            view.visibility = View.VISIBLE
                            view.setBackgroundResource(R.mipmap.icon_sort_two)
                        }
                        2 -> {
                            view.visibility = View.VISIBLE
                            view.setBackgroundResource(R.mipmap.icon_sort_three)
                        }
                        else ->
                            view.visibility = View.INVISIBLE
                    }
                    val data = list[position]
                    bindData(holder, data)
                    holder.itemView.setOnClickListener(setOnItemClickListener(list[position]))
                }

                override fun bindData(holder: ViewHolder, data: Personage) {
                    val avatar = holder.getView<PersonAvatarView>(R.id.avatar)
                    avatar.setData(data)

                    val follow = holder.getView<FollowView>(R.id.followView)
                    follow.setData(data.id, data.follow_status)
                    // The status is written back into the Personage in list, so setData shows the
                    // new state when this row is bound again. The id check ignores callbacks about
                    // a different person.
                    follow.setOnStateChange { state, followerId ->
                        if (followerId == data.id)
                            data.follow_status = if (state == STATE_HAS_FOLLOW) "y" else "n"
                    }

                    holder.getView<TextView>(R.id.name).text = data.name

                    val position = holder.getView<TextView>(R.id.position)
                    val str = getStr(data.unit_name, data.post)
                    // An empty result hides the line with GONE, so it takes no space.
                    if (str.isEmpty())
                        position.visibility = View.GONE
                    else {
                        position.visibility = View.VISIBLE
                        position.text = str
                    }

                    val flower = holder.getView<PersonFlowerView>(R.id.flower)
                    flower.setData(data.flower_nums)
                }
            }
        }

        // On success, a refresh result replaces the list and any other result is appended, and
        // noMore stops further load-more. A failed refresh leaves the list as it was.
        // finishLoadMore runs in every case, so the load-more state always ends.
        viewModel.list.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) list.clear()
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()

                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            } else if (!it.isRefresh) page--
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun load() {
        // Resets paging, so later load-more requests count on from page 1.
        page = 1
        viewModel.getList()
    }

    override fun getContentId(): Int {
        return R.layout.activity_person_list
    }

}
