/*
 * Feeds a home RecyclerView with ordinary dynamic posts, mixed with up to four recommendation
 * blocks (science news, find person, find group, follow person) and an optional header and footer
 * view. Blocks given to addOther wait in other until setList has marked the adapter as holding
 * data. insert then splices each block into mList at a slot derived from its position and
 * insertStep, and positionList records filled slots so later slots shift past earlier ones.
 * Binding dispatches on view type. Ordinary posts run header, content, group tags and footer setup
 * in that order, and follow, like, collect and comment callbacks write their state back into the
 * beans in mList so rebinding shows it.
 */
package com.peltanix.science.module.home.adapter

import android.content.Context
import android.content.Intent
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
import com.peltanix.science.Banner
import com.peltanix.science.R
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.base.TYPE_DYNAMIC
import com.peltanix.science.base.TYPE_FIND_GROUP
import com.peltanix.science.base.TYPE_FIND_PERSON
import com.peltanix.science.base.TYPE_FOLLOW_PERSON
import com.peltanix.science.base.TYPE_FOOTER
import com.peltanix.science.base.TYPE_HEADER
import com.peltanix.science.base.TYPE_SCIENCE_NEWS
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.main.MainActivity
import com.peltanix.science.module.article.ScienceNewsActivity
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.PersonListActivity
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.HomeNewsItem
import com.peltanix.science.module.home.bean.OtherDynamic
import com.peltanix.science.module.home.bean.Tag
import com.peltanix.science.module.home.bean.getPraiseType
import com.peltanix.science.module.home.bean.tags
import com.peltanix.science.module.home.bean.target_type_article
import com.peltanix.science.module.home.bean.target_type_dynamic
import com.peltanix.science.module.home.bean.target_type_paper
import com.peltanix.science.module.home.bean.target_type_video
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.StringUtils
import com.peltanix.science.util.getStr
import com.peltanix.science.util.getTextWithTag
import com.peltanix.science.util.getTextWithTagBig
import com.peltanix.science.util.toDynamicClick
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.BannerView
import com.peltanix.science.view.DynamicImageView
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.dynamic.AutoScrollRecyclerView
import com.peltanix.science.view.dynamic.HorizontalRecyclerView
import com.peltanix.science.view.link.FollowView
import com.peltanix.science.view.link.PraiseView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.peltanix.science.wxapi.ShareUtil
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

/**
 * Works directly on the passed-in mList, which it mutates through inserts, removals and clears.
 * context is used both for inflating layouts and for starting activities.
 */
class HomeDynamicAdapter(var context: Context, var mList: ArrayList<BaseDynamic>) : RecyclerView.Adapter<HomeDynamicAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    /**
     * Header and footer are single externally supplied views, and each is counted in getItemCount
     * only while it is set.
     */
    private var VIEW_HEADER: View? = null
    private var VIEW_FOOTER: View? = null
    /**
     * Becomes 1 once a header exists, and getItemBean subtracts it to map adapter positions to
     * mList indices. The footer needs no offset because it is always the last position.
     */
    private var headerCount = 0
    private var banner: Banner? = null
    /**
     * Handed to the find-person horizontal list on bind; it receives a type and a result callback
     * that delivers more Personage entries for that type. It may be null if never set.
     */
    private var onHLoadMore: ((type: Int, onResult: (type: Int, list: List<Personage>?) -> Unit) -> Unit)? = null
    /**
     * Same role for the follow-person block, without a type argument.
     */
    private var onHLoadMoreFollow: (((list: List<Personage>?) -> Unit) -> Unit)? = null

    fun setOnHLoadMore(onHLoadMore: (type: Int, onResult: (type: Int, list: List<Personage>?) -> Unit) -> Unit) {
        this.onHLoadMore = onHLoadMore
    }

    fun setOnHLoadMoreFollow(onHLoadMoreFollow: ((list: List<Personage>?) -> Unit) -> Unit) {
        this.onHLoadMoreFollow = onHLoadMoreFollow
    }
    /**
     * Set to true only by setList and back to false by clearOther. Until it is true, addOther just
     * queues blocks without merging or inserting them.
     */
    private var hasData = false
    private var currInset = 0

    /**
     * add other items
     */
    private val insertStep = 3
    /**
     * Holds recommendation blocks not yet placed in mList; insert(item) removes a block from it
     * once that block lands in the list.
     */
    private var other = ArrayList<BaseDynamic>()
    /**
     * Resets the queue, the data flag and all four slot flags so the next setList places blocks
     * afresh. Blocks already spliced into mList stay there.
     */
    fun clearOther() {
        other.clear()
        hasData = false
        currInset = 0
        positionList[0] = 0
        positionList[1] = 0
        positionList[2] = 0
        positionList[3] = 0
    }

    /**
     * When non-empty, titles get the search term highlighted, the follow button is hidden and the
     * footer row is hidden.
     */
    private var search: String? = null

    fun setSearch(search: String?) {
        this.search = search
    }

    /**
     * Assigns the slot by block type: find person 1, science news 2, find group 3, follow person
     * 4; any other type keeps whatever position it already had. Once data exists, a block whose
     * type already appears in mList with list data has its Personage entries appended to the
     * existing block instead of adding a second block.
     */
    fun addOther(item: BaseDynamic) {
        var isNewType = true
        if (item.type == TYPE_FIND_PERSON) {
            item.position = 1
        } else if (item.type == TYPE_SCIENCE_NEWS) {
            item.position = 2
        } else if (item.type == TYPE_FIND_GROUP) {
            item.position = 3
        } else if (item.type == TYPE_FOLLOW_PERSON) {
            item.position = 4
        }
        // Before setList runs, every block is queued, even one whose type is already queued.
        if (hasData) {
            for (i in mList.indices) {
                if (mList[i].type == item.type) {
                    val temp: BaseDynamic = mList[i]
                    if (temp is OtherDynamic<*>) { // 之前存的是个OtherDynamic
                        if (item is OtherDynamic<*>) {
                            // The cast to MutableList<Personage> is unchecked, so these lists are
                            // expected to hold Personage entries.
                            if (temp.data is MutableList<*> && item.data is MutableList<*>) {
                                // 两者的data都是个list 则添加新item的data到之前的item的data中去
                                (temp.data as MutableList<Personage>).addAll(item.data as MutableList<Personage>)
                                isNewType = false
                            }
                        }
                    }
                }
            }
        }
        if (isNewType) {
            other.add(item)
            // insert() returns 1 for any non-empty mList, even when no queued block fit, so the
            // refresh runs whenever data exists.
            if (hasData && insert() > 0) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Expects position 1 to 4, as set by addOther, because positionList is indexed with position -
     * 1. start counts the blocks already placed in earlier slots. For example, slot 3 with slots 1
     * and 2 filled gives start 2 and index 2 + 3 * 3 = 11, so the block follows nine posts and two
     * earlier blocks.
     */
    private fun insert(item: BaseDynamic) {
        var start = 0
        for (i in positionList.indices) {
            if (i < item.position - 1) {
                start += positionList[i]
            }
        }
        val index = start + insertStep * item.position
        // The strict comparison inserts only before an existing item, never at the end. A block
        // whose index is not yet reached stays queued for a later addList.
        if (mList.size > index) {
            mList.add(index, item)
            other.remove(item)
            // Marks the slot filled, so blocks in later slots are pushed one further down.
            positionList[item.position - 1] = 1
        }
    }

    /**
     * 根据mList的位置来插入item
     * @return mList为空时返回0，否则返回1
     */
    private fun insert(): Int {
        // An empty list leaves every queued block in other.
        if (mList.size == 0) {
            return 0
        }
        if (other.size > 0) {
            // Walks from the last entry back, because insert(item) removes the placed block from
            // other and would otherwise shift entries not yet visited.
            var i: Int = other.size - 1
            while (i >= 0) {
                insert(other[i])
                i--
            }
        }
        return 1
    }

    /**
     * One 0/1 flag per slot (1 to 4) saying whether that block is currently in mList; insert(item)
     * sums the flags of earlier slots as an offset.
     */
    val positionList = mutableListOf(0, 0, 0, 0)


    /**
     * Stored only. The find-group block hands it to its BannerView at bind time, so it is null
     * there until this is called.
     */
    fun addBanner(banner: Banner) {
        this.banner = banner
    }

    /**
     * Appends a page and retries queued blocks, since the longer list may now reach their index.
     * It does not change hasData.
     */
    fun addList(list: List<BaseDynamic>) {
        mList.addAll(list)
        insert()
        notifyDataSetChanged()
    }

    /**
     * Replaces the posts and marks data present so that later addOther calls merge or insert.
     * positionList is not reset here; clearOther does that.
     */
    fun setList(list: List<BaseDynamic>) {
        mList.clear()
        mList.addAll(list)
        hasData = true
        currInset = 0
        insert()
        notifyDataSetChanged()
    }

    /**
     * Header at position 0 and footer at the last position take priority. Remaining positions map
     * by bean type, and any unlisted type renders as a plain dynamic post.
     */
    override fun getItemViewType(position: Int): Int {
        return if (isHeaderView(position)) {
            TYPE_HEADER
        } else if (isFooterView(position)) {
            TYPE_FOOTER
        } else if (getItemBean(position).type == TYPE_SCIENCE_NEWS) {
            TYPE_SCIENCE_NEWS
        } else if (getItemBean(position).type == TYPE_FIND_PERSON) {
            TYPE_FIND_PERSON
        } else if (getItemBean(position).type == TYPE_FIND_GROUP) {
            TYPE_FIND_GROUP
        } else if (getItemBean(position).type == TYPE_FOLLOW_PERSON) {
            TYPE_FOLLOW_PERSON
        } else {
            TYPE_DYNAMIC
        }
    }

    /**
     * Header and footer holders wrap the stored views themselves. Those view types only occur
     * while the views are set, which the !! relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == TYPE_HEADER) {
            ViewHolder(VIEW_HEADER!!)
        } else if (viewType == TYPE_FOOTER) {
            ViewHolder(VIEW_FOOTER!!)
        } else if (viewType == TYPE_SCIENCE_NEWS) {
            ViewHolder(mInflater.inflate(R.layout.item_dynamic_news, parent, false))
        } else if (viewType == TYPE_FIND_PERSON) {
            ViewHolder(mInflater.inflate(R.layout.item_dynamic_find_person, parent, false))
        } else if (viewType == TYPE_FIND_GROUP) {
            ViewHolder(mInflater.inflate(R.layout.item_dynamic_find_group, parent, false))
        } else if (viewType == TYPE_FOLLOW_PERSON) {
            ViewHolder(mInflater.inflate(R.layout.item_dynamic_follow_person, parent, false))
        } else {
            ViewHolder(mInflater.inflate(R.layout.item_dynamic, parent, false))
        }
    }

    /**
     * Header and footer carry no bean, so they return before getItemBean, which would otherwise
     * index past the header offset or past the end of mList.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type: Int = getItemViewType(position)
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return
        }
        if (type == TYPE_SCIENCE_NEWS) {
            //科学新闻
            inflateHeaderBox(holder, R.mipmap.icon_science_news, R.string.science_news, {
                context.startActivity(Intent(context, ScienceNewsActivity::class.java))
            })
            // Unchecked generic cast: a science-news block is expected to carry a list of
            // HomeNewsItem.
            val listBean: OtherDynamic<List<HomeNewsItem>> = getItemBean(position) as OtherDynamic<List<HomeNewsItem>>
            val asrv = holder.getView<AutoScrollRecyclerView>(R.id.asrv)
            asrv.setData(listBean.data)
        } else if (type == TYPE_FIND_PERSON) {
            //可能认识的TA
            inflateHeaderBox(holder, R.mipmap.icon_find_person, R.string.find_person)
            val rv = holder.getView<HorizontalRecyclerView>(R.id.rv)
            val item = getItemBean(position)
            rv.setOnLoadMore(onHLoadMore)
            // When the horizontal list reports a visibility change, the whole block is dropped
            // from mList and everything is redrawn. positionList keeps the slot marked as filled.
            rv.setOnVisibilityChange {
                mList.remove(item)
                notifyDataSetChanged()
            }
            rv.setData(item)
        } else if (type == TYPE_FIND_GROUP) {
            //发现新社群
            inflateHeaderBox(holder, R.mipmap.icon_find_group, R.string.find_group, {
                // The more link switches MainActivity to tab index 1 only when context is a
                // MainActivity; in any other host it does nothing.
                if (context is MainActivity) {
                    (context as MainActivity).clickPosition(1)
                }
            })
            val rv = holder.getView<HorizontalRecyclerView>(R.id.rv)
            val item = getItemBean(position)
            rv.setData(item)
            val bannerView = holder.getView<BannerView>(R.id.banner)
            bannerView.setData(banner)
        } else if (type == TYPE_FOLLOW_PERSON) {
            inflateHeaderBox(holder, R.mipmap.icon_follow_person, R.string.follow_person, {
                context.startActivity(Intent(context, PersonListActivity::class.java))
            })
            val rv = holder.getView<HorizontalRecyclerView>(R.id.rv)
            val item = getItemBean(position)
            rv.setOnLoadMoreFollow(onHLoadMoreFollow)
            rv.setOnVisibilityChange {
                mList.remove(item)
                notifyDataSetChanged()
            }
            rv.setData(item)
        } else if (type == TYPE_DYNAMIC) {
            //普通动态
            val base: DynamicBean = getItemBean(position) as DynamicBean
            // Ordinary posts fill four regions in sequence, each reading from the same
            // DynamicBean.
            inflateHeader(holder, base)
            setContent(holder, base)
            setContentGroupTag(holder, base)
            inflateFooter(holder, base)
        }
    }

    /**
     * For target_type 5 the single community_info is shown, unless it is null or both of its ids
     * are 0. Every other type shows personage_community. Visibility is set in every branch because
     * holders are recycled.
     */
    private fun setContentGroupTag(holder: ViewHolder, base: DynamicBean) {
        val groupTag = holder.getView<TagFlowLayout>(R.id.flow)
        val groupList = when (base.target_type) {
            5 -> {
                if (base.community_info == null || (base.community_info!!.community_id == 0 && base.community_info!!.id == 0)) {
                    groupTag.visibility = View.GONE
                    null
                } else {
                    groupTag.visibility = View.VISIBLE
                    mutableListOf(base.community_info!!)
                }
            }
            else -> {
                if (base.personage_community.isNullOrEmpty()) {
                    groupTag.visibility = View.GONE
                    null
                } else {
                    groupTag.visibility = View.VISIBLE
                    base.personage_community
                }
            }
        }

        // With nothing to show, the tag row is already hidden, so no adapter or listener is
        // attached.
        if (groupList.isNullOrEmpty()) return
        groupTag.adapter = object : TagAdapter<Community>(groupList) {
            override fun getView(parent: FlowLayout?, position: Int, t: Community?): View {
                val inflate: View = View.inflate(context, R.layout.item_group_tag, null)
                val tvName = inflate.findViewById<TextView>(R.id.group_name)
                // Uses name when present and falls back to community_name.
                tvName.text = if (t?.name.isNullOrEmpty()) t?.community_name else t?.name
                return inflate
            }
        }
        // Opens the group by id when positive, otherwise by community_id. If neither is positive
        // the tap does nothing, and returning true consumes it either way.
        groupTag.setOnTagClickListener { _, position, _ ->
            if (groupList[position].id>0){
                toGroupDetail(context, groupList[position].id)
            }else if (groupList[position].community_id>0){
                toGroupDetail(context, groupList[position].community_id)
            }
            true
        }
    }

    private fun setContent(holder: ViewHolder, base: DynamicBean) {
        val tvTitle = holder.getView<TextView>(R.id.title)
        if (base.title.isNullOrEmpty()) {
            tvTitle.visibility = View.GONE
        } else {
            tvTitle.visibility = View.VISIBLE
            // tags maps a target_type to a Tag; a null result means the title is shown without a
            // tag.
            val tag = tags[base.target_type]
            // With a search term, the title is passed through StringUtils.getHighLightString first
            // and the tag is added after highlighting.
            if (search.isNullOrBlank()) {
                tvTitle.text = if (tag == null) base.title else getTextWithTagBig(base.title!!, tag)
            } else {
                tvTitle.text =
                    if (tag == null) StringUtils.getHighLightString(
                        base.title,
                        search
                    ) else getTextWithTagBig(StringUtils.getHighLightString(base.title, search), tag)
            }
        }

        if (target_type_video == base.target_type) {
            if (base.video.isNullOrEmpty()) {
                if (base.content != null && base.content!!.startsWith("http://")) {
                    base.video = base.content
                    base.content = null
                } else if (base.content != null && base.content!!.startsWith("https://")) {
                    base.video = base.content
                    base.content = null
                }
            }
        }

        val tvContent = holder.getView<TextView>(R.id.content)
        val researchIcon = holder.getView<View>(R.id.research_icon)
        val urlParent = holder.getView<View>(R.id.ll_url)
        val urlTitle = holder.getView<TextView>(R.id.url_title)
        // The link preview image is always hidden; only the link text is shown.
        holder.getView<ImageView>(R.id.urlIv).visibility = View.GONE
        if (base.link.isNullOrEmpty()) {
            urlParent.visibility = View.GONE
        } else {
            urlParent.visibility = View.VISIBLE
            urlTitle.text = base.link
        }
        if (base.content.isNullOrEmpty()) {
            tvContent.visibility = View.GONE
        } else {
            // The type tag goes in front of the content only for untitled dynamic posts, so it
            // never appears both in a title and in the content.
            var noTitleTag: Tag? = null
            if (base.title.isNullOrEmpty() && base.target_type == target_type_dynamic) {
                noTitleTag = tags[base.target_type]
            }
            tvContent.visibility = View.VISIBLE
            if (noTitleTag == null) {
                tvContent.text = base.content
            } else {
                tvContent.text = getTextWithTag(base.content!!, noTitleTag)
            }
        }
        // Recruit posts collapse to one line with the research icon; all others allow four lines.
        // Both branches set the values because holders are reused.
        if (base.isRecruit()) {
            tvContent.maxLines = 1
            researchIcon.visibility = View.VISIBLE
        } else {
            researchIcon.visibility = View.GONE
            tvContent.maxLines = 4
        }
        val image = holder.getView<DynamicImageView>(R.id.image)
        // Without a video the whole banner list goes to the image view; with a video only the
        // first banner is passed.
        if (base.video.isNullOrEmpty()) {
            if (base.banner.isNullOrEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                image.setContent(base.banner!!)
            }
        } else {
            if (base.banner.isNullOrEmpty()) {
                image.visibility = View.GONE
            } else {
                image.visibility = View.VISIBLE
                image.setContent(base.banner!![0])
            }
        }
        // The same handler serves the image and the whole row, so both open the post.
        val listener = View.OnClickListener { toDynamicClick(context, base) }
        image.setOnClickListener(listener)
        holder.itemView.setOnClickListener(listener)
    }

    /**
     * Fills author name, combined unit and post, description, avatar and follow button, then makes
     * the header area open the author's profile.
     */
    private fun inflateHeader(holder: ViewHolder, bean: DynamicBean) {
        val name = holder.getView<TextView>(R.id.header_name)
        val info = bean.personage
        name.text = info?.name
        val position = holder.getView<TextView>(R.id.header_position)
        // getStr combines unit_name and post; an empty result hides the line entirely.
        val positionStr = getStr(info?.unit_name, info?.post)
        if (positionStr.isEmpty()) {
            position.visibility = View.GONE
        } else {
            position.visibility = View.VISIBLE
            position.text = positionStr
        }
        val desc = holder.getView<TextView>(R.id.header_desc)
        desc.text = bean.desc

        holder.getView<PersonAvatarView>(R.id.header_avatar).setData(info)
        val follow = holder.getView<FollowView>(R.id.header_follow)

        // In search mode the follow button is hidden and the method returns before the follow
        // callbacks and the header click listener are attached.
        if (!search.isNullOrEmpty()) {
            follow.visibility = View.GONE
            return
        }
        val user = UserManager.getUser()
        // A logged-in user (personage_id > 0) sees the button on everyone but themself, matched
        // against both the author's personage_id and id. A user who is not logged in always sees
        // it.
        if (user?.personage_id ?: 0 > 0) {
            if (user?.personage_id != info?.personage_id && user?.personage_id != info?.id) {
                follow.visibility = View.VISIBLE
            } else {
                follow.visibility = View.GONE
            }
        } else {
            follow.visibility = View.VISIBLE
        }
        // The button is keyed by personage_id when positive, otherwise by id. A state change
        // applies only if the reported id matches this post's author, and then it is spread to
        // every post by that author through updateListFollow.
        if (info?.personage_id ?: 0 > 0) {
            follow.setData(info?.personage_id ?: 0, info?.is_collect)
            follow.setOnStateChange { state, id ->
                if (id == bean.personage_id) {
                    updateListFollow(id, if (state == STATE_HAS_FOLLOW) "y" else "n")
                }
            }
        } else {
            follow.setData(info?.id ?: 0, info?.is_collect)
            follow.setOnStateChange { state, id ->
                if (id == bean.personage?.id) {
                    updateListFollow(id, if (state == STATE_HAS_FOLLOW) "y" else "n")
                }
            }
        }
        holder.getView<View>(R.id.header_ll).setOnClickListener { toPersonDetail(context, bean.personage) }
    }

    /**
     * Sets is_collect ("y" or "n") on every DynamicBean in mList whose author's id or personage_id
     * equals id. It does not notify, so visible rows change only when they are rebound.
     */
    fun updateListFollow(id: Int, is_collect: String?) {
        var personage: Personage?
        mList.forEach lit@{
            if (it !is DynamicBean) return@lit
            personage = it.personage
            if (id == personage?.id || id == personage?.personage_id) {
                personage?.is_collect = is_collect
            }
        }
    }

    /**
     * Like, collect, comment and share are hidden for recruit posts and while searching.
     */
    private fun inflateFooter(holder: ViewHolder, bean: DynamicBean) {
        val footerParent = holder.getView<View>(R.id.footer_parent)
        val isRecruit = bean.isRecruit()
        if (isRecruit || !search.isNullOrBlank()) {
            footerParent.visibility = View.GONE
            return
        }
        footerParent.visibility = View.VISIBLE
        // getPraiseType converts target_type into the type the PraiseView controls use, and all
        // three share it.
        val type = getPraiseType(bean.target_type)
        val praiseV = holder.getView<PraiseView>(R.id.footer_praise)
        praiseV.setData(bean.target_id, type, bean.is_like, bean.like_num)
        // The views are set up with target_id, but a callback writes back only when the reported
        // id equals bean.id, keeping the bean in step with the view.
        praiseV.setOnStateChange { id, _, state, count ->
            if (id == bean.id) {
                bean.is_like = if (state == STATE_HAS_FOLLOW) "y" else "n"
                bean.like_num = count
            }
        }
        val collectionV = holder.getView<PraiseView>(R.id.footer_collection)
        collectionV.setData(bean.target_id, type, bean.is_collect, bean.collect_num)
        collectionV.setOnStateChange { id, _, state, count ->
            if (id == bean.id) {
                bean.is_collect = if (state == STATE_HAS_FOLLOW) "y" else "n"
                bean.collect_num = count
            }
        }
        val commentV = holder.getView<PraiseView>(R.id.footer_comment)
        // Comments are never shown as liked, so the state is fixed to "n". A tap opens the post
        // detail with an extra argument of 1.
        commentV.setData(bean.target_id, type, "n", bean.comment_num)
        commentV.setClickListener {
            toDynamicClick(commentV.context, bean, 1)
        }
        commentV.setOnStateChange { id, _, _, count ->
            if (id == bean.id) {
                bean.comment_num = count
            }
        }
        val shareV = holder.getView<View>(R.id.footer_share)
        (shareV.parent as View).visibility = if (bean.target_type == target_type_paper) View.GONE else View.VISIBLE
        shareV.setOnClickListener {
            if (bean.target_type == target_type_article) {
                // The share link is the article base plus target_id, the message-type suffix and
                // "2".
                val shareDialog = BottomShareDialog(context, bean.title, ShareUtil.article + bean.target_id + ShareUtil.messageType + "2")
                if (!bean.banner.isNullOrEmpty()) {
                    // Glide loads the first banner cropped to 300x240 in the background and hands
                    // the bitmap to the dialog when ready. Meanwhile the dialog gets the banner
                    // URL and then a default drawable, and it is shown before the bitmap arrives.
                    Glide.with(context).asBitmap()
                        .load(bean.banner?.first())
                        .override(300, 240)
                        .centerCrop()
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                shareDialog.set(resource)
                            }
                        })
                    shareDialog.set(bean.banner?.first())
                }
                shareDialog.set(R.mipmap.share_news)
                shareDialog.show()
            } else if (bean.target_type == target_type_paper) {
                val shareDialog = BottomShareDialog(context, bean.title, ShareUtil.paper + bean.target_id, ShareUtil.paper_id)
                shareDialog.show()
            } else if (bean.target_type == target_type_dynamic) {
                // The share title is the author's name followed by a fixed message.
                val shareDialog = BottomShareDialog(context, bean.personage?.name + "发布了一条动态，快来看看吧", ShareUtil.dynamic + bean.target_id)
                if (!bean.banner.isNullOrEmpty()) {
                    Glide.with(context).asBitmap()
                        .load(bean.banner?.first())
                        .override(300, 240)
                        .centerCrop()
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                shareDialog.set(resource)
                            }
                        })
                    shareDialog.set(bean.banner?.first())
                }
                shareDialog.set(R.mipmap.share_dynamic)
                shareDialog.show()
            } else if (bean.target_type == target_type_video) {
                // Video posts share the live link with live_id and get no default drawable, only
                // the banner URL and later the bitmap.
                val shareDialogLive =
                    BottomShareDialog(context, bean.title, ShareUtil.live + bean.target_id, ShareUtil.live_id)
                if (!bean.banner.isNullOrEmpty()) {
                    Glide.with(context).asBitmap()
                        .load(bean.banner?.first())
                        .override(300, 240)
                        .centerCrop()
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                shareDialogLive.set(resource)
                            }
                        })
                    shareDialogLive.set(bean.banner?.first())
                }
                shareDialogLive.show()
            }
        }
    }

    /**
     * Sets the block's icon and title. The more link shows only when a listener is given, and
     * passing null to setOnClickListener also clears a listener left on a recycled holder.
     */
    private fun inflateHeaderBox(holder: ViewHolder, resDrawable: Int, resString: Int, listener: View.OnClickListener? = null) {
        holder.getView<View>(R.id.header_icon).setBackgroundResource(resDrawable)
        holder.getView<TextView>(R.id.header_title).setText(resString)
        val more = holder.getView<TextView>(R.id.header_more)
        if (listener == null) {
            more.visibility = View.GONE
        } else {
            more.visibility = View.VISIBLE
        }
        more.setOnClickListener(listener)
    }

    /**
     * The number of posts and blocks in mList, plus one each for a header and a footer if set.
     */
    override fun getItemCount(): Int {
        var count = if (mList.isEmpty()) 0 else mList.size
        if (VIEW_HEADER != null) {
            count++
        }
        if (VIEW_FOOTER != null) {
            count++
        }
        return count
    }

    /**
     * Valid only for content positions; header and footer positions must be filtered out first.
     */
    private fun getItemBean(position: Int): BaseDynamic {
        return mList[position - headerCount]
    }

    fun haveHeaderView(): Boolean {
        return VIEW_HEADER != null
    }

    private fun isHeaderView(position: Int): Boolean {
        return haveHeaderView() && position == 0
    }

    /**
     * Only one header is allowed; a second call throws. It is forced to full width, and
     * headerCount becomes 1 so all content positions shift by one.
     */
    fun addHeaderView(headerView: View) {
        if (haveHeaderView()) {
            throw IllegalStateException("hearview has already exists!")
        } else {
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            headerView.layoutParams = lp
            VIEW_HEADER = headerView
            headerCount = 1
            notifyItemInserted(0)
        }
    }

    /**
     * Only one footer is allowed. Since itemCount already includes the new view, itemCount - 1 is
     * the footer's own position.
     */
    fun addFooterView(footerView: View) {
        if (haveFooterView()) {
            throw IllegalStateException("footerView has already exists!")
        } else {
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            footerView.layoutParams = lp
            VIEW_FOOTER = footerView
            notifyItemInserted(itemCount - 1)
        }
    }

    fun haveFooterView(): Boolean {
        return VIEW_FOOTER != null
    }

    /**
     * The footer always occupies the last adapter position.
     */
    private fun isFooterView(position: Int): Boolean {
        return haveFooterView() && position == itemCount - 1
    }

    /***
     * ViewHolder
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Caches child views by id so repeated binds of the same holder skip findViewById.
         */
        var views: SparseArray<View> //存放控件的 集合

        init {
            views = SparseArray()
        }

        /**
         * Looks the view up on first request and returns the cached one afterwards. The cast to R
         * is unchecked, so the caller's type must match the layout.
         */
        fun <R : View> getView(id: Int): R {
            var view: View? = views[id]
            if (null == view) {
                view = itemView.findViewById(id)
                views.put(id, view)
            }
            return view as R
        }
    }

    /**
     * Built once from context and reused for every non-header, non-footer holder.
     */
    init {
        mInflater = LayoutInflater.from(context)
    }
}
