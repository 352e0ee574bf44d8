package com.peltanix.science.module.article

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityCompanyDetailBinding
import com.peltanix.science.module.article.vm.CompanyDetailModel
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStrFirst
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toArticleDetail
import com.peltanix.science.util.toCompanyDetail
import com.fenvenix.http.INTENT_ID

/**
 * 公司（品牌）详情: info, a preview of its news (more opens ArticleListActivity) and related
 * companies.
 */
class CompanyDetailActivity : BaseActivity<CompanyDetailModel, ActivityCompanyDetailBinding>() {

    private var id = -1
    private var companyPage = 0

    override fun getContentId() = R.layout.activity_company_detail

    override fun init() {
        id = intent.getIntExtra(INTENT_ID, -1)
        dataBinding.title.setTitle("")
        dataBinding.desc.setMaxLinesOnShrink(3)
        viewModel.info.observe(this) { setData(it) }
        viewModel.news.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) dataBinding.relatedArticle.setContent(getArticleView(it.listData), "相关资讯", true, it.noMore)
                else dataBinding.relatedArticle.addContent(getArticleView(it.listData), it.noMore)
            }
        }
        viewModel.company.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) dataBinding.relatedCompany.setContent(getCompanyView(it.listData), "相关公司", true, it.noMore)
                else dataBinding.relatedCompany.addContent(getCompanyView(it.listData), it.noMore)
            }
        }
    }

    override fun setListener() {
        // The news preview's "more" opens the paged news list of this company.
        dataBinding.relatedArticle.moreClick = {
            startActivity(Intent(this, ArticleListActivity::class.java).putExtra(INTENT_ID, id))
        }
        dataBinding.relatedCompany.moreClick = {
            companyPage++
            viewModel.relationBrand(id, companyPage, true)
        }
    }

    override fun load() {
        viewModel.getInfo(id)
        viewModel.newsList(id)
        viewModel.relationBrand(id)
    }

    private fun setData(bean: ItemBrand) {
        dataBinding.title.setTitle(bean.name ?: "")
        dataBinding.name.text = bean.name
        Glide.with(this).load(bean.image).placeholder(R.mipmap.share_company).into(dataBinding.image)
        setText(dataBinding.fullName, bean.full_name)
        setText(dataBinding.address, bean.address)
        setText(dataBinding.time, bean.establish_time)
        setText(dataBinding.url, bean.website)
        val desc = getStrFirst(bean.profile, bean.introduction)
        if (desc.isEmpty()) dataBinding.desc.visibility = View.GONE
        else {
            dataBinding.desc.visibility = View.VISIBLE
            dataBinding.desc.setText(desc, App.screenWidth - App.px(40F), 0)
        }
        dataBinding.url.setOnClickListener {
            val t = bean.website
            if (t.isNullOrEmpty()) return@setOnClickListener
            if (t.startsWith("http://") || t.startsWith("https://")) WebActivity.to(this, t)
            else WebActivity.to(this, "http://$t")
        }
    }

    private fun setText(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) view.visibility = View.GONE
        else {
            view.visibility = View.VISIBLE
            view.text = text
        }
    }

    private fun getArticleView(beans: List<ItemNews>): MutableList<View> {
        val list = mutableListOf<View>()
        for (news in beans) {
            list.add(View.inflate(this, R.layout.item_article, null).apply {
                findViewById<TextView>(R.id.title).text = news.title
                findViewById<TextView>(R.id.time).text = news.publish_time
                val image = findViewById<ImageView>(R.id.image)
                if (news.banner.isNullOrEmpty()) image.visibility = View.GONE
                else {
                    image.visibility = View.VISIBLE
                    Glide.with(this@CompanyDetailActivity).load(news.banner).centerCrop().placeholder(R.drawable.ic_default).into(image)
                }
                setOnClickListener { toArticleDetail(this@CompanyDetailActivity, news.id) }
            })
        }
        return list
    }

    private fun getCompanyView(beans: List<ItemBrand>): MutableList<View> {
        val list = mutableListOf<View>()
        for (brand in beans) {
            list.add(View.inflate(this, R.layout.item_company, null).apply {
                setPadding(App.px(15f), App.px(20f), App.px(15f), App.px(20f))
                findViewById<TextView>(R.id.name).text = brand.name
                findViewById<TextView>(R.id.desc).text = getStrFirst(brand.profile, brand.introduction)
                val image = findViewById<ImageView>(R.id.image)
                setBgColorCornerStroke(image, -1, getResColor(R.color.gray_ef), 0.5f * App.density, 4 * App.density)
                Glide.with(this).load(brand.image).placeholder(R.mipmap.share_company).into(image)
                setOnClickListener { toCompanyDetail(this@CompanyDetailActivity, brand.id) }
            })
        }
        return list
    }
}
