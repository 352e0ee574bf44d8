/*
 * Wraps the WeChat open SDK for sharing and for authorization login. Each instance registers the
 * app id on construction and keeps the resulting IWXAPI in api. share2Wechat builds a
 * SendMessageToWX request for an image, a web page or a mini-program card. It shrinks thumbnails
 * through bitmapToByteArray and, for mini-program cards, flattens transparency onto white with
 * changeColor. Login runs as a chain: wxAuthor asks WeChat for consent, getWXToken fetches an
 * access token and passes it to getWXUserInfo. That method stores the profile JSON and, unless
 * mType is AUTHOR, signs in to the app's server with the union id. Empty or failed responses on
 * that network path finish the passed WXEntryActivity.
 */
package com.peltanix.science.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.peltanix.science.Config;
import com.peltanix.science.R;
import com.peltanix.science.http.NetUri;
import com.peltanix.science.http.NetUtil;
import com.peltanix.science.main.Login;
import com.peltanix.science.main.LoginBindActivity;
import com.peltanix.science.main.bean.LoginBean;
import com.peltanix.science.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvenix.http.Logger;
import com.fenvenix.http.NetObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Author {

    /**
     * App id read from Config; the same value is passed to both createWXAPI and registerApp.
     */
    public static final String WX_AUTHOR_KEY = Config.INSTANCE.getWXAppId();
    public static final String USERWXINFO_JSON_DATA = "userwxinfo_json_data";

    /**
     * Used for toasts, string resources and bitmap decoding, and for re-registration in
     * share2Wechat when api is null.
     */
    private Context mContext;

    /**
     * 授权类型
     */
    private Authorize mType = Authorize.AUTHOR;

    /**
     * 授权方式
     */
    public enum Authorize {
        /**
         * AUTHOR stops after the profile JSON is stored; THIRD_PARTY_LOGIN also posts the union id
         * to the server login.
         */
        AUTHOR,//仅授权
        THIRD_PARTY_LOGIN//第三方登录
    }

    /**
     * 分享微信好友或朋友圈标记
     */
    public enum ShareWechatType {
        TO_FRIENDS,//分享微信好友
        TO_FRIEND_CIRCLE//分享微信朋友圈
    }

    /**
     * Set by regToWx; share2Wechat and wxAuthor recreate it if it is null.
     */
    private IWXAPI api;

    public Author(Context context) {
        this.mContext = context;
        regToWx(context);
    }

    public Author(Context context, Authorize type) {
        this.mContext = context;
        mType = type;
        regToWx(context);
    }

    /**
     * Replaces api on every call and registers the app id with the new handle.
     */
    public void regToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, WX_AUTHOR_KEY, true);
        // 将该app注册到微信
        api.registerApp(WX_AUTHOR_KEY);
    }

    /**
     * 判断App是否已安装
     *
     * @param packageName 包名
     */
    public static boolean isInstalled(Context context, String packageName) {
        // A null or empty name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getApplicationContext().getPackageManager();
        if (pm == null) {
            return false;
        }
        for (PackageInfo pi : pm.getInstalledPackages(0)) {
            // Only the installed names are lower-cased, so a mixed-case packageName never matches.
            if (packageName.equals(pi.packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 微信朋友圈 参数
     */
    private final static int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    //bmp占用内存的上限大小 限制微信消息的缩略图大小
    private static final int MAX_LENGTH = 32768;
    //bmp宽的上限
    private static final int MAX_WIDTH = 600;
    //bmp高的上限
    private static final int MAX_HEIGHT = 600;


    /**
     * bitmap转换成byteArray
     *
     * @param src       bitmap对象
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @param maxLength 最大内存
     * @return bitmap转换成的byteArray
     */
    public byte[] bitmapToByteArray(Bitmap src, int maxWidth, int maxHeight, int maxLength) {
        // Scales so the longer side fits its limit while keeping the aspect ratio. A 1200x800
        // source becomes 600x400 and an 800x1600 one becomes 300x600. Anything within the limits
        // keeps its size.
        int heightOrigin = src.getHeight();
        int widthOrigin = src.getWidth();

        double x = 0;
        double y = 0;
        // A square image fails the strict height test and is handled by the width branch.
        if (heightOrigin > widthOrigin && heightOrigin > maxHeight) {

//更改指定高度，宽度为按比例缩放的值
            x = (widthOrigin * maxHeight * 1.0f) / heightOrigin;
            y = maxHeight;
        } else if (heightOrigin <= widthOrigin && widthOrigin > maxWidth) {
            x = maxWidth;
            y = (maxWidth * heightOrigin * 1.0f) / widthOrigin;
        } else {
            x = src.getWidth();
            y = src.getHeight();
        }
        // The cast truncates: a 900x500 source gives a height of 600*500/900 = 333.3, so 333
        // pixels.
        Bitmap resizeBitmap = Bitmap.createScaledBitmap(src, (int) x, (int) y, true);

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // If this PNG already fits within maxLength, the loop is skipped and PNG bytes are
        // returned.
        resizeBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);//PNG是无损压缩,即这里的图片不会被压缩，结合里面的while就是如果超过32768，就不停的压
        int options = 100;

        // Each pass re-encodes as JPEG, starting at quality 100 and stepping down by 10. The last
        // attempt is at quality 20, after which options reaches 10 and the loop stops, so the
        // result can still exceed maxLength.
        while (output.toByteArray().length > maxLength && options != 10) {
//            不能连续两次压缩 中间需要Reset ,否则while 会出问题
            output.reset();
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }

        // createScaledBitmap can return src itself when the size is unchanged. Only a separate
        // scaled copy is recycled, so the caller's bitmap stays usable.
        if (resizeBitmap != src) {
            resizeBitmap.recycle();
        }
        return output.toByteArray();
    }

    /**
     * 分享到微信
     *
     * @param share 分享的参数对象
     * @param type  分享到微信好友或者朋友圈
     */
    public void share2Wechat(final Share share, ShareWechatType type) {
        // Re-registers if api is missing, before checking that WeChat is installed.
        if (api == null) {
            regToWx(mContext);
        }
        /**先检查您的微信是否已安装 **/
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "未安装微信，请先安装", Toast.LENGTH_SHORT).show();
            return;
        }

        // The transaction is the current time in milliseconds; the mini-program branch overwrites
        // it with a prefixed value from buildTransaction.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        /**这个transact字段用于唯一标识一个请求**/
        req.transaction = String.valueOf(System.currentTimeMillis());

        if (ShareWechatType.TO_FRIEND_CIRCLE == type) {
            // Timeline sharing needs a client whose reported API level is at least
            // TIMELINE_SUPPORTED_VERSION; older clients get a toast and nothing is sent.
            if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
                Toast.makeText(mContext, "您安装的微信版本不支持分享到朋友圈，请升级您的微信", Toast.LENGTH_SHORT).show();
                return;
            }
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            switch (share.wType) {
                case PIC:
                    Bitmap mBitmap = share.mBitmap;
                    // A missing or recycled bitmap is replaced by the bundled share_logo so there
                    // is a source for the thumbnail.
                    if (mBitmap == null || "".equals(mBitmap) || mBitmap.isRecycled()) {
                        mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_logo);
                    }
                    //初始化 WXImageObject 和 WXMediaMessage 对象
                    WXImageObject imgObj;
                    // With isShareImage and a non-empty maxImgUrl, the full image is sent by path;
                    // otherwise the bitmap itself is sent. In both cases the thumbnail comes from
                    // the bitmap.
                    if (share.isShareImage && !TextUtils.isEmpty(share.maxImgUrl)) {
                        //如果采用图片路径
                        imgObj = new WXImageObject();
                        imgObj.setImagePath(share.maxImgUrl);
                    } else {
                        //如果采用bitmap二进制数据
                        imgObj = new WXImageObject(mBitmap);
                    }
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imgObj;
                    msg.thumbData = bitmapToByteArray(mBitmap, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                    req.message = msg;
                    //分享信息
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
                case WEB:
                    WXWebpageObject webpage = new WXWebpageObject(share.linkUrl);
                    WXMediaMessage webMsg = new WXMediaMessage(webpage);
                    webMsg.title = share.title;
                    webMsg.description = share.summary;
                    Bitmap m = share.mBitmap;
                    if (m == null || m.isRecycled()) {
                        m = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_logo);
                    }
                    webMsg.thumbData = bitmapToByteArray(m, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                    req.message = webMsg;
                    //分享信息
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    break;
            }
        } else if (ShareWechatType.TO_FRIENDS == type) {

            // Only friend shares of WEB type that carry a mini-program user name become
            // mini-program cards; all other friend shares use the plain image or web page path.
            if (!TextUtils.isEmpty(share.miniprogramUserName) && share.wType == Share.WXType.WEB) {
                Bitmap m = share.mMiniprogramBitmap;
                // Thumbnail order: mMiniprogramBitmap as given, else the defImageId resource
                // flattened onto white, else share_logo flattened onto white. A supplied
                // mMiniprogramBitmap is used without flattening.
                if (m == null && share.defImageId != 0) {
                    m = BitmapFactory.decodeResource(mContext.getResources(), share.defImageId);
                    //将透明像素与白色混合
                    if (m != null) {
                        m = changeColor(m);
                    }
                }

                if (m == null || "".equals(m) || m.isRecycled()) {
                    Bitmap temp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_logo);
                    //将透明像素与白色混合
                    m = changeColor(temp);
                }
                //分享直接到小程序
                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = share.miniprogramWebpageUrl; // 兼容低版本的网页链接
                miniProgramObj.miniprogramType = share.miniprogramType;// 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = share.miniprogramUserName;     //小程序的用户名
                miniProgramObj.path = share.miniprogramPath;            //小程序页面路径
                miniProgramObj.withShareTicket = true;

                WXMediaMessage miniProgramMsg = new WXMediaMessage(miniProgramObj);
                miniProgramMsg.title = share.miniprogramTitle; // 小程序消息title
                miniProgramMsg.description = share.mMiniprogramDesc; // 小程序消息desc
                miniProgramMsg.thumbData = bitmapToByteArray(m, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                req.transaction = buildTransaction("miniProgram");
                req.message = miniProgramMsg;
                req.scene = 0;
            } else {

                switch (share.wType) {
                    case PIC:
                        Bitmap mBitmap = share.mBitmap;
                        if (mBitmap == null || "".equals(mBitmap) || mBitmap.isRecycled()) {
                            mBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_logo);
                        }
                        WXImageObject imgObj;
                        if (share.isShareImage && !TextUtils.isEmpty(share.maxImgUrl)) {
                            imgObj = new WXImageObject();
                            imgObj.setImagePath(share.maxImgUrl);
                        } else {
                            imgObj = new WXImageObject(mBitmap);
                        }
                        WXMediaMessage msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                        msg.thumbData = bitmapToByteArray(mBitmap, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                    case WEB:
                        WXWebpageObject webpage = new WXWebpageObject(share.linkUrl);
                        WXMediaMessage webMsg = new WXMediaMessage(webpage);
                        webMsg.title = share.title;
                        webMsg.description = share.summary;
                        Bitmap m = share.mBitmap;
                        if (m == null || "".equals(m) || m.isRecycled()) {
                            m = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_logo);
                        }
                        webMsg.thumbData = bitmapToByteArray(m, MAX_WIDTH, MAX_HEIGHT, MAX_LENGTH);
                        req.message = webMsg;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        break;
                }
            }
        }
        // A false return from sendReq shows a failure toast; the early returns above never reach
        // this send.
        if (!api.sendReq(req))
            Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 微信授权登录
     *
     * @param state   唯一标识，防止CSRF攻击
     */
    public void wxAuthor(Context context, String state) {
        // Uses the same lazy re-registration as share2Wechat, but with the passed context.
        if (api == null) {
            regToWx(context);
        }
        if (!api.isWXAppInstalled()) {
            toast("未安装微信，请先安装");
            return;
        }

        // The snsapi_userinfo scope requests profile access, and state is passed through with the
        // request.
        SendAuth.Req req = new SendAuth.Req();
//授权读取用户信息
        req.scope = "snsapi_userinfo";
        req.state = state;
        if (api.sendReq(req)) {
            // A true return only means the request was handed to WeChat, not that the user agreed.
            Log.e("=====", "wxAuthor: 授权调取成功");
        } else {
            toast("授权失败");
        }
    }


    /**
     * 微信获取access_token
     */
    public void getWXToken(WXEntryActivity wxEntryActivity, Map<String, String> params, String code) {
        // Each entry is appended as key=value& with values inserted as given, in the map's
        // iteration order, leaving a trailing &. For example {appid=a, code=c} gives
        // ...access_token?appid=a&code=c&, and a null map leaves only the ?.
        String url = mContext.getString(R.string.wx_api_url) + "sns/oauth2/access_token?";
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url += entry.getKey() + "=" + entry.getValue() + "&";
            }
        }
        // A new client is built per call; enqueue runs the request asynchronously, and the
        // callbacks run off the main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.Companion.e("--------失败");
                // The network failure, empty-body, parse-error and null-bean paths each finish the
                // entry activity.
                wxEntryActivity.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.body() != null) {
                    String json = response.body().string();
                    if (TextUtils.isEmpty(json)) {
                        wxEntryActivity.finish();
                        return;
                    }
                    WxAccessTokenBean tokenBean = null;
                    try {
                        // A Gson exception and a null result both end the flow the same way.
                        tokenBean = new Gson().fromJson(json, WxAccessTokenBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        wxEntryActivity.finish();
                        return;
                    }
                    if (tokenBean == null) {
                        wxEntryActivity.finish();
                        return;
                    }

                    // Chains to the profile request, using the access_token and openid from this
                    // response.
                    Map<String, String> params = new HashMap<>();
                    params.put("access_token", tokenBean.getAccess_token());
                    params.put("openid", tokenBean.getOpenid());
                    getWXUserInfo(wxEntryActivity, params);
                } else {
                    wxEntryActivity.finish();
                }
            }
        });
    }


    /**
     * 微信获取用户信息
     *
     * @param params 参数
     */
    public void getWXUserInfo(WXEntryActivity wxEntryActivity, Map<String, String> params) {
        // Builds the URL the same way as getWXToken.
        String url = mContext.getString(R.string.wx_api_url) + "sns/userinfo?";
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                url += entry.getKey() + "=" + entry.getValue() + "&";
            }
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.Companion.e("--------失败");
                wxEntryActivity.finish();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.body() != null) {
                    String json = response.body().string();
                    Logger.Companion.e(json);
                    if (TextUtils.isEmpty(json)) {
                        wxEntryActivity.finish();
                        return;
                    }
                    try {
                        // The raw profile JSON is stored before parsing, so it is kept even if the
                        // parse below throws.
                        SPUtils.INSTANCE.put(USERWXINFO_JSON_DATA, json);
                        JSONObject object = new JSONObject(json);
                        // optString yields an empty string for a missing key, so absent fields do
                        // not throw; gender and sex both read the sex key.
                        String openid = object.optString("openid");
                        String avatar = object.optString("headimgurl");
                        String username = object.optString("nickname");
                        String gender = object.optString("sex");
                        String city = object.optString("city");
                        String province = object.optString("province");
                        String sex = object.optString("sex");
                        String union_id = object.optString("unionid");
                        String country = object.optString("country");
                        BindBean bindBean = new BindBean();
                        bindBean.openid = openid;
                        bindBean.avatar = avatar;
                        bindBean.username = username;
                        bindBean.gender = gender;
                        bindBean.city = city;
                        bindBean.province = province;
                        bindBean.sex = sex;
                        bindBean.union_id = union_id;
                        bindBean.country = country;
                        // Only non-AUTHOR mode contacts the server; in AUTHOR mode the method ends
                        // after storing the JSON and filling bindBean.
                        if (Authorize.AUTHOR != mType) {
                            //请求网络
                            Map<String, String> params = new HashMap<>();
                            // The union id is posted under the name code to the WeChat-auth login
                            // endpoint.
                            params.put("code", union_id);
                            NetUtil.INSTANCE.postRx(NetUri.INSTANCE.getLogin_loginByWechatAuth(), params, new TypeToken<LoginBean>() {
                            }).subscribe(new NetObserver<LoginBean>() {
                                @Override
                                protected void onError(int code, String message) {
                                    Logger.Companion.e("login_loginBySmsCode error, code: " + code + ", message: " + message);

                                    // On a server error, LoginBindActivity is started with
                                    // union_id as an extra before the entry activity finishes.
                                    wxEntryActivity.startActivity(new Intent(wxEntryActivity, LoginBindActivity.class).putExtra("union_id", union_id));
                                    wxEntryActivity.finish();
                                }

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    // An empty token also routes to LoginBindActivity, while a
                                    // non-empty one is saved through Login.setToken. The entry
                                    // activity finishes in both cases.
                                    if (TextUtils.isEmpty(loginBean.getToken())) {
                                        wxEntryActivity.startActivity(new Intent(wxEntryActivity, LoginBindActivity.class).putExtra("union_id", union_id));
                                    } else {
                                        Login.INSTANCE.setToken(loginBean.getToken());
                                    }
                                    wxEntryActivity.finish();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    wxEntryActivity.finish();
                }
            }
        });
    }

    /**
     * A null type gives just the millisecond time; otherwise the time is appended to the type, so
     * type miniProgram at 12345 ms gives miniProgram12345.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Builds a new opaque copy in which each pixel is blended over white. Pixels are read row by
     * row with j as x, so index i*width+j in colorArray matches the row-major layout createBitmap
     * expects. Null input gives null, and the source bitmap is neither changed nor recycled.
     */
    public static Bitmap changeColor(Bitmap oldBitmap) {
        if (oldBitmap == null) {
            return null;
        }
        Bitmap newBitmap;
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        int[] colorArray = new int[width * height];
        int count = 0;

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int color = oldBitmap.getPixel(j, i);
                color = getMixtureWhite(color);
                colorArray[count] = color;
                count++;
            }
        }
        newBitmap = Bitmap.createBitmap(colorArray, width, height, Bitmap.Config.ARGB_8888);
        return newBitmap;
    }

    /**
     * Blends each channel with the pixel's alpha and returns a fully opaque color through
     * Color.rgb, so the original alpha is dropped.
     */
    private static int getMixtureWhite(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = getSingleMixtureWhite(red, alpha);
        green = getSingleMixtureWhite(green, alpha);
        blue = getSingleMixtureWhite(blue, alpha);
        return Color.rgb(red, green, blue);
    }

    private static int getSingleMixtureWhite(int color, int alpha) {
        // Weighted mix with white: alpha*c/255 + (255 - alpha). For example, c=0 with alpha=128
        // gives 0 + 127 = 127, alpha 0 gives 255 (white), and alpha 255 keeps c. Integer division
        // truncates, and the result is capped at 255.
        int newColor = alpha * color / 255 + 255 - alpha;
        return newColor <= 255 ? newColor : 255;
    }

    private void toast(String str) {
        Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
    }
}
