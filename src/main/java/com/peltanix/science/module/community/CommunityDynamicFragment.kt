/*
 * Shows a community's posts as a paged feed with a header above it. Members (inMember == 1) get a
 * publish entry that opens the post editor, and an image placeholder appears when the first page
 * comes back empty. Arguments supply the community id, its name and the membership flag. load()
 * requests the feed and load-more requests later pages through the view model. Results from
 * viewModel.dynamic refill or extend the list behind GroupDetailDynamicAdapter, and non-members
 * also get a banner item on each refresh.
 */
package com.peltanix.science.module.community

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.TYPE_BANNER
import com.peltanix.science.databinding.FragmentPersonDynamicBinding
import com.peltanix.science.module.article.PublishDynamicActivity
import com.peltanix.science.module.community.adapter.GroupDetailDynamicAdapter
import com.peltanix.science.module.community.vm.GroupDynamicModel
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCorner
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID

class CommunityDynamicFragment :
    BaseVmFragment<GroupDynamicModel, FragmentPersonDynamicBinding>() {
    /**
     * Read from INTENT_DATA1, and getInt yields 0 when the key is absent, so such arguments count
     * as a non-member. Only 1 adds the publish entry, and only 0 adds the banner.
     */
    private var inMember: Int = 0
    var community_name: CharSequence = ""
    var community_id = -1
    private var is_manager = -1
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Keeps the current name when the key is missing or args is null.
        community_name = args?.getCharSequence("name", community_name)
            ?: community_name
        community_id = args?.getInt(INTENT_ID) ?: -1
        is_manager = args?.getInt(INTENT_DATA) ?: -1
        inMember = args?.getInt(INTENT_DATA1) ?: inMember
    }

    /**
     * Built lazily on first access. Both the adapter header and init touch it, so it exists before
     * the first result arrives.
     */
    private val publish: TextView by lazy {
        TextView(requireContext()).apply {
            setPadding(App.px(13F), App.px(7F), App.px(13F), App.px(28F))

            setBgColorCorner(this, getResColor(R.color.gray_f7f8fa), 4 * App.density)
            setTextColor(getResColor(R.color.gray_99))
            textSize = 12f
            text = "发布一条动态~"
            setOnClickListener {
                // The publish screen opens only if checkUserStatus runs this callback.
                UserManager.checkUserStatus(context, "发布动态哦") {
                    // Started from the activity with request code 100, so the result is delivered
                    // to the hosting activity and not to this fragment.
                    requireActivity().startActivityForResult(Intent(requireActivity(), PublishDynamicActivity::class.java)
                        .putExtra(INTENT_ID, community_id)
                        .putExtra(INTENT_DATA, community_name),100)
                }

            }
        }
    }
    var page = 1
    override fun init() {
        dataBinding.refreshLayout.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                page++
                viewModel.getList(community_id, page)
            }
        }
        dataBinding.recyclerView.linearManager()
        dataBinding.recyclerView.adapter = mAdapter
        // Both views stay hidden until the first result decides which one the header shows.
        publish.isVisible = false
        empty.isVisible = false
        viewModel.dynamic.observeWith({
            if (isRefresh) {
                list.clear()
            }
            list.addAll(listData)
            dataBinding.refreshLayout.setNoMoreData(noMore)
            dataBinding.recyclerView.adapter?.notifyDataSetChanged()
            // On a refresh result, non-members get a banner item added through addBanner after the
            // list has been refilled.
            if (isRefresh) {
                if (inMember == 0)
                    mAdapter.addBanner(BaseDynamic(TYPE_BANNER))
            }
        }) {
            // Exactly one of the two header views is made visible: the placeholder for an empty
            // first page, otherwise the publish entry. For non-members the publish entry is not in
            // the header, so only the placeholder change shows.
            if (isRefresh&&list.isEmpty()){
                publish.isVisible = false
                empty.isVisible = true
            }else{
                publish.isVisible = true
                empty.isVisible = false
            }
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    private val empty: ImageView by lazy {
        ImageView(requireActivity()).apply {
            setImageResource(R.mipmap.empty_group_dynamic)
            setPadding(App.px(30F),0,App.px(30F),0)

            // The height keeps a 63:41 ratio to the width left after the 30-unit padding on each
            // side. For example, a 1080 px screen where App.px(60F) is 180 gives (1080 - 180) * 41
            // / 63 = 585 px.
            layoutParams =
                ViewGroup.MarginLayoutParams(App.screenWidth, (App.screenWidth - App.px(60F)) * 41 / 63)
        }
    }
    private val mAdapter: GroupDetailDynamicAdapter by lazy {
        GroupDetailDynamicAdapter(requireActivity(), list).apply {
            // Header: publish entry (members only) followed by the empty placeholder
            val header = FrameLayout(requireContext())
            if (inMember == 1) {
                header.addView(
                    publish, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = App.border
                        marginEnd = marginStart
                        topMargin = App.px(5F)
                        bottomMargin = App.px(9F)
                    }

                )
            }
            // The placeholder sits in the same FrameLayout and overlaps the publish entry, so the
            // visibility toggles in init keep only one of them showing.
            header.addView(empty)
            addHeaderView(header)
            // Reaches addGroup only when the fragment is hosted by GroupDetailActivity; otherwise
            // the callback does nothing.
            onTextSend = {
                val activity = requireActivity()
                if (activity is GroupDetailActivity)
                    activity.addGroup()
            }
        }
    }
    private val list = arrayListOf<BaseDynamic>()

    override fun getContentId(): Int {
        return R.layout.fragment_person_dynamic
    }

    override fun load() {
        // Does nothing until hasInit is true. The request passes no page number, unlike load-more,
        // and page is not reset here.
        if (!hasInit)
            return
        viewModel.getList(community_id)
    }


}
