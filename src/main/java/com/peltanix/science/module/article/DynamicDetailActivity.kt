/*
 * Shows one post with its author header, text, link, images or video and community tag, followed
 * by a paged comment list, and lets the user comment, reply, delete and share. init reads the post
 * id, kind and scroll flag from the intent, wires the list, bottom bar and observers, and load
 * then asks DynamicDetailModel for the post and the first comment page. The observers feed results
 * back into setData and the comment list. The header views sit inside the adapter's header, so
 * they exist only once mAdapter is first touched, which init does when it assigns the RecyclerView
 * adapter. The page number, the reply target fields and the scroll flag are shared between click
 * handlers, observers and view-model calls, while the video player is built in play and follows
 * the activity lifecycle.
 */
package com.peltanix.science.module.article

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.peltanix.science.App
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityDynamicDetailBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.dialog.InputTextDialog
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.article.bean.CommentBean
import com.peltanix.science.module.article.vm.DynamicDetailModel
import com.peltanix.science.module.community.bean.Community
import com.peltanix.science.module.home.bean.DynamicBean
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.toGroupDetail
import com.peltanix.science.view.NineGridView
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.wxapi.ShareUtil
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID

class DynamicDetailActivity : BaseActivity<DynamicDetailModel, ActivityDynamicDetailBinding>() {

    /**
     * These header views stay null until mAdapter's initializer inflates the header; every use
     * goes through ?. so earlier calls do nothing.
     */
    private var urlIv: ImageView? = null
    private var avatar: PersonAvatarView? = null
    private var name: TextView? = null
    private var position: TextView? = null
    private var time: TextView? = null
    private var content: TextView? = null
    private var delete: View? = null
    private var nineImage: NineGridView? = null
    private var flPlayer: FrameLayout? = null
    private var detailPlayer: StandardGSYVideoPlayer? = null
    private var root: FrameLayout? = null
    private var flow: TagFlowLayout? = null
    private var comment_title: TextView? = null
    private var comment_empty: View? = null
    private var url_title: TextView? = null
    private var ll_url: View? = null


    /**
     * One builder is shared by all comment deletions; each delete click sets a new confirm action
     * bound to that comment's id before creating a dialog.
     */
    internal val deleteDialog by lazy {
        TipDialog.Builder(this)
            .setContent("是否确认删除该评论？")
            .setCancel("取消")
    }

    /**
     * With no argument it reuses the stored count, so it can just redraw the header title and
     * bottom bar; a new count is stored before it is shown.
     */
    private fun setCommentTitle(num: Int = commentNum) {
        commentNum = num
        comment_title?.text = if (num > 0) {
            "全部评论 ($num)"
        } else {
            "全部评论 (0)"
        }
        dataBinding.bottomView.setComment(num)
    }

    /**
     * Resets paging to page 1 and re-enables load-more, since an earlier last page had switched it
     * off; the comment observer then handles the result as a refresh.
     */
    private fun refreshCommentList() {
        page = 1
        dataBinding.refreshLayout.setNoMoreData(false)
        viewModel.getCommentList(trend_id, type)
    }


    private var commentNum = 0

    private val comments = arrayListOf<CommentBean>()
    /**
     * Builds the comment adapter over the shared comments list and, on first access, inflates the
     * post header and binds every header view field.
     */
    internal val mAdapter by lazy {
        CommentAdapter(this, comments).apply {
            deleteClick = { id, type ->
                deleteDialog.setConfirm("确认") {
                    // Type 1 deletes a top-level comment; any other type deletes a reply.
                    if (type == 1) {
                        viewModel.delComment(id)
                    } else
                        viewModel.delReply(id)
                    it.dismiss()
                }.create().show()
            }

            // Only after the user check passes is the input dialog shown and the target comment,
            // reply type and reply id stored, which the dialog's send callback later passes to
            // submitReply.
            replyClick = { name, type, id, reply_id ->
                UserManager.checkUserStatus(this.context, "回复评论哦", level = 1) {
                    dialog.setHint("回复${name}:")
                    dialog.show()
                    comment_id = id
                    reply_type = type
                    this@DynamicDetailActivity.reply_id = reply_id
                }
            }
            val header = View.inflate(context, R.layout.header_dynamic_detail, null)
            avatar = header.findViewById(R.id.image)
            content = header.findViewById(R.id.content)
            ll_url = header.findViewById(R.id.ll_url)
            url_title = header.findViewById(R.id.url_title)
            urlIv = header.findViewById(R.id.urlIv)
            name = header.findViewById(R.id.name)
            position = header.findViewById(R.id.position)
            time = header.findViewById(R.id.time)
            delete = header.findViewById(R.id.delete)
            nineImage = header.findViewById(R.id.nineImage)
            flow = header.findViewById(R.id.flow)
            detailPlayer = header.findViewById(R.id.playerView)
            flPlayer = header.findViewById(R.id.flPlayer)
            root = header.findViewById(R.id.root)
            comment_title = header.findViewById(R.id.comment_title)
            comment_empty = header.findViewById(R.id.comment_empty)
            delete?.setOnClickListener {
                TipDialog.Builder(this@DynamicDetailActivity)
                    .setContent("是否确认删除该动态？")
                    .setCancel("取消")
                    .setConfirm("确认") {
                        viewModel.delete(trend_id)
                        it.dismiss()
                    }
                    .create().show()
            }
            addHeaderView(header)
            addFooterView(View(context))
        }
    }

    // Any message scrolls the list to the first comment below the header
    private val mHandler: Handler by lazy {
        object : Handler(Looper.myLooper()!!) {
            override fun dispatchMessage(msg: Message) {
                // Messages can arrive late (setData posts one after 300 ms), so the activity state
                // is checked before views are touched.
                if (!isFinishing && !isDestroyed) {
                    // Position 1 is the first row after the header; scroll is reset to 0 after the
                    // jump.
                    if (mAdapter.itemCount > 1) {
                        dataBinding.recyclerView.scrollToPosition(1)
                        scroll = 0
                    }
                }
            }
        }
    }

    /**
     * -1 marks an id or kind missing from the intent.
     */
    internal var trend_id = -1
    private var type = -1
    internal var comment_id = -1
    internal var reply_type = 1
    internal var reply_id = -1
    override fun init() {
        trend_id = intent.getIntExtra(INTENT_ID, -1)
        type = intent.getIntExtra(INTENT_DATA, -1)
        // A scroll value of 1 asks to jump to the comments once data arrives; without the extra
        // the current value is kept.
        scroll = intent.getIntExtra(INTENT_DATA1, scroll)
        dataBinding.title.addRight(R.mipmap.title_share) {
            shareDialog.set(R.mipmap.share_dynamic)
            shareDialog.show()
        }
        dataBinding.refreshLayout.apply {
            setEnableRefresh(false)
            // page is raised before the request; refresh is disabled, so only refreshCommentList
            // brings paging back to 1.
            setOnLoadMoreListener {
                page++
                viewModel.getCommentList(trend_id, type, page)
            }
        }
        dataBinding.recyclerView.apply {
            linearManager(this)
            // Assigning mAdapter runs its lazy initializer, which binds the header views that
            // initExoPlayer and setData read later.
            adapter = mAdapter
        }

        dataBinding.bottomView.onSendClick = { content ->
            viewModel.submitComment(trend_id, type, content)
        }

        // The view model emits true when the comments should be reloaded from page 1.
        viewModel.refreshComment.observe(this) {
            if (it) {
                refreshCommentList()
            }
        }

        viewModel.info.observe(this) {
            setData(it)
        }
        // A refresh replaces the list and a load-more appends to it; a failed refresh shows the
        // empty view and stops further paging.
        viewModel.comment.observe(this) {
            dataBinding.refreshLayout.finishLoadMore()
            if (it.isRefresh) {
                comments.clear()
                if (it.isSuccess) {
                    if (it.listData.isEmpty()) {
                        comment_empty?.visibility = View.VISIBLE
                        dataBinding.refreshLayout.setNoMoreData(true)
                    } else {
                        comment_empty?.visibility = View.GONE
                        comments.addAll(it.listData)
                        dataBinding.refreshLayout.setNoMoreData(it.noMore)
                    }
                } else {
                    comment_empty?.visibility = View.VISIBLE
                    dataBinding.refreshLayout.setNoMoreData(true)
                }

            } else {
                comments.addAll(it.listData)
                dataBinding.refreshLayout.setNoMoreData(it.noMore)
            }
            mAdapter.notifyDataSetChanged()
            // Jumps to the first comment whenever scroll is still 1; only the handler resets it to
            // 0.
            if (scroll == 1 && mAdapter.itemCount > 1) {
                dataBinding.recyclerView.scrollToPosition(1)
            }
            // The count is applied only on success, so a failed load keeps the previous title.
            if (it.isSuccess) {
                setCommentTitle(it.count)
            }
            (comment_empty?.visibility == View.VISIBLE).apply {
                if (this) {
                    (comment_empty?.parent as View).minimumHeight =
                        App.screenHeight - App.titleHeight - App.px(60f)

                } else {
                    (comment_empty?.parent as View).minimumHeight = 0
                    (comment_empty?.parent as View).layoutParams.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    (comment_empty?.parent as View).requestLayout()
                }
            }
        }

        // A successful delete of the post returns RESULT_OK to the caller and closes the screen.
        viewModel.delete.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Runs after the adapter assignment, because it reads detailPlayer and flPlayer from the
        // header.
        initExoPlayer()
    }

    /**
     * Created on first reply; the send callback reads comment_id, reply_type and reply_id when
     * text is sent, so the last reply click decides the target.
     */
    private val dialog: InputTextDialog by lazy {
        InputTextDialog(this).apply {
            setOnTextSend {
                viewModel.submitReply(comment_id, reply_type, reply_id, it)
            }
        }
    }


    private var linkUrl: String? = null
    private var title: String? = null

    /**
     * Built once, on first access, from the title and linkUrl values at that moment.
     */
    private val shareDialog: BottomShareDialog by lazy {
        BottomShareDialog(this, title, linkUrl)
    }

    var page = 1
    override fun setListener() {
        super.setListener()
        // Tapping the bottom comment button scrolls to the comments through mHandler, only when
        // the list has rows beyond the header.
        dataBinding.bottomView.comment.setOnClickListener {
            if (mAdapter.itemCount > 1) {
                mHandler.sendEmptyMessage(100)
            }
        }

    }

    internal var scroll = 0
    /**
     * Fills the header from the loaded post, hiding each part whose data is missing.
     */
    private fun setData(bean: DynamicBean) {
        content?.movementMethod = LinkMovementMethod.getInstance()
        name?.text = bean.personage_info?.name
        // An empty result from getStr for unit name and post hides the position row.
        getStr(bean.personage_info?.unit_name, bean.personage_info?.post).run {
            if (this.isEmpty()) {
                position?.visibility = View.GONE
            } else {
                position?.text = this
            }
        }
        time?.text = "发布于" + bean.publish_time
        avatar?.setData(bean.personage_info)
        dataBinding.bottomView.setData(bean)
        if (bean.content.isNullOrEmpty()) {
            content?.visibility = View.GONE
        } else {
            content?.text = bean.content
        }
        // The link image is always hidden; a link shows only as a text row that opens WebActivity.
        urlIv?.visibility = View.GONE
        if (bean.link.isNullOrEmpty()) {
            ll_url?.visibility = View.GONE
        } else {
            ll_url?.visibility = View.VISIBLE
            url_title?.text = bean.link
            ll_url?.setOnClickListener {
                WebActivity.to(this, bean.link)
            }
        }

        title = bean.personage_info?.name + "发布了一条动态，快来看看吧"
        // The share link is ShareUtil.dynamic with the post id appended.
        linkUrl = ShareUtil.dynamic + trend_id
        bean.banner?.run {
            if (this.isNotEmpty()) {
                // The first banner is loaded as a 300x240 center-cropped bitmap and passed to the
                // share dialog when ready, while its URL is passed right away.
                Glide.with(this@DynamicDetailActivity).asBitmap().load(bean.banner?.first())
                    .override(300, 240).centerCrop()
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            shareDialog.set(resource)
                        }
                    })
                shareDialog.set(bean.banner?.first())
            }
        }
        // With a video the grid is hidden, the first banner becomes the player thumbnail and play
        // starts the setup; without one, banners fill the nine-grid or the grid is hidden when
        // there are none.
        if (bean.video.isNullOrEmpty()) {
            if (bean.banner.isNullOrEmpty()) {
                nineImage?.visibility = View.GONE
            } else {
                nineImage?.visibility = View.VISIBLE
                nineImage?.setActivity(this)
                nineImage?.setActivity(dataBinding.root)
                nineImage?.setContent(bean.banner!!)
            }
        } else {
            nineImage?.visibility = View.GONE
            if (!bean.banner.isNullOrEmpty()) {
                Glide.with(this@DynamicDetailActivity).load(bean.banner?.first()).centerCrop()
                    .into(mThumbImageView)
            }
            play(bean.video!!)
        }
        // Delete shows only when the logged-in user's personage_id equals the author's; with no
        // user the left side is null and the button is hidden.
        if (UserManager.getUser()?.personage_id == bean.personage_id) {
            delete?.visibility = View.VISIBLE
        } else {
            delete?.visibility = View.GONE
        }
        bean.community_info.run {
            // A missing community or id 0 hides the tag; otherwise a one-item tag adapter shows
            // the community name.
            if (this == null || this.id == 0) {
                flow?.visibility = View.GONE
            } else {
                flow?.visibility = View.VISIBLE
                flow?.adapter = object : TagAdapter<Community>(mutableListOf(this)) {

                    override fun getView(parent: FlowLayout?, position: Int, t: Community?): View {
                        return View.inflate(
                            this@DynamicDetailActivity,
                            R.layout.item_group_tag,
                            null
                        ).apply {
                            findViewById<TextView>(R.id.group_name).text = t?.name
                        }
                    }
                }
                // Tapping the tag opens group detail only for a positive id; returning true marks
                // the click as handled.
                flow?.setOnTagClickListener { view, position, parent ->
                    bean.community_info?.run {
                        if (this.id > 0) {
                            toGroupDetail(this@DynamicDetailActivity, this.id)
                        }
                    }
                    true
                }
            }
        }
        // When opened with scroll 1, the jump to comments is posted 300 ms later through mHandler.
        if (scroll == 1 && mAdapter.itemCount > 1) {
            mHandler.sendEmptyMessageDelayed(100, 300)
        }
    }

    internal var orientationUtils: OrientationUtils? = null

    /**
     * Requests the post and comment page 1; results arrive through the observers set in init.
     */
    override fun load() {
        viewModel.getInfo(trend_id)
        refreshCommentList()
    }

    private fun initExoPlayer() {
        // Rotation sensing is off, so full screen is entered only through the button set in play.
        orientationUtils = OrientationUtils(this, detailPlayer)
        orientationUtils?.isEnable = false
        // The container keeps a 670:372 shape over screen width minus App.px(30f): width 1080 with
        // 90 gives 990 * 372 / 670 = 549 px after integer division.
        flPlayer?.layoutParams?.height = (App.screenWidth - App.px(30f)) * 372 / 670
    }

    private val mThumbImageView: ImageView by lazy {
        ImageView(this)
    }

    /**
     * One option set shared by play, which sets the URL and builds it onto detailPlayer; leaving
     * full screen returns the orientation to portrait.
     */
    private val gsyVideoOption: GSYVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder().apply {
            setThumbImageView(mThumbImageView)
            setIsTouchWiget(true)
            setRotateViewAuto(false)
            setLockLand(false)
            setAutoFullWithSize(true)
            setShowFullAnimation(false)
            setNeedLockFull(true)
            setCacheWithPlay(false)
            setNeedLockFull(false)
            setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    orientationUtils?.backToProtVideo()
                }
            })
        }
    }

    /**
     * An empty URL leaves the player hidden; otherwise the container is shown, back and title are
     * hidden, full screen goes through orientationUtils, and playback speed is 1.5.
     */
    private fun play(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        flPlayer?.visibility = View.VISIBLE
        gsyVideoOption.setUrl(url)
        gsyVideoOption.build(detailPlayer)
        detailPlayer?.backButton?.visibility = View.GONE
        detailPlayer?.titleTextView?.visibility = View.GONE
        detailPlayer?.fullscreenButton?.setOnClickListener {
            orientationUtils?.resolveByClick()
            detailPlayer?.startWindowFullscreen(this, true, true)
        }
        detailPlayer?.setSpeed(1.5f)
    }

    /**
     * orientationUtils is non-null only after initExoPlayer, so it marks that the player was set
     * up before pausing it.
     */
    override fun onPause() {
        super.onPause()
        if (orientationUtils != null) {
            detailPlayer?.currentPlayer?.onVideoPause()
        }
    }

    /**
     * In landscape, back first restores portrait and tries to leave window full screen; if that
     * succeeds the back press stops there.
     */
    override fun onBackPressed() {
        orientationUtils?.run {
            if (this.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE/*横向*/) {
                backToProtVideo()
                if (GSYVideoManager.backFromWindowFull(this@DynamicDetailActivity)) {
                    return
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * Releases the player and orientation listener and drops pending scroll messages so none run
     * after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (orientationUtils != null) {
            detailPlayer?.currentPlayer?.release()
            orientationUtils?.releaseListener()
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Resumes the video before the base onResume, using the same set-up check as onPause.
     */
    override fun onResume() {
        if (orientationUtils != null) {
            detailPlayer?.currentPlayer?.onVideoResume(true)
        }
        super.onResume()
    }

    /**
     * Passes configuration changes to the player together with orientationUtils, once
     * initExoPlayer has created it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationUtils?.let {
            detailPlayer?.onConfigurationChanged(this, newConfig, it, true, true)
        }
    }


    override fun getContentId(): Int {
        return R.layout.activity_dynamic_detail
    }
}
