/*
 * Shows one personage collection: a header with its name, intro, tags, follow state and member
 * count, followed by a paged list of member personages. load() requests the collection info and
 * the first member page; the result observer fills the header and share data, while the personList
 * observer replaces or appends list pages. The header is inflated inside the lazy adapter, so the
 * header view fields stay null until the RecyclerView in init() first touches adapter20. A scroll
 * listener switches the title bar between transparent over the header image and solid white with
 * the collection name.
 */
package com.peltanix.science.module.community

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityPersonCollectionDetailBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.module.community.vm.PersonCollectionDetailModel
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getLinearManager
import com.peltanix.science.util.setFullScreen
import com.peltanix.science.util.setStatusTextColor
import com.peltanix.science.view.ExpandableTextView
import com.peltanix.science.view.link.CollectionView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.peltanix.science.wxapi.ShareUtil
import com.zhy.view.flowlayout.TagFlowLayout
import com.fenvenix.http.INTENT_ID

/**
 * 文件描述：人物合集详情
 */
class PersonCollectionDetailActivity :
    BaseActivity<PersonCollectionDetailModel, ActivityPersonCollectionDetailBinding>() {
    private val bg = R.drawable.bg_collection2
    /**
     * Backing list handed to PersonAdapter; it is mutated in place and the adapter is notified
     * after each page.
     */
    private val person = arrayListOf<Personage>()
    /**
     * Backing list of the tag flow adapter, cleared and refilled whenever collection info arrives.
     */
    private val tags = arrayListOf<String>()
    private val flowAdapter: TagFlowAdapter by lazy { TagFlowAdapter(this, tags) }
    private var headerBodyEmpty: View? = null
    private var headerBodyContent: View? = null

    private var name: TextView? = null
    private var desc: ExpandableTextView? = null
    private var followView: CollectionView? = null
    private var num_list: TextView? = null
    private val adapter20: PersonAdapter by lazy {
        PersonAdapter(this, person).apply {
            val headerView = View.inflate(context, R.layout.header_person_collection_detail, null)
            headerBodyEmpty = headerView.findViewById(R.id.header_body_empty)
            headerBodyContent = headerView.findViewById(R.id.header_body_content)
            headerView.findViewById<View>(R.id.bg).setBackgroundResource(bg)
            name = headerView.findViewById(R.id.name)
            num_list = headerView.findViewById(R.id.num_list)
            val layoutParams = headerView.findViewById<View>(R.id.ll_num).layoutParams as ViewGroup.MarginLayoutParams
            // The layout is full screen, so the count row is pushed down by 64dp plus the status
            // bar height to clear the overlaid title bar.
            layoutParams.topMargin = App.px(64F) + App.statusHeight
            desc = headerView.findViewById(R.id.desc)
            desc!!.setMaxLinesOnShrink(2)
            followView = headerView.findViewById(R.id.followView)
            headerView.findViewById<TagFlowLayout>(R.id.flow).adapter = flowAdapter
            addHeaderView(headerView)
        }
    }
    private var id = 0
    /**
     * Lazy, so title1 and linkUrl are read at the first share tap and that dialog instance is
     * reused afterwards.
     */
    private val shareDialog: BottomShareDialog by lazy {
        BottomShareDialog(this, title1, linkUrl)
    }
    private var title1: String? = null
    private var page = 1
    private var linkUrl: String? = null

    override fun init() {
        setFullScreen(this)
        setStatusTextColor(this, true)
        dataBinding.statusBar.show()
        dataBinding.statusBar.setBackgroundColor(Color.TRANSPARENT)
        // Stays 0 when the intent carries no id.
        id = intent.getIntExtra(INTENT_ID, id)
        dataBinding.titleView.addRight(R.mipmap.title_share) {
            shareDialog.set(R.drawable.bg_collection2)
            shareDialog.show()
        }
        // Only load-more paging is offered; the first page comes from load().
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request, and the observer lowers it again if
            // the request fails.
            page++
            viewModel.getPersonageCollectionMemberList(id, page)
        }
        dataBinding.recyclerView.apply {
            layoutManager = context.getLinearManager()
            adapter = adapter20
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Running total of vertical scroll, used as the list's scroll offset.
                private var distance = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    distance += dy
                    // The content block's top inside the header minus the scrolled distance
                    // approximates its position; with statusHeight 60 and titleHeight 120, a top
                    // of 600 stays transparent after 400px of scroll (200 > 180) and turns white
                    // after 450px (150).
                    if ((headerBodyContent?.top ?: 0) - distance > App.statusHeight + App.titleHeight) {
                        dataBinding.statusBar.setBackgroundColor(Color.TRANSPARENT)
                        dataBinding.titleView.setBackgroundColor(Color.TRANSPARENT)
                        headerBodyContent?.setBackgroundResource(R.drawable.shape_white_top_15)
                        headerBodyEmpty?.setBackgroundResource(R.drawable.shape_white_top_15)
                        dataBinding.titleView.setTitle("")
                    } else {
                        dataBinding.statusBar.setBackgroundColor(Color.WHITE)
                        dataBinding.titleView.setBackgroundColor(Color.WHITE)
                        headerBodyContent?.setBackgroundColor(Color.WHITE)
                        headerBodyEmpty?.setBackgroundColor(Color.WHITE)
                        dataBinding.titleView.setTitle(name?.text?.toString() ?: "")
                    }
                }

            })
        }
        viewModel.result.observe(this) {
            title1 = it.name
            // The share link is the university_detail base with the collection id appended.
            linkUrl = ShareUtil.university_detail + id
            name?.text = it.name
            if (it.intro.isNullOrEmpty()) desc?.visibility = View.GONE
            else {
                desc?.visibility = View.VISIBLE
                // The text is laid out for the screen width less 40dp so the expandable view can
                // measure its two collapsed lines.
                desc?.setText(it.intro, App.screenWidth - App.px(40F), 0)
            }
            tags.clear()
            it.tag?.let { name ->
                if (name.isNotEmpty()) tags.addAll(name)
            }
            flowAdapter.notifyDataChanged()
            followView?.setData(it.id, it.is_collect)
            // Only the matching collection id updates is_collect, keeping the result object in
            // step with the button.
            followView?.setOnStateChange { state, id1 ->
                if (id1 == it.id) {
                    it.is_collect = if (state == STATE_HAS_FOLLOW) "y" else "n"
                }
            }
        }
        viewModel.personList.observe(this) {
            if (it.isSuccess) {
                // A refresh page resets the count and list and chooses between the empty and
                // content header bodies.
                if (it.isRefresh) {
                    num_list?.text = it.count.toString()
                    person.clear()
                    if (it.listData.isEmpty()) {
                        headerBodyContent?.visibility = View.GONE
                        headerBodyEmpty?.visibility = View.VISIBLE
                    } else {
                        headerBodyContent?.visibility = View.VISIBLE
                        headerBodyEmpty?.visibility = View.GONE
                    }
                }
                // The footer's no-more state follows each successful page.
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
                person.addAll(it.listData)
                adapter20.notifyDataSetChanged()
            } else if (!it.isRefresh) page--
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun load() {
        viewModel.getPersonageCollectionInfo(id)
        // Both requests go out together; this list call passes no page number.
        viewModel.getPersonageCollectionMemberList(id)
    }

    override fun setListener() {
    }

    override fun getContentId() = R.layout.activity_person_collection_detail
}
