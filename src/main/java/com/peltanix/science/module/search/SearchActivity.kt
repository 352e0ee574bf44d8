package com.peltanix.science.module.search

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivitySearchBinding
import com.peltanix.science.module.search.bean.HotWord
import com.peltanix.science.module.search.bean.SearchResultBean
import com.peltanix.science.module.search.vm.SearchModel
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.toCompanyDetail
import com.peltanix.science.util.toDynamicClick
import com.peltanix.science.util.toPaperDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.util.toRecruitDetail
import com.peltanix.science.util.toVideoDetail
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * 搜索入口：分类、搜索历史、热搜、广告；输入后按分类各列出两条结果，“更多”进入 SearchDetailActivity
 */
class SearchActivity : BaseActivity<SearchModel, ActivitySearchBinding>() {

    //与 SearchDetailActivity.title 一致
    private val categories = listOf("人物", "动态", "论文", "LIVE", "招聘", "公司")

    override fun getContentId() = R.layout.activity_search

    override fun init() {
        categories.forEach { category ->
            dataBinding.searchCategory.addView(TextView(this).apply {
                text = category
                textSize = 14f
                gravity = Gravity.CENTER
                setTextColor(getResColor(R.color.title_33))
                setPadding(0, App.px(10f), 0, App.px(10f))
                setOnClickListener { toDetail(category, "") }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        dataBinding.search.doSearch = { search(it) }
        dataBinding.search.clearClick = { showBefore() }
        dataBinding.delete.setOnClickListener {
            Helper.clear()
            showHistory()
        }
        viewModel.hotWord.observe(this) { words ->
            dataBinding.flow.adapter = object : TagAdapter<HotWord>(words) {
                override fun getView(parent: FlowLayout?, position: Int, t: HotWord?): View {
                    return tag(t?.word)
                }
            }
            dataBinding.flow.setOnTagClickListener { _, position, _ ->
                words[position].word?.let { dataBinding.search.doSearch(it) }
                true
            }
        }
        viewModel.result.observe(this) { showResult(it) }
        App.appViewModel.banner.observe(this) {
            if (it.requestPosition == 10) dataBinding.banner.setData(it)
        }
    }

    override fun load() {
        showBefore()
        viewModel.hotWord()
        App.appViewModel.getBanner(10)
    }

    private fun search(word: String) {
        Helper.add(word)
        dataBinding.beforeSearch.visibility = View.GONE
        dataBinding.sv.visibility = View.VISIBLE
        dataBinding.searchResult.removeAllViews()
        viewModel.getList(word, showLoading = true)
    }

    private fun showBefore() {
        dataBinding.sv.visibility = View.GONE
        dataBinding.beforeSearch.visibility = View.VISIBLE
        showHistory()
    }

    private fun showHistory() {
        val history = Helper.historyStr
        dataBinding.historyFl.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        dataBinding.history1.removeAllViews()
        dataBinding.history2.removeAllViews()
        history.forEachIndexed { index, word ->
            (if (index < 5) dataBinding.history1 else dataBinding.history2).addView(tag(word).apply {
                setOnClickListener { dataBinding.search.doSearch(word) }
            })
        }
        dataBinding.line.visibility = if (history.size > 5) View.VISIBLE else View.GONE
        dataBinding.history2.visibility = if (history.size > 5) View.VISIBLE else View.GONE
    }

    private fun tag(word: String?) = TextView(this).apply {
        text = word
        textSize = 13f
        setTextColor(getResColor(R.color.gray_66))
        setPadding(App.px(10f), App.px(5f), App.px(10f), App.px(5f))
        setBgColorCorner(getResColor(R.color.gray_f5f5f7), App.px(13f).toFloat())
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = App.px(8f)
            bottomMargin = App.px(8f)
        }
    }

    private fun showResult(result: SearchResultBean) {
        val key = viewModel.searchKeyWord ?: ""
        val body = dataBinding.searchResult
        body.removeAllViews()
        result.personage_list?.let { list ->
            section(categories[0], list.total, key, list.items?.map { p -> Pair<CharSequence?, () -> Unit>(StringUtils.getHighLightString(p.name, key)) { toPersonDetail(this, p) } })
        }
        result.trends_list?.let { list ->
            section(categories[1], list.total, key, list.items?.map { d ->
                Pair<CharSequence?, () -> Unit>(StringUtils.getHighLightString(if (d.title.isNullOrEmpty()) d.content else d.title, key)) { toDynamicClick(this, d) }
            })
        }
        result.paper_list?.let { list ->
            section(categories[2], list.total, key, list.items?.map { p -> Pair<CharSequence?, () -> Unit>(StringUtils.getHighLightString(p.title, key)) { toPaperDetail(this, p) } })
        }
        result.video_list?.let { list ->
            section(categories[3], list.total, key, list.items?.map { v -> Pair<CharSequence?, () -> Unit>(StringUtils.getHighLightString(v.title, key)) { toVideoDetail(this, v.id) } })
        }
        result.recruit_list?.let { list ->
            section(categories[4], list.total, key, list.items?.map { r -> Pair<CharSequence?, () -> Unit>(StringUtils.getHighLightString(r.position_name, key)) { toRecruitDetail(this, r.id) } })
        }
        result.brand_list?.let { list ->
            section(categories[5], list.total, key, list.items?.map { b -> Pair<CharSequence?, () -> Unit>(StringUtils.getHighLightString(b.brand_name ?: b.name, key)) { toCompanyDetail(this, b.id) } })
        }
        if (body.childCount == 0) {
            body.addView(TextView(this).apply {
                text = "没有找到与“$key”相关的内容"
                textSize = 14f
                gravity = Gravity.CENTER
                setTextColor(getResColor(R.color.gray_99))
                setPadding(0, App.px(40f), 0, App.px(40f))
            })
        }
    }

    /**
     * 一个分类的结果：标题、更多、条目
     */
    private fun section(category: String, total: Int, key: String, rows: List<Pair<CharSequence?, () -> Unit>>?) {
        if (total <= 0 || rows.isNullOrEmpty()) return
        val body = dataBinding.searchResult
        body.addView(LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(App.border, App.border, App.border, App.px(6f))
            addView(TextView(context).apply {
                text = category
                textSize = 15f
                setTextColor(getResColor(R.color.title_33))
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(TextView(context).apply {
                text = "更多($total)"
                textSize = 13f
                setTextColor(getResColor(R.color.orange_fd673f))
                setOnClickListener { toDetail(category, key) }
            })
        })
        rows.forEach { row ->
            body.addView(View.inflate(this, R.layout.item_text, null).apply {
                findViewById<TextView>(R.id.itemTextView).apply {
                    text = row.first
                    gravity = Gravity.START
                    setPadding(App.border, App.px(8f), App.border, App.px(8f))
                }
                setOnClickListener { row.second() }
            })
        }
    }

    private fun toDetail(category: String, search: String) {
        startActivity(Intent(this, SearchDetailActivity::class.java)
                .putExtra(INTENT_ID, category)
                .putExtra(INTENT_DATA, search))
    }
}
