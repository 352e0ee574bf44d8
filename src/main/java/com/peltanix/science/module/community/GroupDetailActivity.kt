/*
 * Shows one community group: a header, a horizontal member strip and a tabbed pager of dynamic,
 * interaction and company fragments, all fed by GroupDetailModel. load() requests the info and the
 * members, and the result observer branches on publish_status and audit_status. Depending on those
 * values it shows either the content header with tabs or an empty-state panel, and only the
 * audit_status 2 path builds the pager through setVp. Join, manage, member-list and publish
 * actions are wired in setListener; returning with RESULT_OK from request 100 or 101 reruns load,
 * and the updateDynamic flag makes the rebuilt pager open on the first tab. The bottom input bar
 * and its picker menu forward to the CommunityInteractFragment on the current page.
 */
package com.peltanix.science.module.community

import com.peltanix.science.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.peltanix.science.App
import com.peltanix.science.App.Companion.border
import com.peltanix.science.App.Companion.px
import com.peltanix.science.App.Companion.screenWidth
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.BaseFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.ActivityGroupDetailBinding
import com.peltanix.science.dialog.ApplyJoinGroupDialog
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.module.article.PublishDynamicActivity
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.community.vm.GroupDetailModel
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getHLinearManager
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.peltanix.science.util.regular
import com.peltanix.science.util.semibold
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.setFullScreen
import com.peltanix.science.util.setStatusTextColor
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.peltanix.science.view.widgets.TextViewSemiBold
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

/**
 * Pool of header backgrounds; init picks one at random each time the screen opens, regardless of
 * the group data.
 */
val groupDefBg = mutableListOf(
        R.drawable.bg_group1,
        R.drawable.bg_group2,
        R.drawable.bg_group1,
        R.drawable.bg_group4,
        R.drawable.bg_group5,
        R.drawable.bg_group6,
        R.drawable.bg_group7,
        R.drawable.bg_group8,
        R.drawable.bg_group9
)

class GroupDetailActivity : BaseActivity<GroupDetailModel, ActivityGroupDetailBinding>() {

    // Group id read from INTENT_ID and used by every request and outgoing intent; it stays 0 if
    // the extra is absent.
    var id: Int = 0
    // Last in_member value from an approved group (0, 1 or any other value); it gates the publish
    // button and is passed to the dynamic and interaction fragments.
    private var inMember = 0
    // Backing list of the member RecyclerView; each successful personList replaces its whole
    // contents.
    private val person = ArrayList<Personage>()
    private var linkUrl: String? = null
    private var title1: String? = null
    // Built on first access with the title1 and linkUrl values of that moment; the result observer
    // assigns both before its cover-bitmap callback can touch the dialog.
    private val shareDialog: BottomShareDialog by lazy {
        BottomShareDialog(this, title1, linkUrl)
    }
    // The text submitted in this dialog becomes the join message sent for id.
    private val dialog: ApplyJoinGroupDialog by lazy {
        ApplyJoinGroupDialog(this).apply {
            setOnTextSend {
                viewModel.joinCommunity(id, it)
            }
        }
    }

    override fun init() {
        setFullScreen()
        setStatusTextColor(true)
        // The status bar overlays the header; it starts transparent and the AppBar offset listener
        // turns it white once the header scrolls up.
        dataBinding.statusBar.show()
        dataBinding.statusBar.setBackgroundColor(Color.TRANSPARENT)

        // These stay hidden until the result observer decides which of them to show.
        dataBinding.add.visibility = View.GONE
        dataBinding.headerBodyContent.visibility = View.GONE
        dataBinding.headerBodyEmpty.visibility = View.GONE

        ( dataBinding.vp.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = App.titleHeight

        id = intent.getIntExtra(INTENT_ID, id)
        dataBinding.bg.setBackgroundResource(groupDefBg.random())

        dataBinding.titleView.addRight(R.mipmap.title_share) {
            shareDialog.set(R.mipmap.share_group)
            shareDialog.show()
        }
        dataBinding.desc.setMaxLinesOnShrink(3)

        dataBinding.recyclerView.run {
            layoutManager = getHLinearManager(context)
            adapter = object : RecyclerAdapter<Personage>(context, person, R.layout.item_group_member) {
                private val bgColor = Color.parseColor("#FC8F70")
                override fun setOnItemClickListener(data: Personage): View.OnClickListener? {
                    return View.OnClickListener {
                        toPersonDetail(this@GroupDetailActivity, data)
                    }
                }

                override fun bindData(holder: ViewHolder, data: Personage) {
                    holder.getView<PersonAvatarView>(R.id.avatar).setData(data)
                    holder.getView<TextView>(R.id.title).text = data.name
                    holder.getView<TextView>(R.id.manager).let { manager ->
                        manager.setBgColorCorner(bgColor, 2 * App.density)
                        // type 2 shows the manager badge; INVISIBLE rather than GONE keeps the
                        // badge's space, so every item has the same layout.
                        manager.visibility = if (data.type == 2) View.VISIBLE else View.INVISIBLE
                    }
                }

            }
        }

        viewModel.run {

            result.observe(this@GroupDetailActivity) { data ->
                title1 = data.name
                // The share link is ShareUtil.group followed by the id; for id 42 it is that
                // prefix with 42 appended.
                linkUrl = ShareUtil.group + id

                Glide.with(this@GroupDetailActivity)
                        .asBitmap()
                        .load(data.cover_square)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                shareDialog.set(resource)
                            }
                        })

                dataBinding.apply {
                    name.text = data.name
                    desc.setText(data.intro, App.screenWidth - px(40f), 0)
                    // The tag holds is_need_apply, and the addGroup click handler treats 1 as
                    // needing the application dialog.
                    addGroup.tag = data.is_need_apply

                    // publish_status 1 short-circuits: an empty panel is shown and the observer
                    // returns, so neither the follow view nor the pager is set up.
                    if (data.publish_status == 1) {
                        if (data.audit_status == 1) {
                            //待审核
                            numDynamic.text = "0个动态    "
                            numMember.text = "0个成员"

                            headerBodyContent.visibility = View.GONE
                            headerBodyEmpty.visibility = View.VISIBLE
                            with(dataBinding) {
                                emptyDesc1.visibility = View.VISIBLE
                                emptyDesc2.visibility = View.VISIBLE
                                emptyQuit.visibility = View.GONE
                                emptyDesc3.visibility = View.GONE
                                emptyDesc4.visibility = View.VISIBLE
                            }
                            // The empty image is sized from the screen width minus 60dp, scaled by
                            // 38/63 with integer division; if the width is 1080 and px(60f) is
                            // 180, the height is 900*38/63 = 542.
                            emptyIv.layoutParams.height = (screenWidth - px(60f)) * 38 / 63

                            (dataBinding.toolbarLayout.layoutParams as AppBarLayout.LayoutParams).run {
                                // Scroll flags of 0 pin the collapsing toolbar, so the header
                                // cannot collapse over the empty panel.
                                scrollFlags = 0
                            }
                        } else {
                            //已下架
                            numDynamic.text = "${data.trends_count.getFormatNumW()}个动态"
                            numMember.text = "${data.member_count.getFormatNumW()}个成员"

                            headerBodyContent.visibility = View.GONE
                            headerBodyEmpty.visibility = View.VISIBLE
                            with(dataBinding) {
                                emptyDesc1.visibility = View.GONE
                                emptyDesc2.visibility = View.VISIBLE
                                emptyDesc4.visibility = View.GONE
                                emptyDesc2.text = "该小组因违反平台规则现已被下架"
                            }
                            emptyIv.setImageResource(R.mipmap.empty_group_xiajia)
                            emptyIv.layoutParams.height = (screenWidth - px(60f)) * 38 / 63
                            (dataBinding.toolbarLayout.layoutParams as AppBarLayout.LayoutParams).run {
                                scrollFlags = 0
                            }
                            // The quit button and its text show only for members who are not
                            // managers; managers and non-members get neither.
                            if (data.is_manager == 1) {
                                emptyQuit.visibility = View.GONE
                                emptyDesc3.visibility = View.GONE
                            } else if (data.in_member == 1) {
                                emptyQuit.visibility = View.VISIBLE
                                emptyDesc3.visibility = View.VISIBLE
                            } else {
                                emptyQuit.visibility = View.GONE
                                emptyDesc3.visibility = View.GONE
                            }
                        }
                        return@observe
                    }
                    // Only audit_status 2 shows content, and 3 shows the rejection panel; any
                    // other value leaves the layout as it was.
                    if (data.audit_status == 2) {   //审核通过 可查看动态与成员
                        headerBodyContent.visibility = View.VISIBLE
                        headerBodyEmpty.visibility = View.GONE

                        // The follow view is bound to this group's id and its current collect
                        // flag.
                        followView.setData(data.id, data.is_collect)
                        followView.setOnStateChange { state, id ->
                            if (id == data.id) {
                                // Keeps the model's is_collect in step with the follow view as "y"
                                // or "n", ignoring state changes for any other id.
                                data.is_collect = if (state == STATE_HAS_FOLLOW) "y" else "n"
                            }
                        }

                        numDynamic.text = "${data.trends_count.getFormatNumW()}个动态"
                        numMember.text = "${data.member_count.getFormatNumW()}个成员"

                        inMember = data.in_member
                        // in_member 0 shows the join button, 1 shows the publish button, and any
                        // other value shows join with the label that the click handler compares
                        // against to refuse repeat requests.
                        if (data.in_member == 0) {
                            dataBinding.addGroup.visibility = View.VISIBLE
                            dataBinding.add.visibility = View.GONE
                        } else if (data.in_member == 1) {
                            dataBinding.addGroup.visibility = View.GONE
                            dataBinding.add.visibility = View.VISIBLE
                        } else {
                            dataBinding.addGroup.visibility = View.VISIBLE
                            dataBinding.addGroup.text = "申请中"
                            dataBinding.add.visibility = View.GONE
                        }

                        // Managers get the manage button and never the follow view; among
                        // non-managers, only those who are not members see follow.
                        if (data.is_manager == 1) {
                            dataBinding.followView.visibility = View.GONE
                            dataBinding.namagerGroup.visibility = View.VISIBLE
                        } else {
                            if (data.in_member == 1) {
                                dataBinding.followView.visibility = View.GONE
                            } else {
                                dataBinding.followView.visibility = View.VISIBLE
                            }
                            dataBinding.namagerGroup.visibility = View.GONE
                        }


                        // headerBodyContent was made visible just above, so this always takes the
                        // setVp branch.
                        if ((headerBodyContent.isVisible)) {
                            vp.visibility = View.VISIBLE
                            setVp(data)
                        } else {
                            vp.visibility = View.GONE
                        }

                    } else if (data.audit_status == 3) {
                        //审核失败
                        numDynamic.text = "0个动态    "
                        numMember.text = "0个成员"

                        // Rejected group: the empty panel shows only emptyDesc4, with its text
                        // replaced.
                        headerBodyContent.visibility = View.GONE
                        headerBodyEmpty.visibility = View.VISIBLE

                        with(dataBinding) {
                            emptyDesc1.visibility = View.GONE
                            emptyDesc2.visibility = View.GONE
                            emptyQuit.visibility = View.GONE
                            emptyDesc3.visibility = View.GONE
                            emptyDesc4.visibility = View.VISIBLE
                            emptyDesc4.text = "您创建的小组审核未通过"
                        }
                        emptyIv.layoutParams.height = (screenWidth - px(60f)) * 38 / 63
                        (dataBinding.toolbarLayout.layoutParams as AppBarLayout.LayoutParams).run {
                            scrollFlags = 0
                        }
                    }
                }

            }

            personList.observe(this@GroupDetailActivity) { data ->
                if (data.isSuccess) {
                    person.clear()
                    person.addAll(data.listData)
                    dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            }

            apply.observe(this@GroupDetailActivity) { data ->
                if (data.join_result == 1) {
                    myToast("小组加入成功")
                    load()
                } else if (data.apply_result == 1) {
                    dataBinding.addGroup.text = "申请中"
                    myToast("申请已提交")
                }

            }

            // This banner LiveData is app-wide, so only responses for position 11, the one
            // requested in setListener, are shown here.
            App.appViewModel.banner.observe(this@GroupDetailActivity) { banner ->
                if (banner.requestPosition == 11) {
                    dataBinding.banner.setData(banner)
                }
            }
        }
    }

    // Lets callers reuse the click handler, so they pass through the same tag and pending-label
    // checks.
    fun addGroup(){
        dataBinding.addGroup.performClick()
    }

    override fun setListener() {
        // Both branches refuse while the pending label is shown. Tag 1 opens the message dialog,
        // and any other tag joins at once with a message built from the user's nick_name, or an
        // empty name if there is none. Before the first result the tag is null and takes the
        // direct-join branch.
        dataBinding.addGroup.setOnClickListener {
            if (it.tag == 1) {      //需要申请
                if (dataBinding.addGroup.text == "申请中") {
                    myToast("您已申请小组加入申请，管理员正在核实")
                } else {
                    UserManager.checkUserStatus(this, "加入小组哦", level = 1) {
                        dialog.show()
                    }
                }
            } else {
                if (dataBinding.addGroup.text == "申请中") {
                    myToast("您已申请小组加入申请，管理员正在核实")
                } else {
                    UserManager.checkUserStatus(this, "加入小组哦", level = 1) {
                        viewModel.joinCommunity(id, "我是${UserManager.getUser()?.nick_name ?: ""}，期望可以加入您的小组。")
                    }
                }
            }
        }

        dataBinding.namagerGroup.setOnClickListener {
            // Request 101: returning with RESULT_OK reloads info and members.
            startActivityForResult(
                    Intent(this@GroupDetailActivity, GroupManagerActivity::class.java)
                            .putExtra(INTENT_ID, id), 101
            )
        }

        dataBinding.lookMore.setOnClickListener {
            startActivityForResult(
                    Intent(this@GroupDetailActivity, GroupMemberActivity::class.java)
                            .putExtra(INTENT_ID, id), 101
            )
        }

        // Request 100: returning with RESULT_OK reloads, reopens the first tab and passes
        // RESULT_OK on to this screen's caller.
        dataBinding.add.setOnClickListener {
            UserManager.checkUserStatus(this, "发布动态哦") {
                startActivityForResult(
                        Intent(this, PublishDynamicActivity::class.java)
                                .putExtra(INTENT_ID, id)
                                .putExtra(INTENT_DATA, dataBinding.name.text), 100)
            }
        }

        dataBinding.namagerGroup.setBgColorCornerStroke(color = Color.TRANSPARENT, strokeColor = getResColor(R.color.blue_363d50), strokeWidth = App.density, cornerRadius = 15 * App.density)
        dataBinding.emptyQuit.setBgColorCornerStroke(color = Color.WHITE, strokeColor = getResColor(R.color.blue_363d50), strokeWidth = App.density, cornerRadius = 19 * App.density)
        dataBinding.emptyQuit.setOnClickListener { viewModel.community_outCommunity(id) }

        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses.
        // When the sum with the header tops reaches 0 or below, for example a top of 600 with an
        // offset of -600, the bars turn white and the title shows the group name.
        dataBinding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if ((verticalOffset + dataBinding.headerBodyContent.top + dataBinding.headerBodyEmpty.top) > 0) {
                dataBinding.statusBar.setBackgroundColor(Color.TRANSPARENT)
                dataBinding.titleView.setBackgroundColor(Color.TRANSPARENT)
                dataBinding.headerBodyContent.setBackgroundResource(R.drawable.shape_white_top_15)
                dataBinding.headerBodyEmpty.setBackgroundResource(R.drawable.shape_white_top_15)
                dataBinding.titleView.setTitle("")
            } else {
                dataBinding.statusBar.setBackgroundColor(Color.WHITE)
                dataBinding.titleView.setBackgroundColor(Color.WHITE)
                dataBinding.headerBodyContent.setBackgroundColor(Color.WHITE)
                dataBinding.headerBodyEmpty.setBackgroundColor(Color.WHITE)
                dataBinding.titleView.setTitle(dataBinding.name.text.toString())
            }
        }

        // Requests the banner for position 11, which the banner observer in init filters on.
        App.appViewModel.getBanner(11, id)

        with(dataBinding) {
            input.setBgColorCorner(getResColor(R.color.gray_f5f5f7), 18 * App.density)
            addImg.setOnClickListener {
                // The dim overlay follows the menu: it is set from the state before the toggle, so
                // showing the menu shows the overlay and hiding it hides the overlay too.
                addMore.run {
                    if (isVisible) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                    }
                    this.isVisible = !this.isVisible
                }
            }

            input.text = "我来说两句…"
            // Acts only when the current page is the interaction fragment, and hands inputClick to
            // that fragment's input(...).
            input.setOnClickListener {
                val f = fragment[vp.currentItem]
                if (f is CommunityInteractFragment) {
                    f.input { f.inputClick() }
                }
            }

            // Tapping the overlay closes the picker menu together with the overlay itself.
            view.setOnClickListener {
                addMore.visibility = View.GONE
                view.visibility = View.GONE
            }

            toPic.setOnClickListener {
                addMore.visibility = View.GONE
                view.visibility = View.GONE
                // As with the input bar, the gallery is opened only through an interaction
                // fragment on the current page.
                val f = fragment[vp.currentItem]
                if (f is CommunityInteractFragment) {
                    f.input { f.getGallery() }
                }
            }
            toCamera.setOnClickListener {
                addMore.visibility = View.GONE
                view.visibility = View.GONE
                val f = fragment[vp.currentItem]
                if (f is CommunityInteractFragment) {
                    f.input { f.getCamara() }
                }
            }
        }
    }

    // Both requests use id, so a reload refreshes the header, tabs and member strip together.
    override fun load() {
        viewModel.getCommunityInfo(id)
        viewModel.getMemberList(id)
    }

    //发布动态后重新加载时回到动态页
    private var updateDynamic = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK returns reload; 100 comes from publishing and also marks the pager to
        // reopen on the first tab.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                updateDynamic = true
                load()
                setResult(Activity.RESULT_OK)
            }
            if (requestCode == 101) load()
        }
    }

    override fun getContentId(): Int = R.layout.activity_group_detail

    // Title view of the interaction tab, set in getTitleView and kept so its side drawables can be
    // swapped as that tab is selected or left.
    private var textView: TextView? = null

    // Tab labels in fixed order; setVp copies the ones whose pages are shown into title, and
    // comparisons against these entries identify which tab is which.
    private val titleAll = mutableListOf("动态", "互动", "相关公司")
    private val title = mutableListOf<String>()
    // Both drawables get the same bounds, a 12dp square placed 6dp left and 1.2dp down, so the
    // placeholder on the left and the refresh icon on the right line up.
    private val w = px(12f)
    private val offset = px(1.2f)
    private val offsetLeft = px(-6f)
    private val drawable by lazy {
        getDrawable(R.mipmap.icon_refresh).apply {
            this?.setBounds(offsetLeft, offset, offsetLeft + w, offset + w)
        }
    }

    private val placeholder by lazy {
        getDrawable(R.drawable.circle_white).apply {
            this?.setBounds(offsetLeft, offset, offsetLeft + w, offset + w)
        }
    }

    val normalColor = getResColor(R.color.gray_99)
    val selectColor = getResColor(R.color.blue_363d50)

    // Pages in tab order; the indices match title and are used by the input bar, the tab clicks
    // and the page callback.
    val fragment = ArrayList<BaseFragment>()
    // Rebuilds pages and titles from scratch on each approved result. The dynamic tab is always
    // first; the interaction and company tabs are added only when their flags are 2. Example:
    // interaction 2 and company 1 give two pages titled from titleAll[0] and titleAll[1].
    private fun setVp(data: Community) {
        fragment.clear()
        title.clear()

        title.add(titleAll[0])
        fragment.add(CommunityDynamicFragment().apply {
            val bundle = Bundle()
            bundle.putCharSequence("name", dataBinding.name.text)
            bundle.putInt(INTENT_ID, data.id)
            bundle.putInt(INTENT_DATA, data.is_manager)
            bundle.putInt(INTENT_DATA1, inMember)
            arguments = bundle
        })
        if (data.is_show_interaction == 2) {
            title.add(titleAll[1])
            fragment.add(CommunityInteractFragment().apply {
                val bundle = Bundle()
                bundle.putInt(INTENT_ID, data.id)
                bundle.putInt(INTENT_DATA1, inMember)
                arguments = bundle
            })
        }
        if (data.is_show_company == 2) {
            title.add(titleAll[2])
            fragment.add(CommunityCompanyFragment().apply {
                val bundle = Bundle()
                bundle.putInt(INTENT_ID, data.id)
                arguments = bundle
            })
        }
        dataBinding.vp.adapter = VPAdapter(this, fragment)
        // A single page gets a static label instead of a navigator, a 34dp strip and no bottom
        // input bar.
        if (fragment.size == 1) {
            dataBinding.tabLayout.addView(TextViewSemiBold(this).apply {
                textSize = 17f
                setTextColor(selectColor)
                text = titleAll[0]
                setPadding(px(13f), 0, 0, 0)
            })
            dataBinding.tabLayout.layoutParams.height = px(34f)
            if (inMember == 1){
                dataBinding.add.visibility = View.VISIBLE
            }
            dataBinding.bottom.visibility = View.GONE
            dataBinding.shadow.visibility = View.GONE
        } else {
            dataBinding.tabLayout.layoutParams.height = px(48f)
            val indicator = CommonNavigator(this)
            indicator.isAdjustMode = false
            indicator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = title.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val title = MyTitleView(context).apply {
                        setPadding(0, 0, 0, px(6f))
                        gravity = Gravity.CENTER
                        text = this@GroupDetailActivity.title[index]
                        textSize = 17f
                        setDeSelectedSize(16f)
                        setSelectedSize(17f)
                        setSelectedTypeface(regular)
                        setSelectedTypeface(semibold)
                        setNormalColor(this@GroupDetailActivity.normalColor)
                        setSelectedColor(selectColor)
                    }
                    // The interaction title is kept in textView at a fixed 70dp width, the company
                    // title wraps its text with border padding, and the dynamic title is fixed at
                    // 60dp.
                    if (this@GroupDetailActivity.title[index] == titleAll[1]) {
                        title.layoutParams = ViewGroup.LayoutParams(px(70f), ViewGroup.LayoutParams.WRAP_CONTENT)
                        textView = title
                    } else if (this@GroupDetailActivity.title[index] == titleAll[2]) {
                        title.setPadding(border, 0, border, px(6f))
                        title.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        title.layoutParams = ViewGroup.LayoutParams(px(60f), ViewGroup.LayoutParams.WRAP_CONTENT)
                    }
                    // Applies the same bar and drawable changes as onPageSelected, loads the page,
                    // then moves the pager to it.
                    title.setOnClickListener {
                        if (this@GroupDetailActivity.title[index] == titleAll[1]) {
                            textView?.setCompoundDrawables(placeholder, null, drawable, null)
                            dataBinding.bottom.visibility = View.VISIBLE
                            dataBinding.shadow.visibility = View.VISIBLE
                            dataBinding.add.visibility = View.GONE
                        } else {
                            textView?.setCompoundDrawables(null, null, null, null)
                            dataBinding.bottom.visibility = View.GONE
                            dataBinding.shadow.visibility = View.GONE
                            if (inMember == 1){
                                dataBinding.add.visibility = View.VISIBLE
                            }
                        }
                        fragment[index].load()
                        dataBinding.vp.currentItem = index
                    }
                    return title
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = 3 * App.density
                        lineWidth = 14 * App.density
                        roundRadius = 1 * App.density
                        setColors(selectColor)
                    }
                }

            }
            dataBinding.tabLayout.navigator = indicator
            // Forwards pager scrolling to the navigator so the indicator follows swipes as well as
            // tab taps.
            dataBinding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    dataBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    // The publish button shows only on the first page, and only for members.
                    if (position == 0 && inMember == 1) dataBinding.add.visibility = View.VISIBLE else dataBinding.add.visibility = View.GONE
                    dataBinding.tabLayout.onPageSelected(position)
                    if (title[position] == titleAll[1]) {
                        textView?.setCompoundDrawables(placeholder, null, drawable, null)
                        dataBinding.bottom.visibility = View.VISIBLE
                        dataBinding.shadow.visibility = View.VISIBLE
                    } else {
                        textView?.setCompoundDrawables(null, null, null, null)
                        dataBinding.bottom.visibility = View.GONE
                        dataBinding.shadow.visibility = View.GONE
                    }
                    fragment[position].load()
                }

                override fun onPageScrollStateChanged(state: Int) {
                    dataBinding.tabLayout.onPageScrollStateChanged(state)
                }
            })
        }

       // After publishing, the first tab opens once and the flag is cleared; otherwise an
       // interaction tab, when present, becomes the opening page.
       if (updateDynamic){
           dataBinding.vp.currentItem = 0
           updateDynamic = false
           return
       }
        // When shown, the interaction tab is always at index 1, since it is added right after the
        // first tab.
        if (data.is_show_interaction == 2 && fragment.size > 1) {
            dataBinding.vp.currentItem = 1
        }

    }
}
