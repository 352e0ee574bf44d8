/*
 * Runs the home feed screen: a list whose header holds an optional top banner and two action
 * cards, with pull-to-refresh and load-more paging driven by HomeModel. The model's LiveData
 * streams come back into this fragment: feed pages fill the adapter, extra inserts and banners are
 * merged into it, and a button state relabels the cards and decides what tapping them opens.
 * load() is the single reload path, used by pull-to-refresh and by a successful publish result. It
 * does nothing until the base class marks the fragment initialised, and it is throttled to once
 * per two seconds.
 */
package com.peltanix.science.module.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.databinding.FragmentHomeBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.main.Login
import com.peltanix.science.main.MainActivity
import com.peltanix.science.main.QuickLogin
import com.peltanix.science.module.article.PublishDynamicActivity
import com.peltanix.science.module.home.adapter.HomeDynamicAdapter
import com.peltanix.science.module.home.vm.HomeModel
import com.peltanix.science.module.mine.CreateHomepageActivity
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.mine.bean.User_Status_tourist
import com.peltanix.science.module.search.SearchActivity
import com.peltanix.science.util.getLinearManager
import com.peltanix.science.util.setStatusTextColor
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.BannerView
import com.peltanix.science.wxapi.ShareUtil

/**
 * viewModel and dataBinding come from BaseVmFragment, typed by HomeModel and FragmentHomeBinding,
 * and getContentId gives the layout for that binding.
 */
class HomeFragment : BaseVmFragment<HomeModel,FragmentHomeBinding>() {


    /**
     * title and linkUrl are read only once, when shareDialog is first built, so they must be set
     * in init before the share button can be tapped; later changes do not reach an existing
     * dialog.
     */
    private var title:String?=null
    private var linkUrl:String?=null
    private val shareDialog by lazy { BottomShareDialog(requireActivity(),title,linkUrl) }
    /**
     * Built on first access from the user stored at that moment: the title is the nickname plus a
     * fixed suffix, and the link is ShareUtil.person followed by personage_id. It is null when no
     * user is stored, so callers use ?.show().
     */
    private val shareDialogPerson by lazy {
        UserManager.getUser()?.let { user ->
            BottomShareDialog(requireActivity(),"${user.nick_name}的主页","${ShareUtil.person}${user.personage_id}")
        }
    }

    /**
     * Same list instance handed to HomeDynamicAdapter when the adapter is constructed.
     */
    var list= ArrayList<BaseDynamic>()

    /**
     * These header views are assigned only when mAdapter is first built, so they stay null until
     * then; every use goes through ?.
     */
    private var header1Title:TextView?=null
    private var header1Content:TextView?=null
    private var header2Title:TextView?=null
    private var header2Content:TextView?=null
    private var bannerView:BannerView?=null

    /**
     * Time in ms of the last accepted reload; starting at 0 lets the first load() pass the
     * two-second check.
     */
    private var last=0L
    /**
     * Created on first access, when init assigns it to recyclerView, and builds the header at that
     * point: a vertical layout with the banner view on top and a row of two cards below it.
     */
    private val mAdapter by lazy {
        HomeDynamicAdapter(requireActivity(),list).apply {
            addHeaderView(LinearLayout(requireContext()).apply{
                // Sizes scale from a 750-unit design width with integer division. For screenWidth
                // 1080, header1 is 576 by 273 and header2 is 388 by 273, so both cards get about
                // the same height.
                val header1Width=App.screenWidth*400/750
                val header1Height=header1Width*190/400
                val header2Width=App.screenWidth*270/750
                val header2Height=header2Width*190/270
                val linePurple=Color.parseColor("#565EB3")
                setOrientation(LinearLayout.VERTICAL)
                setPadding(App.border, App.border, App.border, App.border)
                bannerView= BannerView(context)
                // Starts hidden and is only given data by banner results with requestPosition 1.
                bannerView?.visibility = View.GONE
                addView(bannerView,LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    bottomMargin = App.border
                })
                addView(LinearLayout(context).apply {
                    addView(View.inflate(context, R.layout.header_main_home, null).apply{
                        header1Title=findViewById(R.id.title)
                        header1Content=findViewById(R.id.content)
                    },LinearLayout.LayoutParams(header1Width,header1Height))
                    // A zero-width spacer with weight 1 takes the leftover width, which pushes the
                    // second card to the right edge.
                    addView(View(context),LinearLayout.LayoutParams(0,1,1f))
                    addView(View.inflate(context, R.layout.header_main_home, null).apply{
                        setBackgroundResource(R.mipmap.home_header_share)
                        findViewById<View>(R.id.line).setBackgroundColor(linePurple)
                        header2Title=findViewById(R.id.title)
                        header2Content=findViewById(R.id.content)
                        header2Title?.setTextColor(linePurple)
                        header2Content?.setTextColor(linePurple)
                    },LinearLayout.LayoutParams(header2Width,header2Height))
                })
            })
        }
    }

    /**
     * Current feed page: load() resets it to 1 and load-more raises it. A failed load-more lowers
     * it again, so if page 3 fails it drops back to 2 and the next attempt asks for 3 again.
     */
    private var page=1
    /**
     * True only while load() sends the first-page request; it is false afterwards, so load-more
     * requests pass false.
     */
    private var loading=true
    override fun getContentId() = R.layout.fragment_home

    override fun init() {
        title = "链接每一位科研工作者"
        linkUrl = ""
        dataBinding.apply {
            //状态栏
            statusBar.show()
            titleSearch.setOnClickListener {
                requireActivity().apply { startActivity(Intent(this, SearchActivity::class.java)) }
            }
            share.setOnClickListener {
                // The image is set again before every show, on the same lazily built dialog.
                shareDialog.apply {
                    set(R.mipmap.share_home_list)
                    show() }
            }
            //列表
            recyclerView.apply {
                adapter=mAdapter
                layoutManager=getLinearManager(requireContext())
            }
            refreshLayout.apply {
                setOnLoadMoreListener {
                    // Raised before the request is sent; the list observer undoes this if the
                    // request fails.
                    page++
                    viewModel.getList(loading,page)
                }
                setOnRefreshListener {
                    load()
                }
            }
        }
        viewModel.apply {
            // Each result carries isRefresh. First-page results replace the list and stop the
            // refresh indicator, while later pages are appended and stop the load-more indicator.
            // The no-more-data flag is only updated on success, so a failure leaves the previous
            // flag in place.
            list.observe(viewLifecycleOwner,{
                it.apply {
                    if(isSuccess){
                        if(isRefresh){
                            mAdapter.setList(listData)
                            dataBinding.refreshLayout.finishRefresh()
                        }else{
                            mAdapter.addList(listData)
                            dataBinding.refreshLayout.finishLoadMore()
                        }
                        dataBinding.refreshLayout.setNoMoreData(noMore)
                    }else{
                        if(isRefresh){
                            dataBinding.refreshLayout.finishRefresh()
                        }else{
                            page--
                            dataBinding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            })
            insert.observe(this@HomeFragment,{
                // Extra items are merged into the adapter here; load() clears them with clearOther
                // before fetching again.
                mAdapter.addOther(it)
            })
            // Each emission relabels both cards and replaces both click listeners, so taps always
            // act on the state captured by the latest emission. Only state 3 shows MainActivity's
            // add control; any value other than 1, 2 or 3 gets state 1's labels.
            btn.observe(this@HomeFragment,{ state ->
                header1Content?.text = "我的主页"
                when (state.btn) {
                    1 -> {
                        header1Title?.text ="创建"
                        header2Title?.text ="分享"
                        header2Content?.text = "我的主页"
                        (activity as MainActivity).visibilityAdd(View.GONE)
                    }
                    2 -> {
                        header1Title?.text ="认证"
                        header2Title?.text ="分享"
                        header2Content?.text = "我的主页"
                        (activity as MainActivity).visibilityAdd(View.GONE)
                    }
                    3 -> {
                        header1Title?.text ="分享"
                        header2Title?.text = "发布"
                        header2Content?.text = "一条动态"
                        (activity as MainActivity).visibilityAdd(View.VISIBLE)
                    }
                    else -> {
                        header1Title?.text ="创建"
                        header2Title?.text = "分享"
                        header2Content?.text ="我的主页"
                        (activity as MainActivity).visibilityAdd(View.GONE)
                    }
                }
                (header1Title?.parent as? View)?.setOnClickListener {
                    if (Login.getToken().isNullOrEmpty()) {
                        QuickLogin.toLogin()
                    } else {
                        when (state.btn) {
                            1 -> {
                                UserManager.getUser()?.let { user ->
                                    if (user.user_status != User_Status_tourist)
                                        requireActivity().toPersonDetail(user.personage_id)
                                    else
                                        requireActivity().startActivity(
                                            Intent(
                                                requireActivity(),
                                                CreateHomepageActivity::class.java
                                            )
                                        )
                                }
                                    ?: requireActivity().startActivity(
                                        Intent(
                                            requireActivity(),
                                            CreateHomepageActivity::class.java
                                        )
                                    )
                            }
                            2 -> {
                                UserManager.getUser()?.let { user ->
                                    if (user.user_status != User_Status_tourist)
                                        requireActivity().toPersonDetail(user.personage_id)
                                    else
                                        requireActivity().startActivity(
                                            Intent(
                                                requireActivity(),
                                                CreateHomepageActivity::class.java
                                            )
                                        )
                                }
                                    ?: requireActivity().startActivity(
                                        Intent(
                                            requireActivity(),
                                            CreateHomepageActivity::class.java
                                        )
                                    )
                            }
                            3 -> {
                                val user = UserManager.getUser()
                                if (user != null && user.user_status != User_Status_tourist)
                                    shareDialogPerson?.show()
                                else
                                    requireActivity().startActivity(
                                        Intent(
                                            requireActivity(),
                                            CreateHomepageActivity::class.java
                                        )
                                    )
                            }
                        }
                    }
                }
                (header2Title?.parent as? View)?.setOnClickListener {
                    if (Login.getToken().isNullOrEmpty()) {
                        QuickLogin.toLogin()
                    } else {
                        when (state.btn) {
                            1 -> {
                                UserManager.getUser()?.let { user ->
                                    if (user.user_status != User_Status_tourist)
                                        requireActivity().toPersonDetail(user.personage_id)
                                    else
                                        requireActivity().startActivity(
                                            Intent(
                                                requireActivity(),
                                                CreateHomepageActivity::class.java
                                            )
                                        )
                                }
                                    ?: requireActivity().startActivity(
                                        Intent(
                                            requireActivity(),
                                            CreateHomepageActivity::class.java
                                        )
                                    )
                            }
                            2 -> {
                                val user = UserManager.getUser()
                                if (user != null && user.user_status != User_Status_tourist)
                                    shareDialogPerson?.show()
                                else
                                    requireActivity().startActivity(
                                        Intent(
                                            requireActivity(),
                                            CreateHomepageActivity::class.java
                                        )
                                    )
                            }
                            3 -> {
                                // reloaded in onActivityResult once publishing succeeds
                                requireActivity().apply {
                                    // Request code 100 is the value onActivityResult checks before
                                    // reloading.
                                    startActivityForResult(
                                        Intent(this, PublishDynamicActivity::class.java),
                                        100
                                    )
                                }
                            }
                        }
                    }
                }
            })
        }
        App.appViewModel.apply {
            // requestPosition picks the target: 1 fills the header banner, 2 goes into the
            // adapter, and any other value is ignored.
            banner.observe(this@HomeFragment,{
                when(it.requestPosition){
                    1->{
                        bannerView?.setData(it)
                    }
                    2->{
                        mAdapter.addBanner(it)
                    }
                }
            })
        }
        // The adapter asks for more recommended people by page and gets the result back through
        // onResult from the model.
        mAdapter.setOnHLoadMore { page, onResult ->
            viewModel.getRecommendPersonageList(page, onResult)
        }
        // Same callback pattern for the adapter's own follow-up request, answered by
        // getSwiperList.
        mAdapter.setOnHLoadMoreFollow { onResult ->
            viewModel.getSwiperList(onResult)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 100 finishing with RESULT_OK reloads; a cancelled publish leaves the feed
        // as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            load()
        }
    }

    override fun load() {
        // hasInit guards against use before init has bound the views and the adapter.
        if(!hasInit)return
        // Scrolling happens before the throttle check, so even a throttled call returns the list
        // to the top.
        dataBinding.recyclerView.scrollToPosition(0)
        // ignore reloads within two seconds of the previous one
        System.currentTimeMillis().let {
            // Example: with last at 10000 and now at 11500, the gap is 1500, so the call is
            // skipped. finishRefresh still runs so the pull indicator does not stay spinning.
            if(it-last<2000L){
                dataBinding.refreshLayout.finishRefresh()
                return
            }
            last=it
        }
        loading=true
        page=1
        // Drops the previously inserted extra items so the new responses do not stack on the old
        // ones.
        mAdapter.clearOther()
        // All requests are fired one after another without waiting; their results arrive later
        // through the observers set up in init.
        viewModel.apply {
            claimBtnStatus()
            getNewsList()
            getRecommendPersonageList()
            getRecommendCommunityList()
            getSwiperList()
            getList(loading,page)
        }
        App.appViewModel.apply {
            // Both banner slots are requested on the app-wide view model and told apart by
            // requestPosition in the banner observer.
            getBanner(1)
            getBanner(2)
        }
        // Reset after the first-page request so that load-more calls pass false.
        loading=false
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the home screen's status-bar text setting is restored
        // whenever it comes back to the foreground.
        setStatusTextColor(requireActivity(),true)
    }
}
