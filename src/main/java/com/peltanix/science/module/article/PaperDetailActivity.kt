/*
 * Shows a paper's detail screen as a RecyclerView whose single header holds the paper's metadata,
 * two HTML web views and three related-item panels, followed by a paged comment list. load()
 * requests the info, the first comment page and the three related lists, and the LiveData
 * observers set up in init() route each result into the header views or into comments before
 * notifying mAdapter. The header view fields are assigned only when mAdapter is first built, which
 * happens in init when it becomes the RecyclerView's adapter, so until then they are null. Replies
 * share state through comment_id, reply_type and reply_id, which a reply click sets before the
 * input dialog sends. When scroll is 1, the list jumps to the comments once data has arrived.
 */
package com.peltanix.science.module.article

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.peltanix.science.App
import com.peltanix.science.Config
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityDynamicDetailBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.dialog.InputTextDialog
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.article.bean.CommentBean
import com.peltanix.science.module.article.vm.PaperDetailModel
import com.peltanix.science.module.article.web.MyWebViewClient
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.module.search.bean.ItemPaper
import com.peltanix.science.util.getFromAssets
import com.peltanix.science.util.getImagesFromContent
import com.peltanix.science.util.getResColor
import com.peltanix.science.util.getStr
import com.peltanix.science.util.linearManager
import com.peltanix.science.util.setBgColorCornerStroke
import com.peltanix.science.util.toArticleDetail
import com.peltanix.science.util.toCompanyDetail
import com.peltanix.science.util.toPersonDetail
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.RelateLinearLayout
import com.peltanix.science.view.photo.OnLongClickListener
import com.peltanix.science.view.photo.PhotoViewer
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID
import im.delight.android.webview.AdvancedWebView

class PaperDetailActivity : BaseActivity<PaperDetailModel, ActivityDynamicDetailBinding>() {
    /**
     * Read from the intent in init, with -1 when the extra is missing, and passed to every request
     * for the paper, its comments and its related lists.
     */
    private var id = -1
    private var type = -1
    /**
     * The current reply target. Each reply click overwrites these before the dialog opens, and the
     * dialog's send callback reads them.
     */
    internal var comment_id = -1
    internal var reply_type = 1
    internal var reply_id = -1
    /**
     * Comment page number: refreshCommentList resets it to 1 and each load-more increments it
     * before requesting.
     */
    var page = 1
    var position = 0

    private val comments = ArrayList<CommentBean>()
    private var comment_title: TextView? = null
    private var comment_empty: View? = null

    private var title: TextView? = null
    private var cnTitle: TextView? = null
    private var enTitle: TextView? = null
    private var contentPreLabel: TextView? = null
    private var webViewPre: AdvancedWebView? = null
    private var webView: AdvancedWebView? = null
    private var author: TextView? = null
    private var time: TextView? = null
    private var periodical: TextView? = null
    private var url: TextView? = null
    private var pdfUrl: String? = null
    private var toPdf: View? = null
    private var toPdf1: View? = null

    private var relatedPerson: RelateLinearLayout? = null
    private var relatedArticle: RelateLinearLayout? = null
    private var relatedCompany: RelateLinearLayout? = null
    /**
     * These start at 0 and are incremented before each "more" request. The first load uses the
     * view model's default page, so the first "more" click asks for page 1.
     */
    private var personPage: Int = 0
    private var articlePage: Int = 0
    private var companyPage: Int = 0

    /**
     * Image URLs of the HTML most recently passed to loadHtml. When both brief and summary are
     * loaded, the summary's list replaces the brief's.
     */
    var imgs: java.util.ArrayList<String>? = null

    override fun getContentId() = R.layout.activity_dynamic_detail

    /**
     * A value of 1, taken from INTENT_DATA1, asks for a single jump to the comments; mHandler sets
     * it back to 0 after scrolling.
     */
    internal var scroll: Int = 0

    /**
     * Created lazily and reused. Each send submits a reply with whatever target the last reply
     * click stored.
     */
    private val dialog: InputTextDialog by lazy {
        InputTextDialog(this).apply {
            setOnTextSend {
                viewModel.submitReply(comment_id, reply_type, reply_id, it)
            }
        }
    }

    /**
     * The builder is shared, and each delete click sets a fresh confirm action, so the callback
     * captures that click's targetId and targetType.
     */
    private val deleteDialog: TipDialog.Builder by lazy {
        TipDialog.Builder(this).setContent("是否确认删除该评论？").setCancel("取消")
    }

    private val mAdapter: CommentAdapter by lazy {
        CommentAdapter(this, comments).apply {
            deleteClick = { targetId, targetType ->
                deleteDialog.setConfirm("确认") {
                    // A targetType of 1 deletes a top-level comment; any other value is deleted as
                    // a reply.
                    if (targetType == 1) {
                        viewModel.delComment(targetId)
                    } else {
                        viewModel.delReply(targetId)
                    }
                    it.dismiss()
                }.create().show()
            }
            replyClick = { name, type, targetId, replyId ->
                UserManager.checkUserStatus(context, "回复评论哦", level = 1) {
                    dialog.setHint("回复$name:")
                    dialog.show()
                    comment_id = targetId
                    reply_type = type
                    reply_id = replyId
                }
            }
            // The header is inflated once and is the only source of the header view fields
            // assigned below.
            val header = View.inflate(context, R.layout.header_paper_detail, null).apply {
                comment_title = findViewById(R.id.comment_title)
                comment_empty = findViewById(R.id.comment_empty)
                title = findViewById(R.id.title)
                cnTitle = findViewById(R.id.cnTitle)
                enTitle = findViewById(R.id.enTitle)
                contentPreLabel = findViewById(R.id.contentPreLabel)
                webViewPre = findViewById(R.id.contentPre)
                webView = findViewById(R.id.content)
                author = findViewById(R.id.author)
                time = findViewById(R.id.time)
                periodical = findViewById(R.id.periodical)
                url = findViewById(R.id.url)
                toPdf = findViewById(R.id.toPdf)
                toPdf1 = findViewById(R.id.toPdf1)
                // Both PDF entries start hidden and are shown by setData only when the paper has a
                // pdf_link.
                toPdf?.visibility = View.GONE
                toPdf1?.visibility = View.GONE
                toPdf?.setOnClickListener {
                    WebActivity.to(this@PaperDetailActivity, pdfUrl, "")
                }
                url?.setOnClickListener {
                    val t = url?.text.toString()
                    if (t.isEmpty()) return@setOnClickListener
                    if (t.startsWith("http://") || t.startsWith("https://")) WebActivity.to(this@PaperDetailActivity, t)
                    else WebActivity.to(this@PaperDetailActivity, "http://$t")
                }
                relatedPerson = findViewById(R.id.relatedPerson)
                relatedArticle = findViewById(R.id.relatedArticle)
                relatedCompany = findViewById(R.id.relatedCompany)
            }
            // The header occupies adapter position 0, which is why scrolling targets position 1
            // and why the guards check itemCount > 1.
            addHeaderView(header)
            addFooterView(View(context))
        }
    }

    // Any message scrolls the list to the first item after the header (the comments).
    private val mHandler: Handler by lazy {
        // The looper is taken from whichever thread first touches mHandler; here that is an
        // observer or a click listener.
        object : Handler(Looper.myLooper()!!) {
            override fun dispatchMessage(msg: Message) {
                // A delayed message can arrive after the activity has started finishing, so it is
                // dropped rather than touching the list.
                if (this@PaperDetailActivity.isFinishing || this@PaperDetailActivity.isDestroyed) return
                if (mAdapter.itemCount <= 1) return
                dataBinding.recyclerView.scrollToPosition(1)
                scroll = 0
            }
        }
    }

    override fun init() {
        id = intent.getIntExtra(INTENT_ID, -1)
        type = intent.getIntExtra(INTENT_DATA, -1)
        // When the extra is missing, the current scroll value (0) is kept.
        scroll = intent.getIntExtra(INTENT_DATA1, scroll)
        dataBinding.title.setTitle("")
        dataBinding.refreshLayout.apply {
            // Pull-to-refresh is off, so comments only grow by load-more; a full reload goes
            // through refreshCommentList.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                page++
                viewModel.getCommentList(id, type, page)
            }
        }
        dataBinding.recyclerView.apply {
            linearManager(this)
            adapter = mAdapter
        }
        dataBinding.bottomView.onSendClick = {
            viewModel.submitComment(id, type, it)
        }
        viewModel.refreshComment.observe(this) {
            if (it) refreshCommentList()
        }
        viewModel.comment.observe(this) {
            dataBinding.refreshLayout.finishLoadMore()
            // A refresh result replaces the list. A failed or empty refresh shows the empty view
            // and stops further paging. A load-more result is appended.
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
            // The 300 ms delay lets the new rows lay out before scrolling; setData sends the same
            // request, covering whichever result arrives last.
            if (scroll == 1) mHandler.sendEmptyMessageDelayed(100, 300)
            if (it.isSuccess) setCommentTitle(it.count)
            val empty = comment_empty?.visibility == View.VISIBLE
            (comment_empty?.parent as View).apply {
                if (empty) minimumHeight = App.screenHeight - App.titleHeight - App.px(60f)
                else {
                    minimumHeight = 0
                    this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            }
        }

        viewModel.info.observe(this) { item ->
            if (item.target_type == 0) item.target_type = type
            setData(item)
        }
        viewModel.news.observe(this) {
            if (it.isSuccess) {
                // A refresh result replaces the panel's rows and sets its title. A later page is
                // appended. Failed results are ignored.
                if (it.isRefresh) relatedArticle?.setContent(getArticleView(it.listData), "相关文章", true, it.noMore)
                else relatedArticle?.addContent(getArticleView(it.listData), it.noMore)
            }
        }
        viewModel.persons.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) relatedPerson?.setContent(getPersonView(it.listData), "相关人物", true, it.noMore)
                else relatedPerson?.addContent(getPersonView(it.listData), it.noMore)
            }
        }
        viewModel.company.observe(this) {
            if (it.isSuccess) {
                if (it.isRefresh) relatedCompany?.setContent(getCompanyView(it.listData), "相关公司", true, it.noMore)
                else relatedCompany?.addContent(getCompanyView(it.listData), it.noMore)
            }
        }
        initWebView()
    }

    override fun setListener() {
        // Each "more" click advances its own page counter and requests that page with true as the
        // third argument.
        relatedArticle?.moreClick = {
            articlePage++
            viewModel.newsList(id, articlePage, true)
        }
        relatedPerson?.moreClick = {
            personPage++
            viewModel.getPaperPersonageList(id, personPage, true)
        }
        relatedCompany?.moreClick = {
            companyPage++
            viewModel.getPaperBrandList(id, companyPage, true)
        }
        dataBinding.bottomView.comment.setOnClickListener {
            // Tapping the bottom bar's comment button scrolls to the comments at once, without the
            // delay.
            if (mAdapter.itemCount > 1) mHandler.sendEmptyMessage(100)
        }
    }

    private var commentNum = 0
    /**
     * Calling it with no argument redraws the last stored count. A zero or negative count shows as
     * (0) in the title, but the raw number is still passed to bottomView.
     */
    private fun setCommentTitle(num: Int = commentNum) {
        commentNum = num
        comment_title?.text = if (num > 0) "全部评论 (${num})" else "全部评论 (0)"
        dataBinding.bottomView.setComment(num)
    }

    private fun refreshCommentList() {
        page = 1
        // No-more-data is cleared before the request so load-more works again once the first page
        // arrives.
        dataBinding.refreshLayout.setNoMoreData(false)
        viewModel.getCommentList(id, type)
    }

    private var title1: String? = null
    private var linkUrl: String? = null

    private fun setData(bean: ItemPaper) {
        title1 = bean.title
        // The share link is the paper base URL plus this screen's id, not a value from the bean.
        linkUrl = ShareUtil.paper + id
        dataBinding.bottomView.setData(bean)
        title?.text = bean.title
        author?.text = "作者: ${bean.author}"
        time?.text = "发表时间: ${bean.report_time}"
        periodical?.text = "期刊: ${bean.periodical}"
        if (bean.cn_title.isNullOrEmpty()) cnTitle?.visibility = View.GONE else {
            cnTitle?.text = bean.cn_title
            cnTitle?.visibility = View.VISIBLE
        }
        if (bean.en_title.isNullOrEmpty()) enTitle?.visibility = View.GONE else {
            enTitle?.text = bean.en_title
            enTitle?.visibility = View.VISIBLE
        }
        // The brief goes into webViewPre together with its label. The summary is loaded into
        // webView only when it is non-empty; otherwise webView is left unchanged.
        if (bean.brief.isNullOrEmpty()) {
            webViewPre?.visibility = View.GONE
            contentPreLabel?.visibility = View.GONE
        } else {
            loadHtml(bean.brief!!, webViewPre)
            webViewPre?.visibility = View.VISIBLE
            contentPreLabel?.visibility = View.VISIBLE
        }
        if (!bean.summary.isNullOrEmpty()) loadHtml(bean.summary!!, webView)
        url?.text = bean.link
        pdfUrl = bean.pdf_link
        if (bean.pdf_link.isNullOrEmpty()) {
            toPdf?.visibility = View.GONE
            toPdf1?.visibility = View.GONE
        } else {
            toPdf?.visibility = View.VISIBLE
            toPdf1?.visibility = View.VISIBLE
        }
        // This covers the case where comments arrived before the info, so the jump to the comments
        // still happens after the header is filled.
        if (scroll == 1 && mAdapter.itemCount > 1) mHandler.sendEmptyMessageDelayed(100, 300)
    }

    /**
     * The HTML template is read from assets once, on first use.
     */
    private val tpl: String by lazy {
        getFromAssets(this, ("news_detail_template.html"))
    }

    private fun loadHtml(content: String, webView: AdvancedWebView?) {
        imgs = content.getImagesFromContent()
        // The content replaces the template's placeholder, and the page loads with a null base URL
        // as UTF-8 HTML.
        webView?.loadDataWithBaseURL(null, tpl.replace("{juejin-content}", content), "text/html", "utf-8", null)
    }

    private fun initWebView() {
        // Only the main webView gets the client and the JavaScript bridge; webViewPre gets
        // neither.
        webView?.webViewClient = MyWebViewClient(this)
        webView?.isVerticalScrollBarEnabled = false
        webView?.addJavascriptInterface(JavascriptInterface(), Config.ALIAS_ANDROID_JS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending scroll messages are cleared so none runs after the web view is destroyed.
        webView?.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun load() {
        viewModel.getInfo(id)
        // refreshCommentList is used here so that page and the no-more-data flag start from their
        // reset state.
        refreshCommentList()
        viewModel.getPaperPersonageList(id)
        viewModel.newsList(id)
        viewModel.getPaperBrandList(id)
    }

    /**
     * Each news item becomes one inflated row. The image is hidden when there is no banner, and
     * tapping the row opens that article.
     */
    private fun getArticleView(beans: List<ItemNews>): MutableList<View> {
        val list = mutableListOf<View>()
        for (news in beans) {
            val view = View.inflate(this, R.layout.item_article, null).apply {
                findViewById<TextView>(R.id.title).text = news.title
                findViewById<TextView>(R.id.time).text = news.publish_time
                val image = findViewById<ImageView>(R.id.image)
                if (news.banner.isNullOrEmpty()) image.visibility = View.GONE
                else {
                    image.visibility = View.VISIBLE
                    Glide.with(this@PaperDetailActivity).load(news.banner).centerCrop().placeholder(R.drawable.ic_default).into(image)
                }
                setOnClickListener {
                    context.toArticleDetail(news.id)
                }
            }
            list.add(view)
        }
        return list
    }

    private fun getPersonView(beans: List<Personage>): MutableList<View> {
        val list = mutableListOf<View>()
        for (personage in beans) {
            val view = View.inflate(this, R.layout.item_person_pure, null).apply {
                findViewById<TextView>(R.id.name).text = personage.name
                val position = findViewById<TextView>(R.id.position)
                // getStr builds one line from unit_name and post, and the position line is hidden
                // when the result is empty.
                val s = getStr(personage.unit_name, personage.post)
                if (s.isEmpty()) position.visibility = View.GONE
                else {
                    position.visibility = View.VISIBLE
                    position.text = s
                }
                findViewById<PersonAvatarView>(R.id.avatar).setData(personage)
                setOnClickListener {
                    toPersonDetail(personage)
                }
            }
            list.add(view)
        }
        return list
    }

    private fun getCompanyView(beans: List<ItemBrand>): MutableList<View> {
        val list = mutableListOf<View>()
        for (brand in beans) {
            val view = View.inflate(this, R.layout.item_company, null).apply {
                // Padding is converted through App.px so that it scales with screen density.
                setPadding(App.px(15f), App.px(20f), App.px(15f), App.px(20f))
                findViewById<TextView>(R.id.name).text = brand.name
                findViewById<TextView>(R.id.desc).text = brand.profile
                val image = findViewById<ImageView>(R.id.image)
                // The border and corner scale with density: at density 3 the stroke is 1.5 px and
                // the corner radius is 12 px.
                setBgColorCornerStroke(image, -1, (getResColor(R.color.gray_ef)), (0.5f * App.density), 4 * App.density)
                Glide.with(this).load(brand.image).placeholder(R.mipmap.share_company).into(image)
                setOnClickListener {
                    toCompanyDetail(brand.id)
                }
            }
            list.add(view)
        }
        return list
    }

    /**
     * This bridge is exposed to the main webView's page scripts under Config.ALIAS_ANDROID_JS.
     * JavaScript interface methods run off the UI thread, so the viewer is started through
     * App.handler.
     */
    inner class JavascriptInterface {
        @android.webkit.JavascriptInterface
        fun onImageClick(position: String) {
            if (imgs.isNullOrEmpty()) return
            var i = 0
            try {
                // A non-numeric position leaves i at 0, and an index past the end is clamped: "7"
                // with 3 images opens index 2.
                i = position.toInt()
                if (imgs!!.size <= i) i = imgs!!.lastIndex
            } catch (e: Exception) {
                e.printStackTrace()
            }
            App.handler?.post {
                // The list is checked again inside the posted block because imgs can be replaced
                // by a later loadHtml call before it runs.
                if (imgs.isNullOrEmpty()) return@post
                PhotoViewer.setData(imgs!!).setCurrentPage(i).setOnLongClickListener(object : OnLongClickListener {
                    override fun onLongClick(view: View) {

                    }
                }).start(this@PaperDetailActivity)
            }

        }
    }

    private val shareDialog: BottomShareDialog by lazy {
        BottomShareDialog(this, title1, linkUrl, ShareUtil.paper_id)
    }
}
