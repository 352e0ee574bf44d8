/*
 * Lets the user write a post from text, up to nine images or one video with a cover image, or a
 * web link, optionally tied to a community, and then either submit it or keep it as a draft. init
 * reads any preset community from the intent, restores a draft saved in SPUtils under TAG and
 * wires the listeners. refreshBottomState keeps the three attachment toggles, the cover-change
 * button and the send button's enabled state in step with what is attached. prePublish uploads any
 * local media through viewModel.upload, fills the shared PublishParams with the returned paths,
 * and hands off to publish, which either creates the post or writes the draft. Link previews are
 * fetched with Jsoup on a background thread and applied back on the UI thread.
 */
package com.peltanix.science.module.article

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityPublishDynamicBinding
import com.peltanix.science.dialog.BottomSelectDialog
import com.peltanix.science.dialog.InputUrlDialog
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.article.vm.PublishDynamicModel
import com.peltanix.science.module.article.vm.PublishParams
import com.peltanix.science.util.ImagePicker
import com.peltanix.science.util.SPUtils
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.hideInputMethod
import com.peltanix.science.util.myToast
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.view.StateImageTextView
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_ID
import com.fenvenix.http.Logger
import com.fenvenix.http.gson.GsonUtil
import java.net.UnknownHostException
import org.jsoup.Jsoup

class PublishDynamicActivity : BaseActivity<PublishDynamicModel, ActivityPublishDynamicBinding>() {
    /**
     * Single PublishParams shared by init, the listeners, prePublish and publish; it collects
     * community, link, content, video and banner, and it is the object serialized as the draft.
     */
    private val param by lazy {
        PublishParams()
    }
    private var dialog: BottomSelectDialog? = null
    private var inputDialog: InputUrlDialog? = null
    /**
     * Order matters: index 0 is image, 1 is video and 2 is link, matching the positions that
     * refreshBottomState receives.
     */
    private val views = ArrayList<StateImageTextView>()
    /**
     * Send button added to the title bar; check switches its enabled state and alpha together.
     */
    private var saveView: TextView? = null
    override fun getContentId(): Int {
        return R.layout.activity_publish_dynamic
    }

    override fun load() {
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // A community id of 0 means no community was preset by the caller.
        param.community_id = intent.getIntExtra(INTENT_ID, 0)
        param.community_name = intent.getCharSequenceExtra(INTENT_DATA)?.toString()
        dataBinding.groupName.text = param.community_name

        // With a preset community, the picker and the delete button are hidden, so the user cannot
        // change or clear it.
        if (param.community_id > 0) {
            dataBinding.group.visibility = View.VISIBLE
            dataBinding.selectGroup.visibility = View.GONE
            dataBinding.delete.visibility = View.GONE
        }

        dataBinding.title.backClickListener = { back() }
        // Confirming calls prePublish with its default format of true, so the post is submitted
        // rather than saved as a draft.
        saveView = dataBinding.title.addRight("发布") {
            TipDialog.Builder(this)
                .setContent("是否确认发布？")
                .setCancel("否")
                .setConfirm("是") { prePublish(); it.dismiss() }.create().show()
        }
        saveView?.alpha = 0.4f
        dataBinding.changeImage.setBgColorCorner(getResColor(R.color.gray_f7), App.density * 3)
        dataBinding.group.setBgColorCorner(getResColor(R.color.color_eef2ff), App.border.toFloat())
        views.add(dataBinding.image)
        views.add(dataBinding.video)
        views.add(dataBinding.linked)
        // -1 enables all three toggles and hides the cover button; it also runs check, which sets
        // the send button's enabled state to match the still-empty form.
        refreshBottomState(-1)
        dataBinding.llUrl.visibility = View.GONE
        dataBinding.llUrl.setBgColorCorner(getResColor(R.color.gray_f7f8fa))
        setListener()
        // create reports true after a successful submit; the draft is removed so it is not
        // restored next time, and RESULT_OK tells the caller a post was made.
        viewModel.create.observe(this) {
            if (it) {
                SPUtils.remove(TAG)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Restores the draft that publish(false) writes as JSON under the same TAG key.
        var str = SPUtils.get(TAG, "") as String
        if (!str.isNullOrEmpty()) {
            val pp = GsonUtil.parseJson(str, PublishParams::class.java)
            pp?.let {
                dataBinding.et.setText(it.content)
                if (!it.link.isNullOrEmpty()) {
                    // parse fetches the preview again and sets param.link itself once it finishes.
                    parse(it.link!!)
                }
                // A community passed in the intent takes priority over the one stored in the
                // draft.
                if (param.community_id == 0) {
                    param.community_name = it.community_name
                    dataBinding.groupName.text = param.community_name
                    param.community_id = it.community_id
                    if (param.community_id > 0) {
                        dataBinding.group.visibility = View.VISIBLE
                    }
                }
                // A draft with a video puts the video back as the only item and uses the first
                // banner as its cover; refreshBottomState(1) then shows the cover button, which is
                // what makes isVideo true.
                if (it.video.isNullOrEmpty()) {
                    if (!it.banner.isNullOrEmpty()) {
                        dataBinding.nineImageAdd.setDataStr(it.banner)
                        refreshBottomState(0)
                    }
                } else {
                    dataBinding.nineImageAdd.setDataStr(it.video!!)
                    if (!it.banner.isNullOrEmpty()) {
                        dataBinding.nineImageAdd.setDataChange(it.banner!!.first())
                    }
                    refreshBottomState(1)
                }
            }
        }

    }

    override fun setListener() {
        dataBinding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 2000, e.g. 15 characters gives "15/2000"; check
                // then re-evaluates the send button after every edit.
                dataBinding.textNum.text =
                    "${if (s == null) 0 else s.length}/2000"
                check()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Once the text has more lines than maxLines, the field scrolls its own content, so the
        // parent is told not to intercept touches until the finger lifts; returning false lets the
        // field still handle the event.
        dataBinding.et.setOnTouchListener { v, event ->
            if (v.id == R.id.et) {
                if (dataBinding.et.lineCount > dataBinding.et.maxLines) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    when (event.action) {
                        MotionEvent.ACTION_UP ->
                            v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }
        // Picks one image to replace the video's cover (change = true).
        dataBinding.changeImage.setOnClickListener {
            showDialog(true, false, true)
        }

        dataBinding.nineImageAdd.onAddClickListener = View.OnClickListener {
            showDialog(true, true)
        }
        // After the last item is deleted, the toggles are reset and the cover is cleared, so
        // prePublish does not upload an old cover with a later video.
        dataBinding.nineImageAdd.onItemDeleteListener = {
            if (dataBinding.nineImageAdd.getData() == null || dataBinding.nineImageAdd.getData()!!.isEmpty()) {
                refreshBottomState(-1)
                dataBinding.nineImageAdd.change = null
            }
        }

        dataBinding.selectGroup.setOnClickListener {
            // Request code 1000 is the one onActivityResult checks for the picked community.
            startActivityForResult(Intent(this, MyGroupActivity::class.java), 1000)
        }

        dataBinding.image.listener = View.OnClickListener { showDialog() }
        dataBinding.video.listener = View.OnClickListener { showDialog(false) }
        dataBinding.linked.listener = View.OnClickListener { showInputDialog() }
        // Removing the link frees all three attachment types again.
        dataBinding.urlClose.setOnClickListener {
            param.link = null
            dataBinding.llUrl.visibility = View.GONE
            refreshBottomState(-1)
        }
        dataBinding.delete.setOnClickListener {
            param.community_id = 0
            param.community_name = null
            dataBinding.group.visibility = View.GONE
        }
    }

    fun back(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Leaves without asking only when nothing differs from the starting state: no text, media,
     * link or title, and the community still equals the intent's. Otherwise "保留" saves through
     * prePublish(false), which uploads local media first and then writes the draft, while "不保留"
     * deletes the draft and closes.
     */
    override fun onBackPressed() {
        val id = intent.getIntExtra(INTENT_ID, 0)
        param.content = dataBinding.et.text.toString()
        if (param.content.isNullOrEmpty()
            && dataBinding.nineImageAdd.getData().isNullOrEmpty()
            && param.link.isNullOrEmpty()
            && param.title.isNullOrEmpty()
            && param.community_id == id
        ) {
            SPUtils.remove(TAG)
            finish()
            return
        }
        TipDialog.Builder(this)
            .setContent("将此次编辑保留？")
            .setConfirm("保留") {
                prePublish(false)
                it.dismiss()
            }.setCancel("不保留") { SPUtils.remove(TAG); finish() }
            .create().show()
    }

    /**
     * The send button is enabled when there is text, media or a link; title and community do not
     * count.
     */
    private fun check() {

        if (dataBinding.et.text.isNullOrEmpty()
            && dataBinding.nineImageAdd.getData().isNullOrEmpty()
            && param.link.isNullOrEmpty()
        ) {
            saveView?.alpha = 0.4f
            saveView?.isEnabled = false
        } else {
            saveView?.isEnabled = true
            saveView?.alpha = 1f
        }
    }

    /**
     * format true submits through viewModel.create; false stores param as a draft and closes. In
     * both cases local media are uploaded first, so param only holds paths returned by upload or
     * paths already on the items.
     */
    private fun prePublish(format: Boolean = true) {
        val list = dataBinding.nineImageAdd.getData()
        param.content = dataBinding.et.text.toString()
        // With no media attached, either a link or text is required.
        if (list.isNullOrEmpty()) {//无本地资源
            if (
                param.link.isNullOrEmpty()
                && param.content.isNullOrEmpty()
            ) {
                myToast("内容为必填项!")
            } else {
                publish(format)
            }
        } else {
            // The video is uploaded first; only after its path is known is the optional cover
            // uploaded as the banner.
            if (isVideo()) {//视频需先上传视频 再上传背景图 
                if (dataBinding.nineImageAdd.needUpload) {//视频未上传
                    viewModel.upload(list) {
                        // The list holds one video, so exactly one returned path is expected; any
                        // other count, including a null result, is treated as failure.
                        if (list.size == it?.size) {
                            param.video = it.first()
                            if (dataBinding.nineImageAdd.change == null) {
                                publish(format)
                            } else {
                                viewModel.upload(dataBinding.nineImageAdd.change!!) {
                                    if (it.isNullOrEmpty()) {
                                        myToast("上传资源失败")
                                    } else {
                                        // The cover becomes the whole banner as a one-element
                                        // list.
                                        param.banner = mutableListOf(it)
                                        publish(format)
                                    }
                                }
                            }
                        } else {
                            myToast("上传资源失败")
                        }
                    }
                } else {//视频已上传
                    // The video already has a remote path and only the new cover needs uploading.
                    if (dataBinding.nineImageAdd.needUploadChange) {
                        param.video = dataBinding.nineImageAdd.getData()?.first()?.path
                        viewModel.upload(dataBinding.nineImageAdd.change!!) {
                            if (it.isNullOrEmpty()) {
                                myToast("上传资源失败")
                            } else {
                                if (isVideo()) {//视频背景图作为帖子的图片去展示
                                    param.banner = mutableListOf(it)
                                }
                                publish(format)
                            }
                        }
                    } else {
                        // Nothing needs uploading, so the existing video and cover paths are used
                        // directly.
                        param.video = dataBinding.nineImageAdd.getData()?.first()?.path
                        param.banner = mutableListOf(dataBinding.nineImageAdd.change?.path ?: "")
                        publish(format)

                    }
                }
            } else {
                // Items with an empty realPath are kept by their path, the others are uploaded.
                // Kept paths come first and uploaded ones are appended, so [local A, kept B]
                // becomes [B, uploaded A].
                if (dataBinding.nineImageAdd.needUpload) {//有未上传的图片需进行上传操作
                    param.banner = ArrayList()
                    val nets = ArrayList<LocalMedia>()
                    list.forEach {
                        if (it.realPath.isNullOrEmpty()) {
                            param.banner?.add(it.path)
                        } else {
                            nets.add(it)
                        }
                    }
                    if (nets.isEmpty()) {//没有需要上传的图片
                        publish(format)
                    } else {
                        viewModel.upload(nets) {
                            if (nets.size == it?.size) {
                                param.banner?.addAll(it)
                                publish(format)
                            } else {
                                myToast("上传资源失败")
                            }
                        }
                    }
                } else {
                    // No uploads are needed, so each item's path is used as is, in list order.
                    param.banner = ArrayList()
                    list.forEach {
                        param.banner?.add(it.path)
                    }
                    publish(format)
                }
            }
        }

    }

    /**
     * Video mode is inferred from the cover button, which only refreshBottomState(1) makes
     * visible.
     */
    private fun isVideo(): Boolean {
        return dataBinding.changeImage.visibility == View.VISIBLE
    }

    /**
     * The draft branch stores the whole param as JSON under TAG; init reads that key back, and the
     * create observer and the discard action remove it.
     */
    private fun publish(format: Boolean) {
        if (format) {
            viewModel.create(param)
        } else {
            SPUtils.put(TAG, GsonUtil.toJsonStr(param))
            viewModel.loadState.value = viewModel.LOAD_COMPLETE
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // MyGroupActivity returns the chosen community's id in INTENT_ID and its name in
        // INTENT_DATA.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val id = data.getIntExtra(INTENT_ID, 0)
            dataBinding.group.visibility = View.VISIBLE
            param.community_name = data.getStringExtra(INTENT_DATA)
            dataBinding.groupName.text = param.community_name
            param.community_id = id
        }
    }

    /**
     * -1 enables every toggle; 0 to 2 enables only that toggle and disables the rest; 3 or more is
     * ignored. E.g. 1 leaves only video active and shows the cover button, any other value hides
     * it.
     */
    fun refreshBottomState(position: Int) {
        if (position >= views.size) return
        if (position == -1) {
            views.forEach {
                it.setState(true)
            }
        } else {
            views.forEachIndexed { index, view ->
                view.setState(position == index)
            }
        }
        if (position == 1) {
            dataBinding.changeImage.visibility = View.VISIBLE
        } else {
            dataBinding.changeImage.visibility = View.GONE
        }
        // Attachments change whenever this runs, so the send button is re-evaluated here.
        check()
    }

    private fun showInputDialog() {
        // The input dialog is created once and reused; each submitted URL goes to parse.
        if (inputDialog == null) {
            inputDialog = InputUrlDialog(this)
            inputDialog?.onTextAdd = {
                parse(it)
            }
        }
        inputDialog?.show()
    }

    /**
     * The network fetch runs on a plain thread and all view and param updates go through
     * runOnUiThread. An empty page title falls back to the URL. On any exception the link is still
     * attached with the URL as its title, and only an unknown host gets a toast; both paths switch
     * to the link state and end loading.
     */
    private fun parse(url: String) {

        viewModel.loadState.value = viewModel.LOAD_START
        Thread {
            try {
                val doc = Jsoup.connect(url).get()
                var title: String? = doc.title()
                var imgStr: String? = null
                // Selects img elements whose src contains .png, .jpg, .jpeg or .gif in any case;
                // e.g. "a/b.JPG?x=1" matches, and only the first match is used.
                val elements = doc.select("img[src~=(?i)\\.(png|jpe?g|gif)]")
                val size = elements.size
                if (size > 0) {
                    imgStr = elements[0].attr("src")
                }
                if (title.isNullOrEmpty()) {
                    title = url
                }
                Logger.e("parse: $title    $imgStr")
                runOnUiThread {
                    dataBinding.llUrl.visibility = View.VISIBLE
                    dataBinding.urlTitle.text = title
                    if (imgStr.isNullOrEmpty()
                    ) {
                        dataBinding.urlIv.visibility = View.GONE
                    } else {
                        dataBinding.urlIv.visibility = View.VISIBLE
                        Glide.with(this).load(imgStr)
                            .placeholder(R.drawable.ic_default)
                            .centerCrop()
                            .into(dataBinding.urlIv)
                    }
                    param.link = url
                    refreshBottomState(2)
                    inputDialog?.complete()
                    viewModel.loadState.value = viewModel.LOAD_COMPLETE
                }
            } catch (e: Exception) {
                runOnUiThread {
                    if (e is UnknownHostException) {
                        myToast("解析不到链接地址")
                    }
                    dataBinding.llUrl.visibility = View.VISIBLE
                    dataBinding.urlIv.visibility = View.GONE
                    dataBinding.urlTitle.text = url
                    param.link = url
                    refreshBottomState(2)
                    inputDialog?.complete()
                    viewModel.loadState.value = viewModel.LOAD_COMPLETE
                }
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * The bottom sheet is inflated once and reused, but the camera and gallery listeners are set
     * again on each call so they use the current image, add and change flags. The keyboard is
     * hidden first so it does not cover the sheet.
     */
    private fun showDialog(
        image: Boolean = true,
        add: Boolean = false,
        change: Boolean = false
    ) {
        val et = dataBinding.et
        et.hideInputMethod()
        if (dialog == null) {
            val view = View.inflate(this, R.layout.dialog_bottom_selected_image, null)
            view.findViewById<View>(R.id.cancel).setOnClickListener {
                dialog?.dismiss()
            }
            dialog = BottomSelectDialog(this, view)
        }
        dialog!!.findViewById<View>(R.id.camara).setOnClickListener {
            getCamara(image, change)
            dialog?.dismiss()
        }
        dialog!!.findViewById<View>(R.id.gallery).setOnClickListener {
            getGallery(image, add, change)
            dialog?.dismiss()
        }
        dialog?.show()
    }

    /**
     * change picks one image to replace the cover; otherwise images are picked up to nine with the
     * current selection passed in, and the result replaces the whole list. The video branch picks
     * one video, which becomes the only item.
     */
    private fun getGallery(image: Boolean = true, add: Boolean = false, change: Boolean = false) {
        if (image) {
            if (change) {
                ImagePicker.getGallery(this, 1, object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (!result.isNullOrEmpty()) {
                            dataBinding.nineImageAdd.changeOneItem(result.first())
                        }
                    }

                    override fun onCancel() {
                    }

                })
            } else {
                ImagePicker.getGallery(
                    this,
                    9,
                    dataBinding.nineImageAdd.getData(),
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            dataBinding.nineImageAdd.setData(result!!)
                            refreshBottomState(0)
                        }

                        override fun onCancel() {
                        }

                    })
            }
        } else {
            ImagePicker.getGalleryVideo(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        dataBinding.nineImageAdd.setOneItem(result.first())
                        refreshBottomState(1)
                    }
                }

                override fun onCancel() {

                }
            })
        }
    }

    /**
     * A camera photo either replaces the cover (change) or is appended to the images; a recorded
     * video replaces all items and switches to video mode.
     */
    private fun getCamara(image: Boolean = true, change: Boolean = false) {
        if (image) {
            ImagePicker.getCamara(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        if (change) {
                            dataBinding.nineImageAdd.changeOneItem(result.first())
                        } else {
                            dataBinding.nineImageAdd.addData(result.first())
                            dataBinding.nineImageAdd.refresh()
                            refreshBottomState(0)
                        }
                    }
                }

                override fun onCancel() {

                }
            })
        } else {
            ImagePicker.getCamaraVideo(this, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) {
                        dataBinding.nineImageAdd.setOneItem(result.first())
                        refreshBottomState(1)
                    }
                }

                override fun onCancel() {

                }
            })
        }
    }
}
