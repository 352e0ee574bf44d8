/*
 * Shows a community's interaction feed as a paged list and lets members post text or a single
 * image to it. setArguments supplies community_id and inMember. init wires load-more to
 * viewModel.getList and observes the interact and sendMsg LiveData. A refresh result replaces the
 * list, other results are appended, and a successful send reloads page 1 and scrolls to the top.
 * Posting goes through UserManager.checkUserStatus and then the inMember flag; non-members get a
 * tip dialog that opens the join dialog, which calls joinCommunity on the activity-scoped
 * GroupDetailModel.
 */
package com.peltanix.science.module.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseVmFragment
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.FragmentGroupInteractBinding
import com.peltanix.science.dialog.ApplyJoinGroupDialog
import com.peltanix.science.dialog.InputTextDialog
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.community.bean.InteractBean
import com.peltanix.science.module.community.vm.GroupDetailModel
import com.peltanix.science.module.community.vm.GroupInteractModel
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.ImagePicker
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.link.PraiseView
import com.peltanix.science.view.link.STATE_HAS_FOLLOW
import com.peltanix.science.view.photo.PhotoViewer
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID

class CommunityInteractFragment : BaseVmFragment<GroupInteractModel, FragmentGroupInteractBinding>() {
    /**
     * Membership flag; posting is allowed only when it equals 1. It stays 0 when no arguments are
     * set.
     */
    private var inMember = 0
    /**
     * Stays -1 only when the arguments bundle is null; Bundle.getInt returns 0 for a missing key.
     */
    var community_id =-1
    private val list = ArrayList<InteractBean>()
    /**
     * 1-based page index of the last request. load() resets it and load-more increments it, so the
     * first load-more after load() asks for page 2.
     */
    var page = 1

    /**
     * Created on first access. setListener registers its send callback, so it exists once
     * listeners are set.
     */
    private val dialog by lazy {
        InputTextDialog(requireActivity()).apply {
            setMaxLength(1000)
            setCanSpace(false)
        }
    }

    /**
     * The send callback caches the activity-scoped GroupDetailModel in _activityViewModel on first
     * use. The join request then goes to the same instance the activity observes, together with
     * the entered text.
     */
    internal val dialogJoin by lazy {
        ApplyJoinGroupDialog(requireActivity()).apply {
            setOnTextSend {
                if (!_activityViewModel.containsKey(GroupDetailModel::class.java)) {
                    _activityViewModel.put(GroupDetailModel::class.java, ViewModelProvider(requireActivity()).get(GroupDetailModel::class.java))
                }
                (_activityViewModel.get(GroupDetailModel::class.java) as GroupDetailModel?)!!.joinCommunity(community_id, it)
            }
        }
    }

    /**
     * Reads the community id and membership flag whenever arguments are attached, so both are set
     * before init or load run.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        community_id= args?.getInt(INTENT_ID) ?: -1
        // The elvis fallback applies only when args is null; a present bundle without the key
        // yields 0.
        inMember = args?.getInt(INTENT_DATA1) ?: inMember
    }

    override fun getContentId(): Int {
        return R.layout.fragment_group_interact
    }

    override fun init() {
        // Pull-to-refresh is off; the first page comes only from load(), and later pages come from
        // load-more.
        dataBinding.refreshLayout.setEnableRefresh(false)
        dataBinding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getList(community_id,page,false)
        }
        // Looks up the host activity's parentView as the container for the full-screen photo
        // viewer; the host layout must contain that id.
        val group = requireActivity().findViewById<ViewGroup>(R.id.parentView)
        dataBinding.recyclerView.linearManager()
        dataBinding.recyclerView
                .setAdapter(object : RecyclerAdapter<InteractBean>(requireContext(), list, R.layout.item_interact) {
                    override fun bindData(holder: ViewHolder, data: InteractBean) {
                        holder.apply {
                            (getView<PersonAvatarView>(R.id.avatar)).run {
                                setData(data.user_info)
                                setOnClickListener { requireActivity().toPersonDetail(data.user_info) }
                            }
                            (getView<TextView>(R.id.name)).run {
                                text = data.user_info?.nick_name
                            }
                            (getView<TextView>(R.id.time)).run {
                                text = data.format_time
                            }
                            val img = getView<ImageView>(R.id.image)
                            val content = getView<TextView>(R.id.content)
                            // An item with msg_type 2 and non-empty content treats content as an
                            // image URL. Any other item, including type 2 with empty content,
                            // shows content as text.
                            if (data.msg_type == 2 && !data.content.isNullOrEmpty()) {
                                Glide.with(this@CommunityInteractFragment).load(data.content!!).placeholder(R.drawable.ic_default).centerCrop().into(img)
                                content.visibility = View.GONE
                                img.visibility = View.VISIBLE
                                img.setOnClickListener {
                                    PhotoViewer.setClickSingleImg(data.content!!).start(group)
                                }
                            } else {
                                content.text = data.content
                                content.visibility = View.VISIBLE
                                img.visibility = View.GONE
                            }
                            getView<PraiseView>(R.id.praiseView).run {
                                // Seeds the view with the item id, the constant 10, the like flag
                                // and the like count.
                                setData(data.id, 10, data.is_like, data.like_num)
                                // Writes like changes back into the bean so a rebind after
                                // scrolling shows the new state. The id check ignores callbacks
                                // meant for a different item bound earlier to this recycled view.
                                setOnStateChange { id, _, state, praiseNum ->
                                    if (id == data.id) {
                                        data.is_like = if (state == STATE_HAS_FOLLOW) "y" else "n"
                                        data.like_num = praiseNum
                                    }
                                }
                            }

                            getView<View>(R.id.root).run {
                                // The user's own messages (is_self == 1) get a different
                                // background from everyone else's.
                                if (data.is_self == 1) setBackgroundResource(R.drawable.shape_f3f7ff_6)
                                else setBackgroundResource(R.drawable.shape_f6f7f8_6)
                            }

                        }
                    }
                })

        //圆角背景
        dataBinding.input.setBgColorCorner(getResColor(R.color.gray_f5f5f7), 18 * App.density)

        // A refresh result clears the list before appending. On failure the list is untouched, but
        // load-more is still finished and the empty view is updated from the current list.
        viewModel.interact.observe(this, Observer {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    list.clear()
                }
                list.addAll(it.listData)
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
            }

            dataBinding.refreshLayout.finishLoadMore()
            dataBinding.emptyView.setVisibility(if (list.isEmpty()) View.VISIBLE else View.GONE)
        })

        // A successful send reloads from page 1 so the new message appears, then jumps to the top.
        viewModel.sendMsg.observe(this, Observer {
            if (it) {
                load()
                dataBinding.recyclerView.scrollToPosition(0)
            }
        })
    }

    override fun load() {
        // load() can be called before the view is set up; it is ignored until init has run.
        if (!hasInit) return
        page = 1;
        viewModel.getList(community_id)
    }

    /**
     * Opens the text dialog with its hint and closes the attachment panel and its overlay. This
     * path does not go through input()'s membership check.
     */
    fun inputClick() {
        dialog.setHint("我来说两句…")
        dialog.show()
        dataBinding.addMore.visibility = View.GONE
        dataBinding.view.visibility = View.GONE
    }

    /**
     * Runs doSome only after the user-status check passes and the user is a member (inMember ==
     * 1). Otherwise it offers to open the join dialog.
     */
    fun input (doSome:()->Unit) {
        UserManager.checkUserStatus(requireActivity(),"发互动哦", "认证身份加入小组后才可") {
            if (inMember == 1){
                doSome()
            } else {
                TipDialog.Builder(requireActivity())
                        .setTitle("抱歉!")
                        .setContent("加入小组后才可发互动哦")
                        .setCancel("稍后加入")
                        .setConfirmColor(getResColor(R.color.blue_363d50))
                        .setConfirm("加入小组") {
                            // Opens the join dialog first, then dismisses the tip dialog.
                            dialogJoin.show()
                            it.dismiss()
                        }.create().show()
            }
        }
    }

    override fun setListener() {
        // Puts the same hint text on the inline input that the dialog uses.
        dataBinding.input.setText("我来说两句…")

        // Toggles the attachment panel and keeps the overlay view in step with it: both are
        // visible or both are gone.
        dataBinding.add.setOnClickListener {
            dataBinding.addMore.visibility = if (dataBinding.addMore.visibility == View.VISIBLE) {
                dataBinding.view.visibility = View.GONE
                View.GONE
            }
            else {
                dataBinding.view.visibility = View.VISIBLE
                View.VISIBLE
            }
        }

        // Tapping the overlay closes the panel and the overlay together.
        dataBinding.view.setOnClickListener {
            dataBinding.addMore.visibility = View.GONE
            dataBinding.view.visibility = View.GONE
        }

        // The panel closes right away, while the gated gallery flow continues asynchronously.
        dataBinding.toPic.setOnClickListener {
            getGallery()
            dataBinding.addMore.visibility = View.GONE
            dataBinding.view.visibility = View.GONE
        }

        dataBinding.toCamera.setOnClickListener {
            getCamara()
            dataBinding.addMore.visibility = View.GONE
            dataBinding.view.visibility = View.GONE
        }


        // The outcome arrives through the sendMsg LiveData observed in init.
        dialog.setOnTextSend {
            viewModel.sendMsg(community_id, it)
        }


    }

    /**
     * Repeats input()'s gating inline. It picks at most one image from the gallery and uploads
     * only the first result; a cancel or empty result does nothing.
     */
    fun getGallery () {
        UserManager.checkUserStatus(requireActivity(),"发互动哦", "认证身份加入小组后才可") {
            if (inMember == 1){
                ImagePicker.getGallery(requireActivity(), 1, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.isNotEmpty()) viewModel.upload(community_id, result.first())
                    }

                    override fun onCancel() {

                    }
                })
            } else {
                TipDialog.Builder(requireActivity())
                        .setTitle("抱歉!")
                        .setContent("加入小组后才可发互动哦")
                        .setCancel("稍后加入")
                        .setConfirmColor(getResColor(R.color.blue_363d50))
                        .setConfirm("加入小组") {
                            dialogJoin.show()
                            it.dismiss()
                        }.create().show()
            }
        }
    }

    /**
     * Gated through input(); only the first captured item is uploaded.
     */
    fun getCamara () {
        input {
            ImagePicker.getCamara(requireActivity(), object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isNotEmpty()) viewModel.upload(community_id, result.first())
                }

                override fun onCancel() {

                }
            })
        }
    }

}
