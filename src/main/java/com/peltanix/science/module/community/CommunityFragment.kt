/*
 * Builds a two-page community screen. A ViewPager2 holds a GroupFragment and a FindFragment, and
 * users cannot swipe it. A MagicIndicator title bar sits above the pager: tapping a title changes
 * the page, and a page-change callback sends scroll and selection back to the bar so the two stay
 * in step. The share button chooses one of two lazily built share dialogs based on the current
 * page. load() passes refresh requests only to the page that is currently shown.
 */
package com.peltanix.science.module.community

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import androidx.viewpager2.widget.ViewPager2
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseFragment
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.EmptyModel
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.FragmentCommunityBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.module.search.SearchActivity
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.medium
import com.peltanix.science.util.setStatusTextColor
import com.peltanix.science.wxapi.ShareUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CustomCommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

class CommunityFragment : BaseVmFragment<EmptyModel, FragmentCommunityBinding>() {
    var count: Int = 0

    /**
     * Tab labels. Entry i labels fragment[i], so this list must stay in the same order as the adds
     * in init().
     */
    val title = mutableListOf("小组", "发现")
    /**
     * Filled once in init(), in pager order. load() relies on that order to find the current
     * page's fragment.
     */
    val fragment = arrayListOf<BaseFragment>()

    private lateinit var titleShare: String
    private lateinit var linkUrl: String

    /**
     * Created on first show and reused afterwards. Creating it also overwrites titleShare and
     * linkUrl, so those fields hold the values of whichever dialog was built most recently.
     */
    private val shareDialogGroup by lazy {
        titleShare = "科研工作者最感兴趣的小组尽在这里，快来看看吧！"
        linkUrl = ShareUtil.community_group
        BottomShareDialog(requireActivity(), titleShare, linkUrl).apply {
            set(R.mipmap.share_group)
        }
    }
    private val shareDialogFind by lazy {
        titleShare = "来看看最受欢迎的人都有谁吧！"
        linkUrl = ShareUtil.community_find
        BottomShareDialog(requireActivity(), titleShare, linkUrl).apply {
            set(R.mipmap.share_community_find)
        }
    }

    override fun getContentId() = R.layout.fragment_community

    override fun init() {
        dataBinding.statusBar.show()

        dataBinding.titleSearch.setOnClickListener {
            val activity = requireActivity()
            activity.startActivity(Intent(activity, SearchActivity::class.java))
        }
        dataBinding.share.setOnClickListener {
            // Page 1 is FindFragment, the second fragment added below. Every other page, including
            // 0, opens the group dialog.
            if (dataBinding.vp.currentItem == 1) {
                shareDialogFind.show()
            } else
                shareDialogGroup.show()
        }

        fragment.add(GroupFragment())
        fragment.add(FindFragment())
        dataBinding.vp.adapter = VPAdapter(requireActivity(), fragment)

        val navigator = CustomCommonNavigator(requireActivity())
        // Adjust mode spreads the two titles evenly across the bar instead of sizing each one to
        // its text.
        navigator.isAdjustMode = true
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return title.size
            }

            private val normalColor = getResColor(R.color.gray_dfe0e5)
            private val selectColor = getResColor(R.color.title_33)

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MyTitleView(context)
                titleView.setPadding(0, 0, 0, App.px(6f))
                titleView.setText(title[index])
                titleView.setTextSize(17f)
                titleView.setDeSelectedSize(17f)
                titleView.setSelectedSize(17f)
                titleView.setSelectedTypeface(medium)
                titleView.setSelectedTypeface(medium)
                titleView.setNormalColor(normalColor)
                titleView.setSelectedColor(selectColor)
                titleView.setIncludeFontPadding(false)
                val typeFace = Typeface.createFromAsset(
                        context.getAssets(),
                        "font/SanFranciscoText-Medium.otf");
                titleView.typeface = typeFace
                // Tapping a title is the only way to change page, because swiping is turned off
                // below.
                titleView.setOnClickListener { dataBinding.vp.setCurrentItem(index) }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No underline is drawn, so only the title color marks the selected tab.
                return null
            }
        }
        dataBinding.tabLayout.setNavigator(navigator)
        dataBinding.vp.isUserInputEnabled = false
        // Forwards each pager event to the indicator so its selected title follows the pager.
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

    override fun load() {
        // hasInit blocks calls that arrive before init() has filled fragment, since indexing an
        // empty list would throw.
        if (!hasInit) return
        // currentItem 0 reloads GroupFragment and 1 reloads FindFragment. The page that is not
        // shown is not refreshed.
        fragment[dataBinding.vp.currentItem].load()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar text color is set again each time this
        // screen comes back.
        requireActivity().setStatusTextColor(true)
    }
}
