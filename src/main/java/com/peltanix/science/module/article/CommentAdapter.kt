/*
 * Binds each comment row: author badge, avatar and name that open the person's page, time, like
 * control, and either a delete button or tap-to-reply on the text. Replies are built as clickable
 * TextViews inside an `ExpandableLinearLayout` that shows two by default and keeps its expanded
 * state in `data.open`. Delete and reply actions are handed to the host through `deleteClick` and
 * `replyClick`. Those callbacks receive level 1 for a top comment and level 2 for a reply.
 */
package com.peltanix.science.module.article

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.module.article.bean.CommentBean
import com.peltanix.science.module.home.bean.Tag
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.util.getAuthorWithTag
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getTextWithReply
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.ExpandableLinearLayout
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.link.PraiseView

class CommentAdapter(
    var activity: Activity,
    comments: ArrayList<CommentBean>
) : RecyclerHeaderFooterAdapter<CommentBean>(activity, comments, R.layout.item_comment) {
    /**
     * Receives the id of the comment or reply and its level, 1 for a top comment and 2 for a
     * reply.
     */
    var deleteClick :((Int,Int) -> Unit)? = null
    /**
     * Receives the name being replied to, the level, the top comment id and the id of the target;
     * for a top comment both ids are the same.
     */
    var replyClick :((String?, Int, Int,Int) -> Unit)? = null

    override fun bindData(holder: RecyclerAdapter.ViewHolder, data: CommentBean) {

        // The name, the time line and the avatar share this one listener that opens the
        // commenter's page.
        val click = View.OnClickListener { toPersonDetail(activity, data as Personage) }
        holder.getView<TextView>(R.id.name).setOnClickListener(click)
        holder.getView<TextView>(R.id.position).setOnClickListener(click)
        holder.getView<PersonAvatarView>(R.id.avatar).setData(data as Personage)
        holder.getView<PersonAvatarView>(R.id.avatar).setOnClickListener(click)

        //删除
        val del = holder.getView<View>(R.id.delete)
        val content = holder.getView<TextView>(R.id.comment_content)
        val name_author = holder.getView<TextView>(R.id.nameAuthor)
        // The flag counts only when it is exactly "y", and any other value hides the author badge.
        if(data.is_author == "y"){
            name_author.visibility = View.VISIBLE
            name_author.text = getAuthorWithTag("",Tag("作者",getResColor(R.color.orange_fd805e),-1))
        }else{
            name_author.visibility = View.GONE
        }
        holder.getView<TextView>(R.id.name).text = data.name
        // Delete and reply are exclusive per row; clearing the content listener stops a recycled
        // holder from keeping a reply action on a deletable comment.
        if(data.del_btn_show == "y") {

            del.setVisibility(View.VISIBLE)
            del.setOnClickListener {deleteClick?.invoke(data.id,1)  }
            content.setOnClickListener(null)

        }
        else{
            del.setVisibility(View.GONE)
            content.setOnClickListener {   replyClick?.invoke(data.name,1,data.id,data.id)  }
        }
        holder.getView<PraiseView>(R.id.commit_praise).setData(data.id,9,data.is_like,data.like_num)


        holder.getView<TextView>(R.id.position).text = data.friendly_time
        content.text = data.content
        val reply: ExpandableLinearLayout = holder.getView<ExpandableLinearLayout>(R.id.comment_reply)
        val list = data.reply
        if(list.isNullOrEmpty())
            reply.visibility = View.GONE
        else{
            reply.visibility =View.VISIBLE
            reply.setDefaultItem(2)
            // This local list shadows the `content` TextView above for the rest of the block.
            var content = mutableListOf<TextView>()
            list.forEach {
                val textView = TextView(context)
                textView.setPadding(0,App.px(3f),0,App.px(3f))
                // Leaves out the target name when a reply addresses the top comment's author, so
                // only the sender is shown; `to_cer` is then false as well.
                val to_name = if((it.to_personage_id == data.personage_id)) null else it.to_personage_name
                val to_cer = if(to_name.isNullOrEmpty()) false else it.to_personage_is_author == "y"



                textView.text = getTextWithReply(
                                                    it.content,
                                                    getResColor(R.color.orange_fd805e),//颜色
                                                    it.from_personage_name,//对象
                                                    it.from_personage_is_author == "y",//是否作者
                        to_name,//回复对象
                        to_cer,//是否作者
                    //        点击对象
                        clickFrom = { toPersonDetail(textView.context,it.personage_id)},
                    //点击回复对象
                        clickTo = { toPersonDetail(textView.context,it.to_personage_id)},
                    //点击详情回复
                        clickContent = { if(it.del_btn_show == "y") deleteClick?.invoke(it.id,2) else replyClick?.invoke(it.from_personage_name,2,data.id,it.id)}
                )
                textView.movementMethod = LinkMovementMethod.getInstance()//不设置 没法点击
                textView.textSize = 14f
                textView.setTextColor(getResColor(R.color.gray_66))
                content.add(textView)
            }
            // Passes the stored expanded state, and `moreClick` sets it to true, so a row that is
            // bound again after recycling stays expanded.
            reply.setContent(content,data.open)
            reply.moreClick = {  data.open = true }
        }

    }
}
