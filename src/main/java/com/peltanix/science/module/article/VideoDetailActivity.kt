/*
 * Builds a video detail screen: a header holding the player, title, publish time, tags, related
 * people and related videos, followed by a paged comment list. init reads the id, type and scroll
 * flag from the intent and wires the list and the view-model observers; load then requests the
 * info, the related people, the related videos and the first comment page. The header views exist
 * only once mAdapter is first used, and the player, the observers and the listeners all read them.
 * comment_id, reply_type and reply_id carry the reply target from a reply tap to the dialog's
 * send. The scroll flag, together with mHandler, scrolls once past the header to the comments.
 */
package com.peltanix.science.module.article

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.peltanix.science.module.article.vm.VideoDetailModel
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.search.bean.ItemVideo
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCorner
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.util.toVideoDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.RelateLinearLayout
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
import kotlin.random.Random

class VideoDetailActivity : BaseActivity<VideoDetailModel, ActivityDynamicDetailBinding>() {

    /**
     * The send callback reads comment_id, reply_type and reply_id when the user sends, not when
     * the dialog is built. replyClick sets them each time it opens the dialog.
     */
    private val dialog by lazy {
        InputTextDialog(this).apply {
            setOnTextSend {
                viewModel.submitReply(comment_id, reply_type, reply_id, it)
            }
        }
    }
    /**
     * One builder is shared by all delete taps. Each tap installs a new confirm action before
     * create().show(), so the confirm acts on the id and type of the latest tap.
     */
    private val deleteDialog by lazy {
        TipDialog.Builder(this)
            .setContent("是否确认删除该评论？")
            .setCancel("取消")
    }

    //标签样式
    private val bgColor = mutableListOf(
        Color.parseColor("#F0F4FF"), Color.parseColor("#FFF9EA"), Color.parseColor("#EFF9F6"),
        Color.parseColor("#FFF7F5"), Color.parseColor("#EDF6FA")
    )
    /**
     * This list pairs with bgColor by index. Both must keep five entries, because each tag picks
     * Random.nextInt(5), which yields 0 to 4.
     */
    private val tvColor = mutableListOf(
        Color.parseColor("#363D50"), Color.parseColor("#C69306"), Color.parseColor("#007050"),
        Color.parseColor("#FD805E"), Color.parseColor("#0182AA")
    )

    //评论列表
    private val comments = ArrayList<CommentBean>()
    /**
     * The first access inflates the header and assigns every header view field. Until then those
     * fields are null, so the player setup and the listeners only work after init has set this
     * adapter on the RecyclerView.
     */
    private val mAdapter by lazy {
        CommentAdapter(this, comments).apply {
            // type 1 goes to delComment. Any other type goes to delReply.
            deleteClick = { id, type ->
                deleteDialog.setConfirm("确认") {
                    if (type == 1) viewModel.delComment(id)
                    else viewModel.delReply(id)
                    it.dismiss()
                }.create().show()
            }
            // The dialog is set up only if UserManager.checkUserStatus lets the action through.
            // The target fields are set right after show(), which is still before any text can be
            // sent.
            replyClick = { nickname, type, id, replyId ->
                UserManager.checkUserStatus(context, "回复评论哦", level = 1) {
                    dialog.setHint("回复$nickname:")
                    dialog.show()
                    comment_id = id
                    reply_type = type
                    reply_id = replyId
                }
            }
            //头部
            this.addHeaderView(View.inflate(context, R.layout.header_video_detail, null).apply {
                comment_title = findViewById(R.id.comment_title)
                comment_empty = findViewById(R.id.comment_empty)
                flPlayer = findViewById(R.id.flPlayer)
                detailPlayer = findViewById(R.id.playerView)
                titleTv = findViewById(R.id.titleTv)
                time = findViewById(R.id.time)
                flow = findViewById(R.id.flow)
                relatedPerson = findViewById(R.id.relatedPerson)
                relatedVideo = findViewById(R.id.relatedVideo)
            })
            //底部填充
            this.addFooterView(View(context))
        }
    }
    /**
     * These are header views filled in by mAdapter's initializer, so each is null until then.
     */
    private var comment_empty: View? = null
    private var flPlayer: View? = null
    private var detailPlayer: StandardGSYVideoPlayer? = null
    private var titleTv: TextView? = null
    private var time: TextView? = null
    private var flow: TagFlowLayout? = null
    private var relatedPerson: RelateLinearLayout? = null
    private var relatedVideo: RelateLinearLayout? = null
    private var comment_title: TextView? = null
    /**
     * When the intent has no extra, id and type stay at -1 and are passed to the view model as
     * they are.
     */
    private var id: Int = -1
    private var type: Int = -1
    /**
     * dispatchMessage is overridden, so any message does the same thing whatever its what value.
     * It scrolls to position 1, the first row after the header, and resets scroll to 0 so an
     * automatic scroll happens only once. The finishing and destroyed checks matter because a
     * message sent with a delay can arrive late. Looper.myLooper()!! throws if the first use
     * happens on a thread without a looper.
     */
    private val mHandler by lazy {
        object : Handler(Looper.myLooper()!!) {
            override fun dispatchMessage(msg: Message) {
                if (!this@VideoDetailActivity.isFinishing //activity未被销毁
                    && !isDestroyed && mAdapter.itemCount > 1//长度超出一个 至少有一个头部
                ) {
                    dataBinding.recyclerView.scrollToPosition(1)
                    scroll = 0
                }
            }
        }
    }

    //评论
    internal var comment_id: Int = -1
    internal var reply_type = 1
    internal var reply_id: Int = -1

    override fun init() {
        // If an extra is missing, id and type fall back to -1. scroll keeps its current value, 0.
        id = intent.getIntExtra(INTENT_ID, -1)
        type = intent.getIntExtra(INTENT_DATA, -1)
        scroll = intent.getIntExtra(INTENT_DATA1, scroll)
        dataBinding.title.setTitle("")
        // shareDialog is lazy and takes title1 and linkUrl when it is created. A tap before
        // setData has run builds it with both still null.
        dataBinding.title.addRight(R.mipmap.title_share) { shareDialog.show() }
        dataBinding.refreshLayout.apply {
            setEnableRefresh(false)
            setOnLoadMoreListener {
                // page is raised before the request, so the first load-more asks for page 2.
                // refreshCommentList resets it to 1.
                page++
                viewModel.getCommentList(id, type, page)
            }
        }
        dataBinding.recyclerView.apply {
            linearManager()
            adapter = mAdapter
        }

        //评论布局
        dataBinding.bottomView.onSendClick = { viewModel.submitComment(id, type, it) }
        //刷新评论
        viewModel.refreshComment.observe(this) { if (it) refreshCommentList() }

        // A refresh replaces the list. An empty or failed refresh shows the empty view and turns
        // off load-more. A load-more result is appended instead. Example: page 1 returns 10 items
        // with noMore false, so the list has 10 and load-more stays on. Page 2 then returns 3
        // items with noMore true, so the list has 13 and load-more turns off.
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
            // The 300 ms delay lets the list lay out the new rows before scrolling. The handler
            // clears scroll, so later pages do not scroll again.
            if (scroll == 1) mHandler.sendEmptyMessageDelayed(100, 300)
            // The count only changes on success, so a failed load keeps the previous title.
            if (it.isSuccess) setCommentTitle(it.count)
            // When the list is empty, the empty view's container gets a minimum height of screen
            // height minus title height minus App.px(60f). Otherwise the minimum is cleared and
            // the height set back to wrap content, and requestLayout makes it shrink again.
            if (comment_empty?.visibility == View.VISIBLE) {
                (comment_empty?.parent as View).apply {
                    minimumHeight = App.screenHeight - App.titleHeight - App.px(60f)
                }
            } else {
                (comment_empty?.parent as View).apply {
                    minimumHeight = 0
                    this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            }
        }

        // A target_type of 0 is replaced with the type from the intent before the header is
        // filled.
        viewModel.info.observe(this) {
            if (it.target_type == 0) it.target_type = type
            setData(it)
        }
        // Failed results are ignored. A refresh replaces the section's content and sets its label,
        // while a later page is appended.
        viewModel.persons.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    relatedPerson?.setContent(getPersonView(it.listData), "相关人物", true, it.noMore)
                } else {
                    relatedPerson?.addContent(getPersonView(it.listData), it.noMore)
                }
            }
        }
        viewModel.video.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) {
                    relatedVideo?.setContent(getVideoView(it.listData), "相关视频", false, it.noMore)
                } else {
                    relatedVideo?.addContent(getVideoView(it.listData), it.noMore)
                }
            }
        }
        // This is called after the adapter is assigned, so detailPlayer and flPlayer have already
        // been looked up.
        initExoPlayer()
    }

    override fun setListener() {
        // Both page counters start at 0 and are pre-incremented, so the first "more" tap requests
        // page 1 with the extra flag true.
        relatedVideo?.moreClick = {//点击更多 加载下一页相关视频
            viewModel.relationVideo(id, ++videoPage, true)
        }
        relatedPerson?.moreClick = {//点击更多 加载下一页相关人物
            viewModel.relationPersonage(id, ++personPage, true)
        }
        dataBinding.bottomView.comment.setOnClickListener {
            // This jumps to the comments at once, but only when the adapter holds more than one
            // item.
            if (mAdapter.itemCount > 1) mHandler.sendEmptyMessage(100)
        }
    }

    //评论数
    private var commentNum = 0
    /**
     * Zero or a negative count shows "(0)" in the title. The raw value is still stored and passed
     * to bottomView, so -1 reaches setComment as -1. The default argument reuses the last stored
     * count.
     */
    private fun setCommentTitle(num: Int = commentNum) {
        commentNum = num
        comment_title?.text = if (num > 0) "全部评论 ($num)" else "全部评论 (0)"
        dataBinding.bottomView.setComment(num)
    }

    /**
     * This resets page to 1 and re-enables load-more before asking for the first page. The
     * observer then clears the list, because the result is a refresh.
     */
    private fun refreshCommentList() {
        page = 1
        dataBinding.refreshLayout.setNoMoreData(false)
        viewModel.getCommentList(id, type)
    }

    //设置
    private var title1: String? = null
    private var linkUrl: String? = null
    /**
     * linkUrl is built from the activity's id, not the bean's. title1 and linkUrl are assigned
     * before the Glide callback can touch shareDialog and create it with these values.
     */
    private fun setData(bean: ItemVideo) {
        title1 = bean.title
        linkUrl = "${ShareUtil.live}$id"
        dataBinding.bottomView.setData(bean)
        //图片
        Glide.with(this).asBitmap().load(bean.cover_img)
            .override(300, 240)
            .centerCrop().into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    // The 300×240 center-cropped bitmap goes to the share dialog. The player
                    // thumbnail is loaded separately at full size.
                    shareDialog.set(resource)
                }
            })
        Glide.with(this).load(bean.cover_img).centerCrop().into(mThumbImageView)
        // play returns early on a null or empty URL, but the steps after it still fill in the
        // title, time and tags.
        play(bean.video_url)
        titleTv?.text = bean.title
        time?.text = bean.publish_time
        //添加标签
        if (bean.label_list == null || bean.label_list!!.isEmpty()) {
            // An empty tag list hides the flow layout. Nothing here shows it again later.
            flow?.visibility = View.GONE
        } else {
            flow?.adapter = object : TagAdapter<String>(bean.label_list) {
                override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                    val inflate = LayoutInflater.from(this@VideoDetailActivity).
                        inflate(R.layout.item_video_tag, parent, false)
                    val text = inflate.findViewById<TextView>(R.id.group_name)
                    // A new random palette index is drawn each time a tag view is built, so colors
                    // can change between rebuilds.
                    val nextInt: Int = Random.Default.nextInt(5)
                    text.setBgColorCorner(bgColor[nextInt], App.density * 2)
                    text.setTextColor(tvColor[nextInt])
                    text.text = t
                    return inflate
                }
            }
        }
        //需要滚动 列表需要数据刷新完成之后
        if (scroll == 1 && mAdapter.itemCount > 1) mHandler.sendEmptyMessageDelayed(100, 300)
    }

    //第一次进入加载
    private var personPage: Int = 0
    private var videoPage: Int = 0
    /**
     * The four requests are sent without waiting on each other. Their results come back through
     * the observers wired up in init.
     */
    override fun load() {
        viewModel.getInfo(id)
        viewModel.relationPersonage(id)
        viewModel.relationVideo(id)
        refreshCommentList()
    }

    internal var scroll: Int = 0//0 不滚动 1 滚动

    /*********************分享相关********************/
    private val shareDialog by lazy { BottomShareDialog(this, title1, linkUrl, ShareUtil.live_id) }
    /**
     * This is the comment page counter. It starts at 1, matching the first page that
     * refreshCommentList loads.
     */
    var page: Int = 1

    /***********************exo相关**********************/
    //播放器自带的横竖屏处理类
    internal var orientationUtils: OrientationUtils? = null

    //初始化播放器
    private fun initExoPlayer() {
        //外部辅助的旋转，帮助全屏
        orientationUtils = OrientationUtils(this, detailPlayer)
        //初始化不打开外部的旋转
        orientationUtils?.setEnable(false)
        // The container height is screenWidth × 42 / 75 in integer math. For a 1080 px wide screen
        // that gives 45360 / 75 = 604.
        flPlayer?.layoutParams?.apply { height = App.screenWidth * 42 / 75 }
    }

    /**
     * This standalone ImageView is handed to the option builder as the thumbnail. setData loads
     * the cover into it.
     */
    private val mThumbImageView by lazy { ImageView(this) }
    /**
     * The builder is created once and reused. Each play call sets a new URL on it and builds it
     * into detailPlayer.
     */
    private val gsyVideoOption by lazy {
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
                // Leaving fullscreen restores portrait through orientationUtils.
                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    //此处需要注意，设置了setVideoAllCallBack后，监听到的事件以及全屏的处理都到仔细重写方法即可
                    orientationUtils?.backToProtVideo()
                }
            })
        }
    }

    private fun play(str: String?) {
        // A null URL leaves through the elvis and an empty URL through the inner return. In both
        // cases the back, title and fullscreen button setup below is skipped.
        str?.apply {
            if (isEmpty()) return
            gsyVideoOption.setUrl(this).build(detailPlayer)
        } ?: return
        detailPlayer?.backButton?.visibility = View.GONE
        detailPlayer?.titleTextView?.visibility = View.GONE
        //设置全屏按键功能
        detailPlayer?.fullscreenButton?.setOnClickListener {
            // resolveByClick runs before startWindowFullscreen, with both of its flags set to
            // true.
            orientationUtils?.resolveByClick()
            //直接横屏
            detailPlayer?.startWindowFullscreen(this, true, true)
        }
    }

    /**
     * The current player is paused only once orientationUtils exists, that is, after init.
     */
    override fun onPause() {
        super.onPause()
        orientationUtils?.apply {
            detailPlayer?.currentPlayer?.onVideoPause()
        }
    }

    /**
     * In landscape the player first goes back to portrait. If GSYVideoManager reports that it left
     * window fullscreen, the back press is used up there. Otherwise the activity handles it as
     * usual.
     */
    override fun onBackPressed() {
        orientationUtils?.apply {
            if (screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                backToProtVideo()
                if (GSYVideoManager.backFromWindowFull(this@VideoDetailActivity)) return
            }
        }
        super.onBackPressed()
    }

    /**
     * This releases the player and the orientation listener. Removing the handler's messages stops
     * a pending delayed scroll from running on a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        orientationUtils?.apply {
            detailPlayer?.currentPlayer?.release()
            releaseListener()
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The player is resumed before super.onResume.
     */
    override fun onResume() {
        orientationUtils?.apply {
            detailPlayer?.currentPlayer?.onVideoResume(true)
        }
        super.onResume()
    }

    /**
     * The configuration change is passed to the player together with orientationUtils, with both
     * flags true.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationUtils?.apply {
            detailPlayer?.onConfigurationChanged(
                this@VideoDetailActivity,
                newConfig,
                this, true, true
            )
        }
    }

    override fun getContentId(): Int = R.layout.activity_dynamic_detail

    /************************相关人物**************************/
    private fun getPersonView(beans: MutableList<Personage>): MutableList<View> {
        val views = ArrayList<View>()
        beans.forEach { bean ->
            val view = View.inflate(this, R.layout.item_person_pure, null)
            view.findViewById<TextView>(R.id.name).text = bean.name
            view.findViewById<TextView>(R.id.position).apply {
                val str = getStr(bean.unit_name, bean.post)
                if (str.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = str
                }
            }
            view.findViewById<PersonAvatarView>(R.id.avatar).setData(bean)
            view.setOnClickListener { toPersonDetail(bean) }
            views.add(view)
        }
        return views
    }

    /**
     * Videos are grouped two per row. With 5 videos, i takes 0, 2 and 4, which gives 3 rows, and
     * the last row holds one card. Each card is (screenWidth − App.px(18f)) / 2 wide, and its
     * height of -2 is WRAP_CONTENT.
     */
    private fun getVideoView(beans: List<ItemVideo>): MutableList<View> {
        val views = ArrayList<View>()
        for (i in beans.indices step 2) {
            val child = LinearLayout(this).apply {
                setPadding(App.px(9f), App.px(3f), App.px(9f), 0)
            }
            val liveV1 = View.inflate(this, R.layout.item_live_v, null)
            liveV1.setOnClickListener { toVideoDetail(beans[i].id) }
            liveV1.findViewById<View>(R.id.body).apply {
                setBgColorCornerStroke(
                    this,
                    Color.WHITE,
                    getResColor(R.color.color_line),
                    App.density * 0.6f,
                    App.radius
                )
            }
            liveV1.findViewById<TextView>(R.id.title).text = beans[i].title
            val liveIv1: ImageView = liveV1.findViewById<ImageView>(R.id.image)
            Glide.with(this).load(beans[i].cover_img).centerCrop()
                .placeholder(R.drawable.ic_default).into(liveIv1)
            child.addView(
                liveV1,
                LinearLayout.LayoutParams(
                    (App.screenWidth - App.px(18f)) / 2,
                    -2
                )
            )
            // The second card is added only when a next item exists, which covers an odd count.
            if (i + 1 < beans.size) {
                val liveV2: View = View.inflate(this, R.layout.item_live_v, null)
                liveV2.setOnClickListener { toVideoDetail(beans[i + 1].id) }
                liveV2.findViewById<View>(R.id.body).apply {
                    setBgColorCornerStroke(
                        this,
                        Color.WHITE,
                        getResColor(R.color.color_line),
                        App.density * 0.6f,
                        App.radius
                    )
                }
                liveV2.findViewById<TextView>(R.id.title).text = beans[i + 1].title
                val liveIv2: ImageView = liveV2.findViewById<ImageView>(R.id.image)
                Glide.with(this).load(beans[i + 1].cover_img).centerCrop()
                    .placeholder(R.drawable.ic_default).into(liveIv2)
                child.addView(
                    liveV2,
                    LinearLayout.LayoutParams(
                        (App.screenWidth - App.px(18f)) / 2,
                        -2
                    )
                )
            }
            views.add(child)
        }
        return views
    }
}
