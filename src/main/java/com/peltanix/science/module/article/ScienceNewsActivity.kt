/*
 * Shows a tabbed news screen whose tabs come from the user's label list. load() requests the
 * labels, and the label observer passes them to the channel editor and to initVp, which builds one
 * fragment per label and links a ViewPager2 to a magic-indicator tab strip. When the channel
 * dialog is dismissed, the editor's current label ids go back through updateUserLabel with true;
 * the editor's default action sends an empty ParamsLabel with false. The INTENT_ID extra names a
 * tab to open first and is used by only one initVp call.
 */
package com.peltanix.science.module.article

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.ActivityScienceNewsBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.module.article.bean.LabelItemBean
import com.peltanix.science.module.article.bean.ParamsLabel
import com.peltanix.science.module.article.channel.CustomChannelView
import com.peltanix.science.module.article.vm.ScienceNewsModel
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.regular
import com.peltanix.science.util.semibold
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_ID
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CustomCommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

/**
 *
 * 功能描述: 资讯List
 */
class ScienceNewsActivity : BaseActivity<ScienceNewsModel, ActivityScienceNewsBinding>() {


    /**
     * Built in init around an inflated layout that contains ccv, so the same editor view is reused
     * each time the dialog is shown.
     */
    private var dialog: BottomSelectDialog? = null
    private var ccv: CustomChannelView? = null
    override fun getContentId() = R.layout.activity_science_news

    /**
     * Lazy, so the share dialog is only created on the first tap of the title's share icon.
     */
    private val shareDialog by lazy { BottomShareDialog(this, "科技资讯", ShareUtil.newsHome) }
    /**
     * Label name from the intent, compared against tab names in initVp and then cleared.
     */
    private var def: String? = null
    override fun init() {
        def = intent.getStringExtra(INTENT_ID)
        dataBinding.title.addRight(R.mipmap.title_share) {
            shareDialog.set(R.mipmap.share_news_list)
            shareDialog.show()
        }
        val contentView = View.inflate(this, R.layout.custom_channel_dialog, null)
        ccv = contentView.findViewById(R.id.ccv)
        dialog = BottomSelectDialog(this, contentView).apply {
            // Each dismissal collects the editor's labels in order into label_ids, with a null id
            // sent as 0, and posts them with the flag true.
            setOnDismissListener {
                ccv?.getBeans()?.let { bean ->
                    viewModel.updateUserLabel(ParamsLabel().apply {
                        for (labelBean in bean) {
                            label_ids.add(labelBean.id?:0)
                        }
                    },true)
                }
            }

        }
        // Sends an empty ParamsLabel with the flag false, unlike the dismiss path.
        ccv?.setOnDefClickListener {
            viewModel.updateUserLabel(ParamsLabel(), false)
        }
        // Every label result refreshes the editor, but tabs are rebuilt only when user_label is
        // non-null, so a result without it leaves the current pages in place.
        viewModel.label.observe(this) {
            ccv?.setData(it)
            it.user_label?.let { bean ->
                initVp(bean)
            }

        }
        // label1 results only update the editor, passing true, and never rebuild the pager.
        viewModel.label1.observe(this) {
            ccv?.setData(it,true)
        }

        dataBinding.more.setOnClickListener {
            dialog?.show()
        }

    }

    /**
     * Maps each label to a page by name and picks the starting page from def, defaulting to the
     * first tab.
     */
    private fun initVp(labelBean: List<LabelItemBean>) {

        val fragments = ArrayList<Fragment>()
        var select = 0
        // Example: labels [快讯, 推荐, 视频] with def "视频" give QuickNewsFragment, NewsFragment carrying
        // 推荐's id, and VideoNewsFragment, with select = 2.
        labelBean.forEachIndexed { index, label ->
            when (label.name) {
                "快讯" -> {
                    fragments.add(QuickNewsFragment())

                }
                "LIVE", "视频" -> {
                    fragments.add(VideoNewsFragment())

                }
                else -> {
                    fragments.add(NewsFragment().apply {
                        arguments = Bundle().apply {
                            putInt(INTENT_ID,label.id?:0)
                        }
                    })

                }
            }
            // The loop keeps overwriting select, so if two labels share def's name, the later
            // index wins.
            if (!def.isNullOrEmpty()){
                if (TextUtils.equals(label.name, def)) {
                    select = index

                }
            }
        }
        // Cleared so that a rebuild after the channels are edited starts on the first tab instead
        // of jumping back to the intent's tab.
        def=null
        // Each call installs a fresh adapter over the new fragment list, replacing the previous
        // pages.
        val adapter = VPAdapter(this, fragments)
        dataBinding.vp.adapter = adapter

        val commonNavigator = CustomCommonNavigator(this)
        commonNavigator.isReselectWhenLayout = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            val normalColor = getResColor(R.color.title_33)
            val selectColor = getResColor(R.color.blue_363d50)

            // Matches the fragment count, because both are built one-for-one from labelBean.
            override fun getCount(): Int {
                return labelBean.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MyTitleView(context)
                simplePagerTitleView.setPadding(App.border, 0, App.border, App.px(6f))
                simplePagerTitleView.text = labelBean[index].name
                simplePagerTitleView.setDeSelectedSize(16f)
                simplePagerTitleView.setSelectedSize(20f)
                simplePagerTitleView.setSelectedTypeface(regular)
                simplePagerTitleView.setSelectedTypeface(semibold)
                simplePagerTitleView.setNormalColor(normalColor)
                simplePagerTitleView.setSelectedColor(selectColor)
                // Tapping a title jumps without smooth scrolling; the page callback registered
                // below then moves the strip's highlight.
                simplePagerTitleView.setOnClickListener { dataBinding.vp.setCurrentItem(index, false) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = 3 * App.density
                indicator.lineWidth = 14 * App.density
                indicator.roundRadius = 1 * App.density
                indicator.setColors(selectColor)
                return indicator
            }


        }
        dataBinding.tabLayout.navigator = commonNavigator
        // The tab strip follows the pager only through these forwarded calls, so each pager event
        // is passed straight to tabLayout.
        dataBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                dataBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                dataBinding.tabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                dataBinding.tabLayout.onPageScrollStateChanged(state)
            }
        })
        dataBinding.vp.setCurrentItem(select, false)
        // The strip is told directly as well, so its highlighted title matches select right after
        // the jump.
        dataBinding.tabLayout.onPageSelected(select)
    }

    /**
     * Only starts the label request; the tabs appear once the label observer receives a result.
     */
    override fun load() {
        viewModel.getUserLabel()

    }

}
