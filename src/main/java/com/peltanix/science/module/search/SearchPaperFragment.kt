/*
 * Shows a paper tab with two lists: a recommended list in recyclerView, and a search-result list
 * in recyclerResult that pages in ten items at a time. Requests go out through two models.
 * viewModel supplies the recommendations, and the activity-scoped SearchModel (avm) supplies the
 * results. The observers registered in init turn those requests into list changes: viewModel.list
 * replaces listDef, and avm.result appends to listSearch. The page, defPage and search fields are
 * shared between load, doSearch, the load-more listener and the header button.
 */
package com.peltanix.science.module.search

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.databinding.FragmentSearchPersonBinding
import com.peltanix.science.module.search.bean.ItemPaper
import com.peltanix.science.module.search.vm.PaperModel
import com.peltanix.science.module.search.vm.SearchModel
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getTextWithImg
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toPaperDetail
import com.peltanix.science.view.widgets.TextViewSemiBold
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.PAGE_COUNT_10

/**
 * A simple [Fragment] subclass.
 * Use the [SearchPaperFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchPaperFragment :
    SearchBaseFragment<PaperModel, FragmentSearchPersonBinding>() {

    /**
     * Backs adapterDef, and its contents are replaced on every viewModel.list emission.
     */
    private var listDef = arrayListOf<ItemPaper>()

    /**
     * Backs the result adapter. It grows by one page per result and is emptied only in doSearch
     * and clearSearch.
     */
    private var listSearch = arrayListOf<ItemPaper>()
    /**
     * An empty value means there is no query, in which case load hides the result panel and sends
     * no result request.
     */
    var search: String = ""
    /**
     * The recommendation page, kept in the range 1 to 10 by the header button's wraparound.
     */
    private var defPage = 1
    /**
     * The result page, reset to 1 by load and doSearch and increased once per load-more.
     */
    private var page = 1
    /**
     * Passed unchanged to every avm.getList call.
     */
    private var type = 3
    override fun getContentId(): Int {
        return R.layout.fragment_search_person
    }

    companion object {
        fun newInstance(search: String) =
            SearchPaperFragment().apply {
                arguments = Bundle().apply {
                    putString(INTENT_DATA, search)
                }
            }
    }

    /**
     * The query is read when the arguments are attached, so an instance from newInstance has
     * search set before init or load runs. Missing arguments give "".
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        search = args?.getString(INTENT_DATA) ?: ""
    }

    override fun init() {
        dataBinding.recyclerView.run {
            linearManager()
            adapter = adapterDef
            setPadding(0, 0, 0, 0)
        }



        // A batch shorter than 5 items resets defPage to 1. For example, if page 7 returns 3
        // items, the next click on change requests page 2.
        viewModel.list.observe(this) {
            listDef.clear()
            listDef.addAll(it.orEmpty())

            if ((it?.size ?: 0) < 5) {
                defPage = 1
            }
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
        val recyclerView = dataBinding.recyclerResult

        // The cast requires the result list's parent to give it margin-capable layout params.
        recyclerView.setPadding(0, App.px(9f), 0, App.px(9f))
        val params =
            recyclerView.layoutParams as (ViewGroup.MarginLayoutParams)
        params.marginStart = 0
        params.marginEnd = 0
        recyclerView.linearManager()
        recyclerView.adapter =
            object : RecyclerAdapter<ItemPaper>(
                recyclerView.context,
                listSearch,
                R.layout.item_paper
            ) {
                override fun setOnItemClickListener(data: ItemPaper): View.OnClickListener {
                    return View.OnClickListener { toPaperDetail(requireActivity(), data) }
                }

                // The keyword highlighting reads avm.searchKeyWord at bind time, so rebinding
                // after a new search picks up the new keyword.
                override fun bindData(holder: ViewHolder, data: ItemPaper) {
                    (holder.getView(R.id.title) as TextView).text =
                        getTextWithImg(
                            StringUtils.getHighLightString(
                                data.title,
                                avm.searchKeyWord
                            ),
                            R.mipmap.icon_paper
                        )
                    (holder.getView(R.id.source) as TextView).text =
                        "来源：${data.periodical}"
                    (holder.getView(R.id.author) as TextView).text =
                        "作者：${data.author}"
                    (holder.getView(R.id.summary) as TextView).visibility = View.GONE
                }
            }

        // Only load-more is active. Each load-more first increments page, then requests that page
        // of 10.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            page++
            avm.getList(search, type, page, PAGE_COUNT_10)
        }

        // The panel is shown only when paper_list is present with total above 0. With total 23,
        // appends bring the size to 10, 20 and then 23, and no-more-data is set only at 23.
        // finishLoadMore and the notify run on every emission, including total 0, so the load-more
        // indicator always stops.
        avm.result.observe(this) {
            if (it.paper_list != null && it.paper_list!!.total > 0) {
                dataBinding.searchResult.visibility = View.VISIBLE
                if (it.paper_list!!.items.isNullOrEmpty()) {
                    dataBinding.refreshLayout.setNoMoreData(true)
                } else {
                    listSearch.addAll(it.paper_list!!.items!!)
                    dataBinding.refreshLayout.setNoMoreData(it.paper_list!!.total <= listSearch.size)
                }
            }
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The SearchModel is created once from the activity's ViewModelProvider and then served from
     * the _activityViewModel map, so its state is the activity's, not this fragment's.
     */
    private val avm: SearchModel
        get() {
            if (!_activityViewModel.containsKey(SearchModel::class.java)) {
                _activityViewModel[SearchModel::class.java] =
                    ViewModelProvider(requireActivity()).get(SearchModel::class.java)
            }
            return _activityViewModel[SearchModel::class.java] as SearchModel
        }

    /**
     * Created lazily the first time adapterDef builds its header.
     */
    private val change: TextView by lazy {
        TextView(requireContext()).also {
            it.setPadding(
                App.border,
                App.border,
                App.border,
                App.px(9f)
            )
            it.textSize = 14f
            it.setTextColor(getResColor(R.color.orange_fd673f))
            it.text = "换一批"
            it.setOnClickListener {
                // cycle through the first ten pages of recommendations
                defPage++
                if (defPage > 10) {
                    defPage = 1
                }
                // The new batch arrives through the viewModel.list observer in init.
                viewModel.getDefault(defPage, true)
            }
        }
    }

    /**
     * Recommendation rows show only the title with its icon. The header holds a label at the start
     * and the change button at the end, vertically centred. -2 is WRAP_CONTENT.
     */
    private val adapterDef: RecyclerHeaderFooterAdapter<ItemPaper> by lazy {
        object :
            RecyclerHeaderFooterAdapter<ItemPaper>(requireContext(), listDef, R.layout.item_paper) {
            override fun bindData(holder: ViewHolder, data: ItemPaper) {
                (holder.getView(R.id.title) as TextView).text =
                    getTextWithImg(data.title, R.mipmap.icon_paper)
                holder.getView<View>(R.id.source).visibility = View.GONE
                holder.getView<View>(R.id.author).visibility = View.GONE
                (holder.getView(R.id.summary) as TextView).visibility = View.GONE

            }

            override fun setOnItemClickListener(data: ItemPaper): View.OnClickListener {
                return View.OnClickListener { toPaperDetail(requireActivity(), data) }
            }
        }.apply {
            addHeaderView(
                FrameLayout(requireContext()).also { v ->
                    v.addView(TextViewSemiBold(v.context).also {
                        it.setPadding(
                            App.border,
                            App.border,
                            0,
                            App.px(9f)
                        )
                        it.textSize = 15f
                        it.setTextColor(getResColor(R.color.title_33))
                        it.text = "精选论文"
                    })
                    v.addView(change, FrameLayout.LayoutParams(-2, -2).apply {
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    })
                }
            )
        }
    }

    /**
     * Both pages are reset. When there is a query, the first result page is requested.
     * Recommendations are always requested, with showLoading true only when no result request was
     * sent here.
     */
    override fun load() {
        page = 1
        defPage = 1
        if (search.isEmpty()) {
            dataBinding.searchResult.visibility = View.GONE
        } else {
            avm.getList(search, type, page, PAGE_COUNT_10, true)
            dataBinding.searchResult.visibility = View.VISIBLE
        }
        viewModel.getDefault(showLoading = search.isEmpty())
    }

    /**
     * listSearch is emptied before the request so the observer's append starts from zero. The
     * adapter is not notified until the result arrives.
     */
    override fun doSearch(search: String) {
        page = 1
        this.search = search
        listSearch.clear()
        avm.getList(search, type, page, PAGE_COUNT_10, true)
    }

    /**
     * Hides and empties the results, while leaving search and page as they are.
     */
    override fun clearSearch() {
        dataBinding.searchResult.visibility = View.GONE
        listSearch.clear()
        dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
    }
}
