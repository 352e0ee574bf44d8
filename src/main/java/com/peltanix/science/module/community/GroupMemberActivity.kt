/*
 * Shows a paged list of a group's members in one of two modes, chosen by the INTENT_DATA extra. In
 * removal mode, rows without the administrator label get a remove button. In member mode, the
 * current user's row offers leaving the group and every other row shows a follow control. Pages
 * requested through viewModel.getMemberList come back through the personList observer and go into
 * one list that the adapter reads directly. Confirmation dialogs call removeMember or
 * community_outCommunity, and the remove and out observers then delete the matching row and set
 * RESULT_OK for the caller.
 */
package com.peltanix.science.module.community

import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityPersonListBinding
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.community.vm.GroupManagerModel
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.divider
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.myToast
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.link.FollowView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView

//小组成员
class GroupMemberActivity : BaseActivity<GroupManagerModel, ActivityPersonListBinding>() {

    /**
     * Starts at 0 and is replaced by the INTENT_ID extra in init; every member, remove and quit
     * request sends this value.
     */
    var community_id: Int = 0

    //1小组移除成员,否则小组成员
    var type = 0

    //删除弹窗
    val tipDialog by lazy {
        // Built once and reused. Each click sets a new confirm action that captures that row's
        // data before create().show().
        TipDialog.Builder(this).setContent("确认移除成员？").setCancel("取消")
            .setConfirmColor(R.color.blue_363d50.getResColor())
    }

    //退出小组
    val tipDialogQuit by lazy {
        TipDialog.Builder(this).setContent("确认退出小组？").setCancel("取消")
            .setConfirmColor(R.color.blue_363d50.getResColor())
    }

    /**
     * The adapter gets this same instance, so rows are changed here in place and then followed by
     * notifyDataSetChanged.
     */
    private val list = ArrayList<Personage>()

    /**
     * Goes up before each load-more request and back down when that request fails. For example, if
     * page 2 fails, page returns to 1, so the next load-more asks for 2 again.
     */
    private var page = 1 //当前第几页

    override fun init() {
        community_id = intent.getIntExtra(INTENT_ID, community_id)
        type = intent.getIntExtra(INTENT_DATA, type)
        if (type == 1) {
            dataBinding.title.setTitle("移除成员")
        } else {
            dataBinding.title.setTitle("小组成员")
        }

        val recyclerView = dataBinding.recyclerView
        recyclerView.linearManager()
        recyclerView.divider(R.color.gray_f4.getResColor(), App.density * 0.6f, App.border)
        recyclerView.adapter = object : RecyclerAdapter<Personage>(
            this,
            list,
            R.layout.item_group_member2
        ) {

            //管理员标签背景颜色
            val bgColor = Color.parseColor("#FC8F70")

            override fun setOnItemClickListener(data: Personage): View.OnClickListener? {
                return View.OnClickListener {
                    this@GroupMemberActivity.toPersonDetail(data)
                }
            }

            override fun bindData(holder: ViewHolder, data: Personage) {
                //头像
                (holder.getView<PersonAvatarView>(R.id.avatar))
                    .setData(data)
                //姓名
                holder.getView<TextView>(R.id.title).apply {
                    text = data.name
                    // Caps the name width at the screen width minus App.px(203f), so a long name
                    // cannot crowd the other views in the row.
                    maxWidth = App.screenWidth - App.px(203f)
                }
                //职务项目
                holder.getView<TextView>(R.id.post).apply {
                    val str = getStr(data.unit_name, data.post)
                    // GONE collapses the line when getStr yields nothing for unit and post.
                    if (str.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        text = str
                    }
                }
                //管理员
                holder.getView<TextView>(R.id.manager).apply {
                    setBgColorCorner(this, bgColor, App.density * 2)
                    // INVISIBLE keeps the label's space. The remove block below reads this
                    // visibility, so this step must run first.
                    visibility = if (data.type == 2) View.VISIBLE else View.INVISIBLE
                }
                //移除成员
                holder.getView<TextView>(R.id.remove).apply {
                    val manager = holder.getView<TextView>(R.id.manager)
                    val followView = holder.getView<FollowView>(R.id.followView)
                    if (this@GroupMemberActivity.type == 1) {
                        // Rows showing the administrator label get no remove button, so only other
                        // members can be removed.
                        visibility = if (manager.visibility == View.VISIBLE)
                            View.GONE else View.VISIBLE
                        // Rows are recycled, so each branch sets the visibility of both the remove
                        // button and the follow view explicitly.
                        holder.getView<FollowView>(R.id.followView).visibility =
                            View.GONE
                        setBgColorCornerStroke(
                            this,
                            Color.WHITE,
                            R.color.gray_bf.getResColor(),
                            App.density * 1,
                            App.density * 12
                        )
                        this.setOnClickListener {
                            // The dialog only sends the request. The row leaves the list later,
                            // when viewModel.remove emits the matching personage_id.
                            this@GroupMemberActivity.tipDialog.setConfirm("确认") { tipDialog ->
                                this@GroupMemberActivity.viewModel.removeMember(
                                    this@GroupMemberActivity.community_id,
                                    data.personage_id
                                )
                                tipDialog.dismiss()
                            }.create().show()
                        }
                    } else {
                        // An is_self value of 1 marks the signed-in user's own row. That row gets
                        // the quit button instead of a follow control, unless it carries the
                        // administrator label.
                        if (data.is_self == 1){
                            followView.visibility =
                                View.GONE
                            visibility = if (manager.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                            text = "退出小组"
                            setBgColorCornerStroke(
                                this,
                                Color.WHITE,
                                R.color.gray_bf.getResColor(),
                                App.density * 1,
                                App.density * 12
                            )
                            setOnClickListener {
                                tipDialogQuit.setConfirm("确认") {
                                    // As with removal, nothing changes here. The out observer
                                    // drops the user's row once the view model reports success.
                                    this@GroupMemberActivity.viewModel.community_outCommunity(
                                        this@GroupMemberActivity.community_id
                                    )
                                    it.dismiss()
                                }.create().show()
                            }

                        }else{
                            visibility = View.GONE
                            followView.visibility =
                                View.VISIBLE
                            visibility = View.GONE
                            //加载收藏状态
                            followView.setData(data.personage_id, data.is_collect)
                            //收藏监听
                            followView.setOnStateChange { state, tar_id ->
                                if (tar_id == data.personage_id) {
                                    // Writes the new follow state back into the bound item, so a
                                    // rebind after scrolling shows it. The tar_id check ignores
                                    // callbacks aimed at another person.
                                    data.is_collect = if (state == STATE_HAS_FOLLOW) "y" else "n"
                                }
                            }
                        }
                    }
                }
            }
        }

        // Pull-to-refresh is off. After the initial load, new pages arrive only through load-more.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getMemberList(community_id, page)
        }
        /**
         * 移除成员 | 小组成员
         */
        viewModel.personList.observe(this) { data ->
            if (data.isSuccess) {
                //可移除的成员（非管理员）
                val removable = if (type == 1) data.listData.filter { it.type != 2 } else data.listData
                // A refresh result replaces the list instead of adding to it. In removal mode, an
                // empty filtered page produces the "no removable members" toast.
                if (data.isRefresh){
                    list.clear()
                    if (removable.isEmpty()) {
                        if (type == 1) {
                            myToast("暂无可移除的成员")
                        }
                    }
                }
                // Appends the whole page. In removal mode, administrator rows stay in the list and
                // are only shown without a remove button.
                list.addAll(data.listData).apply {
                    dataBinding.refreshLayout.setNoMoreData(data.noMore)
                    dataBinding.refreshLayout.finishLoadMore()
                    dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
            } else {
                // A failed refresh leaves page alone. Only a failed load-more undoes the increment
                // made in the load-more listener.
                if (!data.isRefresh) page--
                dataBinding.refreshLayout.finishLoadMore(false)
            }
        }

        /**
         * 移除成员
         */
        viewModel.remove.observe(this) { personage_id ->
            list.forEach {
                // Removing from an ArrayList inside forEach would disturb the iteration. The
                // return@observe right after the single removal ends the loop first.
                if (personage_id != null && it.personage_id == personage_id) {
                    list.remove(it).apply {
                        setResult(Activity.RESULT_OK)
                        dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                        return@observe
                    }
                }
            }
        }
        //退出小组
        viewModel.out.observe(this) { community_id ->
            list.forEach {
                // Matches the row by the signed-in user's personage_id rather than by the emitted
                // community_id.
                if (it.personage_id == UserManager.getUser()?.personage_id) {
                    list.remove(it).apply {
                        setResult(Activity.RESULT_OK)
                        dataBinding.recyclerView.adapter?.notifyDataSetChanged()
                        return@observe
                    }
                }
            }
        }
    }

    override fun load() {
        // Requests the current page with an extra true argument. The personList observer relies on
        // data.isRefresh to clear the list before adding.
        viewModel.getMemberList(community_id, page, true)
    }

    override fun getContentId(): Int {
        // Shares the generic person-list layout, which provides the title, refreshLayout and
        // recyclerView used above.
        return R.layout.activity_person_list
    }
}
