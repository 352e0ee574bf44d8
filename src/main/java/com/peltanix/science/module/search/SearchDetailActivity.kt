/*
 * Hosts one search-result fragment, chosen by the category string passed in the intent, and wires
 * the shared search bar to it. The intent id picks both the fragment and the hint, and the intent
 * data seeds the query. Submitting a search forwards the text to the fragment and records it
 * through Helper. Clearing the bar calls the fragment's clearSearch.
 */
package com.peltanix.science.module.search

import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivitySearchDetailBinding
import com.peltanix.science.module.search.vm.SearchModel
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID

class SearchDetailActivity : BaseActivity<SearchModel, ActivitySearchDetailBinding>() {

    override fun load() {
    }

    override fun getContentId() =
            R.layout.activity_search_detail
    /**
     * The when below compares the id against indexes 1 to 5 of this list, so reordering it changes
     * which fragment each id opens.
     */
    val title = mutableListOf<String>("人物", "动态", "论文", "LIVE", "招聘", "公司")

    override fun init() {

        val id = intent.getStringExtra(INTENT_ID)
        val search = intent.getStringExtra(INTENT_DATA) ?: ""

        dataBinding.title.setTitle("搜索")

        // Index 0, a null id and any unmatched value all fall to the else branch and open the
        // person fragment.
        val fragment: SearchBaseFragment<*, *> = when (id) {
            title[1] -> {
                SearchDynamicFragment.newInstance(search)
            }
            title[2] -> {
                SearchPaperFragment.newInstance(search)

            }
            title[3] -> {
                SearchLiveFragment.newInstance(search)
            }
            title[4] -> {
                SearchRecruitFragment.newInstance(search)
            }
            title[5] -> {
                SearchCompanyFragment.newInstance(search)
            }
            else -> {
                SearchPersonFragment.newInstance(search)
            }
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()

        dataBinding.search.setHint("请输入要搜索的$id")
        dataBinding.search.setSearch(search)
        // The lambda captures the fragment created above, so every later search goes to that same
        // instance.
        dataBinding.search.doSearch = {
            fragment.doSearch(it)
            Helper.add(it)
        }
        dataBinding.search.clearClick = {fragment.clearSearch()}

    }
}
