/*
 * Shows company search results above a list of recommended companies. Recommendations come from
 * this fragment's CompanyModel into listDef. Search pages come from a SearchModel shared through
 * the activity into listSearch. load resets both page counters, starts a search when arguments
 * held a string, and always fetches recommendations. doSearch restarts paging for a new string,
 * and load-more requests the next page with the stored search and type.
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
import com.peltanix.science.databinding.FragmentSearchPersonBinding
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.vm.CompanyModel
import com.peltanix.science.module.search.vm.SearchModel
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStrFirst
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toCompanyDetail
import com.peltanix.science.view.widgets.TextViewSemiBold
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.PAGE_COUNT_10

class SearchCompanyFragment : SearchBaseFragment<CompanyModel, FragmentSearchPersonBinding>() {

    /**
     * Header button that steps defPage through 1 to 10 and wraps, so from 10 the next request asks
     * for page 1. Lazy, so the view is only built once the fragment has a context.
     */
    private val change by lazy {
        TextView(requireContext()).apply {
            setPadding(App.px(6f), App.border, App.px(6f), 0)
            textSize = 14f
            setTextColor(getResColor(R.color.orange_fd673f))
            text = "换一批"
            setOnClickListener {
                defPage += 1
                if (defPage > 10) {
                    defPage = 1
                }
                viewModel.getDefault(defPage, true)
            }
        }
    }

    /**
     * Adapter for the recommended list, whose header holds the title and the change button. Being
     * lazy, it is only built when init reads it, after listDef further down has been set, so it
     * never captures a null list.
     */
    private val adapterDef by lazy {
        object : RecyclerHeaderFooterAdapter<ItemBrand>(requireContext(), listDef, R.layout.item_company) {

            override fun bindData(holder: RecyclerAdapter.ViewHolder, data: ItemBrand) {
                holder.getView<View>(R.id.root).setPadding(App.px(6f), App.px(20f), App.px(6f), App.px(20f))
                holder.getView<TextView>(R.id.name).text = data.name
                holder.getView<TextView>(R.id.desc).text = getStrFirst(data.profile, data.introduction)
                holder.getView<ImageView>(R.id.image).apply {
                    setBgColorCornerStroke(color = Color.WHITE, strokeColor = getResColor(R.color.gray_ef), strokeWidth = App.density * 0.5f, cornerRadius = App.density * 4)
                    Glide.with(this@SearchCompanyFragment).load(data.image).placeholder(R.mipmap.share_company).into(this)
                }
            }

            override fun setOnItemClickListener(data: ItemBrand): View.OnClickListener {
                return View.OnClickListener {
                    requireActivity().toCompanyDetail(data.id)
                }
            }
        }.apply {
            addHeaderView(
                FrameLayout(requireContext()).apply {
                    addView(
                        TextViewSemiBold(context).apply {
                            setPadding(App.px(6f), App.border, 0, 0)
                            textSize = 15f
                            setTextColor(getResColor(R.color.title_33))
                            text = "推荐公司"
                        })
                    addView(
                        change, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER_VERTICAL or Gravity.END
                        }
                    )
                })
        }
    }
    private val listDef = ArrayList<ItemBrand>()
    private val listSearch = ArrayList<ItemBrand>()
    /**
     * Caches the SearchModel in _activityViewModel by class. Because it comes from the activity's
     * ViewModelProvider, fragments in the same activity get the same instance and share its result
     * and searchKeyWord. It needs the fragment to be attached.
     */
    fun getAVM(): SearchModel {
        if (!_activityViewModel.containsKey(SearchModel::class.java)) {
            _activityViewModel[SearchModel::class.java] = ViewModelProvider(requireActivity()).get(
                SearchModel::class.java
            )
        }
        return _activityViewModel[SearchModel::class.java] as SearchModel
    }

    override fun init() {
        dataBinding.recyclerView.run {
            divider(
                this,
                getResColor(R.color.gray_f4),
                App.density * 0.6f,
                App.px(6f)
            )
            linearManager(this)
            adapter = adapterDef
            setPadding(App.px(9f), 0, App.px(9f), 0)
        }
        // Each emission replaces the recommended list as a whole, and a null list just empties it.
        viewModel.list.observe(this) {
            listDef.clear()
            listDef.addAll(it.orEmpty())
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        }

        dataBinding.recyclerResult.run {
            divider(
                this,
                getResColor(R.color.gray_f4),
                App.density * 0.6f,
                App.px(6f)
            )
            linearManager(this)
            adapter = object : RecyclerAdapter<ItemBrand>(context, listSearch, R.layout.item_company) {

                override fun setOnItemClickListener(data: ItemBrand): View.OnClickListener {
                    return View.OnClickListener {
                        requireActivity().toCompanyDetail(data.id)
                    }
                }

                override fun bindData(holder: RecyclerAdapter.ViewHolder, data: ItemBrand) {
                    holder.getView<View>(R.id.root).setPadding(App.px(6f), App.px(20f), App.px(6f), App.px(20f))
                    // The name uses brand_name and the shared model's searchKeyWord as it stands
                    // when the row is bound, not when the data arrived.
                    holder.getView<TextView>(R.id.name).text = StringUtils.getHighLightString(data.brand_name, getAVM().searchKeyWord)
                    holder.getView<TextView>(R.id.desc).text = getStrFirst(data.profile, data.introduction)
                    holder.getView<ImageView>(R.id.image).apply {
                        setBgColorCornerStroke(color = Color.WHITE, strokeColor = getResColor(R.color.gray_ef), strokeWidth = App.density * 0.5f, cornerRadius = App.density * 4)
                        Glide.with(this@SearchCompanyFragment).load(data.image).placeholder(R.mipmap.share_company).into(this)
                    }
                }
            }
        }
        dataBinding.refreshLayout.apply {
            // Pull-to-refresh is off, so paging only moves forward. page is raised before the
            // request, so the first load-more asks for page 2.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                page += 1
                getAVM().getList(search, type, page, PAGE_COUNT_10)
            }
        }
        // Results are appended, so a new search depends on listSearch being cleared first, as
        // doSearch does. With total 23 and pages of ten, sizes go 10, 20, 23, and no-more-data
        // turns on at 23. An empty items list also ends paging.
        getAVM().result.observe(this) {
            if (it.brand_list != null && it.brand_list!!.total > 0) {
                dataBinding.searchResult.visibility = View.VISIBLE
                if (it.brand_list!!.items.isNullOrEmpty()) {
                    dataBinding.refreshLayout.setNoMoreData(true)
                } else {
                    listSearch.addAll(it.brand_list!!.items!!)
                    dataBinding.refreshLayout.setNoMoreData(
                        it.brand_list!!.total <= listSearch.size
                    )
                }
            }
            // These run on every emission, even without brand results, so the load-more footer
            // always stops.
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Current query, reused by load-more for each next page.
     */
    var search = ""
    private var defPage = 1
    /**
     * Reads the query whenever arguments are set. A missing or null value becomes an empty string,
     * which load treats as "no search".
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        search = args?.getString(INTENT_DATA) ?: ""
    }

    /**
     * With no query, the result panel is hidden and the recommendation fetch is asked to show
     * loading. Otherwise the first result page is requested and the panel shown.
     */
    override fun load() {
        page = 1
        defPage = 1
        if (search.isEmpty()) {
            dataBinding.searchResult.visibility = View.GONE
        } else {
            getAVM().getList(search, type, page, PAGE_COUNT_10, true)
            dataBinding.searchResult.visibility = View.VISIBLE
        }
        viewModel.getDefault(showLoading = search.isEmpty())
    }

    override fun getContentId(): Int {
        return R.layout.fragment_search_person
    }

    companion object {
        /**
         * A null search is stored as is and turned into an empty string by setArguments.
         */
        fun newInstance(search: String?) = SearchCompanyFragment().apply {
            arguments = Bundle().also {
                it.putString(INTENT_DATA, search)
            }
        }
    }

    /**
     * Hides and empties the results but leaves search and page unchanged.
     */
    override fun clearSearch() {
        dataBinding.searchResult.visibility = View.GONE
        listSearch.clear()
        dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
    }

    /**
     * Clears old results before the request so the observer's appends start from page 1.
     * Visibility is left to the observer, which shows the panel once total is above zero.
     */
    override fun doSearch(search: String) {
        page = 1
        this.search = search
        listSearch.clear()
        getAVM().getList(search, type, page, PAGE_COUNT_10, true)
    }

    private var page = 1
    /**
     * Passed unchanged to every getList call.
     */
    private var type = 4
}
