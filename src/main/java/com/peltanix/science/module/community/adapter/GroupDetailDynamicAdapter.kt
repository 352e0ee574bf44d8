/*
 * Feeds a RecyclerView with a group's dynamic posts, with an optional single header view, an
 * optional single footer view, and banner rows mixed into the data list. Adapter positions map to
 * indexes in mList by subtracting headerCount, and the footer always takes the last position. For
 * a dynamic row, onBindViewHolder fills the author header, the content, the group tags and the
 * action footer in turn. Follow, like, collect and comment callbacks write their new state back
 * into the bound DynamicBean, so a row that is recycled and bound again shows current values. When
 * search is not blank, titles are highlighted and the action footer is hidden.
 */
package com.peltanix.science.module.community.adapter

import android.content.Context
import android.graphics.Bitmap
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.peltanix.science.R
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.TYPE_BANNER
import com.peltanix.science.base.TYPE_DYNAMIC
import com.peltanix.science.base.TYPE_FOOTER
import com.peltanix.science.base.TYPE_HEADER
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.getPraiseType
import com.peltanix.science.module.home.bean.tags
import com.peltanix.science.module.home.bean.target_type_article
import com.peltanix.science.module.home.bean.target_type_dynamic
import com.peltanix.science.module.home.bean.target_type_paper
import com.peltanix.science.module.home.bean.target_type_recruit
import com.peltanix.science.module.home.bean.target_type_video
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.getStr
import com.peltanix.science.util.getTextWithTag
import com.peltanix.science.util.getTextWithTagBig
import com.peltanix.science.util.toDynamicClick
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.DynamicImageView
import com.peltanix.science.view.DynamicRelatedPersonView
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.link.FollowView
import com.peltanix.science.view.link.PraiseView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.peltanix.science.wxapi.ShareUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class GroupDetailDynamicAdapter(var context: Context, var mList: ArrayList<BaseDynamic>) :
    RecyclerView.Adapter<GroupDetailDynamicAdapter.ViewHolder>() {
    /**
     * Search keyword. When it is not blank, the title is highlighted with it and the action footer
     * is hidden.
     */
    var search: String? = null
    private val mInflater = LayoutInflater.from(context)
    /**
     * Invoked when the image in a banner row is tapped.
     */
    var onTextSend: (() -> Unit)? = null

    /**
     * Puts the banner at list index 5 when there are more than five items, otherwise at the end of
     * the list. The insert notice adds headerCount to turn the list index into an adapter
     * position. For example, with a header, index 5 is notified as position 6.
     */
    fun addBanner(banner: BaseDynamic) {
        if (mList.size > 5) {
            mList.add(5, banner)
            notifyItemInserted(5 + headerCount)
        } else {
            mList.add(banner)
            notifyDataSetChanged()
        }
    }

    /**
     * Caches child views by id, so each id is looked up with findViewById only once per holder.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        var views: SparseArray<View>

        constructor(itemView: View) : super(itemView) {
            views = SparseArray()
        }

        //通过控件的Id获取对于的控件，如果没有则加入views
        fun <R : View> getView(id: Int): R {
            // Unchecked cast. The caller picks R, and it must match the real view type behind the
            // id.
            var view: R? = views[id] as R?
            if (view == null) {
                view = itemView.findViewById<R>(id)
                views.put(id, view)
            }
            return view as R
        }
    }

    /**
     * Header and footer are checked first because their positions have no entry in mList. Only the
     * remaining positions are resolved through getItemBean.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isHeaderView(position) -> TYPE_HEADER
            isFooterView(position) -> TYPE_FOOTER
            getItemBean(position).type == TYPE_BANNER -> TYPE_BANNER
            else -> TYPE_DYNAMIC
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Header and footer holders wrap the single stored View instance, so these must not be
            // null when their type is requested.
            TYPE_HEADER -> ViewHolder(VIEW_HEADER!!)
            TYPE_FOOTER -> ViewHolder(VIEW_FOOTER!!)
            TYPE_BANNER -> ViewHolder(
                mInflater.inflate(
                    R.layout.item_dynamic_group_banner,
                    parent,
                    false
                )
            )
            else -> ViewHolder(
                mInflater.inflate(
                    R.layout.item_dynamic_group_detail,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Header and footer content is owned by the caller and is not bound here.
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) return

        if (viewType == TYPE_BANNER) {
            holder.getView<View>(R.id.image).setOnClickListener {
                onTextSend?.invoke()
            }
        } else if (viewType == TYPE_DYNAMIC) {
            // Any row that is not a banner is cast to DynamicBean, so non-banner entries in mList
            // must be DynamicBean.
            val itemBean = getItemBean(position) as DynamicBean

            inflateHeader(holder, itemBean)
            setContent(holder, itemBean)
            setContentGroupTag(holder, itemBean)
            inflateFooter(holder, itemBean)
        }
    }

    /**
     * Chooses the communities shown as tags and sets the flow layout's visibility. When
     * target_type is 5, a single community_info is used. For every other type, the
     * personage_community list is used.
     */
    private fun setContentGroupTag(holder: GroupDetailDynamicAdapter.ViewHolder, base: DynamicBean) {
        val ff = holder.getView<TagFlowLayout>(R.id.flow)
        val list: List<Community>? = when (base.target_type) {
            5 -> {
                base.community_info?.let {
                    // A community whose id and community_id are both 0 is treated as absent, and
                    // the tag row is hidden.
                    if (it.community_id == 0 && it.id == 0) {
                        //都为0时不显示
                        ff.visibility = View.GONE
                        null
                    } else {
                        ff.visibility = View.VISIBLE
                        mutableListOf<Community>().apply { add(it) }
                    }
                } ?: run {
                    ff.visibility = View.GONE
                    null
                }
            }
            else -> {
                if (base.personage_community.isNullOrEmpty()) {
                    ff.visibility = View.GONE
                    null
                } else {
                    ff.visibility = View.VISIBLE
                    base.personage_community
                }
            }
        }
        // Returns before building an adapter, so a hidden tag row keeps whatever adapter it was
        // last given.
        if (list.isNullOrEmpty()) return
        ff.adapter = object : TagAdapter<Community>(list) {
            override fun getView(parent: FlowLayout?, position: Int, t: Community?): View {
                val v = View.inflate(context, R.layout.item_group_tag, null)
                val tag = v.findViewById<TextView>(R.id.group_name)
                val pName = t?.name
                // Uses name when it has text, otherwise falls back to community_name.
                tag.text = if (pName.isNullOrEmpty()) t?.community_name else pName
                return v
            }
        }
        ff.setOnTagClickListener { view, position, parent ->
            val community = list[position]
            // Opens the group by id when it is positive, otherwise by community_id. If both are 0
            // or missing, the tap does nothing. Returning true marks the tap as handled.
            val communityId = community?.id ?: 0
            if (communityId > 0) context.toGroupDetail(communityId)
            else {
                val cId = community?.community_id ?: 0
                if (cId > 0) {
                    context.toGroupDetail(cId)
                }
            }
            return@setOnTagClickListener true
        }
    }

    /**
     * Binds related persons, title, content, link, media and click handling for one dynamic row.
     * Part of this step changes the bean itself.
     */
    private fun setContent(holder: ViewHolder, base: DynamicBean) {
        if (target_type_recruit == base.target_type) {
            // For recruit posts the related persons are cleared on the bean before setData, so
            // that view gets no related persons for them now or on later binds.
            base.related_personage?.clear()
        }
        holder.getView<DynamicRelatedPersonView>(R.id.relatedPerson).setData(base)

        val title = holder.getView<TextView>(R.id.title)
        val titleS = base.title
        if (titleS.isNullOrEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE

            // tags maps a target_type to a tag shown before the title. With no entry, the plain or
            // highlighted title is used as is.
            val tag = tags[base.target_type]
            if (search.isNullOrBlank()) {
                title.text = tag?.let {
                    getTextWithTagBig(titleS, it)
                } ?: titleS
            } else {
                val a = StringUtils.getHighLightString(base.title, search)
                title.text = tag?.let {
                    getTextWithTagBig(a, it)
                } ?: a
            }
        }

        // A video post with no video but whose content is an http or https URL gets that URL moved
        // into video and its content cleared. Because the bean is changed, later binds skip this
        // block and show no content text.
        if (target_type_video == base.target_type
                && base.video.isNullOrEmpty()
        ) {
            val content = base.content
            if (content != null
                    && (content.startsWith("http://") || content.startsWith("https://"))
            ) {
                base.video = base.content
                base.content = null
            }
        }

        val content = holder.getView<TextView>(R.id.content)
        val icon = holder.getView<View>(R.id.research_icon)
        val ll_url = holder.getView<View>(R.id.ll_url)
        val urlTitle = holder.getView<TextView>(R.id.url_title)
        val urlIv = holder.getView<ImageView>(R.id.urlIv)

        // The link row only shows the link text, and its image is always hidden here.
        urlIv.visibility = View.GONE
        if (base.link.isNullOrEmpty()) {
            ll_url.visibility = View.GONE
        } else {
            ll_url.visibility = View.VISIBLE
            urlTitle.text = base.link
        }

        val cContent = base.content
        if (cContent.isNullOrEmpty()) {
            content.visibility = View.GONE
        } else {
            // The content gets a type tag only for dynamic posts without a title, so the tag
            // appears once per row, either on the title or on the content.
            val tag = if(base.title.isNullOrEmpty() && base.target_type == target_type_dynamic)
                tags[base.target_type] else null
            content.visibility = View.VISIBLE
            content.text =
                tag?.let {
                    getTextWithTag(cContent, it)
                } ?: base.content
        }

        // Recruit posts show one line of content plus the research icon. All other posts show up
        // to four lines.
        if (base.isRecruit()) {
            content.maxLines = 1
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
            content.maxLines = 4
        }

        val image = holder.getView<DynamicImageView>(R.id.image)
        val banner = base.banner
        if (banner.isNullOrEmpty()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            // Posts with a video show only the first banner image, while other posts pass the
            // whole banner list.
            if (base.video.isNullOrEmpty()) {
                image.setContent(banner)
            } else {
                image.setContent(banner[0])
            }
        }

        // The image and the whole row share one handler that opens the post.
        val onClickListener: (View) -> Unit = {
            context.toDynamicClick(base)
        }
        image.setOnClickListener(onClickListener)
        holder.itemView.setOnClickListener(onClickListener)
    }

    /**
     * Binds the author block: name, position line, time and description, avatar, and follow
     * button.
     */
    private fun inflateHeader(holder: GroupDetailDynamicAdapter.ViewHolder, bean: DynamicBean) {

        holder.getView<TextView>(R.id.header_name).text =
            bean.personage?.name
        //显示unit_name post
        val headerPosition =
            holder.getView<TextView>(R.id.header_position)
        val position = getStr(bean.personage?.unit_name, bean.personage?.post)
        // When the combined position text is empty, its TextView is hidden rather than left blank.
        if (position.isEmpty()) headerPosition.visibility = View.GONE
        else {
            headerPosition.visibility = View.VISIBLE
            headerPosition.text = position
        }
        holder.getView<TextView>(R.id.header_desc).text =
            getStr("${bean.format_time}  ", bean.desc)
        holder.getView<PersonAvatarView>(R.id.header_avatar).setData(bean.personage)

        val follow =
            holder.getView<FollowView>(R.id.header_follow)
        // A value of 0 means there is no user or no personage_id. The follow button then stays
        // visible.
        val personageId = UserManager.getUser()?.personage_id ?: 0
        if (personageId > 0) {
            // Hides the follow button on the current user's own posts, matching on either
            // personage_id or id.
            if (personageId == bean.personage?.personage_id) {
                follow.visibility = View.GONE
            } else if (personageId == bean.personage?.id) {
                follow.visibility = View.GONE
            } else {
                follow.visibility = View.VISIBLE
            }
        } else {
            follow.visibility = View.VISIBLE
        }

        // Follows by personage_id when it is positive, otherwise by id. The state-change callback
        // only acts when the id it receives matches the one this row was set up with.
        if ((bean.personage?.personage_id ?: 0) > 0) {
            follow.setData(bean.personage?.personage_id ?: 0, bean.personage?.is_collect)
            follow.setOnStateChange { state, id ->
                if (id == bean.personage?.personage_id) {
                    val isCollect = if (state == STATE_HAS_FOLLOW) "y" else "n"
                    // Spreads the new follow state to every bean by the same person, not only this
                    // row.
                    updateListFollow(id, isCollect)
                }
            }
        } else {
            follow.setData(bean.personage?.id ?: 0, bean.personage?.is_collect)
            follow.setOnStateChange { state, id ->
                if (id == bean.personage?.id) {
                    val isCollect = if (state == STATE_HAS_FOLLOW) "y" else "n"
                    updateListFollow(id, isCollect)
                }
            }
        }

        holder.getView<View>(R.id.header_ll).setOnClickListener {
            context.toPersonDetail(bean.personage)
        }
    }

    /**
     * Sets is_collect to "y" or "n" on every DynamicBean whose personage id or personage_id equals
     * id. It changes no views and sends no adapter notification, so other visible rows by the same
     * person update only when they are bound again.
     */
    fun updateListFollow(id: Int, is_collect: String) {
        mList.forEach {
            if (it is DynamicBean) {
                val personage = it.personage
                if (personage != null && (id == personage.id || id == personage.personage_id)) {
                    personage.is_collect = is_collect
                }
            }
        }
    }

    private fun inflateFooter(
        holder: ViewHolder,
        bean: DynamicBean
    ) {

        // The whole action bar is hidden for recruit posts and while searching.
        val linear = holder.getView<View>(R.id.footer_parent)
        if (bean.isRecruit() || !search.isNullOrBlank()) {
            linear.visibility = View.GONE
        } else {
            linear.visibility = View.VISIBLE
            // One praise type, derived from target_type, is shared by the like, collect and
            // comment views.
            val praiseType = getPraiseType(bean.target_type)
            holder.getView<PraiseView>(R.id.footer_praise).apply {
                setData(bean.target_id, praiseType, bean.is_like, bean.like_num)
                // Writes the new like state and count back to the bean when the reported id equals
                // bean.id, so a later rebind uses them.
                setOnStateChange { id, _, state, num ->
                    if (id == bean.id) {
                        bean.is_like = if (state == STATE_HAS_FOLLOW) "y" else "n"
                        bean.like_num = num
                    }
                }
            }

            holder.getView<PraiseView>(R.id.footer_collection).apply {
                setData(bean.target_id, praiseType, bean.is_collect, bean.collect_num)
                setOnStateChange { id, _, state, num ->
                    if (id == bean.id) {
                        bean.is_collect = if (state == STATE_HAS_FOLLOW) "y" else "n"
                        bean.collect_num = num
                    }
                }
            }

            holder.getView<PraiseView>(R.id.footer_comment).apply {
                // The comment view always gets "n" as its state because it only shows a count.
                // Tapping it opens the post with an extra argument of 1.
                setData(bean.target_id, praiseType, "n", bean.comment_num)
                setClickListener {
                    context.toDynamicClick(bean, 1)
                }
                setOnStateChange { id, _, _, num ->
                    if (id == bean.id) {
                        bean.comment_num = num
                    }
                }
            }

            // The share control's parent is hidden for paper posts.
            holder.getView<View>(R.id.footer_share).apply {
                (parent as View).visibility =
                    if (bean.target_type == target_type_paper) View.GONE else View.VISIBLE
                setOnClickListener {
                    when (bean.target_type) {
                        target_type_article ->{
                            val shareDialog = BottomShareDialog(
                                this@GroupDetailDynamicAdapter.context,
                                bean.title,
                                ShareUtil.article + bean.target_id + ShareUtil.messageType + "2"
                            )
                            val banner = bean.banner
                            if (!banner.isNullOrEmpty()) {
                                // Loads the first banner as a 300x240 center-cropped bitmap. The
                                // bitmap reaches the dialog in onResourceReady, after the load
                                // ends, which can be after show() has been called.
                                Glide
                                    .with(this@GroupDetailDynamicAdapter.context)
                                    .asBitmap()
                                    .load(banner.first())
                                    .override(300, 240)
                                    .centerCrop()
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            shareDialog.set(resource)
                                        }
                                    })
                                shareDialog.set(banner.first())
                            }
                            shareDialog.set(R.mipmap.share_news)
                            shareDialog.show()
                        }
                        target_type_paper -> {
                            val shareDialog = BottomShareDialog(
                                this@GroupDetailDynamicAdapter.context,
                                bean.title,
                                ShareUtil.paper + bean.target_id,
                                ShareUtil.paper_id
                            )
                            shareDialog.show()
                        }
                        target_type_dynamic -> {
                            // The share title is the author's name followed by a fixed Chinese
                            // phrase. If personage is null, string concatenation puts the text
                            // "null" in front.
                            val shareDialog = BottomShareDialog(
                                this@GroupDetailDynamicAdapter.context,
                                bean.personage?.name + "发布了一条动态，快来看看吧",
                                ShareUtil.dynamic + bean.target_id
                            )
                            val banner = bean.banner
                            if (!banner.isNullOrEmpty()) {
                                Glide
                                    .with(this@GroupDetailDynamicAdapter.context)
                                    .asBitmap()
                                    .load(banner.first())
                                    .override(300, 240)
                                    .centerCrop()
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            shareDialog.set(resource)
                                        }
                                    })
                                shareDialog.set(banner.first())
                            }
                            shareDialog.set(R.mipmap.share_dynamic)
                            shareDialog.show()

                        }
                        target_type_video -> {
                            val shareDialog = BottomShareDialog(
                                this@GroupDetailDynamicAdapter.context,
                                bean.title,
                                ShareUtil.live + bean.target_id,
                                ShareUtil.live_id
                            )
                            val banner = bean.banner
                            if (!banner.isNullOrEmpty()) {
                                Glide
                                    .with(this@GroupDetailDynamicAdapter.context)
                                    .asBitmap()
                                    .load(banner.first())
                                    .override(300, 240)
                                    .centerCrop()
                                    .into(object : SimpleTarget<Bitmap>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?
                                        ) {
                                            shareDialog.set(resource)
                                        }
                                    })
                            }
                            // Passes the first banner, or null when there is none, whether or not
                            // the bitmap load above was started.
                            shareDialog.set(bean.banner?.firstOrNull())
                            shareDialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the list plus one slot for each attached header and footer. For example, 10 items
     * with both gives 12, and the footer sits at position 11.
     */
    override fun getItemCount(): Int {
        var count = mList.size
        if (VIEW_HEADER != null) {
            count++
        }
        if (VIEW_FOOTER != null) {
            count++
        }
        return count
    }

    /**
     * Turns an adapter position into a list index. With a header, position 1 maps to mList[0].
     * This must not be called for header or footer positions.
     */
    private fun getItemBean(position: Int): BaseDynamic {
        return mList[position - headerCount]
    }

    private var VIEW_HEADER: View? = null
    /**
     * Either 0 or 1. It is set to 1 only in addHeaderView and is never reset here.
     */
    private var headerCount: Int = 0

    fun haveHeaderView(): Boolean {
        return VIEW_HEADER != null
    }

    private fun isHeaderView(position: Int): Boolean {
        return haveHeaderView() && position == 0
    }

    /**
     * Only one header is allowed, and adding a second throws. The header gets full width and wraps
     * its height. It becomes position 0 and shifts every row down by one.
     */
    fun addHeaderView(headerView: View) {
        if (haveHeaderView()) {
            throw IllegalStateException("hearview has already exists!")
        } else {
            val params = ViewGroup.LayoutParams
                .MATCH_PARENT
                .let {
                    ViewGroup.LayoutParams(it, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            headerView.layoutParams = params
            VIEW_HEADER = headerView
            headerCount = 1
            notifyItemInserted(0)
        }
    }

    private var VIEW_FOOTER: View? = null
    fun addFooterView(footerView: View) {
        if (haveFooterView()) {
            throw IllegalStateException("footerView has already exists!")
        } else {
            val params = ViewGroup.LayoutParams.MATCH_PARENT
                .let {
                    ViewGroup.LayoutParams(it, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            footerView.layoutParams = params
            // VIEW_FOOTER is set before itemCount is read, so itemCount - 1 already counts the
            // footer and names its new last position.
            VIEW_FOOTER = footerView
            notifyItemInserted(itemCount - 1)
        }
    }

    fun haveFooterView(): Boolean {
        return VIEW_FOOTER != null
    }

    /**
     * Depends on itemCount, so the footer position moves whenever items are added to or removed
     * from mList.
     */
    private fun isFooterView(position: Int): Boolean {
        return haveFooterView() && position == itemCount - 1
    }
}
