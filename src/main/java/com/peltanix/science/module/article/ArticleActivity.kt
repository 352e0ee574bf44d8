/*
 * Shows one news article with its comments, read by id and type from the launching intent. init
 * wires the title-bar share button, the comment list and the view-model observers, and load()
 * starts every request. Those are the article info, related news, people, companies, papers and
 * the first comment page. The article body, headline and related sections live in a header view
 * that is inflated when mAdapter is first read, so the header fields stay null until init touches
 * mAdapter, and initWebView must run after that. A Handler scrolls the list to the comments after
 * data arrives when the intent asks for it.
 */
package com.peltanix.science.module.article

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.peltanix.science.App.Companion.density
import com.peltanix.science.App.Companion.px
import com.peltanix.science.App.Companion.screenHeight
import com.peltanix.science.App.Companion.titleHeight
import com.peltanix.science.Config
import com.peltanix.science.R
import com.peltanix.science.base.BaseActivity
import com.peltanix.science.databinding.ActivityDynamicDetailBinding
import com.peltanix.science.dialog.BottomShareDialog
import com.peltanix.science.dialog.InputTextDialog
import com.peltanix.science.dialog.TipDialog
import com.peltanix.science.module.article.bean.CommentBean
import com.peltanix.science.module.article.vm.ArticleDetailModel
import com.peltanix.science.module.article.web.MyWebViewClient
import com.peltanix.science.module.mine.bean.Personage
import com.peltanix.science.module.mine.bean.UserManager
import com.peltanix.science.module.search.bean.ItemBrand
import com.peltanix.science.module.search.bean.ItemNews
import com.peltanix.science.module.search.bean.ItemPaper
import com.peltanix.science.util.*
import com.peltanix.science.view.PersonAvatarView
import com.peltanix.science.view.RelateLinearLayout
import com.peltanix.science.wxapi.ShareUtil
import com.fenvenix.http.INTENT_DATA
import com.fenvenix.http.INTENT_DATA1
import com.fenvenix.http.INTENT_ID
import com.fenvenix.http.Logger
import im.delight.android.webview.AdvancedWebView

/**
 * 科技资讯详情
 */
class ArticleActivity : BaseActivity<ArticleDetailModel, ActivityDynamicDetailBinding>() {

  /**
   * Both are filled in setData and handed to shareDialog when that lazy dialog is first created.
   */
  private var linkUrl: String? = null
  private var title1: String? = null
  /**
   * Read from INTENT_DATA1; a value of 1 asks for a scroll to the comments once data arrives, and
   * the handler sets it back to 0 after scrolling so later loads do not scroll again.
   */
  private var scroll: Int = 0

  private var id = -1//新闻id
  /**
   * Also used as the comment target type and as the fallback for news.target_type when the server
   * returns 0.
   */
  private var type = -1//新闻类型

  /**
   * All header views below are assigned inside mAdapter's lazy initializer and are null before it
   * runs.
   */
  private var webView: AdvancedWebView? = null
  private var title: TextView? = null//标题
  private var desc: TextView? = null
  private var time: TextView? = null//时间
  private var author: TextView? = null//作者
  private var relatedPerson: RelateLinearLayout? = null//相关人物
  private var relatedCompany: RelateLinearLayout? = null//相关品牌
  private var relatedArticle: LinearLayout? = null//相关资讯

  private var lineRelatedArticle: View? = null

  private var relatedPaper: RelateLinearLayout? = null//相关文献

  override fun init() {
    // Missing extras give id and type -1; scroll keeps its current value of 0 when INTENT_DATA1 is
    // absent.
    id = intent.getIntExtra(INTENT_ID, -1)
    type = intent.getIntExtra(INTENT_DATA, -1)
    scroll = intent.getIntExtra(INTENT_DATA1, scroll)

    dataBinding.title.setTitle("")
    // Each tap sets the dialog image from a resource before showing it; the dialog is created on
    // first use with the current title1 and linkUrl.
    dataBinding.title.addRight(R.mipmap.title_share) {
      shareDialog.set(R.mipmap.share_news)
      shareDialog.show()
    }

    val refreshLayout = dataBinding.refreshLayout
    refreshLayout.setEnableRefresh(false)//取消刷新
    //加载更多
    refreshLayout.setOnLoadMoreListener {
      // page is raised before the request, so after a refresh at page 1 the first load-more asks
      // for page 2.
      page++
      viewModel.getCommentList(id, type, page)
    }

    val recyclerView = dataBinding.recyclerView
    linearManager(recyclerView)
    // Reading mAdapter here runs its initializer, which inflates the header and fills webView,
    // title, comment_title and the related views.
    recyclerView.adapter = mAdapter

    // A sent comment goes to the view model; when it reports success through refreshComment, the
    // list reloads from page 1.
    dataBinding.bottomView.onSendClick = { content -> viewModel.submitComment(id, type, content) }
    viewModel.refreshComment.observe(this) { refresh: Boolean ->
      if (refresh) refreshCommentList()
    }
    // Refresh results replace the list; load-more results are appended. A failed or empty refresh
    // shows the empty placeholder and disables load-more. For example, a refresh with 10 items and
    // noMore false hides the placeholder, shows 10 comments and keeps load-more on.
    viewModel.comment.observe(this) { data ->
      dataBinding.refreshLayout.finishLoadMore()
      if (data.isRefresh) {//刷新
        comments.clear()
        if (data.isSuccess) {
          if (data.listData.isEmpty()) {
            comment_empty?.visibility = View.VISIBLE
            dataBinding.refreshLayout.setNoMoreData(true)
          } else {
            comment_empty?.visibility = View.GONE
            comments.addAll(data.listData)
            dataBinding.refreshLayout.setNoMoreData(data.noMore)
          }
        } else {
          comment_empty?.visibility = View.VISIBLE
          dataBinding.refreshLayout.setNoMoreData(true)
        }
      } else {//加载更多
        comments.addAll(data.listData)
        dataBinding.refreshLayout.setNoMoreData(data.noMore)
      }
      mAdapter.notifyDataSetChanged()
      // Runs after every result while scroll is still 1; the 300 ms delay lets the adapter lay out
      // the new rows before the handler scrolls.
      if (scroll == 1) mHandler.sendEmptyMessageDelayed(100, 300)
      // The count is only updated on success, so a failed page keeps the previous title.
      if (data.isSuccess) {
        setCommentTitle(data.count)
      }

      // An empty comment list gives the header's comment container a minimum height of the screen
      // minus the title bar and 60 px. This lets the comment area fill the view. With comments,
      // the minimum height is cleared and the height goes back to wrap content.
      if (comment_empty?.visibility == View.VISIBLE) {
        (comment_empty?.parent as View).minimumHeight = screenHeight - titleHeight - px(60F)
      } else {
        (comment_empty?.parent as View).apply {
          minimumHeight = 0
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
          requestLayout()
        }
      }
    }
    setObserve()

    initWebView()
  }

  private var commentNum = 0

  /**
   * With no argument it re-renders the stored count. Any num of 0 or below shows "(0)" in the
   * title, while bottomView receives the raw value.
   */
  private fun setCommentTitle(num: Int = commentNum) {
    commentNum = num
    comment_title?.text = if (commentNum > 0) "全部评论 ($num)" else "全部评论 (0)"
    dataBinding.bottomView.setComment(commentNum)
  }

  /**
   * Resets paging and re-enables load-more before requesting without a page argument, so the next
   * load-more continues from page 2.
   */
  private fun refreshCommentList() {
    page = 1
    dataBinding.refreshLayout.setNoMoreData(false)
    viewModel.getCommentList(id, type)
  }

  // 延迟滚动到评论列表
  private val mHandler by lazy {
    object : Handler(Looper.myLooper()!!) {
      override fun dispatchMessage(msg: Message) {
        if (!isFinishing && !isDestroyed && mAdapter!!.getItemCount() > 1) {
          // Position 1 is the first row after the single header view at position 0.
          dataBinding.recyclerView.scrollToPosition(1)
          scroll = 0
        }
      }
    }
  }

  /**
   * The reply target fields below are set in replyClick right after show(), and the send callback
   * reads them at send time.
   */
  private val dialog by lazy {
    val dialog = InputTextDialog(this)
    dialog.setOnTextSend { text -> viewModel.submitReply(comment_id, reply_type, reply_id, text) }
    dialog
  }
  private var comment_id = -1//评论的id
  private var reply_type: Int = 1//回复类型
  private var reply_id = -1//回复的id
  /**
   * The builder is kept and reused; each delete click sets a new confirm action and then creates a
   * new dialog from it.
   */
  private val deleteDialog by lazy {
    TipDialog.Builder(this)
      .setContent("是否确认删除该评论？")
      .setCancel("取消")
  }

  private val comments = ArrayList<CommentBean>()
  private val mAdapter: CommentAdapter by lazy {
    val adapter = CommentAdapter(this, comments)
    // A type of 1 marks a top-level comment, deleted with delComment; any other type is a reply,
    // deleted with delReply.
    adapter.deleteClick = { id, type ->
      deleteDialog.setConfirm("确认") { dialog ->
      if (type == 1) {
        viewModel.delComment(id)
      } else {
        viewModel.delReply(id)
      }
      dialog.dismiss()
    }.create().show() }
    // The reply target and hint are only set inside the block passed to
    // UserManager.checkUserStatus.
    adapter.replyClick = { name, type, id, replyId ->
      UserManager.checkUserStatus(adapter.context, "回复评论哦", level = 1) {
        dialog.setHint("回复$name:")
        dialog.show()
        comment_id = id
        reply_type = type
        reply_id = replyId
      }
    }
    //添加头布局
    val header = View.inflate(adapter.context, R.layout.header_article_detail, null)
    webView = header.findViewById(R.id.webView)
    comment_title = header.findViewById(R.id.comment_title)
    comment_empty = header.findViewById(R.id.comment_empty)

    title = header.findViewById(R.id.title)
    desc = header.findViewById(R.id.desc)
    author = header.findViewById(R.id.author)
    time = header.findViewById(R.id.time)
    relatedArticle = header.findViewById(R.id.relatedArticle)

    lineRelatedArticle = header.findViewById(R.id.lineRelatedArticle)

    //相关人物
    relatedPerson = header.findViewById(R.id.relatedPerson)
    //相关公司
    relatedCompany = header.findViewById(R.id.relatedCompany)
    //相关文献
    relatedPaper = header.findViewById(R.id.relatedPaper)

    adapter.addHeaderView(header)
    // An empty View is added as the list footer.
    adapter.addFooterView(View(adapter.context))
    adapter
  }

  /**
   * The share link is the concatenation ShareUtil.article + id + ShareUtil.messageType +
   * news_type. For example, id 42 with news_type 3 gives article + "42" + messageType + "3".
   */
  private fun setData(bean: ItemNews) {
    title1 = bean.title
    linkUrl = ShareUtil.article + id + ShareUtil.messageType + bean.news_type
    // The banner is decoded at 300x240 with a center crop and passed to the share dialog as its
    // image when ready.
    Glide.with(this).asBitmap().load(bean.banner)
      .override(300, 240)
      .centerCrop()
      .into(object : SimpleTarget<Bitmap?>() {
        override fun onResourceReady(
          resource: Bitmap,
          transition: Transition<in Bitmap?>?
        ) {
          shareDialog.set(resource)
        }
      })
    dataBinding.bottomView.setData(bean)
    title?.text = bean.title
    time?.text = bean.publish_time
    // The description row is shown only for non-empty text.
    if (bean.description.isNullOrEmpty()) {
      desc?.visibility = View.GONE
    } else {
      desc?.visibility = View.VISIBLE
      desc?.text = bean.description
    }
    if (bean.author_name.isNullOrEmpty()) {
      author?.visibility = View.GONE
    } else {
      author?.text = "作者: ${bean.author_name}"
    }
    // Null or empty content leaves the web view unloaded.
    bean.content?.let {
      if (it.isNotEmpty()) {
        loadHtml(it)
      }
    }

    // This is the second scroll trigger, for when the article info arrives after the comments.
    if (scroll == 1 && mAdapter!!.getItemCount() > 1) {
      mHandler.sendEmptyMessageDelayed(100, 300)
    }
  }

  /**
   * Pending scroll messages are removed so a delayed message cannot touch the list after destroy.
   */
  override fun onDestroy() {
    super.onDestroy()
    webView?.onDestroy()
    mHandler.removeCallbacksAndMessages(null)
  }

  var position = 0

  /**
   * The image URLs are kept in imgs for onImageClick. The article HTML replaces the template's
   * "{juejin-content}" placeholder and is loaded with a null base URL.
   */
  private fun loadHtml(content: String) {
    imgs = getImagesFromContent(content)
    var html =
      getFromAssets(applicationContext, "news_detail_template.html")
        .replace("{juejin-content}", content)
    webView?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
  }

  var imgs: ArrayList<String>? = null
  /**
   * The interface is exposed to page scripts under Config.ALIAS_ANDROID_JS. WebView calls its
   * methods on a background thread, not the UI thread.
   */
  private fun initWebView() {
    webView?.webViewClient = MyWebViewClient(this)
    webView?.setVerticalScrollBarEnabled(false)
    webView?.addJavascriptInterface(JavascriptInterface(), Config.ALIAS_ANDROID_JS)
  }

  inner class JavascriptInterface {
    @android.webkit.JavascriptInterface
    fun getSource(html: String) {
      Logger.e(html)
    }

    /**
     * 点击图片
     */
    @android.webkit.JavascriptInterface
    fun onImageClick(position: String) {
      Log.e("=====", "onImageClick: $position")
      if (imgs.isNullOrEmpty()) return
    }
  }

  /**
   * Related sections start at the view model's default page, and comments go through
   * refreshCommentList so page and load-more state are reset.
   */
  override fun load() {
    viewModel.getInfo(id)
    viewModel.newsList(id)
    viewModel.newsRelationPersonage(id)
    viewModel.newsRelationBrand(id)
    viewModel.newsRelationPaper(id)
    refreshCommentList()
  }

  private fun setObserve() {
    // A target_type of 0 is replaced by the intent's type before the view is filled.
    viewModel.info.observe(this) { news ->
      if (news.target_type == 0) news.target_type = type
      setData(news)
    }
    viewModel.news.observe(this) { data ->
      if (data.isSuccess) {
        //相关资讯
        if (data.listData.isNotEmpty()) {
          relatedArticle?.visibility = View.VISIBLE
          lineRelatedArticle?.visibility = View.VISIBLE
        } else {
          relatedArticle?.visibility = View.GONE
          lineRelatedArticle?.visibility = View.GONE
        }
        // Rows are appended to relatedArticle without clearing it first. Each row has a 16x16 icon
        // with a 4 top margin, a 17sp title with an 8 start margin, and a 25 top margin, and a tap
        // opens that article's detail.
        for (bean in data.listData) {
          val layout1 = relatedArticle ?: continue
          val layout = LinearLayout(this)
          val image = View(layout.context)
          image.setBackgroundResource(R.mipmap.icon_related)
          var l = LinearLayout.LayoutParams(px(16F), px(16F)).apply {
            topMargin = px(4F)
          }
          layout.addView(image, l)
          val child = TextView(layout.context).apply {
            text = bean.title
            textSize = 17F
            setTextColor(Color.parseColor("#004E7E"))
          }
          l = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          ).apply {
            marginStart = px(8F)
          }
          layout.addView(child, l)
          layout.setOnClickListener { toArticleDetail(layout.context, bean.id) }
          l = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          ).apply {
            topMargin = px(25F)
          }
          layout1.addView(layout, l)
        }
      }
    }
    viewModel.persons.observe(this) { data ->
      if (data.isSuccess) {
        // A refresh replaces the section content and sets its heading; a later page appends to it.
        // noMore is passed through in both cases.
        if (data.isRefresh) {
          relatedPerson?.setContent(
            getPersonView(data.listData),
            "相关人物",
            true,
            data.noMore
          )
        } else {
          relatedPerson?.addContent(getPersonView(data.listData), data.noMore)
        }
      }
    }
    //相关品牌
    viewModel.company.observe(this) { data ->
      if (data.isSuccess) {
        if (data.isRefresh) {
          relatedCompany?.setContent(
            getCompanyView(data.listData),
            "相关公司",
            true,
            data.noMore
          )
        } else {
          relatedCompany?.addContent(getCompanyView(data.listData), data.noMore)
        }
      }
    }
    //相关文献
    viewModel.paper.observe(this) { data ->
      if (data.isSuccess) {
        if (data.isRefresh) {
          relatedPaper?.setContent(getPaperView(data.listData), "相关文献", false, data.noMore)
        } else {
          relatedPaper?.addContent(getPaperView(data.listData), data.noMore)
        }
      }
    }
  }

  /**
   * Each counter starts at 0 and is raised before its request, so the first "more" tap asks for
   * page 1.
   */
  private var personPage = 0
  private var companyPage = 0
  private var paperPage = 0
  override fun setListener() {
    //相关人物  加载更多
    relatedPerson?.moreClick = {
      personPage++
      viewModel.newsRelationPersonage(id, personPage, showLoading = true)
    }
    //相关公司  加载更多
    relatedCompany?.moreClick = {
      companyPage++
      viewModel.newsRelationBrand(id, companyPage, showLoading = true)
    }
    //相关文献  加载更多
    relatedPaper?.moreClick = {
      paperPage++
      viewModel.newsRelationPaper(id, paperPage, showLoading = true)
    }
    // A tap on the comment icon scrolls at once, with no delay, when the adapter has more than one
    // item.
    dataBinding.bottomView.comment.setOnClickListener {
      if (mAdapter.itemCount > 1) {
        mHandler.sendEmptyMessage(100)
      }
    }
  }

  /**
   * 根据数据显示内容
   */
  private fun getPersonView(data: List<Personage>): List<View> {
    //设置内容
    val list = ArrayList<View>()
    for (t in data) {
      val child = View.inflate(this, R.layout.item_person_pure, null)
      child.findViewById<TextView>(R.id.name).text = (t.name)
      val position: TextView = child.findViewById(R.id.position)
      // The unit name and post are combined by getStr; an empty result hides the position line.
      val p = getStr(t.unit_name, t.post)
      if (p.isEmpty()) {
        position.visibility = View.GONE
      } else {
        position.visibility = View.VISIBLE
        position.text = (p)
      }
      child.findViewById<PersonAvatarView>(R.id.avatar).setData(t)
      child.setOnClickListener { toPersonDetail(this, t) }
      list.add(child)
    }
    return list
  }

  /**
   * 根据数据显示内容
   */
  private fun getPaperView(data: List<ItemPaper>): List<View> {
    //设置内容
    val list = ArrayList<View>()
    for (t in data) {
      // Each paper view is wrapped in a padded FrameLayout so it gets side and top spacing.
      val layout = FrameLayout(this).apply {
        setPadding(px(9F), px(14F), px(9F), px(0F))
      }
      val child = View.inflate(this, R.layout.item_paper, null)
      child.findViewById<TextView>(R.id.title)
        .setText(getTextWithImg(t.title, R.mipmap.icon_paper))
      val source: TextView = child.findViewById(R.id.source)
      if (t.periodical.isNullOrEmpty()) {
        source.visibility = View.GONE
      } else {
        source.text = "来源：${t.periodical}"
      }
      val author: TextView = child.findViewById(R.id.author)
      if (t.author.isNullOrEmpty()) {
        author.visibility = View.GONE
      } else {
        author.text = "作者：${t.author}"
      }
      // The summary is always hidden in this list.
      child.findViewById<TextView>(R.id.summary).visibility = View.GONE
      child.setOnClickListener { toPaperDetail(this, t) }
      layout.addView(child)
      list.add(layout)
    }
    return list
  }

  /**
   * 根据数据显示内容
   */
  private fun getCompanyView(data: List<ItemBrand>): List<View> {
    //设置内容
    val list = ArrayList<View>()
    for (t in data) {
      val child = View.inflate(this, R.layout.item_company, null).apply {
        setPadding(px(15F), px(20F), px(15F), px(20F))
      }
      child.apply {
        findViewById<TextView>(R.id.name).text = t.name
        findViewById<TextView>(R.id.desc).text = getStrFirst(t.profile, t.introduction)
        val image: ImageView = findViewById(R.id.image)
        // The stroke and corner values scale with density; at density 3, density * 0.5 gives 1.5
        // and density * 4 gives 12.
        setBgColorCornerStroke(
          image,
          Color.WHITE,
          getResColor(R.color.gray_ef),
          density * 0.5F,
          density * 4
        )
        // Inside apply, this is the inflated child view, so the Glide request is tied to that
        // view.
        Glide.with(this).load(t.image).placeholder(R.mipmap.share_company).into(image)
        setOnClickListener { toCompanyDetail(this@ArticleActivity, t.id) }
      }
      list.add(child)
    }
    return list
  }

  private var comment_title: TextView? = null
  private var comment_empty: View? = null
  override fun getContentId(): Int {
    return R.layout.activity_dynamic_detail
  }

  /**
   * Shared by the load-more listener and refreshCommentList, which resets it to 1.
   */
  var page = 1

  private val shareDialog: BottomShareDialog by lazy { BottomShareDialog(this, title1, linkUrl) }
}
