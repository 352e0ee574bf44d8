package com.peltanix.science.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.wxapi.AuthorShare;
import com.peltanix.science.wxapi.Share;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Hands a web page (title, description, picture, link) to the chosen target: WeChat friends and
 * Moments through the WeChat SDK (AuthorShare), QQ through the system share to the QQ app.
 */
public class ShareHelper {

    private static final ShareHelper sInstance = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return sInstance;
    }

    public void shareWxFriend(Activity activity, String title, String description, String thumb, String weburl) {
        new AuthorShare(activity).share2Wechat(webPage(title, description, thumb, weburl),
                AuthorShare.ShareWechatType.TO_FRIENDS);
    }

    public void shareWxCircle(Activity activity, String title, String description, String thumb, String weburl) {
        new AuthorShare(activity).share2Wechat(webPage(title, description, thumb, weburl),
                AuthorShare.ShareWechatType.TO_FRIEND_CIRCLE);
    }

    public void shareQq(Activity activity, String title, String description, String thumb, String weburl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(SHARE_MEDIA.QQ.packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + weburl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未安装QQ");
        }
    }

    private static Share webPage(String title, String description, String thumb, String weburl) {
        Share share = new Share();
        share.wType = Share.WXType.WEB;
        share.title = title;
        share.summary = description;
        share.picUrl = thumb;
        share.linkUrl = weburl;
        return share;
    }
}
