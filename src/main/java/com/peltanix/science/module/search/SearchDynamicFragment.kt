/*
 * Shows dynamic posts on a search screen in two lists: a default list from this fragment's
 * DynamicModel, and a paged result list fed by the activity's SearchModel. The default list has a
 * header holding a title and a button that requests another batch. load resets both page counters,
 * requests results when a query exists, and always requests defaults; doSearch restarts paging for
 * a new query. Results arrive through observed LiveData and are appended to listSearch. Load-more
 * is disabled once the stored count reaches the reported total.
 */
package com.peltanix.science.module.search

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewGroup.MarginLayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.peltanix.science.App.Companion.border
import com.peltanix.science.App.Companion.px
import com.peltanix.science.R
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.databinding.FragmentSearchPersonBinding
import com.peltanix.science.module.home.adapter.HomeDynamicAdapter
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.tags
import com.peltanix.science.module.search.vm.DynamicModel
import com.peltanix.science.module.search.vm.SearchModel
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getTextWithTag
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toDynamicClick
import com.peltanix.science.view.widgets.TextViewSemiBold
import com.fenvenix.http.PAGE_COUNT_10
import com.fenvenix.http.INTENT_DATA

class SearchDynamicFragment :
    SearchBaseFragment<DynamicModel, FragmentSearchPersonBinding>() {

    override fun init() {

        val recyclerView = dataBinding.recyclerView
        recyclerView.linearManager()
        recyclerView.adapter = adapterDef
        // Each emission replaces the default list wholesale, and a null list empties it.
        viewModel.list.observe(this, Observer {
            listDef.clear()
            listDef.addAll(it.orEmpty())
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        })

        val recyclerResult = dataBinding.recyclerResult
        recyclerResult.setPadding(0, px(9f), 0, px(9f))
        recyclerResult.layoutParams = MarginLayoutParams(MATCH_PARENT, MATCH_PARENT)
        recyclerResult.linearManager()
        recyclerResult.adapter = mAdapter
        val refresh = dataBinding.refreshLayout
        // Only load-more is enabled; each pull asks for the next page without the fifth argument
        // that first-page requests pass.
        refresh.setEnableRefresh(false)
        refresh.setOnLoadMoreListener {
            page++
            avm.getList(search, type, page, PAGE_COUNT_10)
        }
        // When the result list is null or its total is 0, nothing is appended, but loading is
        // still finished and the adapter refreshed.
        avm.result.observe(this, Observer {
            val result = it.trends_list
            if (result != null && result.total > 0) {
                mAdapter.setSearch(avm.searchKeyWord)
                dataBinding.searchResult.visibility = View.VISIBLE
                // An empty page with a positive total ends paging.
                if (result.items.isNullOrEmpty()) {
                    dataBinding.refreshLayout.setNoMoreData(true)
                } else {
                    result.items?.forEach { i -> i.hideBottom = true }
                    listSearch.addAll(result.items!!)
                    // With a total of 23 and 20 items stored, paging stays open; a next page of 3
                    // brings the size to 23 and stops it.
                    dataBinding.refreshLayout.setNoMoreData(result.total <= listSearch.size)
                }
            }
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
        })
    }

    /**
     * Fetched through getActivityViewModel on every access rather than held in a field.
     */
    private val avm: SearchModel
        get() = getActivityViewModel<SearchModel>()

    /**
     * Built on first access in init; the header row puts the section title at the start and the
     * change button at the end, vertically centred.
     */
    private val adapterDef by lazy {
        val a =
            object : RecyclerHeaderFooterAdapter<DynamicBean>(requireContext(), listDef, R.layout.item_text) {
                override fun bindData(holder: RecyclerAdapter.ViewHolder, data: DynamicBean) {
                    val tv = holder.getView(R.id.itemTextView) as TextView
                    tv.layoutParams.height = WRAP_CONTENT
                    tv.setPadding(px(9f), px(6f), px(9f), px(6f))
                    tv.setTextSize(14f)
                    tv.setGravity(Gravity.START)
                    tv.setTextColor(getResColor(R.color.gray_66))
                    val tag = tags[data.target_type]
                    // A null or empty title falls back to content; only a non-empty title is shown
                    // instead.
                    val content = if (data.title?.isEmpty() != false) data.content else data.title
                    // When target_type has no entry in tags, the text is shown without a tag.
                    tv.text = if (tag == null) content else getTextWithTag(content, tag)
                }

                override fun setOnItemClickListener(
                    data: DynamicBean
                ): View.OnClickListener {
                    return View.OnClickListener { view ->
                        requireActivity().toDynamicClick(data)
                    }
                }
            }

        val frame = FrameLayout(requireContext())
        val text = TextViewSemiBold(frame.context)
        text.setPadding(border, border, border, px(9f))
        text.setTextSize(15f)
        text.setTextColor(getResColor(R.color.title_33))
        text.text = "精选动态"

        frame.addView(text)
        frame.addView(change, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        })
        a.addHeaderView(frame)
        a
    }

    private val change by lazy {
        val change = TextView(requireContext())
        change.setPadding(border, border, border, px(9f))
        change.setTextSize(14f)
        change.setTextColor(getResColor(R.color.orange_fd673f))
        change.text = "换一批"
        // Cycles through default pages 1..10
        change.setOnClickListener {
            defPage++
            if (defPage > 10) defPage = 1
            // The second argument here is always true, whereas load passes whether the query is
            // empty.
            viewModel.getDefault(defPage,true)
        }

        change
    }
    private val mAdapter by lazy { HomeDynamicAdapter(requireActivity(), listSearch) }
    /**
     * page numbers the result requests from 1; type is the fixed value sent with every result
     * request.
     */
    private var page = 1
    private var defPage = 1
    private var type = 5

    /**
     * listDef backs adapterDef and is replaced on each default emission; listSearch backs mAdapter
     * and accumulates pages until doSearch or clearSearch empties it.
     */
    private val listDef = ArrayList<DynamicBean>()
    private val listSearch = ArrayList<BaseDynamic>()

    override fun load() {
        page = 1
        defPage = 1
        // With no query, the result section is hidden and only defaults show; that is also the
        // only case in which the defaults request gets true.
        if (search.isEmpty()) {
            dataBinding.searchResult.visibility = View.GONE
        } else {
            avm.getList(search, type, page, PAGE_COUNT_10, true)
            dataBinding.searchResult.visibility = View.VISIBLE
        }
        viewModel.getDefault(defPage,search.isEmpty())
    }

    override fun doSearch(search: String) {
        page = 1
        this.search = search
        // Cleared before the request so the first page of the new query is not appended to the old
        // items; the view refreshes when the observer fires.
        listSearch.clear()
        avm.getList(search, type, page, PAGE_COUNT_10, true)

    }

    override fun clearSearch() {
        // Only hides and empties the results; the query string and page counter stay as they are
        // until the next search.
        dataBinding.searchResult.visibility = View.GONE
        listSearch.clear()
        dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
    }

    override fun getContentId() =
            R.layout.fragment_search_person

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // A missing bundle or a null value leaves the query as an empty string.
        search = args?.getString(INTENT_DATA) ?: ""
    }

    /**
     * The current query, set from the arguments and overwritten by doSearch.
     */
    var search: String = ""

    companion object {
        fun newInstance(search: String?): SearchDynamicFragment {
            val fragment = SearchDynamicFragment()
            val args = Bundle()
            args.putString(INTENT_DATA, search)
            fragment.arguments = args
            return fragment
        }
    }
}
