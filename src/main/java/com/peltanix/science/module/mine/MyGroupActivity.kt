/*
 * Shows three tabs of group lists in one ViewPager2, each page a MyGroupFragment that learns which
 * list to fetch from its INTENT_ID argument. A MagicIndicator navigator draws one title per entry
 * of title above the pager. Clicking a title moves the pager, and a page-change callback feeds the
 * pager's scrolling and selection back to the navigator so the underline follows swipes. Page
 * position is the only link between a fragment, its title and its tab, so fragments and title must
 * keep the same order and length. Data loading is left to the fragments.
 */
package com.peltanix.science.module.mine

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.peltanix.science.App
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.EmptyModel
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.ActivityCollectionBinding
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.regular
import com.peltanix.science.util.semibold
import com.fenvenix.http.INTENT_ID
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CustomCommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

class MyGroupActivity : BaseActivity<EmptyModel, ActivityCollectionBinding>() {

    override fun init() {
        dataBinding.title.setTitle("我的小组")
        val fragments = ArrayList<Fragment>()
        val myGroupFragment = MyGroupFragment().apply {
            // The first page, under the first title, asks for list type 2; the codes run 2, 1, 3
            // across the pages, so reordering pages means moving these arguments along with the
            // titles.
            arguments = bundleOf(INTENT_ID to 2)
        }
        fragments.add(myGroupFragment)
        val myGroupFragment2 = MyGroupFragment().apply {
            arguments = bundleOf(INTENT_ID to 1)
        }
        fragments.add(myGroupFragment2)
        val myGroupFragment3 = MyGroupFragment().apply {
            arguments = bundleOf(INTENT_ID to 3)
        }
        fragments.add(myGroupFragment3)
        // A page's index is its position in fragments, the same index the navigator uses to pick a
        // title.
        val vpAdapter = VPAdapter(this@MyGroupActivity, fragments)
        dataBinding.vp.adapter = vpAdapter
        val navigator = CustomCommonNavigator(this).apply {
            isAdjustMode = true
            adapter = object : CommonNavigatorAdapter() {
                val normalColor = getResColor(com.peltanix.science.R.color.title_33)
                val selectColor = getResColor(com.peltanix.science.R.color.blue_363d50)
                override fun getCount(): Int {
                    // The tab count comes from title, not from fragments. Because title is a
                    // property set at construction, it is already filled when init runs even
                    // though it is declared below.
                    return title.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val clipPagerTitleView = MyTitleView(context).apply {
                        setPadding(0,0,0, App.px(6F))
                        text = title[index]

                        val textSize = 16F
                        setTextSize(textSize)
                        setDeSelectedSize(textSize)
                        setSelectedSize(textSize)
                        setSelectedTypeface(regular)
                        setSelectedTypeface(semibold)
                        setIsBoldText(true)
                        setNormalColor(normalColor)
                        setSelectedColor(selectColor)

                        setOnClickListener {
                            // Jumps to the page without the smooth-scroll animation; the
                            // page-change callback registered below then moves the navigator to
                            // match.
                            dataBinding.vp.setCurrentItem(index, false)
                        }
                    }
                    return clipPagerTitleView
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY sizes the line from lineWidth instead of the title's width; at
                    // density 3 the line is 42 by 9 pixels with a 3-pixel corner radius.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight = 3F * App.density
                    indicator.lineWidth = App.density * 14F
                    indicator.roundRadius = App.density * 1F
                    indicator.setColors(selectColor)
                    return indicator
                }
            }
        }
        dataBinding.tabLayout.navigator = navigator
        // Without these three forwarded events the navigator would only change on title clicks and
        // would stay on the old tab after a swipe.
        dataBinding.vp.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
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
            }
        )
    }

    val title = mutableListOf("管理的小组", "加入的小组", "关注的小组")

    override fun getContentId(): Int {
        return com.peltanix.science.R.layout.activity_collection
    }

    override fun load() {

    }
}
