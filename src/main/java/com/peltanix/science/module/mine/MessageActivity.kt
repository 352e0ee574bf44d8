/*
 * Shows the user's message list: one page-based list of conversations from viewModel.getList, with
 * the system notice from viewModel.getSysNotice pinned at index 0. Both requests are fired
 * together on load and on pull-to-refresh, so their observers can run in either order. The list,
 * the cached sysMsg and the hasAdd counter carry state between them. A shared empty-state view is
 * shown as an adapter header only when neither request produced a row.
 */
package com.peltanix.science.module.mine

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityFollowListBinding
import com.peltanix.science.module.mine.bean.MessageBean
import com.peltanix.science.module.mine.vm.MessageModel
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager

class MessageActivity : BaseActivity<MessageModel, ActivityFollowListBinding>() {

    /**
     * Backing list handed to MessageAdapter; both observers change it in place and then call
     * notifyDataSetChanged.
     */
    private val list = ArrayList<MessageBean>()

    /**
     * Counts the sources that produced rows in the current refresh cycle: the pinned notice and a
     * non-empty first page. The empty state is shown only while this is 0.
     */
    private var hasAdd = 0
    /**
     * Last notice received; kept so a list refresh, which clears the list, can put it back at
     * index 0.
     */
    private var sysMsg: MessageBean? = null

    /**
     * Built once and reused as the adapter header for the empty state. The image height keeps a
     * 63:56 ratio, so a 630 px wide image is 560 px tall.
     */
    private val image by lazy {
        FrameLayout(this).apply {
            setPadding(App.px(30f), App.px(30f), App.px(30f), App.px(30f))
            ImageView(context).apply {
                setImageResource(R.mipmap.empty_system_msg)
                val imgW: Int = App.screenWidth - App.px(140f)
                layoutParams = ViewGroup.MarginLayoutParams(imgW, imgW * 56 / 63).apply {
                    topMargin = App.px(50f)
                }
            }.let { addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, App.px(280f))) }
        }
    }

    private val mAdapter by lazy { MessageAdapter(this, list) }

    private var page = 1
    override fun init() {
        dataBinding.title.setTitle("消息")
        dataBinding.refreshLayout.apply {
            // page is raised before the request and stepped back if the load-more fails.
            setOnLoadMoreListener { viewModel.getList(false, ++page) }
            // Clears the cached notice and counter so the coming notice response is inserted
            // again, not skipped.
            setOnRefreshListener {
                page = 1
                hasAdd = 0
                sysMsg = null
                viewModel.getList(true, page)
                viewModel.getSysNotice()
            }
        }
        dataBinding.recyclerView.apply {
            linearManager(this)
            divider(this, getResColor(R.color.color_line), App.density / 2f, App.border)
            adapter = mAdapter
        }


        viewModel.list.observe(this) { data ->
            if (data.isSuccess) {
                // A refresh rebuilds the list: the cached notice goes first if the notice response
                // came in before this page.
                if (data.isRefresh) {
                    list.clear()
                    hasAdd = 0
                    if (sysMsg != null) {
                        list.add(sysMsg!!)
                        hasAdd++
                    }
                    // A non-empty first page counts as a source, so the empty state is not shown
                    // for this cycle.
                    if (data.listData.isNotEmpty()) {
                        hasAdd++
                    }
                }
                list.addAll(data.listData)

                dataBinding.refreshLayout.setNoMoreData(data.noMore)
            } else if (!data.isRefresh) {
                // Undoes the increment made by the load-more listener, so the next load-more asks
                // for the same page again.
                page--
            }
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.refreshLayout.finishRefresh()

            // The empty header is only added after a refresh. A failed or empty load-more leaves
            // an existing list as it is.
            if (data.isRefresh && list.isEmpty() && hasAdd == 0) {
                image.visibility = View.VISIBLE
                dataBinding.refreshLayout.setBackgroundColor(getResColor(R.color.gray_f7f8fa))
                if (!mAdapter.haveHeaderView()) {
                    mAdapter.addHeaderView(image)
                }
            } else {
                image.visibility = View.GONE
                dataBinding.refreshLayout.setBackgroundColor(Color.WHITE)
                if (mAdapter.haveHeaderView()) {
                    mAdapter.removeHeaderView()
                }
            }
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }

        // An empty msg_content means there is no notice. The empty state then depends only on what
        // the list observer has already added.
        viewModel.sysMsg.observe(this) { d ->
            if (d.msg_content.isNullOrEmpty()) {
                sysMsg = null
                if (list.isEmpty() && hasAdd == 0) {
                    image.visibility = View.VISIBLE
                    if (!mAdapter.haveHeaderView()) {
                        mAdapter.addHeaderView(image)
                    }
                    dataBinding.refreshLayout.setBackgroundColor(getResColor(R.color.gray_f7f8fa))
                } else {
                    image.visibility = View.GONE
                    dataBinding.refreshLayout.setBackgroundColor(Color.WHITE)
                    if (mAdapter.haveHeaderView()) {
                        mAdapter.removeHeaderView()
                    }
                }
            } else {
                // Inserts only when no notice is cached, so a repeat response in the same cycle
                // does not add a second pinned row.
                if (sysMsg == null) {
                    list.add(0, d)
                    hasAdd++
                }
                image.visibility = View.GONE
                dataBinding.refreshLayout.setBackgroundColor(Color.WHITE)
                if (mAdapter.haveHeaderView()) {
                    mAdapter.removeHeaderView()
                }
                sysMsg = d
            }
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Page starts at 1, so the first load fetches page 1 together with the notice.
     */
    override fun load() {
        viewModel.getList(true, page)
        viewModel.getSysNotice()
    }

    override fun getContentId(): Int {
        return R.layout.activity_follow_list
    }
}
