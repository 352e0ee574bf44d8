/*
 * Shows one kind of group list as a two-column grid that grows page by page. The list type arrives
 * through arguments, load fetches the first page as a refresh, and reaching the end asks the view
 * model for the next page. Every result, good or failed, comes back through viewModel.list, where
 * the observer merges it into list, toggles the empty view and closes the load-more footer.
 */
package com.peltanix.science.module.mine

import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.peltanix.science.App
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.mine.vm.MyGroupModel
import com.peltanix.science.util.gridManager
import com.fenvenix.http.INTENT_ID

class MyGroupFragment : BaseVmFragment<MyGroupModel, LayoutRefreshWithEmptyBinding>() {

    var list = ArrayList<Community>()
    internal val glide: RequestManager by lazy { Glide.with(this) }

    private var type = 1
    private var page = 1

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A null bundle keeps the default type 1, while a bundle without INTENT_ID gives 0, since
        // Bundle.getInt falls back to 0.
        type = args?.getInt(INTENT_ID) ?: type
    }

    override fun init() {
        dataBinding.refreshLayout.apply {
            // Pull-to-refresh is off, so the only refresh request is the first one sent from load.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // The page counter goes up before the request and is rolled back when that load
                // fails, so the next scroll asks for the same page again.
                page += 1
                viewModel.getCommunityList(type, page)
            }
        }

        dataBinding.recyclerView.apply {
            setPadding(App.px(9F), App.px(9F), App.px(9F), App.px(9F))
            gridManager(2)
            adapter = MyGroupListAdapter(this@MyGroupFragment, requireContext(), list)
        }

        viewModel.list.observe(this@MyGroupFragment){
            it.apply {
                // On a refresh the old rows are dropped before the new page is appended; a failed
                // refresh leaves list as it was.
                if (isSuccess){
                    if (isRefresh){
                        list.clear()
                    }
                    list.addAll(listData)
                    dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                    dataBinding.refreshLayout.setNoMoreData(noMore)
                } else if (!isRefresh) {
                    page -= 1
                }
                if(list.isEmpty()){
                    dataBinding.empty.visibility = View.VISIBLE
                    // With nothing to show, load-more is switched off so the footer cannot keep
                    // asking for further pages of an empty list.
                    dataBinding.refreshLayout.setEnableLoadMore(false)
                } else {
                    dataBinding.empty.visibility = View.GONE
                }
                // This runs on success and on failure alike, so the footer spinner always stops.
                dataBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun load() {
        viewModel.getCommunityList(type, page, true)
    }

    override fun getContentId(): Int {
        return com.peltanix.science.R.layout.layout_refresh_with_empty
    }
}
