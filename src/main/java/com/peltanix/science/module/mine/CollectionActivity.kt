/*
 * Shows the user's saved items as five swipeable pages (dynamics, articles, LIVE, papers and
 * person collections) under a tab strip. init builds the page fragments in the same order as the
 * title list, so a title's index is also its page index in the ViewPager2. The navigator adapter
 * draws one title per entry plus a line indicator. Tab clicks jump the pager to that index, and a
 * page-change callback forwards the pager's scroll events back to the tab strip, so both stay in
 * step whichever one the user touches.
 */
package com.peltanix.science.module.mine

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.EmptyModel
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.ActivityCollectionBinding
import com.peltanix.science.util.getRegular
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getSemibold
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CustomCommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

/**
 * 我的收藏
 */
class CollectionActivity : BaseActivity<EmptyModel, ActivityCollectionBinding>() {

    /**
     * Labels for the tabs, in page order; getCount uses its size, so a label added here also needs
     * a fragment at the same position in init.
     */
    val title = mutableListOf("动态","文章","LIVE","论文","人物合辑")

    override fun init() {
        val list = arrayListOf<Fragment>()
        list.add(CollectionDynamicFragment())
        list.add(CollectionArticleFragment())
        list.add(CollectionLiveFragment())
        list.add(CollectionPaperFragment())
        list.add(CollectionPersonFragment())

        // The fragment list order must match title, because tab index is passed directly to
        // setCurrentItem.
        dataBinding.vp.adapter = VPAdapter(this, list)
        // Adjust mode is switched on before the adapter is set, so the tabs are laid out to share
        // the strip's width.
        val adapter = CustomCommonNavigator(this).also { it.isAdjustMode = true }
        adapter.setAdapter(object : CommonNavigatorAdapter() {

            val normalColor = getResColor(R.color.title_33)
            val selectColor = getResColor(R.color.blue_363d50)

            override fun getCount() = title.size

            // Only the last tab, index 4 with five titles, gets weight 1.4; the others keep the
            // default weight. This gives the longer last label more room than each of the other
            // tabs.
            override fun getTitleWeight(context: Context?, index: Int): Float {
                return if (index == count - 1) {
                    1.4f
                } else
                    super.getTitleWeight(context, index)
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val view = MyTitleView(context).also {
                    it.setPadding(0, 0, 0, App.px(6f))
                    it.text = title[index]
                    it.textSize = 16f
                    it.deSelectedSize = 16f
                    it.selectedSize = 16f
                    it.selectedTypeface = getRegular()
                    it.selectedTypeface = getSemibold()
                    it.normalColor = normalColor
                    it.selectedColor = selectColor
                    it.setOnClickListener {
                        // Passing false switches pages without a smooth scroll, so a click from
                        // tab 0 to tab 4 does not swipe through the pages in between.
                        dataBinding.vp.setCurrentItem(index, false)
                    }
                }
                return view
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).also {
                    // MODE_EXACTLY keeps the line at the fixed lineWidth rather than the title's
                    // width. The sizes are dp values scaled by App.density, so at density 3 the
                    // line is 42px wide and 9px tall.
                    it.mode = LinePagerIndicator.MODE_EXACTLY
                    it.lineHeight = 3 * App.density
                    it.lineWidth = 14 * App.density
                    it.roundRadius = 1 * App.density
                    it.setColors(selectColor)
                }
            }
        })

        dataBinding.tabLayout.navigator = adapter
        // The tab strip learns about swipes only through these forwarded calls; without them,
        // dragging the pager would leave the indicator and title colours on the old tab.
        dataBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                dataBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                dataBinding.tabLayout.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                dataBinding.tabLayout.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Left empty: each page fragment fetches its own data in its own load.
     */
    override fun load() {

    }

    override fun getContentId() = R.layout.activity_collection

}
