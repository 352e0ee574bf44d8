/*
 * Shares a web page's title, description and link to WeChat or QQ through one shared instance. The
 * two WeChat methods differ only in the scene they pass to shareWx. shareWx registers the app id,
 * checks that WeChat is installed, wraps the link in a web page message with a small logo
 * thumbnail and sends it, showing a toast if the send is refused. The QQ path builds a plain-text
 * send intent limited to the QQ package, and a missing app ends in a toast instead of a crash.
 */
package com.peltanix.science.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peltanix.science.R;
import com.peltanix.science.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;

/**
 * Hands a web page (title, description, link) to the chosen target: WeChat friends and Moments
 * through the WeChat SDK, QQ through the system share to the QQ app.
 */
public class ShareHelper {

    /**
     * Created eagerly when the class loads; the helper keeps no per-share state, so every caller
     * can use the same instance.
     */
    private static final ShareHelper sInstance = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return sInstance;
    }

    public void shareWxFriend(Activity activity, String title, String description, String thumb, String weburl) {
        // The session scene sends to a single chat.
        shareWx(activity, title, description, weburl, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWxCircle(Activity activity, String title, String description, String thumb, String weburl) {
        // The timeline scene posts to Moments.
        shareWx(activity, title, description, weburl, SendMessageToWX.Req.WXSceneTimeline);
    }

    public void shareQq(Activity activity, String title, String description, String thumb, String weburl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Pinning the package skips the chooser; if QQ is not installed, startActivity throws
        // ActivityNotFoundException, which is caught below.
        intent.setPackage(SHARE_MEDIA.QQ.packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The body is three lines: title "Lab", description "Open day" and link "u" give
        // "Lab\nOpen day\nu".
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + weburl);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未安装QQ");
        }
    }

    private void shareWx(Activity activity, String title, String description, String weburl, int scene) {
        // The app id comes from resources; the API is created with signature checking on and
        // registered before any other call on it.
        String appId = activity.getString(R.string.wx_app_id);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信，请先安装");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(weburl));
        msg.title = title;
        msg.description = description;
        // decodeResource returns null when the image cannot be decoded, and the message then goes
        // out without a thumbnail.
        Bitmap logo = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.share_logo);
        if (logo != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Scaled to 120 x 120 and compressed as JPEG at quality 80 to keep the thumbnail byte
            // array small.
            Bitmap.createScaledBitmap(logo, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time gives each share request its own transaction tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // sendReq returns false when the request could not be handed to WeChat; true does not mean
        // the user finished sharing.
        if (!api.sendReq(req)) {
            ToastUtils.showToast("分享失败");
        }
    }
}
