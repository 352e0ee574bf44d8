/*
 * Shows a RecyclerView list of system messages, with an optional single header view at position 0.
 * Each row's layout and binding routine are chosen from the msg_type of its MessageSysBean.
 * onCreateViewHolder maps message types to layouts, and onBindViewHolder sets the shared time
 * field and then hands off to a setData routine. Most of those routines parse the bean's
 * target_info JSON to fill in text and attach click handlers that open detail screens. headerCount
 * is shared state that shifts every position before mList is indexed, so it changes only through
 * addHeaderView and removeHeaderView. Approve and reject actions on join requests go out through
 * onAgreeClick and onRefuseClick, which the owner assigns.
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
import com.bumptech.glide.Glide
import com.peltanix.science.R
import com.peltanix.science.dialog.RefuseDialog
import com.peltanix.science.module.home.bean.target_type_article
import com.peltanix.science.module.home.bean.target_type_dynamic
import com.peltanix.science.module.home.bean.target_type_paper
import com.peltanix.science.module.home.bean.target_type_video
import com.peltanix.science.module.mine.bean.MessageSysBean
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.myToast
import com.peltanix.science.util.toArticleDetail
import com.peltanix.science.util.toDynamicDetail
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.util.toPaperDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.util.toVideoDetail
import com.peltanix.science.util.StringUtils
import com.peltanix.science.view.PersonAvatarView
import org.json.JSONObject

/**
 * 消息列表
 */
class MsgSysAdapter(var context:Context, var mList:ArrayList<MessageSysBean>) : RecyclerView.Adapter<MsgSysAdapter.ViewHolder>() {
    /**
     * Holds the one header view; when it is non-null, getItemCount adds a row and isHeaderView
     * claims position 0.
     */
    private var VIEW_HEADER : View? = null
    /**
     * Offset subtracted from adapter positions in getItemBean: 0 without a header, 1 with one.
     */
    private var headerCount = 0
    /**
     * View type for the header row, kept apart from the msg_type values 1 to 13 that the other
     * rows use.
     */
    private val TYPE_HEADER = 1001
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Allows only one header; it is forced to full width and wrap-content height and announced as
     * an insert at position 0.
     */
    fun addHeaderView(headerView : View){
        if (haveHeaderView()){
            throw IllegalStateException("hearview has already exists!")
        }else{
            headerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            VIEW_HEADER = headerView
            headerCount = 1
            notifyItemInserted(0)
        }
    }

    fun haveHeaderView():Boolean {
        return VIEW_HEADER != null
    }

    /**
     * Rows other than the header use the bean's msg_type directly as their view type, so the when
     * blocks below key on the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        if (isHeaderView(position)){
            return TYPE_HEADER
        }
        return getItemBean(position).msg_type
    }

    /**
     * The header row reuses the single VIEW_HEADER instance instead of inflating a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when(viewType) {
            TYPE_HEADER -> ViewHolder(VIEW_HEADER!!)
            //入群申请
            1 -> ViewHolder(mInflater.inflate(R.layout.item_msg_apply, parent, false))
            //小组通知
            2, 3, 5, 6, 7, 8, 9, 10 -> ViewHolder(mInflater.inflate(R.layout.item_msg_notice, parent, false))
            //关注通知
            4 -> ViewHolder(mInflater.inflate(R.layout.item_msg_follow, parent, false))
            //赞
            11 -> ViewHolder(mInflater.inflate(R.layout.item_msg_praise, parent, false))
            //收到评论, 收到回复
            12, 13 -> ViewHolder(mInflater.inflate(R.layout.item_msg_comment, parent, false))
            else -> ViewHolder(mInflater.inflate(R.layout.item_msg_apply, parent, false))
        }
    }

    /**
     * Every non-header layout is expected to contain a view with id time, because it is filled
     * before dispatch. An unlisted msg_type gets the apply layout from onCreateViewHolder but
     * matches no branch here, so only its time is set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isHeaderView(position)) {
            return
        }
        val itemBean = getItemBean(position)
        holder.getView<TextView>(R.id.time).text = itemBean.format_time

        when(getItemViewType(position)) {
            1 -> setData1(holder, itemBean)
            // Types 2, 5 and 7 show only the group notice, while 3, 6, 8, 9 and 10 also go through
            // setData3 for a reject reason.
            2, 5, 7 -> setData2(holder, itemBean)
            3, 6, 8, 9 -> setData3(holder, itemBean)
            4 -> setData4(holder, itemBean)
            10 -> setData3(holder, itemBean)
            11 -> setData11(holder, itemBean)
            12, 13 -> setData_GetCommend(holder, itemBean)
        }
    }

    /**
     * 收到评论, 收到回复
     */
    private fun setData_GetCommend(holder: ViewHolder, bean:MessageSysBean) {
        // Handles msg_type 12, a comment on a dynamic post, and 13, a reply to a comment; the
        // comment text comes from target_info's content.
        holder.getView<PersonAvatarView>(R.id.avatar).setData(bean.user_info)//头像
        holder.getView<TextView>(R.id.name).text = bean.user_info?.nick_name//昵称

        // The name and the avatar share one listener, which opens the profile only when
        // personage_id is positive and shows a toast otherwise, including when user_info is null.
        val refListener = View.OnClickListener {
            if ((bean.user_info?.personage_id ?: 0) > 0) {
                toPersonDetail(context, bean.user_info)
            } else
                myToast("TA还没有创建主页呢~")
        }
        holder.getView<TextView>(R.id.name).setOnClickListener(refListener)
        holder.getView<PersonAvatarView>(R.id.avatar).setOnClickListener(refListener)

        val contentConmment = holder.getView<TextView>(R.id.contentConmment)//评论内容
        val dynamic_content = holder.getView<TextView>(R.id.content)//动态内容
        val json = getJson(bean.target_info)
        contentConmment.text = json?.optString("content")

        when(bean.msg_type){
            12 -> {//显示动态内容
                dynamic_content.visibility = View.VISIBLE

                val dynamicInfo: JSONObject? = json?.optJSONObject("trend_info")
                val dynamic_Content: String? = dynamicInfo?.optString("content")
                val dynamicId = dynamicInfo?.optInt("id")?:0

                dynamic_content.visibility = View.VISIBLE
                // optString can return the literal "null", so that value and the empty string both
                // fall back to a generic label.
                if (dynamic_Content.isNullOrEmpty() || dynamic_Content == "null")
                    dynamic_content.text = "动态"
                else
                    dynamic_content.text = "我是动态内容: $dynamic_Content"

                // dynamicId falls back to 0 when trend_info or its id is missing, so the click
                // does nothing in that case.
                val dynamicListener = View.OnClickListener {
                    if (dynamicId > 0)
                        toDynamicDetail(context, dynamicId, target_type_dynamic)
                }
                dynamic_content.setOnClickListener(dynamicListener)
                contentConmment.setOnClickListener(dynamicListener)
            }
            13 -> {//显示评论内容

                // For replies, the target comes from comment_info. target_type selects which of
                // the four detail screens opens, and any other type makes the click do nothing.
                val reply_info: JSONObject? = json?.optJSONObject("comment_info")
                val dynamic_Content: String? = reply_info?.optString("content")//评论内容
                val target_id = reply_info?.optInt("target_id")?:0
                val target_type = reply_info?.optInt("target_type")?:0

                dynamic_content.text = "我是评论内容: $dynamic_Content"
                val dynamicListener = View.OnClickListener {
                    if (target_id > 0) {
                        if (target_type == target_type_dynamic) toDynamicDetail(context, target_id, target_type_dynamic)
                        else if (target_type == target_type_article) toArticleDetail(context, target_id)
                        else if (target_type == target_type_paper) toPaperDetail(context, target_id)
                        else if (target_type == target_type_video) toVideoDetail(context, target_id)
                    }
                }
                dynamic_content.setOnClickListener(dynamicListener)
                contentConmment.setOnClickListener(dynamicListener)
            }
        }
    }

    /**
     * 赞 - 帖子、评论等
     */
    private fun setData11(holder: ViewHolder, bean:MessageSysBean) {
        // Handles likes. The branch is chosen by target_type inside target_info, not by msg_type:
        // 6 is a dynamic post, 9 is a comment and 10 is a group message. Any other value leaves
        // the views as they were.
        holder.getView<PersonAvatarView>(R.id.avatar).setData(bean.user_info)//头像
        holder.getView<TextView>(R.id.name).text = bean.user_info?.nick_name//昵称

        val refListener = View.OnClickListener {
            if ((bean.user_info?.personage_id ?: 0) > 0) {
                toPersonDetail(context, bean.user_info)
            } else
                myToast("TA还没有创建主页呢~")
        }
        holder.getView<TextView>(R.id.name).setOnClickListener(refListener)
        holder.getView<PersonAvatarView>(R.id.avatar).setOnClickListener(refListener)

        //赞 - 帖子、评论等
        val source = holder.getView<TextView>(R.id.source)//xx小组
        val content = holder.getView<TextView>(R.id.content)//内容/xx说
        val ivImg = holder.getView<ImageView>(R.id.image)//图片
        val json = getJson(bean.target_info)
        // Stays null when target_info is empty, and then none of the branches below match.
        val target_type: Int? = json?.optInt("target_type")

        when(target_type){
            6 -> {
                source.visibility = View.GONE
                ivImg.visibility  = View.GONE

                val dynamicInfo: JSONObject? = json?.optJSONObject("trend_info")
                val dynamic_Content: String? = dynamicInfo?.optString("content")
                val dynamicId = dynamicInfo?.optInt("id")?:0

                content.visibility = View.VISIBLE
                if (dynamic_Content.isNullOrEmpty() || dynamic_Content == "null")
                    content.text = "动态"
                else
                    content.text = "我是动态内容: $dynamic_Content"

                content.setOnClickListener {
                    if (dynamicId > 0)
                        toDynamicDetail(context, dynamicId, target_type_dynamic)
                }
            }
            9 -> {
                source.visibility = View.GONE
                ivImg.visibility  = View.GONE

                // Works like a reply in setData_GetCommend: comment_info's own target_type chooses
                // the destination screen.
                val commentInfo = json?.optJSONObject("comment_info")
                val target_id = commentInfo?.optInt("target_id")?:0
                val target_type_comment = commentInfo?.optInt("target_type")?:0
                val commentContent = commentInfo?.optString("content")

                content.visibility = View.VISIBLE
                content.text = "我是评论内容: $commentContent"
                content.setOnClickListener {
                    if (target_id > 0) {
                        if (target_type_comment == target_type_dynamic)
                            toDynamicDetail(context, target_id, target_type_dynamic)
                        else if (target_type_comment == target_type_article)
                            toArticleDetail(context, target_id)
                        else if (target_type_comment == target_type_paper)
                            toPaperDetail(context, target_id)
                        else if (target_type_comment == target_type_video)
                            toVideoDetail(context, target_id)
                    }
                }
            }
            10 -> {
                source.visibility = View.VISIBLE

                // community_msg_info supplies the group name shown as the source, the message body
                // and the group id used by all three click targets.
                val commentInfo = json?.optJSONObject("community_msg_info")
                val comContent: String? = commentInfo?.optString("content")
                val comName : String? = commentInfo?.optString("community_name")
                val comType = commentInfo?.optInt("msg_type")?:1
                val community_id = commentInfo?.optInt("community_id")?:0

                source.text = "来自: $comName"
                // A msg_type of 2 inside community_msg_info means content holds an image address,
                // which Glide loads with a placeholder. Any other value, including the default of
                // 1, shows it as text.
                if(comType == 2){
                    ivImg.visibility  = View.VISIBLE
                    content.visibility = View.GONE
                    Glide.with(context).load(comContent).placeholder(R.drawable.ic_default).centerCrop().into(ivImg)
                }else {
                    ivImg.visibility  = View.GONE
                    content.visibility = View.VISIBLE
                    content.text = comContent
                }

                val comListener = View.OnClickListener {
                    if (community_id > 0) {
                        toGroupDetail(context, community_id)
                    }
                }
                source.setOnClickListener(comListener)
                ivImg.setOnClickListener(comListener)
                content.setOnClickListener(comListener)
            }
        }
    }

    /**
     * 关注通知
     */
    private fun setData4(holder: ViewHolder, bean:MessageSysBean) {
        // Handles follow notices. The whole row opens the follower's profile, and the arrow and
        // "more" hints appear only when personage_id is positive.
        holder.getView<PersonAvatarView>(R.id.avatar).setData(bean.user_info)//头像
        holder.getView<TextView>(R.id.name).text = bean.user_info?.nick_name//昵称
        holder.getView<TextView>(R.id.desc).text = bean.content//描述

        if ((bean.user_info?.personage_id ?: 0) > 0) {
            holder.getView<View>(R.id.root).setOnClickListener { toPersonDetail(context, bean.user_info) }//跳转详情
            holder.getView<View>(R.id.toMore).visibility = View.VISIBLE//跳转详情箭头
            holder.getView<View>(R.id.more).visibility = View.VISIBLE//查看更多
        }else {
            holder.getView<View>(R.id.root).setOnClickListener { myToast("TA还没有创建主页呢~") }
            holder.getView<View>(R.id.toMore).visibility = View.GONE
            holder.getView<View>(R.id.more).visibility = View.GONE
        }
    }

    /**
     * 小组通知, 附带拒绝原因
     */
    private fun setData3(holder: ViewHolder, bean:MessageSysBean) {
        // Reuses setData2, which hides the reason view, and then shows reject_reason again only
        // when setText finds real text.
        setData2(holder, bean)

        //拒绝原因
        val json = getJson(bean.target_info)
        setText(holder.getView<TextView>(R.id.reason), json?.optString("reject_reason"))
    }

    /**
     * 入群申请结果  小组创建/解散/成功
     */
    private fun setData2(holder: ViewHolder, bean:MessageSysBean) {
        // Handles msg_types 2, 3, 5, 6, 7, 8, 9 and 10, and is reached through setData3 for some
        // of them. It builds the title text and, for some types, highlights a span of it in
        // title_33.
        val tv = holder.getView<TextView>(R.id.name)//入群申请结果
        // 100000 is the start used when no known prefix matches.
        var type_start = 100000
        tv.text = if (bean.msg_type != 5
            && bean.msg_type != 6
            && bean.msg_type != 9){
            // Types 2, 3 and 10 show content unchanged; types 7 and 8 get a computed highlight
            // range.
            if (bean.msg_type != 7 && bean.msg_type != 8) {
                bean.content
            } else if (bean.content.isNullOrEmpty()) {
                ""
            } else {
                // Example: content starting with 您的小组 sets start 5. If the text reads
                // 您的小组AB，小组名称已更新成功…, the suffix is found at 11 and the backward scan from 7 finds
                // ，小组 at 6, so end is 6.
                if (bean.content?.startsWith("您的小组") == true) type_start = 5

                // The second suffix is searched only when the first is missing (-1) or sits at
                // offset 0.
                var index = bean.content!!.indexOf("已更新成功，快进入小组邀请朋友加入吧~")
                if (index <= 0) index = bean.content!!.indexOf("暂未通过审核，您可重新提交申请~")

                //从提示语之前向前查找小组名结束的位置
                var type_end = 0
                // When no suffix lies past offset 4, or no ，小组 precedes it, the end stays 0.
                if (index > 4) {
                    for (j in index - 4 downTo 0) {
                        if (bean.content!!.startsWith("，小组", j)) {
                            type_end = j
                            break
                        }
                    }
                }
                StringUtils.getHighLightString(bean.content, type_start, type_end, getResColor(R.color.title_33))
            }
        }else {
            // For types 5, 6 and 9, a start of 7 skips 您创建的小组 (six characters) and a start of 5 is
            // used for 您的小组.
            if (bean.content?.startsWith("您创建的小组") == true) type_start = 7
            else if (bean.content?.startsWith("您的小组") == true) type_start = 5

            // The three markers are tried in order. indexOf returns -1 when none is present, so
            // the end can be -1; the ?: 0 applies only to null content.
            var type_end = bean.content?.indexOf("，已创建成功，") ?: 0
            if (type_end <=0) type_end = bean.content?.indexOf("，暂未通过审核，") ?: 0
            if (type_end <=0) type_end = bean.content?.indexOf("，因违反平台规则，") ?: 0
            StringUtils.getHighLightString(bean.content, type_start, type_end, getResColor(R.color.title_33))
        }

        // Type 6 hides the "more" hint, and the root click below ignores it as well.
        if (bean.msg_type == 6)
            holder.getView<View>(R.id.more).visibility = View.GONE//查看小组信息

        holder.getView<TextView>(R.id.reason).visibility = View.GONE//拒绝原因

        val json = getJson(bean.target_info)
        // The group id is taken from community_id, then id, then the bean's target_id, whichever
        // is first non-zero.
        var groupId = json?.optInt("community_id")?:0
        if (groupId == 0) groupId = json?.optInt("id")?:0
        if (groupId == 0) groupId = bean.target_id

        //查看小组信息
        holder.getView<View>(R.id.root).setOnClickListener {
            if (groupId > 0 && bean.msg_type != 6) {
                toGroupDetail(context, groupId)
            }
        }
    }

    /**
     * 入群申请
     */
    private fun setData1(holder: ViewHolder, bean:MessageSysBean) {
        // Handles join requests. The status buttons depend on apply_status and is_manager from
        // target_info, and the root click always opens the applicant's profile.
        holder.getView<PersonAvatarView>(R.id.avatar).setData(bean.user_info)//头像
        holder.getView<TextView>(R.id.name).text = bean.user_info?.nick_name//昵称
        val json = getJson(bean.target_info)
        setText(holder.getView<TextView>(R.id.reason), json?.optString("reason"))

        //申请状态 1待审核，2：已同意，3：已拒绝  是否是管理员  1:是，0:否
        val applyStatus = json?.optInt("apply_status")
        val isManager = json?.optInt("is_manager")

        val agree = holder.getView<TextView>(R.id.agree)
        val refuse = holder.getView<TextView>(R.id.refuse)
        val result = holder.getView<TextView>(R.id.result)
        // Pending or missing status shows the agree and refuse buttons only when is_manager is 1;
        // otherwise the result text explains why they are absent.
        when(applyStatus){
            2 -> {
                refuse.visibility = View.GONE
                agree.visibility = View.GONE
                result.visibility = View.VISIBLE
                result.text = "已同意"
            }
            3 -> {
                refuse.visibility = View.GONE
                agree.visibility = View.GONE
                result.visibility = View.VISIBLE
                result.text = "已拒绝"
            }
            else -> {
                if (isManager == 1) {
                    refuse.visibility = View.VISIBLE
                    agree.visibility = View.VISIBLE
                    result.visibility = View.GONE
                } else {
                    refuse.visibility = View.GONE
                    agree.visibility = View.GONE
                    result.visibility = View.VISIBLE
                    result.text = "您已不是管理员"
                }
            }
        }

        // Greys the 申请加入 phrase inside the description.
        holder.getView<TextView>(R.id.desc).text = StringUtils.getHighLightString(bean.content, "申请加入", getResColor(R.color.gray_99))//描述
        holder.getView<View>(R.id.root).setOnClickListener { toPersonDetail(context, bean.user_info) }//跳转详情

        // Reports msg_type and target_id to the owner and switches the row to "agreed" right away,
        // without waiting for any result.
        agree.setOnClickListener {//同意
            onAgreeClick?.invoke(bean.msg_type, bean.target_id)
            refuse.visibility = View.GONE
            agree.visibility = View.GONE
            result.visibility = View.VISIBLE
            result.text = "已同意"
        }
        // The refuse dialog is shared across rows. Each tap replaces its send callback, so the
        // text entered is delivered together with the row that opened it.
        refuse.setOnClickListener {//拒绝
            refuseDialog.setOnTextSend {
                onRefuseClick?.invoke(bean.msg_type, bean.target_id, it)
                refuse.visibility = View.GONE
                agree.visibility = View.GONE
                result.visibility = View.VISIBLE
                result.text = "已拒绝"
            }
            refuseDialog.show()
        }
    }

    /**
     * Hides the view for null, empty or literal "null" text, so recycled rows never keep a stale
     * value.
     */
    private fun setText(tv:TextView, str:String?){
        if (str.isNullOrEmpty() || str == "null") {
            tv.visibility = View.GONE
        }else {
            tv.visibility = View.VISIBLE
            tv.text = str
        }
    }

    /**
     * Returns null for null or empty input. Malformed JSON makes the JSONObject constructor throw
     * JSONException, which is not caught here.
     */
    private fun getJson(str:String?):JSONObject? {
        return if (str.isNullOrEmpty()) null else JSONObject(str)
    }

    /**
     * Receives msg_type and target_id of the request that was approved.
     */
    var onAgreeClick : ((Int, Int)->Unit)? = null
    /**
     * Receives msg_type, target_id and the reason text typed in the dialog.
     */
    var onRefuseClick : ((Int, Int, String)->Unit)? = null

    /**
     * Created on first use with the adapter's context and then reused for every refuse tap.
     */
    private  val refuseDialog by lazy { RefuseDialog(context) }

    fun isHeaderView(position: Int): Boolean {
        return haveHeaderView() && position == 0
    }

    /**
     * Clears the header and the offset together, then refreshes everything because every row
     * position moves.
     */
    fun removeHeaderView(){
        VIEW_HEADER = null
        headerCount = 0
        notifyDataSetChanged()
    }

    /**
     * Shifts past the header, so position 1 reads mList[0] when a header is present.
     */
    private fun getItemBean(position: Int): MessageSysBean {
        return mList[position-headerCount]
    }

    override fun getItemCount(): Int {
        val i = mList.size
        return if (VIEW_HEADER!=null) i + 1 else i
    }

    /**
     * Caches each child view by id in a SparseArray, so findViewById runs once per id for each
     * holder and later lookups come from the cache.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var views = SparseArray<View>()
        fun <R : View> getView(id: Int): R {
            var view = views[id]
            if (view == null) {
                view = itemView.findViewById(id)
                views.put(id, view)
            }
            return view as R
        }
    }
}
