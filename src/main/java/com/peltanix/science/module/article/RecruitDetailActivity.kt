/*
 * Shows one recruitment posting: the id comes from the launching intent, load asks the view model
 * for the posting, and each value the observed info emits goes to setData, which fills the layout.
 * In setData, rows whose field is empty are hidden, and long text fields are added as sections,
 * each a divider, an icon title and a body. The share button opens a dialog built lazily from
 * title and linkUrl, which only setData assigns.
 */
package com.peltanix.science.module.article

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityRecruitDetailBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.module.article.vm.RecruitDetailModel
import com.peltanix.science.module.search.bean.ItemRecruit
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.widgets.TextViewMedium
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_ID

class RecruitDetailActivity : BaseActivity<RecruitDetailModel, ActivityRecruitDetailBinding>() {

    /**id*/
    private var id = -1

    private var title: String? = null
    private var linkUrl: String? = null

    /**
     * The dialog is created on first access with the title and linkUrl held at that moment;
     * reassigning those fields later does not change an already built dialog.
     */
    private val shareDialog by lazy {
        BottomShareDialog(this, title, linkUrl, ShareUtil.go_id)
    }

    override fun init() {
        // Falls back to -1 when the extra is absent, and load passes that value on unchanged.
        id = intent.getIntExtra(INTENT_ID, -1)

        dataBinding.title.setTitle("")
        dataBinding.title.addRight(R.mipmap.title_share) {
            shareDialog.set(R.mipmap.share_recruit)
            shareDialog.show()
        }

        // Tied to this activity's lifecycle; every emitted posting runs setData again.
        viewModel.info.observe(this) { setData(it) }
    }

    override fun setListener() {
        // Forwards to person, whose click listener is only attached in setData, so before data
        // arrives this class gives the tap no navigation.
        dataBinding.btn.setOnClickListener {
            dataBinding.person.performClick()
        }
    }

    private fun setData(bean: ItemRecruit) {
        // shared through BottomShareDialog
        title = bean.position_name
        // The id sits between two fixed ShareUtil parts: for id 42 the link is loyi_go + "42" +
        // loyi_go1.
        linkUrl = ShareUtil.loyi_go + id + ShareUtil.loyi_go1

        dataBinding.name.text = bean.position_name

        // The city is only used after a province: province "A" with city "B" gives "A·B", and with
        // no province the result is empty and the row is hidden.
        val address = StringBuilder()
        if (bean.province_name.isNullOrEmpty().not()) {
            address.append(bean.province_name)
            if (bean.city_name.isNullOrEmpty().not()) {
                address.append("·").append(bean.city_name)
            }
        }
        // Rows hidden here are never made visible again by this class, unlike personPost below.
        if (address.toString().isEmpty()){
            dataBinding.llAddress.visibility = View.GONE
        }else{
            dataBinding.address.text = address.toString()
        }

        if (bean.education_name.isNullOrEmpty()) {
            dataBinding.llDegree.visibility = View.GONE
        } else {
            dataBinding.degree.text = bean.education_name
        }

        if (bean.recruit_unit.isNullOrEmpty()) {
            dataBinding.llSchool.visibility = View.GONE
        } else {
            dataBinding.school.text = bean.recruit_unit
        }

        val research = StringBuilder()
        // Subject names are joined with " | ": X, Y, Z gives "X | Y | Z". A null or empty list
        // leaves the text empty, which hides the row.
        bean.subject_list?.apply {
            forEachIndexed {i, it ->
                research.append(it.name)
                if (i < lastIndex){
                    research.append(" | ")
                }
            }

        }
        if (research.toString().isEmpty()){
            dataBinding.llResearch.visibility = View.GONE
        }else{
            dataBinding.research.text = research.toString()
        }

        // Each of these four fields controls three views, and all three are hidden together when
        // the field is null or empty.
        if (bean.age.isNullOrEmpty()) {
            dataBinding.age1.visibility = View.GONE
            dataBinding.age2.visibility = View.GONE
            dataBinding.age.visibility = View.GONE
        } else {
            dataBinding.age.text = bean.age
        }

        if (bean.title.isNullOrEmpty()) {
            dataBinding.postTitle1.visibility = View.GONE
            dataBinding.postTitle2.visibility = View.GONE
            dataBinding.postTitle.visibility = View.GONE
        } else {
            dataBinding.postTitle.text = bean.title
        }

        if (bean.work_age_name.isNullOrEmpty()) {
            dataBinding.year1.visibility = View.GONE
            dataBinding.year2.visibility = View.GONE
            dataBinding.year.visibility = View.GONE
        } else {
            dataBinding.year.text = bean.work_age_name
        }

        if (bean.recruit_nums.isNullOrEmpty()) {
            dataBinding.personNum1.visibility = View.GONE
            dataBinding.personNum2.visibility = View.GONE
            dataBinding.personNum.visibility = View.GONE
        } else {
            dataBinding.personNum.text = bean.recruit_nums
        }

        //info
        dataBinding.avatar.setData(bean.personage_info)
        dataBinding.personName.text = bean.personage_info?.name

        // The result is checked with isEmpty, so the post line shows only when getStr returns a
        // non-empty string.
        val post = getStr(bean.personage_info?.unit_name, bean.personage_info?.post)
        if (post.isEmpty()) dataBinding.personPost.visibility = View.GONE
        else {
            dataBinding.personPost.visibility = View.VISIBLE
            dataBinding.personPost.text = post
        }

        // The listener captures this bean, so it opens the person from the most recent emission.
        dataBinding.person.setOnClickListener {
            toPersonDetail(this, bean.personage_info)
        }

        // Sections are appended to their containers and never cleared, so each call to setData
        // adds another divider, title and body.
        if (!bean.job_info.isNullOrEmpty()) {
            dataBinding.postDesc.visibility = View.VISIBLE
            dataBinding.postDesc.addView(getLine(), lineParams)
            dataBinding.postDesc.addView(
                getItemTitle(
                    R.mipmap.icon_post_desc,
                    "职位描述"
                ), titleParams
            )
            dataBinding.postDesc.addView(getItemContent(bean.job_info!!))
        }

        if (!bean.salary_info.isNullOrEmpty()) {
            dataBinding.money.visibility = View.VISIBLE
            dataBinding.money.addView(getLine(), lineParams)
            dataBinding.money.addView(getItemTitle(R.mipmap.icon_money, "薪酬待遇"), titleParams)
            dataBinding.money.addView(getItemContent(bean.salary_info!!))
        }

        if (!bean.process_info.isNullOrEmpty()) {
            dataBinding.applyProcess.visibility = View.VISIBLE
            dataBinding.applyProcess.addView(getLine(), lineParams)
            dataBinding.applyProcess.addView(
                getItemTitle(
                    R.mipmap.icon_process,
                    "应聘流程"
                ), titleParams
            )
            dataBinding.applyProcess.addView(getItemContent(bean.process_info!!))
        }

        // Contact and unit sections also go into applyProcess, after the process section, so that
        // container can hold up to three sections in the order process, contact, unit.
        if (!bean.contact_info.isNullOrEmpty()) {
            dataBinding.applyProcess.visibility = View.VISIBLE
            dataBinding.applyProcess.addView(getLine(), lineParams)
            dataBinding.applyProcess.addView(getItemTitle(R.mipmap.icon_phone, "联系方式"), titleParams)
            dataBinding.applyProcess.addView(getItemContent(bean.contact_info!!))
        }

        if (!bean.unit_info.isNullOrEmpty()) {
            dataBinding.applyProcess.visibility = View.VISIBLE
            dataBinding.applyProcess.addView(getLine(), lineParams)
            dataBinding.applyProcess.addView(getItemTitle(R.mipmap.icon_location_color, "单位简介"), titleParams)
            dataBinding.applyProcess.addView(getItemContent(bean.unit_info!!))
        }
    }

    override fun load() {
        viewModel.getInfo(id)
    }

    var page = 1
    override fun getContentId(): Int {
        return R.layout.activity_recruit_detail
    }

    private val itemTitleColor = getResColor(R.color.title_22)
    private val itemContentColor = getResColor(R.color.gray_66)
    private val itemLineColor = getResColor(R.color.color_line)

    /**
     * The icon is a fixed 17-unit square at the frame's top start, and the 24-unit start margin of
     * the title text keeps the text beside it.
     */
    private val iconParams = FrameLayout.LayoutParams(App.px(17f), App.px(17f))
    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
     */
    private val itemTextParams = ViewGroup.MarginLayoutParams(-1, -2).apply {
        marginStart = App.px(24f)
    }
    /**
     * Gives each section title 20 units of space above and 8 below.
     */
    private val titleParams = LinearLayout.LayoutParams(-1, -2).apply {
        topMargin = App.px(20f); bottomMargin = App.px(8f)
    }
    /**
     * A full-width divider 0.5 units high, 20 units below the previous section.
     */
    private val lineParams = LinearLayout.LayoutParams(-1, App.px(0.5f)).apply {
        topMargin = App.px(20f)
    }

    /**
     * Both children go into one FrameLayout, so the icon and the text overlap, and the text's
     * start margin is what separates them.
     */
    private fun getItemTitle(id: Int, title: String): FrameLayout = FrameLayout(this).apply frame@{
        View(context).apply {
            setBackgroundResource(id)
            this@frame.addView(this, iconParams)
        }
        TextViewMedium(context).apply {
            text = title
            setTextSize(16f)
            setTextColor(itemTitleColor)
            this@frame.addView(this, itemTextParams)
        }
    }

    /**
     * The extra line spacing is App.density * 4 pixels with multiplier 1.
     */
    private fun getItemContent(str: String): TextView = TextView(this).apply {
        text = str
        setTextSize(14f)
        setLineSpacing(App.density * 4, 1f)
        setTextColor(itemContentColor)
    }

    /**
     * Has no size of its own; the divider's height comes from lineParams when it is added.
     */
    private fun getLine(): View = View(this).apply {
        setBackgroundColor(itemLineColor)
    }
}
