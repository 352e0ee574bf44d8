/*
 * Shows a paged list of people who are followed or who follow, picked by a type from the intent,
 * with an optional horizontal strip of recommended people as a header. init reads the intent
 * extras, wires load-more to fetch the next page, and observes the view model's page and
 * recommendation results. load then sends the first page request and the recommendation request.
 * Each successful page is appended to the list behind the adapter.
 */
package com.peltanix.science.module.mine

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.base.TYPE_FIND_PERSON
import com.peltanix.science.databinding.ActivityFollowListBinding
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.vm.FollowModel
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.dynamic.HorizontalRecyclerView
import com.peltanix.science.view.link.FollowView
import com.peltanix.science.view.link.STATE_FOLLOW_EACH_OTHER
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

class FollowActivity : BaseActivity<FollowModel, ActivityFollowListBinding>() {
    /**
     * A type of 0 gives the followed title and any other value gives the followers title; the
     * value is also passed to every getList call.
     */
    private var type = 0
    private var personage_id = 0
    /**
     * Owned by the activity and shared with the adapter; pages are only ever appended and never
     * cleared.
     */
    private val list = arrayListOf<Personage>()
    private val mAdapter by lazy {
        object : RecyclerHeaderFooterAdapter<Personage>(this, list, R.layout.item_follow) {
            override fun bindData(holder: RecyclerAdapter.ViewHolder, data: Personage) {
                with(data) {
                    holder.getView<PersonAvatarView>(R.id.avatar).setData(data)
                    holder.getView<TextView>(R.id.name).text = name
                    val position = holder.getView<TextView>(R.id.position)
                    val str: CharSequence = getStr(unit_name, post)
                    // Hides the position line when the combined unit name and post is empty, so
                    // rows without either leave no blank line.
                    if (str.isEmpty()) {
                        position.visibility = View.GONE
                    } else {
                        position.visibility = View.VISIBLE
                        position.text = str
                    }
                    val followView = holder.getView<FollowView>(R.id.followView)
                    followView.setData(personage_id, follow_status)
                    // The row's follow_status changes only when the reported id matches, so a
                    // later rebind of the row shows the new state.
                    followView.setOnStateChange { state, id ->
                        if (id == personage_id) {
                            // follow status is stored as "1.0" following, "2.0" mutual, "0.0" not following
                            follow_status = if (state == STATE_HAS_FOLLOW) "1.0" else if (state == STATE_FOLLOW_EACH_OTHER) "2.0" else "0.0"
                        }
                    }
                }
            }

            override fun setOnItemClickListener(data: Personage): View.OnClickListener? {
                return View.OnClickListener { toPersonDetail(data) }
            }
        }
    }

    /**
     * Inflated once, on first use; that first use also sets recommendPersonageRv, so that field
     * stays null until then.
     */
    private val recommendPersonage by lazy {
        val v = View.inflate(this, R.layout.item_dynamic_find_person1, null)
        recommendPersonageRv = v.findViewById(R.id.rv)
        v.setBackgroundColor(getResColor(R.color.gray_f7f8fa))
        v.setPadding(0, 0, 0, App.px(14f))
        // The horizontal list requests its own further pages and appends the items handed to
        // its callback.
        recommendPersonageRv?.setOnLoadMore { t, back ->
            viewModel.getRecommendPersonageList(t, back)
        }
        // Any visibility change reported by the strip removes the whole header from the adapter.
        recommendPersonageRv?.setOnVisibilityChange {
            mAdapter.removeHeaderView()
        }
        return@lazy v
    }
    /**
     * Starts at 1. The first request uses page 1, and each load-more raises it before asking, so
     * the first load-more fetches page 2.
     */
    private var page = 1
    private var recommendPersonageRv: HorizontalRecyclerView? = null

    override fun getContentId(): Int {
        return R.layout.activity_follow_list
    }

    override fun init() {
        type = intent.getIntExtra(INTENT_ID, type)
        personage_id = intent.getIntExtra(INTENT_DATA, personage_id)
        // Refresh is disabled, so only load-more runs and the list is never reset.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setEnableLoadMore(true)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getList(false, personage_id, page, type)
        }
        dataBinding.recyclerView.apply {
            linearManager()
            divider(getResColor(R.color.color_line), App.density / 2f, App.border)
            adapter = mAdapter
        }
        viewModel.list.observe(this, Observer {
            // A failed result appends nothing, but finishLoadMore still runs so the load-more
            // footer stops.
            if (it.isSuccess) {
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            }
            dataBinding.refreshLayout.finishLoadMore()
        })
        viewModel.recommendPersonage.observe(this, Observer {
            if (it.isSuccess) {
                // The header is added only for a successful refresh result that has items;
                // scrolling to 0 brings it into view.
                if (it.isRefresh) {
                    if (it.listData.isNotEmpty()) {
                        mAdapter.addHeaderView(recommendPersonage)
                        dataBinding.recyclerView.scrollToPosition(0)
                        recommendPersonageRv?.setData(TYPE_FIND_PERSON, it.listData, it.noMore)
                    }
                }
            }
        })
    }

    /**
     * The first page request passes true for refresh; the title then follows type.
     */
    override fun load() {
        viewModel.getList(true, personage_id, page, type)
        if (type == 0) {
            dataBinding.title.setTitle("关注")
        } else {
            dataBinding.title.setTitle("被关注")
        }
        viewModel.getRecommendPersonageList()
    }
}
