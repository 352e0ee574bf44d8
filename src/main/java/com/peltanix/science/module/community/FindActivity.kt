/*
 * Shows the full-screen discovery ranking lists, one FindMostFragment page for each entry of
 * typeFind, under a MagicIndicator title bar. The caller picks the starting list by passing one of
 * the typeFind strings as the INTENT_ID extra; if it is missing, the first type is used. Both
 * title taps and swipes move the pager. A page-change callback keeps the indicator underline and
 * the title styles in step with it.
 */
package com.peltanix.science.module.community

import android.content.Context
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.BaseFragment
import com.peltanix.science.base.EmptyModel
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.ActivityFindBinding
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.regular
import com.peltanix.science.util.semibold
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CustomCommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

class FindActivity : BaseActivity<EmptyModel, ActivityFindBinding>() {

    /**
     * Defaults to the first type. init() replaces it with the intent's INTENT_ID extra when that
     * extra is present.
     */
    private var type = typeFind[0]

    override fun init() {
        type = intent.getStringExtra(INTENT_ID) ?: type
        dataBinding.title.setTitle("发现")

        val fragment = arrayListOf<BaseFragment>()
        // Adds one page per type in typeFind order, so page i shows typeFind[i] under the title
        // titleFind[i]. Each page gets an INTENT_DATA value of 20; the embedded lists in
        // FindFragment pass 5 instead.
        typeFind.forEach {
            fragment.add(FindMostFragment().apply {
                arguments = Bundle().apply {
                    putString(INTENT_ID, it)
                    putInt(INTENT_DATA, 20)
                }
            })
        }
        val adapter = VPAdapter(this, fragment)
        // With three titles this keeps all three pages alive, so switching tabs does not recreate
        // them.
        dataBinding.vp.offscreenPageLimit = titleFind.size
        dataBinding.vp.adapter = adapter

        val navigator = CustomCommonNavigator(this)
        // With adjust mode off, each title keeps its own width and the bar can scroll when the
        // titles overflow.
        navigator.isAdjustMode = false
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleFind.size
            }

            private val normalColor = getResColor(R.color.gray_99)
            private val selectColor = getResColor(R.color.blue_363d50)

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MyTitleView(context)
                titleView.setPadding(App.px(9f), 0, App.px(9f), App.px(6f))
                titleView.setText(titleFind[index])
                titleView.setTextSize(17f)
                titleView.setDeSelectedSize(16f)
                titleView.setSelectedSize(17f)
                titleView.setSelectedTypeface(regular)
                titleView.setSelectedTypeface(semibold)
                titleView.setNormalColor(normalColor)
                titleView.setSelectedColor(selectColor)
                titleView.setOnClickListener { dataBinding.vp.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at lineWidth rather than at the title's width. Sizes
                // are dp multiplied by density, so at density 3 the line is 42 px wide and 9 px
                // high.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = 3f * App.density
                indicator.lineWidth = 14f * App.density
                indicator.roundRadius = 1f* App.density
                indicator.setColors(selectColor)
                return indicator
            }
        }
        dataBinding.tabLayout.navigator = navigator
        // Forwards every pager event to the indicator so the underline and title styles follow
        // swipes as well as taps.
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

        // Runs after the adapter is set, so the target page already exists. Passing false jumps
        // there without animation. For example, "popular" is at index 1 in typeFind and opens the
        // second page.
        dataBinding.vp.setCurrentItem(typeFind.indexOf(type), false)
    }

    override fun getContentId() = R.layout.activity_find

    /**
     * Empty: the activity itself requests no data.
     */
    override fun load() {}

}
