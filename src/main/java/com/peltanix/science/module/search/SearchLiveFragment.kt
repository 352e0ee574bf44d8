/*
 * Shows live videos for a search screen in two lists: a featured grid fed by this fragment's own
 * LiveModel, and a paged result list fed by the SearchModel scoped to the activity. The featured
 * grid redraws whenever LiveModel.list changes, and its header button steps through featured
 * pages. Starting a search asks SearchModel for page one, and load-more asks for the next page.
 * Each result is appended to listSearch until the reported total is reached, and tapping an item
 * in either list opens its video detail screen.
 */
package com.peltanix.science.module.search

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.module.search.bean.ItemVideo
import com.peltanix.science.module.search.vm.LiveModel
import com.peltanix.science.module.search.vm.SearchModel
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.gridManager
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toVideoDetail
import com.peltanix.science.view.widgets.TextViewSemiBold
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.PAGE_COUNT_10
import com.peltanix.science.databinding.FragmentSearchPersonBinding

/**
 * 搜索 - 直播
 */
class SearchLiveFragment: SearchBaseFragment<LiveModel, FragmentSearchPersonBinding>() {
    /**
     * Header button that asks LiveModel for the next featured page; being lazy, it is built only
     * when the header of adapterDef first uses it.
     */
    private val change by lazy {
        TextView(requireContext()).apply {
            setPadding(App.px(6f), App.border, App.px(6f), App.px(9f))
            textSize = 14f
            setTextColor(getResColor(R.color.orange_fd673f))
            text = "换一批"
            setOnClickListener {
                // Cycles defPage through 1 to 10: from 10 it rises to 11 and is reset to 1, so the
                // next request is page 1.
                defPage++
                if (defPage > 10)
                    defPage = 1
                viewModel.getDefault(defPage, true)
            }
        }
    }
    private val adapterDef by lazy {
        // The adapter holds listDef itself, so the observer in init fills that same list in place
        // rather than replacing it.
        object : RecyclerHeaderFooterAdapter<ItemVideo>(requireContext(), listDef, R.layout.item_live_v) {
            override fun bindData(holder: ViewHolder, data: ItemVideo) {
                holder.getView<View>(R.id.body).setBgColorCornerStroke(Color.WHITE,
                    getResColor(R.color.color_line), App.density * 0.6f, App.radius)
                (holder.getView(R.id.title) as TextView).text = data.title
                Glide.with(this@SearchLiveFragment)
                    .load(data.cover_img)
                    .centerCrop()
                    .placeholder(R.drawable.ic_default)
                    .into(holder.getView(R.id.image) as ImageView)
            }

            override fun setOnItemClickListener(data: ItemVideo): View.OnClickListener? {
                return View.OnClickListener {
                    requireActivity().toVideoDetail(data.id)
                }
            }
        }.apply {
            // The header row puts the title at the start and the change button at the end,
            // vertically centered.
            addHeaderView(FrameLayout(requireContext()).apply {
                addView(TextViewSemiBold(context).apply {
                    setPadding(App.px(6f), App.border, 0, App.px(9f))
                    textSize = 15f
                    setTextColor(getResColor(R.color.title_33))
                    text = "精选LIVE"
                })
                addView(change, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                })
            }, dataBinding.recyclerView)
        }
    }
    companion object {
        fun newInstance(search: String): SearchLiveFragment {
            return SearchLiveFragment().apply {
                arguments = Bundle().apply {
                    putString(INTENT_DATA, search)
                }
            }
        }
    }

    /**
     * Fetches the activity-scoped SearchModel once and caches it in _activityViewModel, so later
     * accesses, and other fragments of the same activity, share one instance and its result
     * LiveData.
     */
    val aVM: SearchModel
        get() {
            if (!_activityViewModel.containsKey(SearchModel::class.java)) {
                _activityViewModel[SearchModel::class.java] = (ViewModelProvider(requireActivity()).get(SearchModel::class.java))
            }
            return _activityViewModel[SearchModel::class.java] as SearchModel
        }

    private var listDef = arrayListOf<ItemVideo>()
    private var listSearch = arrayListOf<ItemVideo>()
    var search = ""
    private var defPage = 1
    private var page = 1
    /**
     * Passed unchanged as the type argument of every SearchModel.getList call in this fragment.
     */
    private var type = 6

    override fun getContentId(): Int = R.layout.fragment_search_person

    override fun init() {
        dataBinding.recyclerView.apply {
            gridManager()
            adapter = adapterDef
            setPadding(App.px(9f), 0, App.px(9f), 0)
        }
        // Clearing and refilling keeps the list object the adapter was built with; a null list
        // empties the grid.
        viewModel.list.observe(this) {
            listDef.clear()
            listDef.addAll(it.orEmpty())
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
        dataBinding.recyclerResult.apply {
            setPadding(0, App.px(9f), 0, App.px(9f))
            linearManager()
            adapter = object : RecyclerAdapter<ItemVideo>(context, listSearch, R.layout.item_live) {
                override fun setOnItemClickListener(data: ItemVideo): View.OnClickListener {
                    return View.OnClickListener {
                        requireActivity().toVideoDetail(data.id)
                    }
                }

                override fun bindData(holder: ViewHolder, data: ItemVideo) {
                    (holder.getView(R.id.title) as TextView).text = StringUtils.getHighLightString(data.title, aVM.searchKeyWord)
                    (holder.getView(R.id.time) as TextView).text = data.publish_time
                    Glide.with(this@SearchLiveFragment)
                        .load(data.cover_img)
                        .centerCrop()
                        .placeholder(R.drawable.ic_default)
                        .into(holder.getView(R.id.image) as ImageView)
                }

            }
        }
        dataBinding.refreshLayout.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                page++
                aVM.getList(search, type, page, PAGE_COUNT_10)
            }
        }
        // Appends each page to listSearch. Example: with a total of 25 and pages of 10, the list
        // grows to 10, 20, then 25 items, and only after the third page does total <= size switch
        // on no-more-data. A null video_list or a zero total appends nothing, yet load-more still
        // finishes and the list is redrawn.
        aVM.result.observe(this) {
            it.video_list?.apply {
                if (total > 0) {
                    dataBinding.searchResult.visibility = View.VISIBLE
                    // An empty page with a positive total stops further load-more requests.
                    if (items.isNullOrEmpty()) {
                        dataBinding.refreshLayout.setNoMoreData(true)
                    } else {
                        listSearch.addAll(items!!)
                        dataBinding.refreshLayout.setNoMoreData(total <= listSearch.size)
                    }
                }
            }
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Stores the Bundle as the fragment's arguments and keeps the search text. An absent bundle or
     * key leaves search empty.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        search = args?.getString(INTENT_DATA) ?: ""
    }

    /**
     * Resets both page counters. The result section is hidden when there is no search text, and
     * the featured request shows loading only in that case.
     */
    override fun load() {
        page = 1
        defPage = 1
        if (search.isEmpty()) {
            dataBinding.searchResult.visibility = View.GONE
        } else {
            aVM.getList(search, type, page, PAGE_COUNT_10, true)
            dataBinding.searchResult.visibility = View.VISIBLE
        }
        viewModel.getDefault(showLoading = search.isEmpty())
    }

    override fun doSearch(search: String) {
        page = 1
        this.search = search
        // Clearing before the request makes the result observer append to an empty list; the
        // adapter is not redrawn until the result arrives.
        listSearch.clear()
        aVM.getList(search, type, page, PAGE_COUNT_10, true)
    }

    /**
     * Hides and empties the results but leaves page and search unchanged.
     */
    override fun clearSearch() {
        dataBinding.searchResult.visibility = View.GONE
        listSearch.clear()
        dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
    }
}
