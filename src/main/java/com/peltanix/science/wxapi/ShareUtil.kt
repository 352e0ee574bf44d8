/*
 * Opens and shares WeChat mini-program pages. The path constants are fragments that callers join
 * with ids and more query parts to form a mini-program path. The launch method sends a
 * WXLaunchMiniProgram request, and the two share methods fill a Share object and hand it to Author
 * with a friends or moments target. Each entry point first checks that the WeChat package is
 * installed, and if it is not, passes a message to myToast and returns.
 */
package com.peltanix.science.wxapi

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import com.peltanix.science.util.myToast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.fenvenix.http.IS_DEBUG

object ShareUtil {

    // 小程序原始id
    val sci_id = "YOUR_SCI_MINI_PROGRAM_ID"
    val go_id = "YOUR_GO_MINI_PROGRAM_ID"
    val live_id = "YOUR_LIVE_MINI_PROGRAM_ID"
    val paper_id = "YOUR_PAPER_MINI_PROGRAM_ID"
    // 主页-资讯
    val article = "/pages/info-detail/index?id="
    /**
     * Query suffix to append after an id, e.g. article + id + messageType + type.
     */
    val messageType = "&messageType="
    // 主页-新闻
    val news = "/pages/info-detail/index?id="
    val newsHome = "/pages/report-list/index"
    // 主页-科研动态
    val dynamic = "/pages/professor-claim-detail/index?id="


    val person = "/pages/professor-detail/index?personage_id="

    // 社群
    val group = "/pages/group-detail/index?id="// 社群详情页地址
    val groupApp = "/pages/group-detail/index?id="// app
    /**
     * The leading & means this value and groupApp2 must follow a part that already holds a query,
     * such as groupApp plus an id.
     */
    val groupApp1 = "&share=true&name="// app
    val groupApp2 = "&personageid="// app

    // 机构
    val university_detail = "/pages/university-detail/index?id="// 机构详情
    // 文献
    val paper = "/pages/literature-detail/index?id="
    // 公司
    val company = "/pages/company-detail/index?id="
    // 视频
    val live = "/pages/videoDetail/index?videoId="

    //*********************
    //跳转
    //*********************
    val loyi_go = "/pages/jobInfo/index?id="
    val loyi_go1 = "&nav_title=Sample"// 招聘 分享用的
    val community_group = "/pages/index/index?type=home&activeIndex=1&groupIndex=0" // 社区
    val community_find = "/pages/index/index?type=home&activeIndex=1&groupIndex=1" // 社区


    /**
     * Launches a mini program directly from its original id and an optional page path. Any
     * exception from the SDK calls is printed and swallowed, so the caller gets no failure signal.
     */
    fun uriWXLaunchMiniProgram(context: Context, miniProgramID: String, path: String?) {
        if (!isWeixinAvilible(context)) {
            myToast("检测到手机未安装微信，请先下载微信")
            return
        }
        try {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            val api = WXAPIFactory.createWXAPI(context, Author.WX_AUTHOR_KEY)
            val req = WXLaunchMiniProgram.Req() // 填小程序原始id
            req.userName = miniProgramID
            req.path = path
            req.miniprogramType = 0 // 正式版
            api.sendReq(req)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Shares a mini-program card to a WeChat chat. id defaults to sci_id, mBitmap may be null, and
     * defImageId is passed along with it.
     */
    fun share2Friends(
        context: Context,
        title: String,
        linkUrl: String,
        id: String = sci_id,
        mBitmap: Bitmap? = null,
        defImageId: Int
    ) {

        if (!isWeixinAvilible(context)) {
            myToast("检测到手机未安装微信，请先下载微信")
            return
        }
        val author = Author(context)
        val share = Share()
        share.miniprogramWebpageUrl = "https://test-web.example/association"
        share.miniprogramPath = linkUrl
        share.miniprogramUserName = id
        share.miniprogramTitle = title
        share.defImageId = defImageId
        share.wType = Share.WXType.WEB //小程序
        share.mMiniprogramBitmap = mBitmap
        // Debug builds send type 2 and release builds send 0, unlike the launch method, which
        // always sends 0.
        share.miniprogramType = if (IS_DEBUG) 2 else 0
        author.share2Wechat(share, Author.ShareWechatType.TO_FRIENDS)
    }


    /**
     * Fills the same fields as share2Friends; only the target passed to share2Wechat differs.
     */
    fun share2FriendsCircle(
        context: Context,
        title: String,
        linkUrl: String,
        id: String = sci_id,
        mBitmap: Bitmap? = null,
        defImageId: Int) {

        if (!isWeixinAvilible(context)) {
            myToast("检测到手机未安装微信，请先下载微信")
            return
        }
        val author = Author(context)
        val share = Share()
        share.miniprogramWebpageUrl = "https://test-web.example/association"
        share.miniprogramPath = linkUrl
        share.miniprogramUserName = id
        share.miniprogramTitle = title
        share.defImageId = defImageId
        share.wType = Share.WXType.WEB //小程序
        share.mMiniprogramBitmap = mBitmap
        share.miniprogramType =
            if (IS_DEBUG) 2 else 0
        author.share2Wechat(share, Author.ShareWechatType.TO_FRIEND_CIRCLE)
    }

    // 判断Android 设备上已安装的应用程序中包名含"com.tencent.mm"的（微信应用的包名为com.tencent.mm）
    @SuppressLint("WrongConstant")
    fun isWeixinAvilible(context: Context): Boolean {
        try {
            // Flag 0 asks for basic package info; the list is then scanned for the exact WeChat
            // package name.
            val pinfo: MutableList<PackageInfo> = context.packageManager.getInstalledPackages(0)
            if (pinfo.isNotEmpty()) {
                for (i in pinfo.indices) {
                    val pn = pinfo[i].packageName
                    if (pn == "com.tencent.mm") {
                        return true
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the list is empty, no name matches, or the query threw.
        return false
    }

}
