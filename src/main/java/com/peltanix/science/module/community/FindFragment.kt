/*
 * Builds the discovery feed: a RecyclerView of person collections with one composite header and
 * one footer, fed by FindModel. The header is inflated lazily and holds a top banner, a horizontal
 * recommended-person list, a middle banner and an embedded three-tab pager of FindMostFragment
 * rankings. The footer holds an end-of-list note and a bottom banner. init() sets up the adapter
 * and the LiveData observers once; load() later starts a throttled refresh of every source, and
 * the results come back through those observers. Paging of the collection list is driven by the
 * refresh layout's load-more callback together with the page counter.
 */
package com.peltanix.science.module.community

import com.peltanix.science.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.base.TYPE_FIND_PERSON
import com.peltanix.science.base.VPAdapter
import com.peltanix.science.databinding.FragmentGroupBinding
import com.peltanix.science.module.community.bean.PersonList
import com.peltanix.science.module.community.vm.FindModel
import com.peltanix.science.util.getFormatNumW
import com.peltanix.science.util.getGridLayoutManager
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.semibold
import com.peltanix.science.util.regular
import com.peltanix.science.util.toPersonCollectionDetail
import com.peltanix.science.view.BannerView
import com.peltanix.science.view.dynamic.HorizontalRecyclerView
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CustomCommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.MyTitleView

/**
 * Tab labels for the ranking lists. Parallel to typeFind: titleFind[i] names the list requested
 * with typeFind[i].
 */
val titleFind = mutableListOf("最新加入", "最受欢迎", "最多关注")

/**
 * Type keys. Each is passed as INTENT_ID to a FindMostFragment, and FindActivity accepts them from
 * its intent. The order must match titleFind.
 */
val typeFind = mutableListOf("active", "popular", "follow")

/**
 * Eight placeholder images. Each time a collection cover is bound, one is picked at random to show
 * while the cover loads.
 */
val personCollectDefBg = mutableListOf(R.mipmap.person_collect, R.mipmap.person_collect1,
        R.mipmap.person_collect2, R.mipmap.person_collect3,
        R.mipmap.person_collect4, R.mipmap.person_collect5,
        R.mipmap.person_collect6, R.mipmap.person_collect7)

/**
 *    desc   : 发现页面
 */
class FindFragment : BaseVmFragment<FindModel, FragmentGroupBinding>() {

    // Passed to the adapter. The personList observer clears or appends to it and then notifies the
    // adapter.
    private val list = ArrayList<PersonList>()

    // hrv and space stay null until headerView is first read in init(). Later code reaches them
    // through safe calls.
    private var hrv: HorizontalRecyclerView? = null
    private var space: View? = null

    // Set when the header is inflated. It receives banner results requested for position 6.
    private var bannerHeader: BannerView? = null

    // Set when the header is inflated. It receives banner results requested for position 7.
    private var bannerCenter: BannerView? = null

    // Set when the footer is built in init(). It receives banner results requested for position 8.
    private var bannerFooter: BannerView? = null

    // End-of-list note in the footer. It is shown when a page reports noMore and hidden again by
    // load().
    private var noMore: TextView? = null

    // Inflated on first access, which happens when init() adds it as the header. The cast at the
    // end requires the layout's root view to be a LinearLayout.
    private val headerView: LinearLayout by lazy {
        View.inflate(requireContext(), R.layout.header_main_find, null).also { view ->
            view.findViewById<View>(R.id.title_ll).apply {
                // Sets both side margins of the title row to 6dp.
                val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.marginStart = App.px(6f)
                layoutParams.marginEnd = layoutParams.marginStart
            }
            view.findViewById<View>(R.id.header_icon).visibility = View.GONE
            view.findViewById<TextView>(R.id.header_title).apply {
                this.setText(R.string.find_person)
                this.textSize = 17f
            }
            view.findViewById<TextView>(R.id.header_more).visibility = View.GONE
            view.findViewById<View>(R.id.item_parent).apply {
                this.setPadding(0, App.px(4f), 0, App.px(10f))
                this.setBackgroundColor(Color.parseColor("#F7F8FA"))
            }
            hrv = view.findViewById<HorizontalRecyclerView>(R.id.rv)
            space = view.findViewById<View>(R.id.space)
            // The horizontal list's container and the spacer start hidden. They appear only after
            // the first recommend page arrives with items.
            space?.visibility = View.GONE
            (hrv?.parent as View).visibility = View.GONE
            bannerHeader = view.findViewById<BannerView>(R.id.banner)
            bannerCenter = view.findViewById<BannerView>(R.id.banner1)
            // The horizontal list requests its own further pages. The view model receives the page
            // number and the callback that finishes that load.
            hrv?.setOnLoadMore { page, onLoadMore ->
                viewModel.getRecommendPersonageList(page, onLoadMore)
            }
            val vp = view.findViewById<ViewPager2>(R.id.vp)
            val tabLayout = view.findViewById<MagicIndicator>(R.id.tab_layout)
            val fm = arrayListOf<Fragment>().apply {
                typeFind.forEach { id ->
                    this.add(FindMostFragment().apply {
                        arguments = Bundle().apply {
                            this.putString(INTENT_ID, id)
                            // Passes 5 here, whereas FindActivity passes 20 to the same fragments.
                            this.putInt(INTENT_DATA, 5)
                        }
                    })
                }
            }
            val adapter = VPAdapter(requireActivity(), fm)
            // Keeps all three ranking pages alive so switching tabs does not recreate them.
            vp.offscreenPageLimit = typeFind.size
            vp.adapter = adapter

            //设置vp不能滑动
            vp.isUserInputEnabled = false
            val navigator = CustomCommonNavigator(view.context).apply {
                this.adjustMode = false
                this.adapter = object : CommonNavigatorAdapter() {
                    val normalColor = getResColor(R.color.gray_99)
                    val selectColor = getResColor(R.color.blue_363d50)
                    override fun getCount() = titleFind.size
                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val textColor = normalColor
                        return MyTitleView(context).apply {
                            this.setPadding(App.px(6f), 0, App.px(6f), App.px(6f))
                            this.text = titleFind[index]
                            this.textSize = 17f
                            this.setDeSelectedSize(16f)
                            this.setSelectedSize(17f)
                            this.selectedTypeface = regular
                            this.selectedTypeface = semibold
                            this.normalColor = textColor
                            this.selectedColor = selectColor
                            // Tapping a tab is the only way to change this pager's page, because
                            // user input is turned off above.
                            this.setOnClickListener { vp.currentItem = index }
                        }
                    }

                    // Draws a fixed rounded underline, 14dp wide and 3dp high, in the selected
                    // title color.
                    override fun getIndicator(context: Context): IPagerIndicator {
                        return LinePagerIndicator(context).apply {
                            this.mode = LinePagerIndicator.MODE_EXACTLY
                            this.lineHeight = App.density * 3f
                            this.lineWidth = App.density * 14f
                            this.roundRadius = App.density * 1f
                            this.setColors(selectColor)
                        }
                    }
                }
            }
            tabLayout.navigator = navigator
            // Forwards every pager event so the tab bar tracks the embedded pager.
            vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    tabLayout.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    tabLayout.onPageScrollStateChanged(state)
                }
            })
        } as LinearLayout
    }

    // Glide bound to this fragment, so image requests follow its lifecycle. It is created on the
    // first bind.
    internal val glide by lazy { Glide.with(this) }

    // Time of the last accepted load(), used to ignore calls that come within 2 seconds of it.
    private var last = 0L

    // Collection page counter. load() resets it to 1, and each load-more increments it before
    // requesting.
    private var page = 1

    override fun init() {
        dataBinding.apply {
            recyclerView.layoutManager = requireContext().getGridLayoutManager()
            // Pull-to-refresh is turned off, so refreshes happen only through load().
            refreshLayout.setEnableRefresh(false)

            refreshLayout.setOnLoadMoreListener {
                // Increments before requesting. For example, after a refresh page is 1, so the
                // first load-more asks for page 2.
                page++
                viewModel.getPersonageCollectionPageList(false, page)
            }

            val adapter =
                object : RecyclerHeaderFooterAdapter<PersonList>(
                    requireContext(),
                    list,
                    R.layout.header_main_find_item
                ) {
                    override fun onBindViewHolder(
                        holder: RecyclerAdapter.ViewHolder,
                        position: Int,
                    ) {
                        // Skips header and footer positions; only list items are bound here.
                        if (!isHeaderView(position) && !isFooterView(position)) {

                            holder.getView<View>(R.id.item_parent).apply {
                                // Even positions get 9dp of padding on the right and odd positions
                                // get it on the left, so neighbouring cells keep their gap on
                                // opposite sides.
                                if (position % 2 == 0) {
                                    this.setPadding(0, 0, App.px(9f), 0)
                                } else {
                                    this.setPadding(App.px(9f), 0, 0, 0)
                                }
                            }

                            bindData(holder, getItemBean(position))
                            holder.itemView.setOnClickListener(setOnItemClickListener(getItemBean(position)))
                        }
                    }

                    override fun bindData(holder: RecyclerAdapter.ViewHolder, bean: PersonList) {
                        val avatar1 = holder.getView<ImageView>(R.id.avatar1)
                        val avatar2 = holder.getView<ImageView>(R.id.avatar2)
                        val avatar3 = holder.getView<ImageView>(R.id.avatar3)
                        val avatar4 = holder.getView<ImageView>(R.id.avatar4)
                        holder.getView<TextView>(R.id.title).text = bean.name
                        // Left empty when personage_num is 0 or less. Otherwise it shows the
                        // formatted count followed by a suffix character.
                        holder.getView<TextView>(R.id.num_follow).text = buildString {
                            if (bean.personage_num > 0) {
                                append(bean.personage_num.getFormatNumW())
                                append("人")
                            }
                        }
                        // The placeholder is random, so it may change each time the same item is
                        // bound again.
                        glide.load(bean.image)
                            .placeholder(personCollectDefBg.random())
                            .centerCrop()
                            .into(holder.getView<ImageView>(R.id.image))
                        // A null personage list counts as 0. Each branch below reads at most as
                        // many entries as its case guarantees, so the !! accesses stay within the
                        // list.
                        when (bean.personage?.size ?: 0) {
                            0 -> {
                                avatar1.visibility = View.GONE
                                avatar2.visibility = View.GONE
                                avatar3.visibility = View.GONE
                                avatar4.visibility = View.GONE
                            }

                            1 -> {
                                glide.load(bean.personage!![0].image)
                                    .placeholder(R.mipmap.default_avatar)
                                    .circleCrop()
                                    .into(avatar1)
                                avatar1.visibility = View.VISIBLE
                                avatar2.visibility = View.GONE
                                avatar3.visibility = View.GONE
                                avatar4.visibility = View.GONE
                            }

                            2 -> {
                                glide.load(bean.personage!![0].image)
                                    .placeholder(R.mipmap.default_avatar)
                                    .circleCrop()
                                    .into(avatar1)
                                glide.load(bean.personage!![1].image)
                                    .placeholder(R.mipmap.default_avatar)
                                    .circleCrop()
                                    .into(avatar2)
                                avatar1.visibility = View.VISIBLE
                                avatar2.visibility = View.VISIBLE
                                avatar3.visibility = View.GONE
                                avatar4.visibility = View.GONE
                            }

                            else -> {
                                // Three or more people: only the first three images are loaded.
                                glide.load(bean.personage!![0].image)
                                    .placeholder(R.mipmap.default_avatar)
                                    .circleCrop()
                                    .into(avatar1)
                                glide.load(bean.personage!![1].image)
                                    .placeholder(R.mipmap.default_avatar)
                                    .circleCrop()
                                    .into(avatar2)
                                glide.load(bean.personage!![2].image)
                                    .placeholder(R.mipmap.default_avatar)
                                    .circleCrop()
                                    .into(avatar3)
                                avatar1.visibility = View.VISIBLE
                                avatar2.visibility = View.VISIBLE
                                avatar3.visibility = View.VISIBLE
                                // avatar4 never gets an image; it is shown only when personage_num
                                // is greater than 3. For example, 3 entries with personage_num 10
                                // show it, while personage_num 3 hides it.
                                if (bean.personage_num > 3) {
                                    avatar4.visibility = View.VISIBLE
                                } else {
                                    avatar4.visibility = View.GONE
                                }
                            }
                        }
                    }

                    override fun setOnItemClickListener(data: PersonList): View.OnClickListener {
                        return View.OnClickListener {
                            // Opens the collection detail screen for this item's id.
                            context.toPersonCollectionDetail(data.id)
                        }
                    }
                }

            // Reading headerView here triggers its inflation, which assigns hrv, space and both
            // header banners before any observer below can fire.
            adapter.addHeaderView(headerView, this@FindFragment.dataBinding.recyclerView)
            adapter.addFooterView(
                LinearLayout(requireContext()).apply {
                    this.orientation = LinearLayout.VERTICAL
                    this.setPadding(App.px(9f), App.px(20f), App.px(9f), 2 * App.border)
                    // noMore is added before bannerFooter, so the end-of-list note sits above the
                    // footer banner.
                    bannerFooter = BannerView(requireContext())
                    noMore = TextView(this.context).apply {
                        this.gravity = Gravity.CENTER
                        this.setPadding(0, 0, 0, App.px(26f))
                        this.text = "到底啦！更多小组敬请期待~"
                        this.textSize = 12f
                        this.setTextColor(getResColor(R.color.gray_99))
                        this.visibility = View.GONE
                    }.also { this.addView(it) }
                    this.addView(bannerFooter)
                })
            recyclerView.adapter = adapter

            viewModel.recommendPersonage
                .observe(this@FindFragment) { data ->
                    if (data.isSuccess) {
                        // The horizontal list's container and spacer are shown only when the first
                        // page has items; further pages are appended by the list itself.
                        if (data.isRefresh) {
                            // An empty refresh hides the section again even if an earlier load had
                            // shown it. Failures and non-refresh results change nothing here.
                            if (data.listData.isEmpty()) {
                                (hrv?.parent as View).visibility = View.GONE
                                space?.visibility = View.GONE
                            } else {
                                (hrv?.parent as View).visibility = View.VISIBLE
                                space?.visibility = View.VISIBLE

                                hrv?.setData(
                                    TYPE_FIND_PERSON,
                                    data.listData,
                                    data.noMore
                                )
                            }
                        }
                    }
                }

            viewModel.personList
                .observe(this@FindFragment) { data ->
                    if (data.isSuccess) {
                        if (data.isRefresh) {
                            // A refresh replaces the list; any other successful result appends to
                            // it.
                            list.clear()
                        }
                        list.addAll(data.listData)
                        // Once noMore arrives, load-more stays off until load() turns it back on.
                        if (data.noMore) {
                            noMore?.visibility = View.VISIBLE
                            dataBinding.refreshLayout.setEnableLoadMore(false)
                        }
                        dataBinding.refreshLayout.setNoMoreData(data.noMore)
                        dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                    }
                    // Called for failures too, so the load-more spinner always stops.
                    dataBinding.refreshLayout.finishLoadMore()
                }


            App.appViewModel.getBanner()
                .observe(this@FindFragment) { banner ->
                    when (banner.requestPosition) {
                        6 -> {
                            bannerHeader?.setData(banner)
                        }

                        7 -> {
                            bannerCenter?.setData(banner)
                        }

                        8 -> {
                            bannerFooter?.setData(banner)
                        }
                    }
                }
        }
    }

    override fun load() {
        if (!hasInit)
            return
        // Throttle example: a call at 1000 ms is accepted. A call at 2500 ms is dropped because
        // 1500 is less than 2000. A call at 3100 ms is accepted and becomes the new last.
        var now = System.currentTimeMillis()
        if (now - last < 2000L)
            return
        last = now

        // Resets the scroll position, the page counter, load-more and the end-of-list note before
        // refetching, so the first page starts from a clean state.
        dataBinding.recyclerView.scrollToPosition(0)

        page = 1
        dataBinding.refreshLayout.setEnableLoadMore(true)
        noMore?.visibility = View.GONE

        // Both lists are requested with default arguments, unlike the load-more call, which passes
        // false and a page number.
        viewModel.getRecommendPersonageList()

        viewModel.getPersonageCollectionPageList()

        // Each position requested here is routed to its banner by the observer registered in
        // init().
        App.appViewModel.getBanner(6)

        App.appViewModel.getBanner(7)

        App.appViewModel.getBanner(8)
    }

    override fun getContentId(): Int {
        return R.layout.fragment_group
    }


}
