/*
 * Builds the profile page for one person by adding views at runtime into dataBinding.body, rather
 * than using a fixed layout. The activity-scoped PersonDetailModel supplies the person data, and
 * the fragment's own view model supplies related people, groups and recommended people. The person
 * observer rebuilds the work, education, honor, "收录于" and footer sections below index start. The
 * other observers insert their sections at the top and raise start, so a rebuild keeps them. The
 * edit buttons, the placeholders and the recommended-people load are shown only when the viewer is
 * this person. setEmpty counts the callbacks and decides when to show the empty image instead of
 * the scroll view.
 */
package com.peltanix.science.module.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.TYPE_FIND_PERSON
import com.peltanix.science.databinding.FragmentPersonHomeBinding
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.mine.bean.Education
import com.peltanix.science.module.mine.bean.Honor
import com.peltanix.science.module.mine.bean.PersonDetailBean
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.University
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.mine.bean.Work
import com.peltanix.science.module.mine.vm.PersonDetailFragmentModel
import com.peltanix.science.module.mine.vm.PersonDetailModel
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.getEndYear
import com.peltanix.science.util.getHLinearManager
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.getYear
import com.peltanix.science.util.myToast
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.util.toPersonCollectionDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.ExpandableLinearLayout
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.dynamic.HorizontalRecyclerView
import com.peltanix.science.view.horizontalrefresh.HorizontalRefreshLayout
import com.peltanix.science.view.horizontalrefresh.NiceRefreshHeader
import com.peltanix.science.view.horizontalrefresh.RefreshCallBack
import com.peltanix.science.view.widgets.TextViewMedium
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.fenvenix.http.INTENT_ID

/**
 * 个人信息资料
 */

class PersonHomeFragment : BaseVmFragment<PersonDetailFragmentModel, FragmentPersonHomeBinding>() {

    /**
     * Set only when recommendPersonage is first inflated, so it stays null until that lazy view is
     * used.
     */
    private var recommendPersonageRv: HorizontalRecyclerView? = null

    /**
     * Taken from the group section's inflated layout when the first non-empty group page arrives;
     * before that, every call on it is skipped through the safe call.
     */
    private var refreshLayout: HorizontalRefreshLayout? = null

    /**
     * Counts the calls to setEmpty, which happen once per data callback, so the empty image is
     * only considered after at least three callbacks.
     */
    private var result = 0
    //添动态的头的位置
    private var start = 0

    /**
     * Backing list of the flow adapter; the person observer clears and refills it, then notifies
     * the adapter.
     */
    private val tags = ArrayList<University>()

    /**
     * Tag cloud of universities built on first use, bound to the tags list, so changing tags and
     * calling notifyDataChanged is enough to redraw it.
     */
    private val flow by lazy {
        TagFlowLayout(requireContext()).apply {
            adapter = object : TagAdapter<University>(tags) {
                override fun getView(parent: FlowLayout?, position: Int, t: University?): TextView {
                    val view = TextView(requireContext())
                    view.setBgColorCorner(Color.parseColor("#0F42485A"), App.density * 15)
                    view.text = t?.university_name
                    view.textSize = 14f
                    view.setTextColor(getResColor(R.color.gray_66))
                    // Each tag is App.px(30f) high and has the same App.px(5f) margin on all four
                    // sides, because every margin copies marginEnd.
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        App.px(30f)
                    )
                    params.marginEnd = App.px(5f)
                    params.marginStart = params.marginEnd
                    params.topMargin = params.marginEnd
                    params.bottomMargin = params.marginEnd
                    view.layoutParams = params
                    view.gravity = Gravity.CENTER
                    view.setPadding(App.px(12f), 0, App.px(12f), 0)
                    return view
                }
            }
            // The position indexes tags directly, so tags must still hold the list the adapter
            // drew. Returning true reports the click as handled.
            setOnTagClickListener { _, position, _ ->
                toPersonCollectionDetail(requireActivity(), tags[position].university_id)
                true
            }
        }
    }
    /**
     * Created once and re-added on each person emission. This works because the rebuild in init
     * removes it from body before it is added again, and a view can't have two parents.
     */
    private val flowParent by lazy {
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.shape_white_8)
            addView(getTitle("收录于", null))
            addView(
                flow,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = App.px(10f)
                    marginEnd = marginStart
                    topMargin = App.px(5f)
                    bottomMargin = marginStart
                }
            )
        }
    }
    /**
     * Inflated once. The load-more hook is set here so that the list can request pages from the
     * view model by itself.
     */
    private val recommendPersonage by lazy {
        View.inflate(requireContext(), R.layout.item_dynamic_find_person1, null).apply {
            recommendPersonageRv = findViewById(R.id.rv)
            // Paging requests from the horizontal list go to the view model together with the
            // callback the list provides, which receives the results.
            recommendPersonageRv?.setOnLoadMore { index, callback ->
                viewModel.getRecommendPersonageList(
                    index,
                    callback
                )
            }
        }
    }
    /**
     * Placeholder image that setEmpty adds to the root layout at most once, then only shows or
     * hides.
     */
    private val empty by lazy {
        ImageView(requireActivity()).apply {
            setImageResource(R.mipmap.empty_data1)
        }
    }

    /**
     * Filled from the arguments in setArguments. It is compared with the signed-in user's
     * personage_id to choose what load fetches and whether setEmpty acts.
     */
    var personage_id = -1
    private val community = ArrayList<Community>()
    /**
     * Horizontal adapter over the community list. The group observer appends to that list and then
     * calls notifyDataSetChanged.
     */
    private val adapterCommunity by lazy {
        object : RecyclerAdapter<Community>(
            requireContext(),
            community,
            R.layout.item_person_group
        ) {
            override fun setOnItemClickListener(data: Community): View.OnClickListener {
                return View.OnClickListener {
                    toGroupDetail(requireActivity(), data)
                }
            }

            override fun bindData(holder: ViewHolder, data: Community) {
                val title = holder.getView<TextView>(R.id.title)
                title.text = data.name
                val image = holder.getView<ImageView>(R.id.image)
                // The image request is tied to this fragment, and the default drawable shows until
                // the square cover loads.
                Glide.with(this@PersonHomeFragment).load(data.cover_square)
                    .placeholder(R.drawable.ic_default)
                    .centerCrop()
                    .into(image)
            }
        }
    }
    /**
     * Page of the group list last asked for. The refresh callback raises it before each request,
     * and a value above 1 tells the observer to end the refresh animation.
     */
    var page = 1
    /**
     * Outer layout params for every top-level section: full width, side margins of App.border and
     * App.px(10f) above. The same instance is passed to each addView call on body.
     */
    private val params = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        marginStart = App.border
        marginEnd = marginStart
        topMargin = App.px(10f)
    }
    /**
     * Params for each row inside an item: App.px(7f) above and below, plus the border side
     * margins.
     */
    private val itemParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        marginStart = App.border
        marginEnd = marginStart
        topMargin = App.px(7f)
        bottomMargin = topMargin
    }
    /**
     * Divider params: App.px(0.5f) high, and indented App.px(35f) at the start so that the line
     * begins past the item icon.
     */
    private val lineParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        App.px(0.5f)
    ).apply {
        marginStart = App.px(35f)
        marginEnd = App.border
        topMargin = App.px(12f)
    }
    /**
     * Four spaces. Two of them are placed between the two characters of short labels such as 学位,
     * 专业 and 职位.
     */
    private val word = "    "
    /**
     * Places the 13×13 title icon App.px(15.5f) down, which matches the App.px(12f) top margin of
     * the title text beside it.
     */
    private val iconParams = FrameLayout.LayoutParams(
        App.px(13f), App.px(13f)
    ).apply {
        topMargin = App.px(15.5f)
    }
    /**
     * Title text params: App.px(20f) start margin to clear the icon, and App.px(12f) top margin.
     */
    private val itemTextParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        marginStart = App.px(20f)
        topMargin = App.px(12f)
    }
    /**
     * Content rows use the same App.px(20f) indent as the titles, so their text lines up under the
     * title text.
     */
    private val itemTextParams1 = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        marginStart = App.px(20f)
    }
    private val itemTitleColor = Color.parseColor("#1D1D1D")
    private val itemContentColor = getResColor(R.color.gray_66)
    private val itemLineColor = getResColor(R.color.color_line)

    /**
     * Sets up all observers once. Each observer adds its own section to body, and the order in
     * which the callbacks arrive decides the final position of each section.
     */
    override fun init() {
        // Caches the activity-scoped model in _activityViewModel, so later lookups reuse the same
        // instance that the host activity shares.
        if (!_activityViewModel.containsKey((PersonDetailModel::class.java))) {
            _activityViewModel[PersonDetailModel::class.java] = ViewModelProvider(requireActivity())[PersonDetailModel::class.java]
        }
        val personModel = _activityViewModel[PersonDetailModel::class.java] as PersonDetailModel
        // The data lives in the activity-scoped PersonDetailModel shared with the host, and is
        // observed with this fragment as owner.
        personModel.person.observe(this) {
            //移除旧的，防止数据刷新再现
            if (dataBinding.body.childCount > start) {
                // Drops everything from index start onward, which includes the earlier profile
                // sections, flowParent and the footer. The top sections added by the other
                // observers stay. For example, with start = 2 and 7 children, views 2 to 6 are
                // removed.
                dataBinding.body.removeViews(start, dataBinding.body.childCount - start)
            }
            //个人基本信息
            if (isSelf(it)) {
                //本人操作
                //工作经历
                addDiv(
                    bean = it.personage_info?.work_list,
                    title = "工作履历",
                    item = ::getItemWork,
                    listener = View.OnClickListener {
                        //编辑工作经验
                        requireActivity().startActivityForResult(
                            Intent(context, ExperienceWorkActivity::class.java), 101
                        )
                    })
                //教育背景
                addDiv(
                    bean = it.personage_info?.education_list,
                    title = "教育背景",
                    item = ::getItemEducation,
                    listener = View.OnClickListener {
                        //编辑教育经验
                        requireActivity().startActivityForResult(
                            Intent(context, ExperienceEducationActivity::class.java), 101
                        )
                    })
                //获奖情况
                addDiv(
                    bean = it.personage_info?.honors_list,
                    title = "荣誉奖项",
                    item = ::getItemHonor,
                    defaultItem = 5,
                    listener = View.OnClickListener {
                        //编辑荣誉经验
                        requireActivity().startActivityForResult(
                            Intent(context, ExperienceHonorActivity::class.java), 101
                        )
                    })
            } else {
                //非本人操作
                //工作经历
                addDiv(bean = it.personage_info?.work_list, title = "工作履历", item =  ::getItemWork)
                //教育背景
                addDiv(bean = it.personage_info?.education_list, title = "教育背景", item = ::getItemEducation)
                //获奖情况
                addDiv(bean = it.personage_info?.honors_list, title = "荣誉奖项", item = ::getItemHonor, defaultItem = 5)
            }
            //收录于
            if (it.personage_info?.university_list?.isEmpty() != false) {
                // A null or empty university list gives its own placeholder card only to the
                // owner. Other viewers get no "收录于" section at all.
                if (isSelf(it)) {
                    dataBinding.body.addView(
                        LinearLayout(requireContext()).apply {
                            orientation = LinearLayout.VERTICAL
                            setBackgroundResource(R.drawable.shape_white_8)
                            addView(getTitle("收录于", null))
                            addView(
                                getEmptyText(),
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    gravity = Gravity.CENTER
                                    topMargin = App.px(30f)
                                    bottomMargin = App.px(40f)
                                }
                            )
                        }, params
                    )
                }
            } else {
                // The flow tags are refilled after flowParent is attached, and notifyDataChanged
                // then redraws them from the new list.
                dataBinding.body.addView(flowParent, params)
                tags.clear()
                tags.addAll(it.personage_info?.university_list.orEmpty())
                flow.adapter.notifyDataChanged()
            }
            // Counts this emission for the empty-state check, even though the profile sections
            // have just been rebuilt.
            setEmpty()
            //加底尾
            dataBinding.body.addView(
                View(requireContext()),
                LinearLayout.LayoutParams(1, App.px(30f))
            )
        }

        // Handles each page of groups. An empty or null page only ends a running load-more, while
        // a non-empty page builds the section on first use and then appends the items.
        viewModel.community.observe(this) {
            if (it.isNullOrEmpty()) {
                if (page > 1) {
                    refreshLayout?.onRefreshComplete()
                }
                setEmpty()
            } else {
                // An empty backing list means this is the first non-empty page, so the section is
                // created here only once and the later pages just append.
                if (community.isEmpty()) {
                    //加布局
                    dataBinding.body.addView(
                        LinearLayout(requireContext()).apply {
                            addView(getTitle("TA的小组", null))
                            setBackgroundResource(R.drawable.shape_white_8)
                            orientation = LinearLayout.VERTICAL
                            addView(
                                View.inflate(
                                    requireContext(),
                                    R.layout.fragment_find_most,
                                    null
                                ).apply {
                                    // Kept in a field so that later pages can end the refresh or
                                    // switch off loading without searching the view tree again.
                                    refreshLayout = findViewById(R.id.refreshLayout)
                                    findViewById<RecyclerView>(R.id.recyclerView).apply {
                                        layoutManager = getHLinearManager(context)
                                        adapter = adapterCommunity
                                    }
                                    refreshLayout?.setRefreshHeader(NiceRefreshHeader(requireContext()), 1)
                                    refreshLayout?.setRefreshCallback(object : RefreshCallBack {
                                        override fun onLeftRefreshing() {
                                            // Pulling from the left edge only shows a toast and
                                            // loads nothing.
                                            myToast("left")
                                        }

                                        override fun onRightRefreshing() {
                                            // Pulling from the right edge asks for the next page.
                                            // The observer later ends the refresh, or switches it
                                            // off when the page is short.
                                            page += 1
                                            //加载更多
                                            viewModel.getCommunityList(personage_id, page)
                                        }
                                    })
                                },
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    marginStart = App.px(10f)
                                    marginEnd = marginStart
                                    bottomMargin = App.border
                                    topMargin = marginStart
                                }
                            )
                        },
                        start,
                        params
                    )
                    // The group section is inserted at index start and not at 0, so it sits below
                    // any related or recommended section that is already at the top. start then
                    // grows so the profile rebuild won't remove it.
                    start++
                }
                // Pages are appended and never replaced, so asking for the same page twice would
                // duplicate the items.
                community.addAll(it)
                adapterCommunity.notifyDataSetChanged()
                if (page > 1) {
                    refreshLayout?.onRefreshComplete()
                }
                // A page with fewer than 10 items is taken as the last one. For example, 7 results
                // call setEnable(false), so right pulls stop loading more pages.
                if (it.size < 10) {
                    refreshLayout?.setEnable(false)
                }
                setEmpty()
            }
        }
        // Only the owner's load asks for this list.
        viewModel.recommendPersonage.observe(this) {
            if (it.isSuccess) {
                // A refresh adds the view and replaces its data. Later pages are appended by the
                // horizontal list from its load-more callback.
                if (it.isRefresh) {
                    if (it.listData.isNotEmpty()) {
                        // Placed at the very top. Raising start protects it from the profile
                        // rebuild.
                        dataBinding.body.addView(recommendPersonage, 0)
                        start++
                        recommendPersonageRv?.setData(TYPE_FIND_PERSON, it.listData, it.noMore)
                    }
                }
            }
            setEmpty()
        }
        // Related people for another person's page. A null or empty result only counts toward the
        // empty check and adds no section.
        viewModel.relatedPersonage.observe(this) {
            if (it.isNullOrEmpty()) {
                setEmpty()
            } else {
                // Inserted at index 0 and counted in start, like the recommended section.
                dataBinding.body.addView(LinearLayout(requireContext()).apply {
                    addView(getTitle("相关人物", null))
                    setBackgroundResource(R.drawable.shape_white_8)
                    orientation = LinearLayout.VERTICAL
                    // The emitted list is cast to ArrayList and used as the adapter's backing list
                    // as it is, not copied.
                    addView(
                        getHorizontalRecyclerView(object : RecyclerAdapter<Personage>(
                            context,
                            it as ArrayList<Personage>,
                            R.layout.item_dynamic_related_person_item
                        ) {
                            override fun setOnItemClickListener(data: Personage): View.OnClickListener {
                                return View.OnClickListener {
                                    toPersonDetail(requireActivity(), data)
                                }
                            }

                            override fun bindData(holder: ViewHolder, data: Personage) {
                                holder.getView<PersonAvatarView>(R.id.avatar).setData(data)
                                holder.getView<TextView>(R.id.title).run {
                                    text = data.name
                                }
                                holder.getView<TextView>(R.id.position).run {
                                    // The position line joins the unit and the post through
                                    // getStr. An empty result hides the row so no blank line is
                                    // left.
                                    val position = getStr(data.unit_name, data.post)
                                    if (position.isEmpty()) {
                                        visibility = View.GONE
                                    } else {
                                        visibility = View.VISIBLE
                                        this.text = position
                                    }
                                }
                            }

                        }), LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            marginStart = App.px(10f)
                            marginEnd = marginStart
                            bottomMargin = marginStart
                            topMargin = marginStart
                        }
                    )
                }, 0, params)
                start++
            }
        }
    }

    /**
     * Shows the empty image only when viewing someone else, more than two callbacks have come in,
     * and body has no children. In every other case on another person's page it shows the scroll
     * view. On the owner's page it changes nothing.
     */
    private fun setEmpty() {
        result++
        if (UserManager.getUser()?.personage_id != personage_id) {
            if (result > 2 && dataBinding.body.childCount == 0) {
                dataBinding.sv.visibility = View.GONE
                // A root with a single child means the empty image has not been added yet. This
                // keeps it from being added twice.
                if (dataBinding.root.childCount == 1) {
                    dataBinding.root.addView(
                        empty,
                        FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            topMargin = App.px(40f)
                            marginStart = App.border
                            marginEnd = App.border
                        }
                    )
                }
                empty.visibility = View.VISIBLE
            } else {
                dataBinding.sv.visibility = View.VISIBLE
                empty.visibility = View.GONE
            }
        }
    }

    /**
     * Runs when the host passes arguments, so personage_id is set before init and load use it.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Bundle.getInt gives 0 for a missing key, so -1 appears only when no bundle is passed at
        // all.
        personage_id = args?.getInt(INTENT_ID) ?: -1
    }

    /**
     * Resets start before new data arrives, so the top sections are counted again from zero. The
     * owner gets only recommended people, while other viewers get related people and groups.
     */
    override fun load() {
        start = 0
        if (UserManager.getUser()?.personage_id == personage_id) {
            viewModel.getRecommendPersonageList()
        } else {
            //相关人物
            viewModel.getRelatedPersonageTop(personage_id)
            //小组
            viewModel.getCommunityList(personage_id)
        }
    }

    /**
     * Plain horizontal RecyclerView for the related-people card. It has no paging or refresh.
     */
    private fun <T> getHorizontalRecyclerView(adapter: RecyclerAdapter<T>) =
        RecyclerView(requireContext()).apply {
            layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            this.adapter = adapter
        }

    /**
     * 加标题内容折叠
     */
    private fun<T> addDiv(
        bean: List<T>?,
        title: String,
        item: (data: T, isLast: Boolean) -> View,
        defaultItem: Int = 2,
        listener: View.OnClickListener? = null,
    ) {
        // The title, with or without the edit button, is built first and used in both branches.
        val str = getTitle(title, listener)
        // With no entries, only the owner, recognised by a non-null listener, gets the section
        // with its "暂无内容" placeholder. Other viewers get nothing.
        if (bean.isNullOrEmpty()) {
            if (listener != null) {
                dataBinding.body.addView(
                    LinearLayout(requireContext()).apply {
                        orientation = LinearLayout.VERTICAL
                        setBackgroundResource(R.drawable.shape_white_8)
                        addView(str)
                        addView(
                            getEmptyText(),
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER
                                topMargin = App.px(30f)
                                bottomMargin = App.px(40f)
                            }
                        )
                    }, params
                )
            }
        } else {
            dataBinding.body.addView(
                ExpandableLinearLayout(requireContext()).apply {
                    setBackgroundResource(R.drawable.shape_white_8)
                    // defaultItem is 2 by default, and the honors section passes 5.
                    setDefaultItem(defaultItem)
                    setContent(
                        ArrayList<View>().also {
                            // Tells each item builder whether it is last, so every entry except
                            // the final one ends with a divider line.
                            for ((index, work) in bean.withIndex()) {
                                it.add(item(work, index == bean.lastIndex))
                            }
                        }, false, true
                    )
                    // The title is inserted at index 0 after setContent, so it stays above the
                    // item views.
                    addView(str, 0)
                }, params
            )
        }
    }


    //获奖项目
    private fun getItemHonor(data: Honor, isLast: Boolean = false) = LinearLayout(
        requireContext()
    ).apply {
        orientation = LinearLayout.VERTICAL
        // Puts the year before the award name only when getYear returns text. For example, "2019"
        // gives "2019年" followed by the award, and an empty result gives the award alone.
        addView(getItemTitleHonor((getYear(data.award_year).run { if (isNotEmpty()) "${this}年" else this }) + data.awards), itemParams)
    }

    //教育经历
    private fun getItemEducation(data: Education, isLast: Boolean = false) = LinearLayout(
        requireContext()
    ).apply {
        orientation = LinearLayout.VERTICAL
        addView(getItemTitle(data.name), itemParams)
        if (data.degree_name.isNullOrEmpty()) {
            addView(getItemContent("学${word}${word}位：--"), itemParams)
        } else {
            addView(getItemContent("学${word}${word}位：${data.degree_name}"), itemParams)
        }
        if (data.specialty.isNullOrEmpty()) {
            addView(getItemContent("专${word}${word}业：--"), itemParams)
        } else {
            addView(getItemContent("专${word}${word}业：${data.specialty}"), itemParams)
        }
        // is_so_far == 2 prints end_year as it is, and other values go through getEndYear. For
        // example, start_year 2010 with is_so_far 2 and end_year 2014 gives "2010 - 2014".
        val time = if (data.is_so_far == 2) data.end_year.toString() else getEndYear(data.end_year)
        // A start_year of 0 or less replaces the whole range with "--", whatever the end value is.
        if (data.start_year > 0) {
            addView(getItemContent("起止时间：${data.start_year} - $time"), itemParams)
        } else {
            addView(getItemContent("起止时间：--"), itemParams)
        }
        if (!isLast) {
            addView(getLine(), lineParams)
        }
    }

    //工作经历
    private fun getItemWork(data: Work, isLast: Boolean = false) = LinearLayout(
        requireContext()
    ).apply {
        orientation = LinearLayout.VERTICAL
        addView(getItemTitle(data.name), itemParams)
        if (data.post.isNullOrEmpty()) {
            addView(getItemContent("职${word}${word}位：--"), itemParams)
        } else {
            addView(getItemContent("职${word}${word}位：${data.post}"), itemParams)
        }
        // Same end-year rule as in education: the raw end_year when is_so_far is 2, otherwise
        // getEndYear(end_year).
        val time = if (data.is_so_far == 2) data.end_year.toString() else getEndYear(data.end_year)
        if (data.start_year > 0) {
            addView(getItemContent("任职时间：${data.start_year} - $time"), itemParams)
        } else {
            addView(getItemContent("任职时间：--"), itemParams)
        }
        if (!isLast) {
            addView(getLine(), lineParams)
        }
    }

    /**
     * Icon and medium-weight title side by side in a FrameLayout. The App.px(20f) start margin
     * keeps the text clear of the 13-pixel-wide icon.
     */
    private fun getItemTitle(title: String?) = FrameLayout(
        requireContext()
    ).apply {
        addView(
            View(context).apply {
                setBackgroundResource(R.mipmap.icon_title)
            },
            iconParams
        )
        addView(
            TextViewMedium(context).apply {
                text = title
                textSize = 16f
                setTextColor(itemTitleColor)
            },
            itemTextParams
        )
    }

    /**
     * Honor variant with smaller 15-size plain text. The icon is moved down only App.px(4f) so
     * that it lines up with a single line of text without a top margin.
     */
    private fun getItemTitleHonor(title: String) = FrameLayout(
        requireContext()
    ).apply {
        addView(
            View(context).apply {
                setBackgroundResource(R.mipmap.icon_title)
            },
            FrameLayout.LayoutParams(
                App.px(13f), App.px(13f)
            ).apply {
                topMargin = App.px(4f)
            }
        )
        addView(
            TextView(context).apply {
                text = title
                textSize = 15f
                setTextColor(itemTitleColor)
            },
            ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = App.px(20f)
            }
        )
    }

    /**
     * Wraps the text in a LinearLayout so the shared itemTextParams1 indent applies inside each
     * item.
     */
    private fun getItemContent(title: String) = LinearLayout(
        requireContext()
    ).apply {
        addView(
            TextView(context).apply {
                text = title
                textSize = 14f
                setTextColor(itemContentColor)
            },
            itemTextParams1
        )
    }

    /**
     * Grey "暂无内容" text used as the body of empty owner-only sections.
     */
    private fun getEmptyText() = TextView(context).apply {
        text = "暂无内容"
        textSize = 14f
        setTextColor(getResColor(R.color.gray_cc))
    }

    /**
     * Section header: the title text with a translucent highlight bar drawn under its lower part,
     * and an "编辑" button at the end only when a listener is given.
     */
    private fun getTitle(title: String, listener: View.OnClickListener? = null) = FrameLayout(
        requireContext()
    ).apply {
        // The bottom padding is App.px(6f) rather than App.border, which keeps the header close to
        // the content under it.
        setPadding(App.border, App.border, App.border, App.px(6f))
        // The highlight is as wide as the title measured at text size 17 and App.px(9f) high. It
        // is aligned to the bottom and added first, so it is drawn behind the text.
        addView(
            View(context).apply {
                alpha = 0.25f
                setBackgroundColor(Color.parseColor("#648FCB"))
            },
            FrameLayout.LayoutParams(
                StringUtils.measureTextWidth(title, 17),
                App.px(9f)
            ).apply {
                gravity = Gravity.BOTTOM
            }
        )
        addView(
            TextView(context).apply {
                text = title
                textSize = 17f
                setTextColor(getResColor(R.color.blue_363d50))
            }
        )
        //有点击事件时才显示编辑按钮
        if (listener != null) {
            addView(
                TextView(context).apply {
                    text = "编辑"
                    textSize = 14f
                    setTextColor(getResColor(R.color.blue_363d50))
                    setOnClickListener(listener)
                },
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.END
                }
            )
        }
    }

    /**
     * The profile bean's claim marks ownership with "y". A null claim or any other value counts as
     * another person's profile, which hides all edit buttons.
     */
    private fun isSelf(bean: PersonDetailBean) = bean.claim?.is_myself == "y"

    private fun getLine() = View(
        requireContext()
    ).apply {
        setBackgroundColor(itemLineColor)
    }

    /**
     * Layout that provides dataBinding.root, dataBinding.sv and the body container filled above.
     */
    override fun getContentId() = R.layout.fragment_person_home

}
