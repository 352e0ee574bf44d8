/*
 * Binds message rows and routes their clicks. A row with a positive id is a conversation with
 * another user and opens SendMsgActivity for that user's personage_id. Any other row is drawn as
 * the system notice entry and opens MessageSystemActivity.
 */
package com.peltanix.science.module.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.peltanix.science.R
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.base.RecyclerHeaderFooterAdapter
import com.peltanix.science.module.mine.bean.MessageBean
import com.peltanix.science.util.getStr
import com.peltanix.science.view.PersonAvatarView
import com.fenvenix.http.INTENT_ID

class MessageAdapter(private val activity: MessageActivity, list: ArrayList<MessageBean>) : RecyclerHeaderFooterAdapter<MessageBean>(activity, list, R.layout.item_msg_conversation) {

    override fun bindData(holder: RecyclerAdapter.ViewHolder, data: MessageBean) {
        // A non-positive id marks the system notice row, which gets the fixed icon and title and
        // an empty subtitle.
        if (data.id > 0) {
            (holder.getView(R.id.avatar) as PersonAvatarView).setData(data.to_user_info)
            (holder.getView(R.id.name) as TextView).text = data.to_user_info?.nick_name
            (holder.getView(R.id.post) as TextView).text = getStr(data.to_user_info?.unit_name, data.to_user_info?.post)
        } else {
            (holder.getView(R.id.avatar) as PersonAvatarView).setUrl(R.mipmap.msg)
            (holder.getView(R.id.name) as TextView).text = "系统通知"
            (holder.getView(R.id.post) as TextView).text = ""
        }
        // read_status 1 shows the unread dot; any other value hides it.
        holder.getView<View>(R.id.unRead).visibility = if (data.read_status == 1) View.VISIBLE else View.GONE
        (holder.getView(R.id.desc) as TextView).text = data.msg_content
        (holder.getView(R.id.time) as TextView).text = data.format_time
    }

    override fun setOnItemClickListener(data: MessageBean) = View.OnClickListener {
        if (data.id > 0) {
            // The chat opens only for a positive personage_id. Before it opens, the row is marked
            // read locally (status 0) so the dot disappears on return.
            if ((data.to_user_info?.personage_id ?: 0) > 0) {
                data.read_status = 0
                notifyDataSetChanged()
                activity.startActivity(Intent(activity, SendMsgActivity::class.java)
                        .putExtra(INTENT_ID, data.to_user_info?.personage_id ?: 0))
            }
        } else {
            activity.startActivity(Intent(activity, MessageSystemActivity::class.java))
        }
    }
}
