/*
 * Builds WeChat share requests from a Share object and sends them through the WeChat OpenSDK. The
 * constructor registers the app with WeChat. share2Wechat then checks that WeChat is installed,
 * and for the timeline that it is new enough, and picks a web page, image or mini program payload
 * from the share's type and fields. It attaches a thumbnail shrunk by bitmapToByteArray, sends the
 * request and shows a toast if sending fails. A missing bitmap is replaced by the bundled share
 * logo; for mini programs that logo is first flattened onto white by changeColor.
 */
package com.peltanix.science.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.peltanix.science.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class AuthorShare {
    //支持分享到朋友圈的最低微信版本
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    /**
     * Created in regToWx; share2Wechat recreates it when it is null, before any call on it.
     */
    private IWXAPI api;
    private Context mContext;
    /**
     * Byte cap passed to bitmapToByteArray for every thumbnail, 32768 bytes.
     */
    private static final int MAX_LENGTH = 1024 * 32;     
    /**
     * Bounding box for thumbnails: the longer side is reduced to at most 600 pixels and the other
     * side keeps the aspect ratio.
     */
    private static final int MAX_WIDTH = 600;
    private static final int MAX_HEIGHT = 600;
    public AuthorShare(Context context) {
        this.mContext = context;
        regToWx(context);
    }

    /**
     * Creates the API handle with signature checking on and registers the app key; this has to
     * happen before isWXAppInstalled or sendReq, which is why the constructor calls it.
     */
    public void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, Author.WX_AUTHOR_KEY, true);
        // 将应用的appId注册到微信
        api.registerApp(Author.WX_AUTHOR_KEY);
    }


    /**
     * 按请求的宽高等比缩放图片，并压缩到不超过 requestSize 字节（质量最低降到 10 为止）
     */
    public byte[] bitmapToByteArray(Bitmap bmp, int requestWidth,
                                    int requestHeight, int requestSize) {
        // Only the longer side is compared with its request, and the other request value is
        // recomputed from the aspect ratio. E.g. 1200x800 with 600x600 gives height 800*600/1200 =
        // 400, so 600x400; 800x1200 gives 400x600; a 300x200 bitmap keeps its own size. A square
        // takes the width branch.
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        if (bmpHeight > bmpWidth) {
            if (bmpHeight > requestHeight) {
                requestWidth = (int) (bmpWidth * requestHeight * 1.0f / bmpHeight);
            } else {
                requestHeight = bmpHeight;
                requestWidth = bmpWidth;
            }
        } else {
            if (bmpWidth > requestWidth) {
                requestHeight = (int) (bmpHeight * requestWidth * 1.0f / bmpWidth);
            } else {
                requestHeight = bmpHeight;
                requestWidth = bmpWidth;
            }
        }

        Bitmap reviewBitmap = Bitmap.createScaledBitmap(bmp, requestWidth,
                requestHeight, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is tried first, and if it already fits requestSize it is returned as is.
        reviewBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int quality = 100;
        // Each pass that is still too large re-encodes as JPEG at the current quality and then
        // lowers it by 10, giving 100, 90, ... 20. Once quality reaches 10 the loop stops without
        // another pass, so the result can still be larger than requestSize.
        while (true) {
            if (output.toByteArray().length > requestSize) {
                if (quality == 10) {
                    break;
                }
                output.reset();
                reviewBitmap.compress(Bitmap.CompressFormat.JPEG, quality, output); // 按quality%压缩，把压缩后的数据存放到output中
                quality -= 10;
            } else {
                break;
            }
        }
        // createScaledBitmap can hand back the source itself when the size is unchanged, so only a
        // distinct copy is recycled and the caller's bitmap stays usable.
        if (reviewBitmap != bmp) {
            reviewBitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     *
     * @param share
     * @param shareWechatType ShareWechatType.TO_FRIEND_CIRCLE / ShareWechatType.TO_FRIENDS
     */
    public void share2Wechat(Share share, ShareWechatType shareWechatType) {
        if (api == null) {
            // Re-registering here gives the checks below a handle to call.
            regToWx(mContext);
        }
        //注意：IWXAPI是第三方app和微信通信的openapi接口 判断是否安装微信
        if (!api.isWXAppInstalled()) {
            toast("未安装微信，请先安装");
            return;
        }
        SendMessageToWX.Req wxReq = new SendMessageToWX.Req();
        WXMediaMessage wxshareMsg;
        // Millisecond timestamp as the default transaction id; the mini program branch replaces it
        // with a prefixed one.
        wxReq.transaction = String.valueOf(System.currentTimeMillis());   //唯一标识，用于识别请求来源
        if (ShareWechatType.TO_FRIEND_CIRCLE == shareWechatType) {
            // A lower supported-API value ends the share with a toast, and nothing is sent.
            if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) { //判断版本信息
                /*如果当前微信的版本不支持分享到朋友圈*/
                toast("您安装的微信版本不支持分享到朋友圈，请升级您的微信");
                return;
            }
            wxReq.scene = SendMessageToWX.Req.WXSceneTimeline; //分享到朋友圈
            switch (share.wType) {
                case PIC:  // 图片分享
                    Bitmap bitmap = share.mBitmap;
                    // A missing or recycled bitmap falls back to the bundled logo, which then
                    // serves as both the image and its thumbnail.
                    if (bitmap == null || "".equals(bitmap) || bitmap.isRecycled()) {
                        bitmap = BitmapFactory.decodeResource(
                                mContext.getResources(), com.peltanix.science.R.mipmap.share_logo);
                    }
                    WXMediaMessage msg = new WXMediaMessage();
                    WXImageObject wxImage;
                    // With isShareImage set and a non-empty maxImgUrl, the image is passed by file
                    // path instead of pixel data; the thumbnail is still made from bitmap.
                    if (share.isShareImage && !TextUtils.isEmpty(share.maxImgUrl)) {
                        wxImage = new WXImageObject();
                        wxImage.setImagePath(share.maxImgUrl);
                    } else {
                        wxImage = new WXImageObject(bitmap);
                    }
                    msg.mediaObject = wxImage;
                    // Thumbnail fitted into the 600x600 box and then compressed toward the 32 KB
                    // cap.
                    msg.thumbData = bitmapToByteArray(bitmap, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                    wxReq.message = msg;
                    wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
                case WEB: //网址分享
                    WXWebpageObject webpage = new WXWebpageObject(share.linkUrl);
                    wxshareMsg = new WXMediaMessage(webpage);
                    wxshareMsg.title = share.title;
                    wxshareMsg.description = share.summary;
                    Bitmap thumbBmp = share.mBitmap;
                    // As in the other branches, a null or recycled mBitmap is replaced by the
                    // app logo.
                    if (thumbBmp == null || thumbBmp.isRecycled()) {
                        thumbBmp = BitmapFactory.decodeResource(mContext.getResources(), com.peltanix.science.R.mipmap.share_logo);
                    }
                    wxshareMsg.thumbData = bitmapToByteArray(thumbBmp, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                    wxReq.message = wxshareMsg;
                    wxReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
                default:
                    break;
            }

        } else if (ShareWechatType.TO_FRIENDS == shareWechatType) {//发送给 好友对话
            // A mini program card needs a friends share, WEB type and a non-empty
            // miniprogramUserName. Any other friends share gets the same PIC/WEB handling as the
            // timeline branch, with the session scene.
            if (!TextUtils.isEmpty(share.miniprogramUserName) && Share.WXType.WEB == share.wType) {
                // 分享小程序
                wxReq.transaction = buildTransaction("miniProgram");

                Bitmap bitmap = share.mMiniprogramBitmap;
                if (bitmap == null || "".equals(bitmap) || bitmap.isRecycled()) {
                    bitmap = BitmapFactory.decodeResource(
                            mContext.getResources(), com.peltanix.science.R.mipmap.share_logo);
                    // Only the fallback logo is flattened onto white; a supplied
                    // mMiniprogramBitmap is used unchanged.
                    bitmap = changeColor(bitmap);
                }
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = share.miniprogramWebpageUrl; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = share.miniprogramUserName;     // 小程序原始id
                miniProgramObj.path = share.miniprogramPath;            // 小程序页面路径；
                miniProgramObj.withShareTicket = true; // 携带shareTicket

                wxshareMsg = new WXMediaMessage(miniProgramObj);       // 使用WXMiniProgramObject的对象初始化一个WXMediaMessage对象
                wxshareMsg.title = share.miniprogramTitle;             // 小程序消息title
                wxshareMsg.description = share.mMiniprogramDesc;            // 小程序消息desc

                wxshareMsg.thumbData = bitmapToByteArray(bitmap, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH); // 小程序消息封面图

                wxReq.message = wxshareMsg;
                wxReq.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                switch (share.wType) {
                    case PIC: //图片分享
                        Bitmap bitmap = share.mBitmap;
                        if (bitmap == null || "".equals(bitmap) || bitmap.isRecycled()) {
                            bitmap = BitmapFactory.decodeResource(
                                    mContext.getResources(), com.peltanix.science.R.mipmap.share_logo);
                        }
                        WXMediaMessage msg = new WXMediaMessage();
                        WXImageObject wxImage;
                        if (share.isShareImage && !TextUtils.isEmpty(share.maxImgUrl)) {
                            wxImage = new WXImageObject();
                            wxImage.setImagePath(share.maxImgUrl);
                        } else {
                            wxImage = new WXImageObject(bitmap);
                        }
                        msg.mediaObject = wxImage;
                        msg.thumbData = bitmapToByteArray(bitmap, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                        wxReq.message = msg;
                        wxReq.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case WEB: //网页分享
                        WXWebpageObject webpage = new WXWebpageObject(share.linkUrl);
                        wxshareMsg = new WXMediaMessage(webpage);
                        wxshareMsg.title = share.title;
                        wxshareMsg.description = share.summary;
                        Bitmap thumbBmp = share.mBitmap;
                        if (thumbBmp == null || "".equals(thumbBmp) || thumbBmp.isRecycled()) {
                            thumbBmp = BitmapFactory.decodeResource(mContext.getResources(), com.peltanix.science.R.mipmap.share_logo);
                        }
                        wxshareMsg.thumbData = bitmapToByteArray(thumbBmp, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                        wxReq.message = wxshareMsg;
                        wxReq.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    default:
                        break;
                }
            }
        }

        // Only a false return is reported to the user; no other result is checked here.
        boolean send = api.sendReq(wxReq);
        if (!send) {
            toast("分享失败");
        }
    }

    /**
     * Returns type followed by the current millisecond time; a null type gives the bare time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * Copies the bitmap pixel by pixel into a new opaque ARGB_8888 bitmap, compositing each pixel
     * onto white; a null input returns null. Each pixel is read with getPixel, so the cost grows
     * with width*height.
     */
    public static Bitmap changeColor(Bitmap bitmap){
        if(bitmap==null){
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int pixel;
        int k = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                pixel = bitmap.getPixel(j, i);
                pixels[k++] = getMixtureWhite(pixel);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Splits the ARGB color, blends red, green and blue with its alpha, and returns a fully opaque
     * color because Color.rgb sets alpha to 255.
     */
    private static int getMixtureWhite(int color){
        int alpha=Color.alpha(color);

        int red=Color.red(color);
        int green=Color.green(color);
        int blue=Color.blue(color);

        red = getSingleMixtureWhite(red,alpha);
        green = getSingleMixtureWhite(green,alpha);
        blue = getSingleMixtureWhite(blue,alpha);

        return Color.rgb(red, green, blue);
    }

    /**
     * Blends one channel over white as (255-alpha) + color*alpha/255 with integer division. E.g.
     * channel 200 at alpha 128 gives 127 + 25600/255 = 127 + 100 = 227; alpha 255 keeps the
     * channel and alpha 0 gives 255. The clamp holds the result at 255 or below.
     */
    private static int getSingleMixtureWhite(int color,int alpha){
        int newColor=(255-alpha)+color*alpha/255;
        if(newColor>255){
            newColor=255;
        }
        return newColor;
    }

    /**
     * 微信分享到好友还是朋友圈
     */
    public enum ShareWechatType {
        /**
         * TO_FRIENDS is the only type that can send a mini program card, and TO_FRIEND_CIRCLE is
         * the only one that runs the version check.
         */
        TO_FRIENDS,
        TO_FRIEND_CIRCLE
    }

    /**
     * Short toast on the stored context, used for every failure message in this class.
     */
    private void toast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }
}
