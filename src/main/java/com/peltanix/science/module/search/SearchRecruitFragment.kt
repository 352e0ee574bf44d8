/*
 * Shows recruitment listings on a search screen in two lists: a "latest" list filled from this
 * fragment's RecruitModel, and a keyword result list filled from the SearchModel shared with the
 * activity. The keyword arrives through the arguments. load() resets paging, asks for the default
 * list and, when there is a keyword, asks for the first page of results. doSearch starts over with
 * a new keyword, and load-more on refreshLayout asks for the next page. Observers copy view model
 * data into listDef and listSearch and then notify the adapters. Both lists draw their rows
 * through setRecruit.
 */
package com.peltanix.science.module.search

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.databinding.FragmentSearchPersonBinding
import com.peltanix.science.module.search.bean.ItemRecruit
import com.peltanix.science.module.search.vm.RecruitModel
import com.peltanix.science.module.search.vm.SearchModel
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.toRecruitDetail
import com.peltanix.science.util.StringUtils
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.widgets.TextViewSemiBold
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.PAGE_COUNT_10

class SearchRecruitFragment : SearchBaseFragment<RecruitModel, FragmentSearchPersonBinding>() {

    /**
     * Header button that asks for the next default batch. defPage wraps after 10, so a click at 10
     * goes to 11, is reset to 1, and page 1 is requested.
     */
    private val change by lazy {
        val textView = TextView(requireContext())
        textView.setPadding(App.px(6F), App.border, App.px(6F), App.px(9F))
        textView.setTextSize(14f)
        textView.setTextColor(getResColor(R.color.orange_fd673f))
        textView.text = "换一批"
        textView.setOnClickListener {
            defPage += 1
            if (defPage > 10) {
                defPage = 1
            }
            viewModel.getDefault(defPage, true)
        }
        textView
    }

    /**
     * Lazy because it reads requireContext() and listDef, which can only be used after
     * construction and attachment; init is the first code to touch it. The header is a FrameLayout
     * with the title at the start and the change button aligned to the end and centred vertically.
     */
    private val adapterDef by lazy {
        val adapter = object : RecyclerHeaderFooterAdapter<ItemRecruit>(requireContext(), listDef, R.layout.item_recruit) {
            override fun bindData(holder: ViewHolder, data: ItemRecruit) {
                setRecruit(holder, data)
            }

            override fun setOnItemClickListener(data: ItemRecruit): View.OnClickListener? {
                return View.OnClickListener { toRecruitDetail(requireActivity(), data.id) }
            }
        }
        val layout = FrameLayout(requireContext())
        val textView = TextViewSemiBold(layout.context)
        textView.setPadding(App.px(6F), App.border, 0, App.px(9F))
        textView.setTextSize(15f)
        textView.setTextColor(getResColor(R.color.title_33))
        textView.text = "最新招聘"
        layout.addView(textView)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT
            , FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        layout.addView(change, layoutParams)
        adapter.addHeaderView(layout)
        adapter
    }

    /**
     * Replaced as a whole by the viewModel.list observer, while listSearch grows one page at a
     * time in the aVM.result observer.
     */
    private val listDef = ArrayList<ItemRecruit>()
    private val listSearch = ArrayList<ItemRecruit>()
    var search: String = ""
    private var defPage = 1
    private var page = 1
    /**
     * Passed unchanged to every aVM.getList call.
     */
    private var type = 7

    // Search view model shared with the host activity, created on first access
    internal val aVM: SearchModel
        get() {
            // Looks up the ViewModelProvider only once per fragment and caches the result in
            // _activityViewModel under its class, so later reads just cast the stored entry.
            if (!_activityViewModel.containsKey(SearchModel::class.java)) {
                _activityViewModel[SearchModel::class.java] =
                    ViewModelProvider(requireActivity()).get(SearchModel::class.java)
            }
            return _activityViewModel[SearchModel::class.java] as SearchModel
        }


    /**
     * Binds one row for both adapters. Only the result adapter passes a keyword, which turns the
     * title into a highlighted string from StringUtils.
     */
    internal fun setRecruit(holder: RecyclerAdapter.ViewHolder, data: ItemRecruit, search: String? = null) {
        //bg
        holder.getView<View>(R.id.root).setBgColorCorner(getResColor(R.color.gray_f6f7f8), App.density * 10)
        //title
        val title = holder.getView<TextView>(R.id.title)
        title.text =
            if (search == null) data.position_name
            else StringUtils.getHighLightString(data.position_name, search)

        //research
        val sb = StringBuilder()
        // Subject names are joined with " | ", so ["A", "B"] gives "A | B". A null or empty list
        // leaves sb empty, and the research view is hidden.
        data.subject_list?.forEachIndexed { index, it ->
            if (index > 0) {
                sb.append(" | ")
            }
            sb.append(it.name)
        }
        val research = holder.getView<TextView>(R.id.research)
        if (sb.isEmpty()) {
            research.visibility = View.GONE
        } else {
            research.visibility = View.VISIBLE
            research.text = sb
        }

        //degree
        val degree = holder.getView<TextView>(R.id.degree)
        degree.setBgColorCorner(Color.parseColor("#E9ECF2"), App.density * 4)
        // education_name is used first, then education_text. When both are null or empty, the row
        // shows "不限".
        if (data.education_name.isNullOrEmpty() && data.education_text.isNullOrEmpty()) {
            degree.text = "不限"
        } else {
            degree.text = if (data.education_name.isNullOrEmpty()) data.education_text else data.education_name
        }

        //location
        val sb1 = StringBuilder()
        // The province and city are joined with "·" only when both exist, so a row with only a
        // city shows just the city. When both are missing, the text and the pin icon are hidden
        // together.
        if (!data.province_name.isNullOrEmpty()) {
            sb1.append(data.province_name)
        }
        if (!data.city_name.isNullOrEmpty()) {
            if (sb1.isNotEmpty()) {
                sb1.append("·")
            }
            sb1.append(data.city_name)
        }
        val location = holder.getView<TextView>(R.id.location)
        val locationIv = holder.getView<View>(R.id.location_iv)
        if (sb1.isEmpty()) {
            location.visibility = View.GONE
            locationIv.visibility = View.GONE
        } else {
            location.visibility = View.VISIBLE
            locationIv.visibility = View.VISIBLE
            location.text = sb1
        }

        // Shows the person's name, two spaces, then whatever getStr builds from unit_name and
        // post. The separator is added only when both parts are non-empty.
        val sb2 = StringBuilder()
        if (!data.personage?.name.isNullOrEmpty()) {
            sb2.append(data.personage?.name)
        }
        val des = getStr(data.personage?.unit_name, data.personage?.post)
        if (des.isNotEmpty()) {
            if (sb2.isNotEmpty()) {
                sb2.append("  ")
            }
            sb2.append(des)
        }
        val name = holder.getView<TextView>(R.id.name)
        name.text = sb2

        val avatarView = holder.getView<PersonAvatarView>(R.id.avatar)
        avatarView.setData(data.personage)
    }

    override fun init() {
        //最新招聘
        val recyclerView = dataBinding.recyclerView
        recyclerView.linearManager()
        recyclerView.adapter = adapterDef
        recyclerView.setPadding(App.px(9F), 0, App.px(9F), 0)
        // Each emission replaces the whole default list, so pressing "换一批" swaps the batch instead
        // of adding to it.
        viewModel.list.observe(this) {
            listDef.clear()
            listDef.addAll(it)
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }

        val recyclerResult = dataBinding.recyclerResult
        recyclerResult.setPadding(0, App.px(9F), 0, App.px(9F))
        recyclerResult.linearManager()
        val adapter = object : RecyclerAdapter<ItemRecruit>(recyclerResult.context, listSearch, R.layout.item_recruit) {
            override fun setOnItemClickListener(data: ItemRecruit): View.OnClickListener? {
                return View.OnClickListener { toRecruitDetail(requireActivity(), data.id) }
            }

            override fun bindData(holder: ViewHolder, data: ItemRecruit) {
                setRecruit(holder, data, aVM.searchKeyWord)
            }
        }
        recyclerResult.adapter = adapter

        val refreshLayout = dataBinding.refreshLayout
        // Pull-to-refresh is turned off; the layout is used only for paging with load-more.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            page++
            aVM.getList(search, type, page, PAGE_COUNT_10)
        }

        // The result section is shown only when recruit_list exists and total > 0. An empty page
        // stops further paging. Otherwise items are appended and paging stops once the list size
        // reaches total: with total 23, two pages of 10 allow more, and the third page brings the
        // count to 23 and ends it. finishLoadMore runs in every case, so the footer spinner stops
        // even when nothing matched.
        aVM.result.observe(this) {
            val recruitList = it.recruit_list
            if (recruitList != null && recruitList.total > 0) {
                dataBinding.searchResult.visibility = View.VISIBLE
                val items = recruitList.items
                if (items == null || items.isEmpty()) {
                    dataBinding.refreshLayout.setNoMoreData(true)
                } else {
                    listSearch.addAll(items)
                    dataBinding.refreshLayout.setNoMoreData(recruitList.total <= listSearch.size)
                }
            }
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The overridden setter keeps the bundle and stores the keyword taken from the INTENT_DATA key;
     * an absent bundle or key leaves an empty search, which load() treats as "show defaults only".
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        search = args?.getString(INTENT_DATA) ?: ""
    }

    /**
     * Both page counters go back to 1 before any request. The default list shows a loading state
     * only when there is no keyword, because otherwise the results request already passes true.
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


    override fun getContentId() =
            R.layout.fragment_search_person

    /**
     * listSearch is emptied before the request so that the observer appends the first page to an
     * empty list. The adapter is not notified until that result arrives.
     */
    override fun doSearch(search: String) {
        page = 1
        this.search = search
        listSearch.clear()
        aVM.getList(search, type, page, PAGE_COUNT_10, true)
    }

    /**
     * Hides the results and redraws the now empty list. The keyword in search stays as it was.
     */
    override fun clearSearch() {
        dataBinding.searchResult.visibility = View.GONE
        listSearch.clear()
        dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Setting arguments runs the overridden setArguments, so search holds the keyword before
         * load() reads it.
         */
        fun newInstance(search: String): SearchRecruitFragment {
            val fragment = SearchRecruitFragment()
            val bundle = Bundle()
            bundle.putString(INTENT_DATA, search)
            fragment.arguments = bundle
            return fragment
        }
    }

}
