package com.peltanix.science.module.mine

import android.view.View
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.module.mine.adapter.CollectionDetailDynamicAdapter
import com.peltanix.science.module.mine.vm.CollectionDynamicModel
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager

/**
 * Lists the user's saved dynamics, using the same paging flow as the article tab. load requests
 * page 1 as a refresh, and each load-more bumps page first. The observer appends or replaces rows
 * in the list shared with CollectionDetailDynamicAdapter, rolls page back on a failed load-more,
 * and shows the empty view when no rows remain.
 */
class CollectionDynamicFragment : BaseVmFragment<CollectionDynamicModel, LayoutRefreshWithEmptyBinding>() {
    var list = arrayListOf<BaseDynamic>()
    private var page = 1
    override fun init() {
        val refreshLayout = dataBinding.refreshLayout
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            // The page number is bumped before the request, and it is rolled back if the
            // request fails.
            page++
            viewModel.getFavoritesList(page)
        }

        val rv = dataBinding.recyclerView
        rv.linearManager()
        rv.divider(color = getResColor(R.color.color_line), height = 0.6f * App.density, space = App.border)
        // The adapter is given this list instance, so rows change only through the in-place edits
        // and notifyDataSetChanged in the observer.
        rv.adapter = CollectionDetailDynamicAdapter(rv.context, list)

        viewModel.list.observe(this) { pair ->
            if (pair.isSuccess) {
                if (pair.isRefresh) list.clear()
                list.addAll(pair.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(pair.noMore)

            } else if (!pair.isRefresh) page--
            if (list.isEmpty()) {
                dataBinding.empty.visibility = View.VISIBLE
                // With no rows, load-more is switched off next to the empty view, so no further
                // pages are requested.
                dataBinding.refreshLayout.setEnableLoadMore(false)
            } else
                dataBinding.empty.visibility = View.GONE
            // This is called after both success and failure, so the load-more footer always stops.
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun load() {
        viewModel.getFavoritesList(page, true)
    }

    override fun getContentId() = R.layout.layout_refresh_with_empty
}
