/*
 * Shows a community group's settings screen and a grid of its members, and sends every settings
 * edit through a review-status check before opening an editor. Each tap calls check(field), which
 * asks the view model for that field's modify-apply status. The modifyStatus observer then either
 * shows a toast that the change is under review, or opens the matching editor: the category wheel,
 * GroupModifyActivity, the approval switch or the cover cropper. Values are submitted with
 * check(field, value). The member list keeps its invite (type -1) and remove (type -2) entries at
 * the end. Results from child screens reload the data and set RESULT_OK.
 */
package com.peltanix.science.module.community

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.contrarywind.view.WheelView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.base.BottomSelectAdapter
import com.peltanix.science.base.RecyclerAdapter
import com.peltanix.science.databinding.ActivityGroupManagerBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.module.community.vm.GroupManagerModel
import com.peltanix.science.module.mine.bean.IdName
import com.peltanix.science.module.mine.bean.IdNameChild
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.ImagePicker
import com.peltanix.science.util.gridManager
import com.peltanix.science.util.myToast
import com.peltanix.science.util.setFullScreen
import com.peltanix.science.util.setStatusTextColor
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.photo.PhotoViewer
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID
import java.io.File

class GroupManagerActivity : BaseActivity<GroupManagerModel, ActivityGroupManagerBinding>(){

    /**
     * Built once by initDegreeDialog when the subject list arrives. While it is null, a
     * "subject_id" status result does nothing.
     */
    private var selectDialog: BottomSelectDialog? = null

    /**
     * Shared with the adapter, so changes here show after notifyDataSetChanged. The action entries
     * always sit at the end.
     */
    private val list = arrayListOf<Personage>()


    /**
     * Raised by the "more" button and reset to 1 after members are removed.
     */
    private var page = 1

    /**
     * Holds the current category. Base info sets only its id; a wheel pick replaces it with a full
     * entry.
     */
    private var selectedE: IdName? = null

    @JvmField
    var community_id = 0

    @JvmField
    var title: String? = null
    @JvmField
    var linkUrl: String? = null

    /**
     * Created on first access with the title and linkUrl that exist at that moment. That is why
     * the invite click assigns both before it touches shareDialog.
     */
    internal val shareDialog: BottomShareDialog by lazy {
        BottomShareDialog(this, title, linkUrl)
    }

    override fun init() {
        setFullScreen(this)
        setStatusTextColor(this, true)
        dataBinding.statusBar.show()
        // If the extra is missing, the current value of 0 is kept.
        community_id = intent.getIntExtra(INTENT_ID, community_id)

        val recyclerView = dataBinding.recyclerView
        recyclerView.gridManager(5)
        // Until the first member page arrives, the grid shows only the invite entry. The remove
        // entry is added only on a refresh.
        list.add(Personage().apply {
            name = "邀请成员"
            avatar = R.mipmap.icon_add_2
            type = -1
        })
        recyclerView.adapter = object : RecyclerAdapter<Personage>(this, list, R.layout.item_group_member1){
            override fun setOnItemClickListener(data: Personage): View.OnClickListener? {
                return View.OnClickListener {
                    if (data.type == -1){//邀请成员
                        val image = dataBinding.image
                        // Takes the bitmap of whatever the cover view currently shows, and passes
                        // it to the share dialog as the share image.
                        val bitmap = (image.drawable as BitmapDrawable).bitmap
                        title = "${UserManager.getUser()?.nick_name}邀请您加入${dataBinding.name.text}"
                        // Joins the ShareUtil fragments with the community id, the inviter's nick
                        // name and the inviter's personage id, in that order.
                        linkUrl = "${ShareUtil.groupApp}${community_id}${ShareUtil.groupApp1}${UserManager.getUser()?.nick_name}${ShareUtil.groupApp2}${UserManager.getUser()?.personage_id}"
                        shareDialog.set(bitmap)
                        shareDialog.set(R.mipmap.share_group)
                        shareDialog.show()
                    } else if (data.type == -2){//移除成员
                        // Request 102 returns here in onActivityResult and reloads the member
                        // list.
                        startActivityForResult(Intent(this@GroupManagerActivity, GroupMemberActivity::class.java)
                            .putExtra(INTENT_ID, community_id)
                            .putExtra(INTENT_DATA, 1), 102)
                    } else {
                        toPersonDetail(this@GroupManagerActivity, data)
                    }
                }
            }
            // The click listener is attached to the avatar view only. The manager label is hidden
            // in every cell.
            override fun bindData(holder: ViewHolder, data: Personage) {
                (holder.getView(R.id.avatar) as PersonAvatarView).apply {
                    setData(data)
                    setOnClickListener(setOnItemClickListener(data))
                }
                (holder.getView(R.id.title) as TextView).apply {
                    text = data.name
                    textSize = 12f
                }
                (holder.getView(R.id.manager) as TextView).visibility = View.INVISIBLE
            }
        }

        viewModel.result.observe(this){
            // The tag holds the cover URL; the image click listener uses it to choose between
            // previewing the cover and changing it.
            dataBinding.image.tag = it.cover_square
            Glide.with(this).load(it.cover_square)
                .placeholder(R.drawable.ic_default)
                .centerCrop()
                .into(dataBinding.image)
            dataBinding.name.text = it.name
            dataBinding.desc.text = it.intro
            selectedE = IdNameChild().apply {
                id = it.subject_id
            }
            dataBinding.category.text = it.subject_name
            // An is_need_apply value of 1 means on and any other value means off. The switch
            // handler submits 1 or 2 to match.
            dataBinding.ivSwitch.isSelected = it.is_need_apply == 1
            if (dataBinding.ivSwitch.isSelected)
                dataBinding.ivSwitch.setBackgroundResource(R.mipmap.switch_open)
            else dataBinding.ivSwitch.setBackgroundResource(R.mipmap.switch_close)

        }
        // Only the first emission builds the dialog, because initDegreeDialog returns early once
        // selectDialog exists.
        viewModel.subject.observe(this){
            initDegreeDialog(it)
        }

        // Receives the uploaded cover's URL, shows it, then submits it as the new cover_square
        // value.
        viewModel.uploadFile.observe(this){
            dataBinding.image.tag = it
            Glide.with(this).load(it)
                .placeholder(R.drawable.ic_default)
                .centerCrop()
                .into(dataBinding.image)
            check("cover_square", it)
        }
        // A refresh replaces the whole list and appends both action entries again. A page load
        // inserts its members before the last two entries. For example, 10 members plus 2 actions
        // gives size 12, and a new page of 10 goes in at index 10. maxOf covers a list shorter
        // than 2: with only the initial invite entry (size 1), the page goes in at index 0.
        viewModel.personList.observe(this){
            if (it.isSuccess) {
                if (it.isRefresh) {
                    list.clear()
                    list.addAll(it.listData)
                    list.add(Personage().apply {
                        name = "邀请成员"
                        avatar = R.mipmap.icon_add_2
                        type = -1
                    })
                    list.add(Personage().apply {
                        name = "移除成员"
                        avatar = R.mipmap.icon_add_2_1
                        type = -2
                    })
                } else {
                    list.addAll(maxOf(list.size - 2, 0), it.listData)
                }
                // Once hidden, the button is never shown again by this screen.
                if (it.noMore) {
                    dataBinding.more.visibility = View.GONE
                }
                dataBinding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
        viewModel.modifyStatus.observe(this){
            // The field key arrives in subject_name. Source 2 with apply_status 1 stops here with
            // a toast naming the field; any key not listed is reported as the group name.
            if (it.source == 2 && it.apply_status == 1){
                myToast("${
                    when(it.subject_name){
                        "subject_id" -> "小组分类"
                        "intro" -> "小组简介"
                        "is_need_apply" -> "需申请加入"
                        "cover_square" -> "小组封面"
                        else -> "小组名称"
                    }
                }正在审核中，请耐心等待")
                return@observe
            }
            // The editor opened depends on the field key. Name and intro send their current text,
            // the key and the source to GroupModifyActivity as request 101.
            when (it.subject_name) {
                "subject_id" -> selectDialog?.show()
                "name" -> startActivityForResult(Intent(
                    this,
                    GroupModifyActivity::class.java).putExtra(INTENT_ID, community_id)
                    .putExtra(INTENT_DATA1, dataBinding.name.text?.toString())
                    .putExtra(INTENT_DATA, it.subject_name)
                    .putExtra("source", it.source), 101)
                "intro" -> startActivityForResult(Intent(this, GroupModifyActivity::class.java)
                    .putExtra(INTENT_ID, community_id)
                    .putExtra(INTENT_DATA1, dataBinding.desc.text?.toString())
                    .putExtra(INTENT_DATA, it.subject_name)
                    .putExtra("source", it.source), 101)
                "is_need_apply" -> {
                    // The switch is flipped locally first, then the new state is submitted as 1
                    // (on) or 2 (off).
                    if (dataBinding.ivSwitch.isSelected)
                        dataBinding.ivSwitch.setBackgroundResource(R.mipmap.switch_close)
                    else dataBinding.ivSwitch.setBackgroundResource(R.mipmap.switch_open)
                    dataBinding.ivSwitch.isSelected = !dataBinding.ivSwitch.isSelected

                    check("is_need_apply", if (dataBinding.ivSwitch.isSelected) 1 else 2)
                }
                "cover_square" -> {
                    ImagePicker.showDialogCrop1(this, object : OnResultCallbackListener<LocalMedia>{
                        override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                            if (result.size > 0){
                                // Cropped covers larger than 500000 bytes are refused. Otherwise
                                // the cut path is copied into compressPath before the upload.
                                if (File(result[0].cutPath).length() > 500000L){
                                    myToast("上传封面不能大于500kb，请重新选择")
                                } else {
                                    result[0].compressPath = result[0].cutPath
                                    viewModel.upload(result[0])
                                }
                            }
                        }

                        override fun onCancel() {
                        }
                    })
                }
            }
        }
    }

    /**
     * Requests the base info, the subject list and the first member page. Their results arrive in
     * the observers set up in init.
     */
    override fun load() {
        viewModel.getBaseInfo(community_id)
        viewModel.getList()
        viewModel.getMemberList(community_id)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 102 (removal) resets paging and reloads the members. Request 101 (name or intro
        // edit) reloads the base info. Both mark this screen's result as changed.
        if (requestCode == 102 && resultCode == RESULT_OK){
            page = 1
            viewModel.getMemberList(community_id)
            setResult(RESULT_OK)
            return
        }
        if (requestCode == 101 && resultCode == RESULT_OK){
            viewModel.getBaseInfo(community_id)
            setResult(RESULT_OK)
            return
        }
        // Request 100 carries a cover URL in the INTENT_ID extra. It is submitted as cover_square
        // before the view is updated.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null){
            data.getStringExtra(INTENT_ID)?.let {
                check("cover_square", it)
                setResult(RESULT_OK)
                dataBinding.image.tag = it
                Glide.with(this).load(it)
                    .placeholder(R.drawable.ic_default)
                    .centerCrop()
                    .into(dataBinding.image)
            }
        }
    }

    override fun getContentId() = R.layout.activity_group_manager

    /**
     * Every settings row goes through check(field), so the review status is checked before any
     * editor opens.
     */
    override fun setListener() {
        dataBinding.ivSwitch.setOnClickListener {
            check("is_need_apply")
        }
        (dataBinding.ivMoreCategory.parent as View).setOnClickListener {
            check("subject_id")
        }
        dataBinding.image.setOnClickListener {
            val tag = dataBinding.image.tag as? String
            // A null or empty tag means no cover is set yet, so a tap starts the change flow.
            // Otherwise the tap previews the cover.
            if (tag.isNullOrEmpty()){
                check("cover_square")
            } else {
                PhotoViewer.setClickSingleImg(tag).start(dataBinding.root as ViewGroup)
            }
        }
        (dataBinding.ivMoreImage.parent as View).setOnClickListener {
            check("cover_square")
        }
        (dataBinding.ivMoreName.parent as View).setOnClickListener {
            check("name")
        }
        (dataBinding.ivMoreDesc.parent as View).setOnClickListener {
            check("intro")
        }

        dataBinding.more.setOnClickListener {
            // page is raised before the request, and the true flag makes the result append rather
            // than refresh.
            page++
            viewModel.getMemberList(community_id, page, true)
        }

    }

    /**
     * This overload only asks for the status; its result drives the modifyStatus observer in init.
     */
    private fun check(field: String){
        viewModel.getModifyApplyStatus(community_id, field)
    }

    /**
     * This overload submits the new value for the field.
     */
    private fun check(field: String, o: Any){
        viewModel.modifyApply(community_id, field, o)
    }

    /**
     * Builds the wheel from the first subject list only. The confirm button reads the wheel's
     * current item, updates the label and submits that item's id.
     */
    private fun initDegreeDialog(list: List<IdName>){
        if (null == selectDialog) {
            val view = View.inflate(this, R.layout.item_select_degree, null)
            val wheelView = view.findViewById<WheelView>(R.id.wheelView)
            wheelView.isCyclic = false
            wheelView.adapter = BottomSelectAdapter(list)
            view.findViewById<View>(R.id.confirm).setOnClickListener {
                selectedE = list[wheelView.currentItem]
                dataBinding.category.text = "${selectedE?.name}"
                // selectedE was assigned on the line above, so it is not null here.
                check("subject_id", selectedE!!.id)
                selectDialog?.dismiss()
            }
            view.findViewById<View>(R.id.cancel).setOnClickListener { selectDialog?.dismiss() }
            selectDialog = BottomSelectDialog(this, view)
        }
    }

}
