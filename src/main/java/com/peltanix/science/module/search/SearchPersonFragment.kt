/*
 * Shows a person search screen with two lists: a ranked default list filled from this fragment's
 * PersonModel, and a paged result list filled from the activity-level SearchModel. The keyword
 * comes from the arguments bundle or from doSearch, and load or doSearch resets paging to page 1
 * before asking SearchModel for results. Each result emission appends its page to listSearch, and
 * load-more asks for the next page of 10. Both adapters keep a reference to a list that is changed
 * in place and then redrawn with notifyDataSetChanged.
 */
package com.peltanix.science.module.search

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.databinding.FragmentSearchPersonBinding
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.search.vm.PersonModel
import com.peltanix.science.module.search.vm.SearchModel
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.PersonFlowerView
import com.peltanix.science.view.widgets.TextViewSemiBold
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.PAGE_COUNT_10

class SearchPersonFragment : SearchBaseFragment<PersonModel, FragmentSearchPersonBinding>() {
    companion object {
        fun newInstance(search: String): SearchPersonFragment {
            val mFragment = SearchPersonFragment()
            val mBundle = Bundle()
            mBundle.putString(INTENT_DATA, search)
            mFragment.setArguments(mBundle)
            return mFragment
        }
    }

    /**
     * Backing list for adapter20. It is cleared and refilled in place, never reassigned, so the
     * adapter's reference stays valid.
     */
    private var listDef = arrayListOf<Personage>()
    /**
     * Lazy so that requireContext runs only on first use, when adapter20 adds it as its header.
     */
    private val textView by lazy {
        TextViewSemiBold(requireContext()).apply {
            setPadding(App.border, App.border, 0, App.px(9f))
            setTextSize(15f)
            setTextColor(getResColor(R.color.title_33))
        }
    }
    private val adapter20 by lazy {
        object :
            RecyclerHeaderFooterAdapter<Personage>(requireContext(), listDef, R.layout.item_search_def_person) {
            override fun bindData(holder: ViewHolder, data: Personage) {
                (holder.getView(R.id.avatar) as PersonAvatarView).setData(data)
                (holder.getView(R.id.name) as TextView).text = data.name
                (holder.getView(R.id.position) as TextView).apply {
                    val descStr = getStr(data.unit_name, data.post)
                    if (descStr.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = descStr
                    }
                }
                (holder.getView(R.id.flower) as PersonFlowerView).setData(data.flower_nums)
            }

            /**
             * The header added below takes position 0, so positions 1 to 3 are the first three
             * persons and get rank badges. For example, the first person is at position 1 and gets
             * icon_sort_one, while position 4 hides its badge view.
             */
            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                if (haveHeaderView() && position == 0) return
                val cat = holder.getView<View>(R.id.cat)
                when (position) {
                    1 -> {
                        cat.visibility = View.VISIBLE
                        cat.setBackgroundResource(R.mipmap.icon_sort_one)
                    }

                    2 -> {
                        cat.visibility = View.VISIBLE
                        cat.setBackgroundResource(R.mipmap.icon_sort_two)
                    }

                    3 -> {
                        cat.visibility = View.VISIBLE
                        cat.setBackgroundResource(R.mipmap.icon_sort_three)
                    }

                    else -> {
                        cat.visibility = View.INVISIBLE
                    }
                }
                // This override does not call super, so binding the data and attaching the click
                // listener both happen here.
                bindData(holder, getItemBean(position))
                holder.itemView.setOnClickListener(setOnItemClickListener(getItemBean(position)))
            }

            override fun setOnItemClickListener(data: Personage): View.OnClickListener =
                View.OnClickListener {
                    toPersonDetail(context, data)
                }
        }.apply {
            addHeaderView(textView)
        }
    }

    /**
     * Looked up again on every access instead of being stored in a field.
     */
    private val AVM: SearchModel
        get() = getActivityViewModel<SearchModel>()

    override fun init() {
        var recyclerView = dataBinding.recyclerView
        recyclerView.divider(
            getResColor(R.color.gray_f4),
            App.density * 0.6f,
            App.border
        )
        recyclerView.linearManager()
        recyclerView.adapter = adapter20
        // Each emission replaces the whole default list, and a null value leaves it empty.
        viewModel.list.observe(this, Observer {
            listDef.clear()
            listDef.addAll(it.orEmpty())
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
        })
        textView.setText("最受欢迎")

        // 搜索結果部分 ++++++++++++++++++++++++++++++++++++++++++++
        recyclerView = dataBinding.recyclerResult
        recyclerView.setPadding(0, App.px(9f), 0, App.px(9f))
        recyclerView.linearManager()
        // Results adapter over listSearch. Names are highlighted against the keyword held in
        // SearchModel, not against this fragment's search field.
        recyclerView.adapter = object : RecyclerAdapter<Personage>(
            recyclerView.context,
            listSearch,
            R.layout.item_person1
        ) {
            override fun bindData(holder: ViewHolder, data: Personage) {
                (holder.getView(R.id.name) as TextView).text =
                    StringUtils.getHighLightString(data.name, AVM.searchKeyWord)
                (holder.getView(R.id.position) as TextView).apply {
                    getStr(data.unit_name, data.post).also {
                        if (it.isEmpty()) {
                            visibility = View.GONE
                        } else {
                            visibility = View.VISIBLE
                            text = it
                        }
                    }
                }
                (holder.getView(R.id.desc) as TextView).apply {
                    val descStr = data.profile
                    if (descStr.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = "简介: ${data.profile}"
                    }
                }
                (holder.getView(R.id.avatar) as PersonAvatarView).setData(data)
            }

            override fun setOnItemClickListener(data: Personage): View.OnClickListener =
                View.OnClickListener {
                    toPersonDetail(context, data)
                }
        }

        var refresh = dataBinding.refreshLayout
        // Pull-to-refresh is off, so only load-more drives paging here.
        refresh.setEnableRefresh(false)
        // page is raised before the request, so the first load-more after load asks for page 2.
        refresh.setOnLoadMoreListener { layout ->
            page++
            AVM.getList(search, type, page, PAGE_COUNT_10)
        }
        // Items are appended only when total is above zero. Paging ends when the accumulated size
        // reaches total. For example, with total 23, pages of 10, 10 and 3 bring listSearch to 23,
        // so noMoreData becomes true.
        AVM.result.observe(this, Observer {
            it.personage_list?.apply {
                if (total > 0) {
                    dataBinding.searchResult.visibility = View.VISIBLE

                    // An empty page also ends paging, even when fewer than total items have
                    // arrived.
                    if (items == null || items!!.isEmpty()) {
                        dataBinding.refreshLayout.setNoMoreData(
                            true
                        )
                    } else {
                        listSearch.addAll(items!!)
                        dataBinding.refreshLayout.setNoMoreData(
                            total <= listSearch.size
                        )
                    }
                }
            }
            // Runs on every emission, including a null list or a zero total, so the load-more
            // indicator always stops.
            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
        })
    }

    // 搜索關鍵字
    var search: String = ""
    /**
     * page counts the result pages requested so far. type is passed unchanged with every getList
     * call.
     */
    var page = 1
    var type = 2

    /**
     * Takes the keyword as soon as arguments are attached. A null bundle or a missing key gives an
     * empty string.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        search = args?.getString(INTENT_DATA) ?: ""
    }

    /**
     * With no keyword, the results area is hidden and only the default list loads with a loading
     * indicator. With a keyword, the default list loads without that indicator.
     */
    override fun load() {
        page = 1
        if (search.isEmpty()) dataBinding.searchResult.visibility = View.GONE
        else {
            AVM.getList(search, type, page, PAGE_COUNT_10, true)
            dataBinding.searchResult.visibility = View.VISIBLE
        }

        viewModel.getDefault(showLoading = search.isEmpty())
    }

    /**
     * Accumulates every result page. It is cleared only by doSearch and clearSearch.
     */
    private var listSearch = arrayListOf<Personage>()
    /**
     * Clears the earlier results before requesting page 1 so they are not mixed with the new ones.
     * The list is redrawn when the result arrives, not here.
     */
    override fun doSearch(search: String) {
        page = 1
        this.search = search
        listSearch.clear()
        AVM.getList(search, type, page, PAGE_COUNT_10, true)
    }

    /**
     * Hides and empties the results, then redraws, and leaves the default list untouched.
     */
    override fun clearSearch() {
        dataBinding.searchResult.visibility = View.GONE
        listSearch.clear()
        dataBinding.recyclerResult.adapter?.notifyDataSetChanged()
    }

    override fun getContentId(): Int {
        return R.layout.fragment_search_person
    }

}
