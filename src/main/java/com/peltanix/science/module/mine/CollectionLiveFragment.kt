/*
 * Lists the user's favourited live items with load-more paging only, since pull-to-refresh is off.
 * load() fetches the current page as a refresh, and each load-more fetches the next page. Every
 * result comes back through viewModel.list, whose observer updates the shared list, the adapter,
 * the empty view and the footer. The page counter is shared by the load-more listener and that
 * observer.
 */
package com.peltanix.science.module.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.module.mine.vm.CollectionLiveModel
import com.peltanix.science.module.search.bean.ItemVideo
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toVideoDetail

/**
 * 收藏直播
 * */
class CollectionLiveFragment : BaseVmFragment<CollectionLiveModel, LayoutRefreshWithEmptyBinding>() {

    override fun getContentId(): Int = R.layout.layout_refresh_with_empty

    /**
     * The observer clears and appends to this same instance instead of reassigning it, then
     * notifies the adapter built from it.
     */
    var list = arrayListOf<ItemVideo>()
    /**
     * Example: load() asks for 1 and two load-mores ask for 2 and 3. If the request for 3 fails,
     * the observer sets this back to 2.
     */
    private var page = 1

    override fun init() {
        dataBinding.refreshLayout.run {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // The page is bumped before the request and is rolled back when that request
                // fails, so a retry asks for the same page.
                page++
                viewModel.getFavoritesList(page)
            }
        }
        dataBinding.recyclerView.run {
            setPadding(App.px(9f), App.px(6f), App.px(9f), App.px(6f))
            linearManager(this)
            adapter = object : RecyclerAdapter<ItemVideo>(context, list, R.layout.item_live) {
                override fun setOnItemClickListener(data: ItemVideo): View.OnClickListener? =
                    View.OnClickListener {
                        requireActivity().toVideoDetail(data.id)
                    }

                override fun bindData(holder: ViewHolder, data: ItemVideo) {
                    holder.getView<TextView>(R.id.title).text = data.name
                    holder.getView<TextView>(R.id.time).text = data.push_time
                    // Passing the fragment ties the image request to its lifecycle.
                    Glide.with(this@CollectionLiveFragment)
                        .load(data.image)
                        .centerCrop()
                        .placeholder(R.drawable.ic_default)
                        .into(holder.getView<ImageView>(R.id.image))
                }
            }
        }
        viewModel.list.observe(this, Observer {
            run {
                if (it.isSuccess) {
                    // A refresh result replaces the items, while a load-more result is appended.
                    if (it.isRefresh) list.clear()
                    list.addAll(it.listData)
                    dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                    dataBinding.refreshLayout.run {
                        setNoMoreData(it.noMore)
                    }
                } else if (!it.isRefresh) page--
                if (list.isEmpty()) {
                    dataBinding.empty.visibility = View.VISIBLE
                    // Load-more is switched off while the empty view is shown.
                    dataBinding.refreshLayout.setEnableLoadMore(false)
                } else dataBinding.empty.visibility = View.GONE
                // Runs after every emission, success or failure, so the load-more footer is
                // finished either way.
                dataBinding.refreshLayout.finishLoadMore()

            }
        })
    }

    override fun load() {
        // The refresh flag makes the result replace the list. A failed refresh leaves the page
        // unchanged.
        viewModel.getFavoritesList(page, true)
    }
}
