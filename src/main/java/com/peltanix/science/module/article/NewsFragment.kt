/*
 * Shows a paged list of news for one label, with pull-to-refresh, load-more and an empty view that
 * replaces the list when a refreshed result has no items. The label comes from the fragment
 * arguments, and page tracks the last requested page. Both go to every newsList call. load() sets
 * loadState to 0 on an activity-scoped ScienceNewsModel and requests the first page with an extra
 * argument of 3. Whenever a result arrives whose count is 3, the observer sets that loadState to
 * 3. The activity-scoped model is cached in _activityViewModel so it is looked up once per
 * fragment.
 */
package com.peltanix.science.module.article

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.module.article.vm.ScienceNewsModel
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toArticleDetail
import com.fenvenix.http.INTENT_ID
import android.view.View
import com.peltanix.science.module.article.vm.NewsModel

class NewsFragment : BaseVmFragment<NewsModel, LayoutRefreshWithEmptyBinding>() {

    /**
     * Label id sent with every newsList request; stays 0 when no arguments are set.
     */
    private var label = 0

    override fun getContentId(): Int {
        return R.layout.layout_refresh_with_empty
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // The elvis only covers a null bundle; Bundle.getInt returns 0 for a missing key, so a
        // bundle without INTENT_ID sets label to 0.
        label = args?.getInt(INTENT_ID) ?: label
    }

    /**
     * Backing list for mAdapter: cleared on refresh results, appended to on every successful
     * result.
     */
    var list = ArrayList<ItemNews>()

    private var page = 1

    override fun init() {
        dataBinding.refreshLayout.setBackgroundColor(Color.WHITE)
        dataBinding.refreshLayout.setOnRefreshListener {
            // A pull-to-refresh restarts paging from the first page.
            page = 1
            viewModel.newsList(label, page)
        }
        dataBinding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.newsList(label, page)
        }
        dataBinding.recyclerView.linearManager()
        dataBinding.recyclerView.divider(getResColor(R.color.gray_f4), App.density * .6f, App.border)
        dataBinding.recyclerView.adapter = mAdapter
        viewModel.news.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    list.clear()
                    // The empty check only runs for refresh results, so an empty later page keeps
                    // the list visible. An empty first page hides refreshLayout and shows the
                    // empty view.
                    if (it.listData.isEmpty()) {
                        dataBinding.empty.visibility = View.VISIBLE
                        dataBinding.refreshLayout.visibility = View.GONE
                    } else {
                        dataBinding.empty.visibility = View.GONE
                        dataBinding.refreshLayout.visibility = View.VISIBLE
                    }
                }
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            }
            // This check sits outside isSuccess, so loadState becomes 3 for any result with count
            // 3, whether it succeeded or not.
            if (it.count == 3) {
                // ViewModelProvider on the activity returns the activity's single
                // ScienceNewsModel, so the cached instance is the one shared at activity scope.
                if (!_activityViewModel.containsKey(ScienceNewsModel::class.java)) {
                    val model = ViewModelProvider(
                        requireActivity()
                    ).get(ScienceNewsModel::class.java)
                    _activityViewModel.put(
                        ScienceNewsModel::class.java,
                        model
                    )
                }
                (_activityViewModel[ScienceNewsModel::class.java] as ScienceNewsModel).loadState.setValue(
                    3
                )
            }
            // Both indicators are stopped after every result, whichever request produced it.
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.refreshLayout.finishRefresh()
        }
    }

    override fun load() {
        // Same get-or-cache step as in the observer; load may run first, so either may create the
        // entry.
        if (!_activityViewModel.containsKey(ScienceNewsModel::class.java)) {
            val model = ViewModelProvider(
                requireActivity()
            ).get(ScienceNewsModel::class.java)
            _activityViewModel.put(
                ScienceNewsModel::class.java,
                model
            )
        }
        (_activityViewModel[ScienceNewsModel::class.java] as ScienceNewsModel).loadState.setValue(
            0
        )
        // Initial request for the current page, with the extra argument 3 that the observer's
        // count == 3 check looks for.
        viewModel.newsList(label, page, 3)
    }

    /**
     * Lazy because requireContext() throws before the fragment is attached; first access is in
     * init, after list already exists.
     */
    private val mAdapter by lazy {
        object :
            RecyclerHeaderFooterAdapter<ItemNews>(requireContext(), list, R.layout.item_article) {
            override fun bindData(holder: RecyclerAdapter.ViewHolder, data: ItemNews) {
                holder.getView<TextView>(R.id.title).text = data.title
                holder.getView<TextView>(R.id.time).text = data.publish_time
                // Visibility is set in both branches because recycled holders may carry the GONE
                // state from an earlier item.
                if (data.banner.isNullOrEmpty()) {
                    holder.getView<ImageView>(R.id.image).visibility = View.GONE
                } else {
                    holder.getView<ImageView>(R.id.image).visibility = View.VISIBLE
                    Glide.with(this@NewsFragment)
                        .load(data.banner)
                        .centerCrop()
                        .placeholder(R.drawable.ic_default)
                        .into(holder.getView<ImageView>(R.id.image))
                }
            }

            override fun setOnItemClickListener(data: ItemNews): View.OnClickListener {
                return View.OnClickListener {
                    requireActivity().toArticleDetail(data.id)
                }
            }
        }
    }

}
