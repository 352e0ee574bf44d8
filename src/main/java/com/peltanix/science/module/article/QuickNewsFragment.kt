/*
 * Shows a paged, day-grouped list of quick news items whose rows open an article, and whose brand
 * tags open a company page. Pull-to-refresh and load-more ask QuickNewsModel for a page, and the
 * news observer then clears or appends the shared list and redraws the adapter. A scroll listener
 * keeps a floating day label in step with the first visible row. The first load and results with
 * count 3 write a loadState on the activity-scoped ScienceNewsModel.
 */
package com.peltanix.science.module.article

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.FragmentQuickNewsBinding
import com.peltanix.science.module.article.bean.QuickBean
import com.peltanix.science.module.article.vm.QuickNewsModel
import com.peltanix.science.module.article.vm.ScienceNewsModel
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toArticleDetail
import com.peltanix.science.util.toCompanyDetail
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class QuickNewsFragment : BaseVmFragment<QuickNewsModel, FragmentQuickNewsBinding>() {
    override fun getContentId() = R.layout.fragment_quick_news

    /**
     * Last page that arrived successfully: refresh sets it back to 1, and the observer increments
     * it only after a load-more succeeds.
     */
    private var page = 1
    /**
     * One backing list shared by the adapter, the scroll listener and the observer, changed in
     * place and followed by notifyDataSetChanged.
     */
    var list = java.util.ArrayList<QuickBean>()

    /**
     * Lazy, so requireContext runs on first use in init, once the fragment is attached.
     */
    private val mAdapter by lazy {
        object : RecyclerAdapter<QuickBean>(requireContext(), list, R.layout.item_quick_news) {
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // day header is shown only on the first item of each day
                val tv = holder.getView<TextView>(R.id.timeC)
                when {
                    position == 0 -> {
                        tv.visibility = View.VISIBLE; tv.text = list[0].day
                    }
                    // Each row compares its day with the previous row's, so days A, A, B show the
                    // header at positions 0 and 2 and hide it at 1.
                    list[position].day == list[position - 1].day -> tv.visibility = View.GONE
                    else -> {
                        tv.visibility = View.VISIBLE; tv.text = list[position].day
                    }
                }
            }

            override fun bindData(holder: ViewHolder, data: QuickBean) {
                holder.getView<TextView>(R.id.title).text = data.title
                holder.getView<TextView>(R.id.time).text = data.time
                holder.getView<TagFlowLayout>(R.id.flow).run {
                    visibility = if (!data.brand.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // A fresh TagAdapter is built on every bind, so a recycled holder never keeps
                    // another item's brands.
                    adapter = object : TagAdapter<ItemBrand>(data.brand) {
                        override fun getView(parent: FlowLayout?, position: Int, t: ItemBrand?): View {
                            val view = LayoutInflater.from(requireActivity()).inflate(R.layout.item_tag, parent, false)
                            val to = view.findViewById<TextView>(R.id.group_name)
                            to.text = t?.name
                            // Tag height comes from App.px(18f) and the end margin from
                            // App.px(4f), and the bottom margin reuses that end margin.
                            to.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, App.px(18f)).apply {
                                marginEnd = App.px(4f)
                                bottomMargin = marginEnd
                            }
                            return view
                        }
                    }
                    // Index i points into the same data.brand list that fed the tag adapter;
                    // returning true marks the click as handled.
                    setOnTagClickListener { _, i, _ ->
                        requireActivity().toCompanyDetail(data.brand!![i].id)
                        true
                    }
                }
            }

            override fun setOnItemClickListener(data: QuickBean): View.OnClickListener? {
                return View.OnClickListener {
                    requireActivity().toArticleDetail(data.id)
                }
            }
        }
    }

    override fun init() {
        dataBinding.refreshLayout.run {
            setOnRefreshListener {
                page = 1
                viewModel.newsList(page)
            }
            setOnLoadMoreListener {
                // The next page is requested; the page counter only advances once that page
                // arrives successfully.
                viewModel.newsList(page + 1)
            }
        }
        dataBinding.recyclerView.run {
            linearManager(this)
            adapter = mAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Sum of every dy since the listener was attached, so 0 means the list is back at
                // its starting offset.
                private var distance = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    distance += dy
                    // At the top the floating label is hidden, but it already holds the first day
                    // so its text is right once scrolling starts.
                    if (distance == 0) {
                        if (list.isNotEmpty()) {
                            dataBinding.day.text = list.first().day
                            dataBinding.day.visibility = View.GONE
                        }
                        return
                    }
                    dataBinding.day.visibility = View.VISIBLE
                    when (val lm = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            val first = lm.findFirstVisibleItemPosition()
                            // The floating label takes the day of the first visible row.
                            dataBinding.day.text = list[first].day
                        }
                    }
                }
            })
        }

        viewModel.news.observe(this) {
            if (it.isSuccess) {
                // Refresh replaces the rows, while load-more appends them and moves page forward,
                // for example from 1 to 2 after page 2 arrives.
                if (it.isRefresh) list.clear() else page++
                list.addAll(it.listData)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            }

            // load() passes 3 as the second argument, and a result with count 3 sets the shared
            // loadState to 3.
            when (it.count) {
                3 -> {
                    getActivityViewModel<ScienceNewsModel>().loadState.value = 3
                }
            }

            // Both indicators are stopped whether the result succeeded or not.
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.refreshLayout.finishRefresh()
        }
    }

    override fun load() {
        // loadState goes back to 0 before the first page is requested.
        getActivityViewModel<ScienceNewsModel>().loadState.value = 0
        viewModel.newsList(page, 3)
    }

}
