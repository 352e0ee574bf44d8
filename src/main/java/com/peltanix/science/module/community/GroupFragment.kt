/*
 * Shows a community-group screen: a paged grid of recommended groups with a header and a footer.
 * The header holds a horizontal strip of the user's own groups, a create-group entry, a vertical
 * list of suggested groups and two banners; the footer holds an end-of-list note and a third
 * banner. init builds these views and subscribes to GroupModel's myGroup, groupRecommend and
 * groups LiveData and to the app-wide banner LiveData. load resets paging and fires every request,
 * and the results come back only through those observers. load does nothing until hasInit is set,
 * so init must run first.
 */
package com.peltanix.science.module.community

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.databinding.FragmentGroupBinding
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.community.vm.GroupModel
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getGridLayoutManager
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.view.BannerView
import com.peltanix.science.view.dynamic.AutoScrollRecyclerView
import com.peltanix.science.view.link.FollowGroupView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW

class GroupFragment:BaseVmFragment<GroupModel, FragmentGroupBinding>() {
    /**
     * Backing list of the main grid, filled in place by the groups observer and cleared only when
     * a refresh result arrives.
     */
    private val list = arrayListOf<Community>()
    /**
     * Backing list of the header strip, replaced as a whole on each myGroup emission.
     */
    private val mGroup = arrayListOf<Community>()

    /**
     * Lazy so that requireContext() runs only after the fragment is attached; init is the first
     * place that touches it.
     */
    private val mAdapterHeader by lazy {
        object : RecyclerAdapter<Community>(requireContext(), mGroup, R.layout.header_main_group_item_group) {

            override fun bindData(holder: ViewHolder, data: Community) {
                val avatar = holder.getView<ImageView>(R.id.image)
                Glide.with(this@GroupFragment).load(data.cover_square).centerCrop().into(avatar)
                holder.getView<TextView>(R.id.name).text = data.name
            }

            override fun setOnItemClickListener(data: Community): View.OnClickListener {
                return View.OnClickListener {
                    toGroupDetail(requireContext(),data.id)
                }
            }

        }
    }

    /**
     * These header and footer views are kept so the observers can update them later; they stay
     * null until init assigns them.
     */
    private var morePersonBody:LinearLayout? =null
    private var bannerHeader:BannerView? =null
    private var bannerCenter:BannerView? =null
    private var bannerFooter:BannerView? =null
    override fun getContentId(): Int = R.layout.fragment_group
    override fun init() {
        dataBinding.recyclerView.layoutManager = requireContext().getGridLayoutManager()
        // Pull-to-refresh is off, so a full reload only comes through load(); paging comes through
        // load-more.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            // page is advanced before the request and reset to 1 by load(), so the first load-more
            // asks for page 2.
            page++
            viewModel.getRecommendCommunityList(false,page)
        }
        dataBinding.recyclerView.setPadding(App.px(9f),0,App.px(9f),0)
        val mAdapter = object : RecyclerHeaderFooterAdapter<Community>(requireContext(), list, R.layout.header_main_group_item1) {
            override fun setOnItemClickListener(data: Community): View.OnClickListener = View.OnClickListener {
                toGroupDetail(requireContext(),data.id)
            }

            override fun bindData(holder: ViewHolder, bean: Community) {
                val avatar1 = holder.getView<ImageView>(R.id.avatar1)
                val avatar2 = holder.getView<ImageView>(R.id.avatar2)
                val avatar3 = holder.getView<ImageView>(R.id.avatar3)
                holder.getView<TextView>(R.id.title).text = bean.name
                glide.load(bean.cover_square).placeholder(groupDefBg.random()).centerCrop().into(holder.getView(R.id.image))
                // The avatar slots follow the size of personage_list, with null counted as 0. For
                // example, a list of 5 with personage_count 7 fills avatar1 and avatar2 with the
                // first two images and shows avatar3 because 7 > 2. No image is loaded into
                // avatar3 here.
                when(bean.personage_list?.size?:0){
                    0->{
                        avatar1.isVisible = false
                        avatar2.isVisible = false
                        avatar3.isVisible = false
                    }
                    1->{
                        glide.load(bean.personage_list!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1)
                        avatar1.isVisible = true
                        avatar2.isVisible = false
                        avatar3.isVisible = false
                    }
                    else->{
                        glide.load(bean.personage_list!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1)
                        glide.load(bean.personage_list!![1].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar2)
                        avatar1.isVisible = true
                        avatar2.isVisible = true
                        avatar3.isVisible =bean.personage_count>2
                    }
                }
                // Counts are formatted with getFormatNumW before the unit text is appended.
                holder.getView<TextView>(R.id.num_follow).text = "${getFormatNumW(bean.follow_count)}人关注"
                holder.getView<TextView>(R.id.num_dynamic).text = "${getFormatNumW(bean.trends_count)}个动态"
            }
        }
        // The header is inflated once with no parent and then attached through addHeaderView, so
        // its views live as long as the adapter.
        val inflate = View.inflate(requireContext(),R.layout.header_main_group,null)
        val recyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        recyclerView.adapter = mAdapterHeader
        // The create-group screen is started only from inside the callback passed to
        // UserManager.checkUserStatus.
        inflate.findViewById<View>(R.id.addGroup).setOnClickListener { UserManager.checkUserStatus(inflate.context,"创建小组哦"){
            requireContext().startActivity(Intent(requireContext(),GroupCreateActivity::class.java))
        } }
        morePersonBody = inflate.findViewById<LinearLayout>(R.id.body)
        bannerHeader = inflate.findViewById(R.id.banner)
        bannerCenter = inflate.findViewById(R.id.banner1)
        mAdapter.addHeaderView(inflate,dataBinding.recyclerView)

        // The footer container stacks the no-more note above the footer banner.
        // LinearLayoutManager.VERTICAL has the same value as LinearLayout.VERTICAL, so the layout
        // is vertical.
        val layoutCompat = LinearLayout(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
            setPadding(App.px(9f),App.px(20f),App.px(9f),App.border * 2)
        }
        bannerFooter = BannerView(requireContext())
        // This note is hidden here, shown once the last page arrives, and hidden again by load().
        noMore = TextView(layoutCompat.context).apply {
            gravity = Gravity.CENTER
            setPadding(0,0,0,App.px(26f))
            text = "到底啦！更多小组敬请期待~"
            this.textSize = 12f
            setTextColor(getResColor(R.color.gray_99))
            isVisible = false
        }
        layoutCompat.addView(noMore)
        layoutCompat.addView(bannerFooter)
        mAdapter.addFooterView(layoutCompat)
        dataBinding.recyclerView.adapter=mAdapter
        // The observers use the fragment as lifecycle owner and are registered once, in init.
        viewModel.myGroup.observe(this){
            mGroup.clear()
            mGroup.addAll(it)
            mAdapterHeader.notifyDataSetChanged()
        }
        viewModel.groupRecommend.observe(this){
            // The suggested-group rows are rebuilt from scratch on every emission, with one
            // getItem view per entry.
            morePersonBody?.removeAllViews()
            it.forEach {
                morePersonBody?.addView(getItem(it))
            }
        }
        viewModel.groups.observe(this){
            // Data is merged only on success, but finishLoadMore runs either way, so the load-more
            // spinner also stops after a failure.
            if (it.isSuccess){
                if (it.isRefresh)list.clear()
                list.addAll(it.listData)
                // On the last page, the note is shown and load-more is disabled until load() turns
                // it back on.
                if (it.noMore){
                    noMore?.isVisible = true
                    dataBinding.refreshLayout.setEnableLoadMore(false)
                }
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
            }
            dataBinding.refreshLayout.finishLoadMore()
        }
        App.appViewModel.banner.observe(this){
            // The banner LiveData is shared, so requestPosition decides which banner receives the
            // data. Positions 3, 4 and 5 match the getBanner calls in load(); any other position
            // is ignored.
            when(it.requestPosition){
                3 -> bannerHeader?.setData(it)
                4 -> bannerCenter?.setData(it)
                5 -> bannerFooter?.setData(it)
            }
        }

    }

    private var last = 0L
    var page = 1
    private var noMore:TextView?=null
    override fun load() {
        // Skips calls that arrive before init has built the views and observers.
        if (!hasInit)return
        // ignore reloads requested within 2 seconds of the last one
        val currentTimeMillis = System.currentTimeMillis()
        // For example, calls at 0 ms and 1500 ms: the second is dropped. A call at 2500 ms runs
        // and becomes the new reference time.
        if (currentTimeMillis-last<2000)return
        last = currentTimeMillis
        // The view state is reset before the requests, so the first page is shown from the top
        // with load-more enabled.
        dataBinding.recyclerView.scrollToPosition(0)
        page = 1
        dataBinding.refreshLayout.setEnableLoadMore(true)
        noMore?.isVisible = false

        viewModel.getMyCommunityList()
        // The true flag marks a refresh, which makes the groups observer clear list before adding
        // the new items.
        viewModel.getRecommendCommunityList(true)
        App.appViewModel.getBanner(3)
        App.appViewModel.getBanner(4)
        App.appViewModel.getBanner(5)
    }
    /**
     * Shared by the grid adapter and getItem, and tied to this fragment's lifecycle.
     */
    internal val glide by lazy { Glide.with(this) }
    private val bgColor = "#0A363D50".toColorInt()
    /**
     * Builds one standalone row for the suggested-groups list inside the header; these rows are
     * plain views, not recycled.
     */
    private fun getItem(bean: Community) = View.inflate(requireContext(), R.layout.header_main_group_item,null).apply {
        setOnClickListener { toGroupDetail(requireContext(),bean.id) }
        val avatar1 = findViewById<ImageView>(R.id.avatar1)
        val avatar2 = findViewById<ImageView>(R.id.avatar2)
        val avatar3 = findViewById<ImageView>(R.id.avatar3)
        val avatar4 = findViewById<ImageView>(R.id.avatar4)
        // When the follow state changes, is_collect is written back to the bean as "y" or "n", so
        // a later rebuild from the same bean shows the current state.
        findViewById<FollowGroupView>(R.id.followView).apply {
            setData(bean.id,bean.is_collect)
            setOnStateChange { state, groupId ->
                if (groupId == bean.id) bean.is_collect = if (state == STATE_HAS_FOLLOW) "y" else "n"
            }
        }
        findViewById<TextView>(R.id.title).text = bean.name
        findViewById<TextView>(R.id.desc).text = bean.intro
        val sb = StringBuilder()
        // Zero counts are left out. For example, follow_count 0 and trends_count 12 produce only
        // the trends part.
        if(bean.follow_count>0)sb.append("${getFormatNumW(bean.follow_count)}人关注  ")
        if(bean.trends_count>0)sb.append("${getFormatNumW(bean.trends_count)}个动态")
        findViewById<TextView>(R.id.num).text = sb

        glide.load(bean.cover_square).placeholder(groupDefBg.random()).centerCrop().into(findViewById(R.id.image))
        // Up to three avatars carry images. A fourth slot is shown after three avatars when
        // personage_count exceeds 3.
        when(bean.personage_list?.size?:0){
            0->{
                avatar1.isVisible = false
                avatar2.isVisible = false
                avatar3.isVisible = false
                avatar4.isVisible = false
            }
            1->{
                glide.load(bean.personage_list!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1)
                avatar1.isVisible = true
                avatar2.isVisible = false
                avatar3.isVisible = false
                avatar4.isVisible = false
            }
            2->{
                glide.load(bean.personage_list!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1)
                glide.load(bean.personage_list!![1].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar2)
                avatar1.isVisible = true
                avatar2.isVisible = true
                avatar3.isVisible = false
                avatar4.isVisible = false
            }
            3->{
                glide.load(bean.personage_list!![0].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar1)
                glide.load(bean.personage_list!![1].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar2)
                glide.load(bean.personage_list!![2].image).placeholder(R.mipmap.default_avatar).circleCrop().into(avatar3)
                avatar1.isVisible = true
                avatar2.isVisible = true
                avatar3.isVisible = true
                avatar4.isVisible =bean.personage_count>3
            }
        }
        val view = findViewById<AutoScrollRecyclerView>(R.id.autoScroll)
        // The corner radius is 3 dp, converted to pixels through App.density.
        view.setBgColorCorner(bgColor, App.density * 3)
        // keep only trends that have a title or some content
        view.setData1(bean.trends_list?.filter { !(it.title.isNullOrEmpty() && it.content.isNullOrEmpty())})
    }



}
