/*
 * Shows the paged list of system notices with the same refresh, load-more and empty-state handling
 * as the message list, but with no pinned row. Agree and refuse clicks from MsgSysAdapter are
 * turned into viewModel.auditJoinApply calls. Opening the screen also calls viewModel.readMsg
 * alongside the first page request.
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
import com.peltanix.science.module.mine.adapter.MsgSysAdapter
import com.peltanix.science.module.mine.bean.MessageSysBean
import com.peltanix.science.module.mine.vm.MessageSystemModel
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager

class MessageSystemActivity : BaseActivity<MessageSystemModel, ActivityFollowListBinding>() {

    private val list = ArrayList<MessageSysBean>()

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

    /**
     * Only type 1 is acted on; other types do nothing. Agree sends status 2 with an empty string,
     * and refuse sends status 3 with the text passed by the adapter.
     */
    private val mAdapter by lazy {
        MsgSysAdapter(this, list).apply {
            onAgreeClick = { type, id ->
                when (type) {
                    1 -> viewModel.auditJoinApply(id, 2, "")
                }
            }
            onRefuseClick = { type, id, info ->
                when (type) {
                    1 -> viewModel.auditJoinApply(id, 3, info)
                }
            }
        }
    }

    private var page = 1
    override fun init() {
        dataBinding.title.setTitle("系统通知")
        dataBinding.refreshLayout.apply {
            // page is raised before the request and stepped back if the load-more fails.
            setOnLoadMoreListener { viewModel.getList(false, ++page) }
            // Resets paging so the response replaces the list instead of appending to it.
            setOnRefreshListener {
                page = 1
                viewModel.getList(true, page)
            }
        }
        dataBinding.recyclerView.apply {
            linearManager(this)
            adapter = mAdapter
        }


        // On success a refresh replaces the list and a load-more appends to it. A failed load-more
        // steps page back so it is requested again.
        viewModel.list.observe(this) { data ->
            if (data.isSuccess) {
                if (data.isRefresh) {
                    list.clear()
                }
                list.addAll(data.listData)
                mAdapter.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(data.noMore)
            } else if (!data.isRefresh) {
                page--
            }
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.refreshLayout.finishRefresh()

            // The empty header appears only after a refresh with no rows. Any other outcome
            // removes it and restores the white background.
            if (data.isRefresh && list.isEmpty()) {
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
        }
    }

    /**
     * Requests page 1 and, in the same step, calls readMsg.
     */
    override fun load() {
        viewModel.getList(true, page)
        viewModel.readMsg()
    }

    override fun getContentId(): Int {
        return R.layout.activity_follow_list
    }
}
