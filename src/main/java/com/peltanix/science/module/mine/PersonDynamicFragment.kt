/*
 * Shows one person's feed of dynamic items as a paged list inside a refresh layout, with an
 * empty-state image when there is nothing to show. The personage id taken from the arguments
 * drives every list request: load() calls getList without a page, and the load-more listener asks
 * for page + 1. The observer on viewModel.dynamic clears the shared list on a refresh result,
 * appends each page, and raises the counter only for non-refresh results. An anonymous
 * header/footer adapter binds each row from target_type. Deletes go through viewModel.delete,
 * whose observer drops the matching item and sets RESULT_OK on the host activity.
 */
package com.peltanix.science.module.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.databinding.LayoutRefreshWithEmptyBinding
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.tags
import com.peltanix.science.module.home.bean.target_type_dynamic
import com.peltanix.science.module.home.bean.target_type_video
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.mine.vm.PersonDynamicModel
import com.peltanix.science.util.getLinearManager
import com.peltanix.science.util.getTextWithTag
import com.peltanix.science.util.getTextWithTagBig
import com.peltanix.science.util.toDynamicClick
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.view.DynamicImageView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.fenvenix.http.INTENT_ID

class PersonDynamicFragment : BaseVmFragment<PersonDynamicModel, LayoutRefreshWithEmptyBinding>() {

    /**
     * Stays -1 when setArguments gets null; if the bundle lacks INTENT_ID, Bundle.getInt yields 0
     * instead.
     */
    private var personage_id = -1
    /**
     * The adapter is built on this same instance, so both observers change it in place rather than
     * replacing it.
     */
    val list = ArrayList<DynamicBean>()
    /**
     * Number of the last page appended to list; a load-more request asks for one past it.
     */
    var page = 1

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        personage_id = if (null == args) -1 else args.getInt(INTENT_ID)
    }

    override fun getContentId() = R.layout.layout_refresh_with_empty

    override fun init() {

        dataBinding.refreshLayout.run {
            // Only load-more is enabled here; a fresh first page comes from load().
            setEnableRefresh(false)
            // The next page is requested and the counter is raised only once that page arrives;
            // load() resets it to 1.
            setOnLoadMoreListener {
                viewModel.getList(personage_id, page + 1)
            }
        }
        val lp = dataBinding.empty.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = App.px(40f)

        val userId = UserManager.getUser()?.personage_id
        // The viewed person is compared with the logged-in user to pick the empty image; with no
        // user logged in, the generic image is used.
        if (null != userId && personage_id == userId) {
            dataBinding.empty.setImageResource(R.mipmap.empty_data_dynamic)
        } else {
            dataBinding.empty.setImageResource(R.mipmap.empty_data1)
        }

        dataBinding.recyclerView.layoutManager = getLinearManager(requireContext())

        val adapter =
            object : RecyclerHeaderFooterAdapter<DynamicBean>(
                requireActivity(),
                list,
                R.layout.item_person_dynamic
            ) {
                override fun bindData(holder: RecyclerAdapter.ViewHolder, base: DynamicBean) {

                    (holder.getView(R.id.time) as TextView).text = "${base.format_time} ${base.desc}"
                    val delete = holder.getView<View>(R.id.delete)

                    val pid = base.personage_id
                    val userId = UserManager.getUser()?.personage_id
                    // Only the viewer's own items with target_type 5 get a delete button; every
                    // other row hides it, so a recycled holder never keeps a stale button.
                    if (null != userId && pid == userId && base.target_type == 5) {
                        delete.visibility = View.VISIBLE
                        delete.setOnClickListener {
                            TipDialog.Builder(requireActivity())
                                .setContent("是否确认删除该动态?")
                                .setCancel("取消")
                                .setConfirm("确认") { dialog ->
                                    viewModel.delete(base.target_id)
                                    // The row is not removed here; list changes only when
                                    // viewModel.delete emits the deleted target_id.
                                    dialog.dismiss()
                                }
                                .create().show()
                        }
                    } else {
                        delete.visibility = View.GONE
                    }

                    val title = holder.getView(R.id.title) as TextView
                    val contentLL = holder.getView<View>(R.id.content_ll)
                    val image = holder.getView(R.id.image) as DynamicImageView
                    val flowLayout = holder.getView(R.id.flow) as TagFlowLayout

                    // Holders are recycled, so every part is made visible again before this item
                    // decides what to hide.
                    title.visibility = View.VISIBLE
                    contentLL.visibility = View.VISIBLE
                    image.visibility = View.VISIBLE
                    flowLayout.visibility = View.VISIBLE

                    // Only these five types show a body. Any other type hides all four parts and
                    // returns early, which also skips the community tags and click listeners
                    // below.
                    if (base.target_type == 3 || base.target_type == 4 || base.target_type == 5 || base.target_type == 6 || base.target_type == 9) {
                        val t = base.title
                        if (t.isNullOrEmpty()) {
                            title.visibility = View.GONE
                        } else {
                            title.visibility = View.VISIBLE
                            // Types without an entry in tags show the bare title; others get the
                            // tag drawn in front by getTextWithTagBig.
                            val spannable = if (null == tags[base.target_type]) {
                                t
                            } else {
                                getTextWithTagBig(t, tags[base.target_type]!!)
                            }
                            title.text = spannable
                        }
                        if (target_type_video == base.target_type) {//视频，只有视频地址字段
                            if (base.video.isNullOrEmpty()) {
                                if (null != base.content && base.content!!.startsWith("http://")) {
                                    base.video = base.content
                                    base.content = null
                                } else if (null != base.content && base.content!!.startsWith("https://")) {
                                    base.video = base.content
                                    base.content = null
                                }
                            }
                        }

                        val content = holder.getView(R.id.content) as TextView //content字段
                        val researchIcon = holder.getView<View>(R.id.research_icon)
                        val urlLL = holder.getView<View>(R.id.ll_url)
                        val urlTitle = holder.getView(R.id.url_title) as TextView
                        val imgURL = holder.getView(R.id.urlIv) as ImageView

                        // The link thumbnail is hidden for every item; only the link text row
                        // depends on base.link.
                        imgURL.visibility = View.GONE
                        if (base.link.isNullOrEmpty()) {
                            urlLL.visibility = View.GONE
                        } else {
                            urlLL.visibility = View.VISIBLE
                            urlTitle.text = base.link
                        }
                        if (base.content.isNullOrEmpty()) {
                            content.visibility = View.GONE
                        } else {
                            // The content tag is added only when there is no title and the type is
                            // target_type_dynamic, so the tag appears once, on the title or on the
                            // content.
                            val dynamicTags = if (!base.title.isNullOrEmpty()) {
                                null
                            } else {
                                if (base.target_type == target_type_dynamic) {
                                    tags[base.target_type]
                                } else {
                                    null
                                }
                            }

                            content.visibility = View.VISIBLE
                            if (null == dynamicTags) {
                                content.text = base.content
                            } else {
                                content.text = base.content!!.getTextWithTag(dynamicTags)
                            }
                        }
                        // Recruiting items show one line of content plus the research icon; all
                        // others allow four lines.
                        if (base.isRecruit()) {
                            content.maxLines = 1
                            researchIcon.visibility = View.VISIBLE
                        } else {
                            researchIcon.visibility = View.GONE
                            content.maxLines = 4
                        }
                        // Without a video the whole banner list goes to the image view; with a
                        // video only the first banner is shown, as a cover.
                        if (base.video.isNullOrEmpty()) {
                            val li = base.banner
                            if (li.isNullOrEmpty()) {
                                image.visibility = View.GONE
                            } else {
                                image.visibility = View.VISIBLE
                                image.setContent(li)
                            }
                        } else {//视频
                            val banner = base.banner
                            if (banner.isNullOrEmpty()) {
                                image.visibility = View.GONE
                            } else {
                                image.visibility = View.VISIBLE
                                image.setContent(banner[0])
                            }
                        }
                    } else {
                        title.visibility = View.GONE
                        contentLL.visibility = View.GONE
                        image.visibility = View.GONE
                        flowLayout.visibility = View.GONE
                        return
                    }
                    // Type 5 shows its single community_info, treating both ids equal to 0 as no
                    // community; other types show the personage_community list. In each case an
                    // empty result hides the flow layout.
                    val list = if (base.target_type == 5) {
                        val community_info = base.community_info
                        if (null == community_info) {
                            flowLayout.visibility = View.GONE
                            null
                        } else {
                            if (community_info.community_id == 0 && community_info.id == 0) {
                                flowLayout.visibility = View.GONE
                                null
                            } else {
                                flowLayout.visibility = View.VISIBLE
                                mutableListOf(community_info)
                            }
                        }
                    } else {
                        if (base.personage_community.isNullOrEmpty()) {
                            flowLayout.visibility = View.GONE
                            null
                        } else {
                            flowLayout.visibility = View.VISIBLE
                            base.personage_community
                        }
                    }

                    if (!list.isNullOrEmpty()) {
                        flowLayout.adapter = object : TagAdapter<Community>(list) {
                            override fun getView(
                                parent: FlowLayout?,
                                position: Int,
                                t: Community?
                            ): View {
                                val ll = View.inflate(context, R.layout.item_group_tag, null)
                                val tv = ll.findViewById<TextView>(R.id.group_name)
                                // Falls back to community_name when name is null or empty.
                                tv.text = if (t?.name.isNullOrEmpty()) t?.community_name else t?.name
                                return ll
                            }
                        }
                        flowLayout.setOnTagClickListener { view, position, parent ->
                            if ((list?.get(position)?.id ?: 0) > 0) {
                                toGroupDetail(context!!, list!![position].id)
                            } else if ((list?.get(position)?.community_id
                                    ?: 0) > 0
                            ) {
                                toGroupDetail(context!!, list!![position].community_id)
                            }
                            return@setOnTagClickListener true
                        }
                    }
                    // One listener opens the item through toDynamicClick, set on the parent
                    // layout, the image and the whole row.
                    val clickListener = View.OnClickListener {
                        toDynamicClick(this@PersonDynamicFragment, base)
                    }
                    holder.getView<View>(R.id.parent_layout).setOnClickListener(clickListener)
                    image.setOnClickListener(clickListener)
                    holder.itemView.setOnClickListener(clickListener)
                }
            }

        // The header is a frame holding a view 1 wide and App.px(9f) high, which leaves a gap
        // above the first row.
        val headerView = FrameLayout(adapter.context)
        val line = View(headerView.context)
        line.layoutParams = FrameLayout.LayoutParams(1, App.px(9f))
        headerView.addView(line)
        adapter.addHeaderView(headerView)

        dataBinding.recyclerView.adapter = adapter

        // Example: load() sets page to 1 and the refresh result clears and refills list with page
        // 1 unchanged; a load-more then requests 2, and its non-refresh result appends and raises
        // page to 2. A failed result changes nothing but still ends the load-more animation.
        viewModel.dynamic.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    list.clear()
                    // The empty image replaces the list only on refresh results; an empty later
                    // page just leaves the list as it is.
                    if (it.listData.isEmpty()) {
                        dataBinding.empty.visibility = View.VISIBLE
                        dataBinding.refreshLayout.visibility = View.GONE
                    } else {
                        dataBinding.empty.visibility = View.GONE
                        dataBinding.refreshLayout.visibility = View.VISIBLE
                    }
                }
                if (!it.isRefresh) {
                    ++page
                }
                list.addAll(it.listData)
                // The view model's noMore flag stops further load-more calls until load() clears
                // it.
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
            }
            dataBinding.refreshLayout.finishLoadMore()
        }
        // Removes only the first item whose target_id matches. The break is required: removing
        // from an ArrayList inside a for loop and then continuing would throw
        // ConcurrentModificationException. RESULT_OK tells the activity that opened this screen
        // that the feed changed.
        viewModel.delete.observe(this) {
            for (b in list) {
                if (it == b.target_id) {
                    list.remove(b)
                    dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                    requireActivity().setResult(Activity.RESULT_OK)
                    break
                }
            }
        }

    }

    /**
     * Resets paging state before asking for the first page, so the refresh result rebuilds the
     * list from scratch.
     */
    override fun load() {
        page = 1
        dataBinding.refreshLayout.setNoMoreData(false)
        viewModel.getList(personage_id)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK reloads the feed, and that result is passed on to
        // this activity's own caller.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            load()
            requireActivity().setResult(Activity.RESULT_OK)
        }
    }

}
