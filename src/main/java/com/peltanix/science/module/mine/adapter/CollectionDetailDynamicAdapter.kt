/*
 * Binds a list of collected posts into a RecyclerView, one item_dynamic_collection_detail row per
 * element. onBindViewHolder casts each element to DynamicBean and fills the row in three passes:
 * first the author header, then the title, content, link and image body, then the community tag
 * strip. The search string is set from outside and is read only while titles are bound, so a
 * change shows up on rows bound after it. Views are fetched through the ViewHolder's per-row
 * cache, and each visibility and maxLines value is set again on every bind so a recycled row does
 * not keep an earlier item's state.
 */
package com.peltanix.science.module.mine.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltanix.science.R
import com.peltanix.science.base.BaseDynamic
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.home.bean.tags
import com.peltanix.science.module.home.bean.target_type_dynamic
import com.peltanix.science.module.home.bean.target_type_video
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
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class CollectionDetailDynamicAdapter(var context: Context, var mList: ArrayList<BaseDynamic>) :
    RecyclerView.Adapter<CollectionDetailDynamicAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * When not blank, titles go through StringUtils.getHighLightString with this value. When null
     * or blank, titles are shown as plain text.
     */
    var search: String? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.item_dynamic_collection_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every element must be a DynamicBean, because any other BaseDynamic subtype makes this
        // cast throw.
        val bean = mList[position] as DynamicBean
        inflateHeader(holder, bean)
        setContent(holder, bean)
        setContentGroupTag(holder, bean)
    }

    private fun setContentGroupTag(holder: ViewHolder, base: DynamicBean) {
        val view = holder.getView<TagFlowLayout>(R.id.flow)
        var list: List<Community>? = null
        // Type 5 shows the single community in community_info. All other types show the author's
        // personage_community list.
        when (base.target_type) {
            5 -> {
                // A community_info whose community_id and id are both 0 counts as absent, so the
                // strip is hidden.
                if (base.community_info == null || (base.community_info!!.community_id == 0 && base.community_info!!.id == 0)) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    list = mutableListOf(base.community_info!!)
                }
            }
            else -> {
                val personageCommunity = base.personage_community
                if (personageCommunity.isNullOrEmpty()) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    list = base.personage_community
                }
            }
        }

        if (!list.isNullOrEmpty()) {
            val element: List<Community> = list
            view.adapter = object : TagAdapter<Community>(element) {
                override fun getView(parent: FlowLayout?, position: Int, t: Community?): View {
                    val view = View.inflate(context, R.layout.item_group_tag, null)
                    val findViewById = view.findViewById<TextView>(R.id.group_name)
                    // A tag's label may be in either name or community_name. name is used when it
                    // is non-empty.
                    findViewById.text = if (t?.name.isNullOrEmpty()) {
                        t?.community_name
                    } else {
                        t?.name
                    }
                    return view
                }
            }
            // A positive id is used before community_id. If neither is positive, the tap does
            // nothing. Returning true marks the tag click as handled in every case.
            view.setOnTagClickListener { _, position, _ ->
                if (element[position].id > 0) {
                    // 前往圈子详情页
                    toGroupDetail(context, element[position].id)
                } else if (element[position].community_id > 0) {
                    // 前往圈子详情页
                    toGroupDetail(context, element[position].community_id)
                }
                true
            }
        }
    }

    private fun setContent(holder: ViewHolder, base: DynamicBean) {
        (holder.getView(R.id.relatedPerson) as DynamicRelatedPersonView).setData(base)
        // 标题
        val title = holder.getView(R.id.title) as TextView
        val hasTitle = !base.title.isNullOrEmpty()
        title.visibility = if (hasTitle) {
            // tags maps target_type to a label. A type with no entry gives null, and the title is
            // then shown without a label.
            val tag = tags[base.target_type]
            // Blank search keeps the raw title. Otherwise the highlighted string from StringUtils
            // is wrapped with the label the same way, and a null result becomes an empty string.
            if (search.isNullOrBlank()) {
                title.text = if (tag == null) {
                    base.title
                } else {
                    getTextWithTagBig(base.title ?: "", tag)
                }
            } else {
                title.text = if (tag == null) {
                    StringUtils.getHighLightString(base.title, search) ?: ""
                } else {
                    getTextWithTagBig(StringUtils.getHighLightString(base.title, search) ?: "", tag)
                }
            }
            View.VISIBLE
        } else {
            View.GONE
        }

        // 视频动态没有视频地址时，以链接形式的内容作为视频地址
        if (target_type_video == base.target_type && base.video.isNullOrEmpty()) {
            if (!base.content.isNullOrEmpty() && base.content!!.startsWith("http://")) {
                base.video = base.content
                base.content = null
            } else if (!base.content.isNullOrEmpty() && base.content!!.startsWith("https://")) {
                base.video = base.content
                base.content = null
            }
        }
        // 内容
        val content = holder.getView(R.id.content) as TextView
        val icon = holder.getView(R.id.research_icon) as View
        val ll_url = holder.getView(R.id.ll_url) as View
        val url_title = holder.getView(R.id.url_title) as TextView
        // urlIv is hidden on every bind, even when a link is shown.
        holder.getView<ImageView>(R.id.urlIv).visibility = View.GONE
        if (base.link.isNullOrEmpty()) {
            ll_url.visibility = View.GONE
        } else {
            ll_url.visibility = View.VISIBLE
            url_title.text = base.link
        }
        val empty = base.content.isNullOrEmpty()
        if (!empty) {
            // The label goes on the content only when there is no title and the type is
            // target_type_dynamic. With a title present, tag stays null and the content is plain.
            val tag = if (base.title.isNullOrEmpty()) {
                if (base.target_type == target_type_dynamic) tags[base.target_type] else null
            } else {
                null
            }
            content.visibility = View.VISIBLE
            if (tag == null) {
                content.text = base.content
            } else {
                content.text = getTextWithTag(base.content!!, tag)
            }
        } else {
            content.visibility = View.GONE
        }

        // 招募的icon的显示
        if (base.isRecruit()) {
            // Both branches set maxLines and the icon visibility, so a recycled row never keeps
            // the other case. Recruit posts are cut to 1 line, all others to 4.
            content.maxLines = 1
            icon.visibility = View.VISIBLE
        } else {
            icon.visibility = View.GONE
            content.maxLines = 4
        }

        // 图片
        val image = holder.getView<DynamicImageView>(R.id.image)
        image.setItemBorder(2)
        // Without a video, the whole banner list is passed. With a video, only banner[0] is
        // passed, so a video post with three banners shows one image.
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

        // One listener serves both the image and the whole row, so either tap opens the same post
        // through toDynamicClick.
        val listener = View.OnClickListener {
            toDynamicClick(context, base)
        }
        image.setOnClickListener(listener)
        holder.itemView.setOnClickListener(listener)
    }

    private fun inflateHeader(holder: ViewHolder, bean: DynamicBean) {
        // 头像，名字，职位
        holder.getView<TextView>(R.id.header_name).text = bean.personage?.name
        val holderView = holder.getView<TextView>(R.id.header_position)
        val strPosition =
            getStr(bean.personage?.unit_name, bean.personage?.post)
        // getStr combines unit_name and post. The position line is hidden when the result is
        // empty.
        if (strPosition.isEmpty()) {
            holderView.visibility = View.GONE
        } else {
            holderView.visibility = View.VISIBLE
            holderView.text = strPosition
        }

        // The label text is joined directly to publish_time as stored, with no date formatting. A
        // null publish_time is joined as the text "null".
        holder.getView<TextView>(R.id.header_desc).text = "发布于" + bean.publish_time

        holder.getView<PersonAvatarView>(R.id.header_avatar).setData(bean.personage)

        // The follow button is hidden for every row in this list.
        holder.getView<FollowView>(R.id.header_follow).visibility = View.GONE
        // The whole header area opens the author's detail page, passing the possibly null
        // personage.
        holder.getView<View>(R.id.header_ll).setOnClickListener {
            toPersonDetail(context, bean.personage)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var views: SparseArray<View> = SparseArray()

        /**
         * The first call for an id runs findViewById and caches the result in views, and later
         * calls return the cached view. The cast to R is unchecked, so asking for the wrong view
         * type fails where the caller uses the result. A null lookup is stored too, but because
         * views[id] is then null, findViewById runs again on each call.
         */
        fun <R : View> getView(id: Int): R {
            if (views[id] == null) {
                val view = itemView.findViewById<View>(id)
                views.put(id, view)
            }
            return views[id] as R
        }
    }
}
