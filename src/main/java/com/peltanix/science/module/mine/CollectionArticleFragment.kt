/*
 * Lists the user's saved articles, one page at a time, and fills the list only through load-more.
 * load asks the view model for page 1 as a refresh. Each load-more raises page and requests the
 * next page. The observer on viewModel.list merges each result into the shared list, updates the
 * no-more flag, undoes the page bump on a failed load-more, and switches the empty view.
 */
package com.peltanix.science.module.mine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.module.mine.vm.CollectionArticleModel
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toArticleDetail

/**
 * 我的收藏-文章
 */
class CollectionArticleFragment : BaseVmFragment<CollectionArticleModel, LayoutRefreshWithEmptyBinding>() {

    /**
     * The adapter holds this same list instance, so the observer changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    var list = arrayListOf<ItemNews>()
    private var page = 1
    override fun init() {
        val refreshLayout = dataBinding.refreshLayout
        // Pull-to-refresh is off; the first page arrives through load, and later pages only
        // through load-more.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            // The page number is bumped before the request, and it is rolled back if the
            // request fails.
            page++
            viewModel.getFavoritesList(page)
        }

        val rv = dataBinding.recyclerView
        rv.linearManager()
        rv.divider(color = getResColor(R.color.color_line), height = 0.6f * App.density, space = com.peltanix.science.App.border)
        rv.adapter = object : RecyclerAdapter<ItemNews>(rv.context, list, R.layout.item_article) {
            override fun setOnItemClickListener(data: ItemNews): View.OnClickListener {
                return View.OnClickListener {
                    requireActivity().toArticleDetail(data.id)
                }
            }

            override fun bindData(holder: RecyclerAdapter.ViewHolder, data: ItemNews) {
                holder.getView<TextView>(R.id.title).text = data.name
                holder.getView<TextView>(R.id.time).text = data.diff_time
                val ivCover = holder.getView<ImageView>(R.id.image)
                // When the image is null or empty, the cover view is hidden so the row has no
                // blank image slot; otherwise Glide loads it centre-cropped with a placeholder.
                if (data.image.isNullOrEmpty()) {
                    ivCover.visibility = View.GONE
                } else {
                    ivCover.visibility = View.VISIBLE
                    Glide.with(this@CollectionArticleFragment).load(data.image).centerCrop()
                        .placeholder(R.drawable.ic_default).into(ivCover)
                }
            }
        }

        viewModel.list.observe(this) { pair ->
            if (pair.isSuccess) {
                // Only a refresh result clears the list; load-more results are appended after the
                // rows already shown.
                if (pair.isRefresh) list.clear()
                list.addAll(pair.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(pair.noMore)

            } else if (!pair.isRefresh) page--
            if (list.isEmpty()) {
                dataBinding.empty.visibility = View.VISIBLE
                dataBinding.refreshLayout.setEnableLoadMore(false)
            } else
                dataBinding.empty.visibility = View.GONE
            // This is called on every result, failures included, so the load-more footer never
            // stays spinning.
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun load() {
        // The true flag marks this as a refresh, so the observer clears the list before adding the
        // first page.
        viewModel.getFavoritesList(page, true)
    }

    override fun getContentId() = R.layout.layout_refresh_with_empty
}
