/*
 * Renders a chat conversation in a RecyclerView: each ConversationBean's type field picks a row
 * layout for a time stamp, a text message or an image message, and message rows are either sent or
 * received. Sent rows take their avatar from UserManager.getUser(). Received rows take theirs from
 * the Personage given to setFromPerson. Image rows load bean.content with Glide and pass taps to
 * onImageClick. The adapter reads mList by position and keeps the list reference it was given, so
 * callers that change that list must notify the adapter themselves. ViewHolder caches view lookups
 * so rebinding a recycled row skips findViewById.
 */
package com.peltanix.science.module.mine.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.peltanix.science.R
import com.peltanix.science.module.mine.bean.ConversationBean
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.view.PersonAvatarView

class MsgConversationAdapter(context: Context, mList: ArrayList<ConversationBean>) : RecyclerView.Adapter<MsgConversationAdapter.ViewHolder>() {


    var context = context
    var mList = mList
    /**
     * Receives the tapped image view and the row's content string, which image rows also use as
     * the Glide load source; while this is null, taps do nothing.
     */
    var onImageClick:((ImageView,String)->Unit)?=null

    private val mInflater: LayoutInflater

    /**
     * These codes must match ConversationBean.type values, because getItemViewType returns that
     * field unchanged.
     */
    val type_time = 1
    val type_content_to = 2 //发送出去的文字消息
    val type_img_to = 3 //发送出去的图片消息
    val type_content_from = 4 //接收到的文字消息
    val type_img_from = 5 //接收到的图片消息

    /**
     * Avatar source for received rows; stays null until setFromPerson is called.
     */
    private var person: Personage? = null

    override fun getItemViewType(position: Int): Int {
        return getItemBean(position).type
    }

    init {
        this.mInflater = LayoutInflater.from(context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MsgConversationAdapter.ViewHolder {
        // Type 1 and any unlisted type both inflate the time layout, but onBindViewHolder fills
        // only type 1, so an unlisted type shows that layout unfilled.
        return when (viewType) {
            type_content_to -> MsgConversationAdapter.ViewHolder(mInflater.inflate(R.layout.msg_item_content_to,parent,false))
            type_content_from -> MsgConversationAdapter.ViewHolder(mInflater.inflate(R.layout.msg_item_content_from,parent,false))
            type_img_to -> MsgConversationAdapter.ViewHolder(mInflater.inflate(R.layout.msg_item_img_to,parent,false))
            type_img_from -> MsgConversationAdapter.ViewHolder(mInflater.inflate(R.layout.msg_item_img_from,parent,false))
            else -> MsgConversationAdapter.ViewHolder(mInflater.inflate(R.layout.msg_item_time,parent,false))
        }
    }

    /**
     * Keeps the caller's own object and sets its is_claim to "y", so the caller's instance changes
     * too; rows already bound keep their old avatar until they are rebound.
     */
    fun setFromPerson(p:Personage?) {
        person = p
        person?.is_claim = "y"
    }

    override fun onBindViewHolder(holder: MsgConversationAdapter.ViewHolder, position: Int) {
        val bean = getItemBean(position)
        val type = getItemViewType(position)
        if (type == type_time) {
            holder.getView<TextView>(R.id.content).text = bean.content
        } else if (type == type_content_to) {
            holder.getView<TextView>(R.id.content).text = bean.content
            holder.getView<PersonAvatarView>(R.id.avatar).setData(UserManager.getUser())
        } else if (type == type_img_to) {
            holder.getView<PersonAvatarView>(R.id.avatar).setData(UserManager.getUser())
            val img: ImageView = holder.getView(R.id.ivImage)
            Glide.with(img.context)
                .load(bean.content)
                .placeholder(R.drawable.ic_default)
                .centerCrop()
                .into(img)
            // The listener is set again on every bind, so a recycled holder reports this
            // position's image and content string rather than those of the row it showed before.
            img.setOnClickListener {
                onImageClick?.invoke(img,bean.content)
            }
        } else if (type == type_content_from) {
            holder.getView<TextView>(R.id.content).text = bean.content
            holder.getView<PersonAvatarView>(R.id.avatar).setData(person)
        } else if (type == type_img_from) {
            holder.getView<PersonAvatarView>(R.id.avatar).setData(person)
            val img: ImageView = holder.getView(R.id.ivImage)
            Glide.with(img.context)
                .load(bean.content)
                .placeholder(R.drawable.ic_default)
                .centerCrop()
                .into(img)
            img.setOnClickListener {
                onImageClick?.invoke(img,bean.content)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mList.isNotEmpty()) mList.size else 0
    }

    private fun getItemBean(position: Int): ConversationBean {
        return mList[position]
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var views: SparseArray<View> = SparseArray()

        /**
         * Finds each id once per holder and caches it in views. The cast to R is unchecked, so a
         * wrong type argument fails where the view is used. An id missing from the layout makes
         * the !! throw.
         */
        fun <R:View> getView(@IdRes viewId: Int):R {
            var view: View? = views[viewId]
            if (view == null) {
                view = itemView.findViewById(viewId)
                views.put(viewId, view)
            }
            return view!! as R
        }
    }

}
