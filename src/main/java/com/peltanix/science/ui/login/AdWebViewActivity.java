/*
 * Hosts a web page in a WebView and turns JSON messages posted by that page into native screens,
 * login prompts and live-room entry. initViews reads the URL, title and type extras, configures
 * the WebView and exposes JsInterface, whose jsToAppLink hands each message to operateMessage. A
 * "jsReady" message goes through the main-thread handler to callJs, which sends the login token
 * and device details to the page, but only while the page shares the start URL's origin.
 * Studio-entry messages first store the live ids in fields, then query the live status and, on
 * success, request room entry; each asynchronous callback reads those fields. Back, from the title
 * bar or the hardware key, always opens MainActivity and finishes.
 */
package com.peltanix.science.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.RegisterSelectSubjectBean;
import com.peltanix.science.bean.TokenBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.circle.CircleListActivity;
import com.peltanix.science.ui.circle.CircleSubjectDetailActivity;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.communication.DailyCommunicationListActivity;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.found.SubjectSelectionHomeActivity;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
import com.peltanix.science.ui.living.PullFlowLiveActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.utils.CertStatusUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.SystemUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdvancedWebView.Listener so the web view reports page events here; all five listener
 * callbacks below are empty, so page start, finish, errors, downloads and external-page requests
 * trigger nothing in this activity.
 */
public class AdWebViewActivity extends BaseActivity<IBasePresenter> implements AdvancedWebView.Listener {

    /**
     * Intent extra keys read in initViews; INTENT_URL is read again by isOwnOrigin on every check,
     * so the start URL stays the reference origin for the activity's whole life.
     */
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_URL = "intent_url";
    /**
     * A value of 1 hides the title bar; an absent extra (default 0) or any other value shows it
     * with the INTENT_TITLE text.
     */
    public static final String INTENT_TYPE = "intent_type";

    /**
     * Results of the most recent successful status query from getStatus or getDailyStatus; each
     * success overwrites them, and the room-entry callbacks read them later, so they always
     * describe the live queried last.
     */
    private int role = 0;
    private int liveStatus = 0, liveSubscribeStatus = 0;
    /**
     * liveStartDate comes from the status response's planned start time, while groupId is copied
     * from the page's params before the status request is sent.
     */
    private String liveStartDate, groupId;

    private String title;

    /**
     * Set together in onShowCustomView and cleared in onHideCustomView; a non-null callback means
     * a full-screen view requested by the page is showing.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;
    @BindView(R.id.webView)
    AdvancedWebView webView;
    @BindView(R.id.title_view)
    TitleView titleView;
    @BindView(R.id.pb_bar)
    ProgressBar progressBar;
    /**
     * Filled from the studio-entry params before the status request, because the asynchronous
     * callbacks have no other access to them; liveId stays a string here and is parsed to int only
     * for the request, and livingUrl is used only for channel type 2.
     */
    private String livingUrl;
    private String liveId, liveNumber;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_webview_ad;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The same extra is read again in isOwnOrigin, so it is the only origin callJs will send
        // tokens to.
        String url = getIntent().getStringExtra(INTENT_URL);
        int type = getIntent().getIntExtra(INTENT_TYPE, 0);
        title = getIntent().getStringExtra(INTENT_TITLE);
        if (type == 1) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setTitle(title);
        }
        // Matches onKeyDown: the title bar's back action opens MainActivity instead of stepping
        // back through web history, then finishes this activity.
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIntent(MainActivity.class);
                finish();
            }
        });
        initWebView();
        // Loading starts only after initWebView, so the JavaScript bridge and clients are in place
        // before the first page script runs.
        webView.loadUrl(url);
    }

    /**
     * Every back press leaves for MainActivity and finishes, so back never walks the WebView's
     * history; other keys return false without passing to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                startIntent(MainActivity.class);
                finish();
                return true;
            default:
                break;
        }
        return false;
    }

    private void initWebView() {
        getWindow().setFlags(16777216, 16777216);

        // Registers this activity both as host activity and as listener, so the empty Listener
        // callbacks below receive the page events.
        webView.setListener(this, this);
        // Color 0 is fully transparent, so the layout behind shows through until the page paints.
        webView.setBackgroundColor(0);
        // JavaScript must be on for the page to call the "android" bridge and for
        // evaluateJavascript in callJs to run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Local file access is allowed, but the next two settings keep file URLs from reading
        // other file URLs or any other origin.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // Strictly greater than LOLLIPOP, so API 22 and up use compatibility mixed-content mode,
        // letting an HTTPS page load some HTTP resources; API 21 and below only unblock network
        // images.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        } else {
            webView.getSettings().setBlockNetworkImage(false);
        }
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Exposes JsInterface to page script as window.android, so the page calls
        // android.jsToAppLink(jsonString) to reach operateMessage.
        webView.addJavascriptInterface(new JsInterface(), "android");
        // Delegating to the superclass returns false, so pages the user navigates to load inside
        // this WebView rather than another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        // Drives the progress bar and swaps in full-screen views the page requests, for example an
        // HTML5 video entering full screen.
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the page has finished loading and the bar is hidden; any lower value
                // shows it at that value, e.g. 40 shows the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // While an earlier full-screen view's callback is still held, that view is told it
                // was hidden and the callback cleared, and this request returns without showing
                // the new view.
                if (mCustomViewCallback != null) {
                    mCustomViewCallback.onCustomViewHidden();
                    mCustomViewCallback = null;
                    return;
                }
                // Enters full screen, hides the WebView's grandparent container and adds the
                // page's view to that container's parent at full size; this relies on the layout
                // nesting the WebView inside at least three ViewGroups.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                ViewGroup parent = (ViewGroup) webView.getParent().getParent();
                parent.setVisibility(View.GONE);
                ((ViewGroup) parent.getParent()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mCustomView = view;
                mCustomViewCallback = callback;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Nothing to undo when no custom view is showing, e.g. a second hide request after
                // the first already cleared it.
                if (mCustomView == null) {
                    return;
                } else {
                    // Reverses onShowCustomView in order: release the callback, leave full screen,
                    // detach the custom view, then make the WebView's container visible again.
                    if (mCustomViewCallback != null) {
                        mCustomViewCallback.onCustomViewHidden();
                        mCustomViewCallback = null;
                    }
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (mCustomView != null && mCustomView.getParent() != null) {
                        ViewGroup parent = (ViewGroup) mCustomView.getParent();
                        parent.removeView(mCustomView);
                        if (null != webView.getParent().getParent()) {
                            ((ViewGroup) webView.getParent().getParent()).setVisibility(View.VISIBLE);
                        }
                    }
                    mCustomView = null;
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    public class JsInterface {

        public JsInterface() {

        }

        @JavascriptInterface
        public void jsToAppLink(String info) {
            operateMessage(info);
        }
    }

    /**
     * Releases the WebView before the superclass teardown so it stops loading and running page
     * script once the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Created while the activity is constructed on the main thread, so the default constructor
     * binds it to the main looper; operateMessage posts "jsReady" here so callJs can touch the
     * WebView from the main thread. Only what 1 is handled; other messages are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                callJs();
            }
        }
    };

    /**
     * Compares the current page URL with the start URL: host case-insensitively, scheme exactly
     * and port exactly. A URL without a port parses to -1, so a page URL with an explicit port 443
     * does not match a start URL without one (443 vs -1). Returns false when either URL is null or
     * the start URL has no host.
     */
    private boolean isOwnOrigin(String pageUrl) {
        String url = getIntent().getStringExtra(INTENT_URL);
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return base.getHost() != null
                && base.getHost().equalsIgnoreCase(page.getHost())
                && TextUtils.equals(base.getScheme(), page.getScheme())
                && base.getPort() == page.getPort();
    }

    private void callJs() {
        // Tokens reach the page only while it is on the start URL's origin; once it has moved to
        // another host, scheme or port, nothing is sent.
        if (!isOwnOrigin(webView.getUrl())) {
            return;
        }
        // Builds the payload from the stored login token, this app's version name and device id,
        // plus fixed app id, app type "1" and terminal type "2".
        TokenBean bean = new TokenBean();
        bean.setToken(ProfileManager.getInstance().getToken());
        bean.setAppVersion(SystemUtil.getAppVersionName(MainApplication.getInstance().getApplicationContext()));
        bean.setAppId("ly_science_app");
        bean.setAppType("1");
        bean.setTerminalType("2");
        bean.setDeviceId(SystemUtil.getDeviceId(MainApplication.getInstance().getContext()));
        String json = new Gson().toJson(bean);
        // Gson serializes the bean and the JSON is passed as a single-quoted string argument to
        // the page's global setH5InitInfo function; the evaluation result is ignored.
        webView.evaluateJavascript("javascript:setH5InitInfo('" + json + "')", value -> {

        });
    }

    /**
     * Dispatches on the "link" value; optString yields an empty string when it is missing, so
     * missing or unknown links match no case and do nothing. Ids in params arrive as strings and
     * go through Integer.parseInt; an empty or non-numeric id throws NumberFormatException, which
     * is caught below with JSON errors, printed, and the message dropped.
     */
    private void operateMessage(String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            String link = jsonObject.optString("link");
            switch (link) {
                // Opens the subject detail screen for the given subjectId with isComment set to
                // false.
                case "clubHostDetailPage":
                    JSONObject clubHost = jsonObject.optJSONObject("params");
                    String subjectId = clubHost.optString("subjectId");
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("subjectId", subjectId);
                    bundle2.putBoolean("isComment", false);
                    startIntent(CircleSubjectDetailActivity.class, bundle2);
                    break;
                case "userDetailPage":
                    JSONObject userDetail = jsonObject.optJSONObject("params");
                    String userId = userDetail.optString("userId");
                    IntentUtils.intentUserInfo(this,userId);
                    break;
                case "clubDetailPage":
                    JSONObject clubDetail = jsonObject.optJSONObject("params");
                    String clubId = clubDetail.optString("clubId");
                    Bundle bundle = new Bundle();
                    bundle.putString("clubId", clubId);
                    startIntent(CircleListActivity.class, bundle);
                    break;
                // Login-gated cases share one pattern: a logged-in user reaches the target, anyone
                // else gets the one-key login flow, and this method does not retry the request
                // afterwards.
                case "configScreenPage":
                    if (ProfileManager.getInstance().isLogin()) {
                        // Opens subject selection with type 2, an empty RegisterSelectSubjectBean
                        // and isSelected true.
                        Intent intent = new Intent(this, SubjectSelectionHomeActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("bean", new RegisterSelectSubjectBean());
                        intent.putExtra("isSelected", true);
                        startActivity(intent);
                    } else {
                        OneKeyLogin login = new OneKeyLogin(this, 0);
                        login.initOneKeyLogin();
                    }
                    break;
                case "liveVideoPlayPage":
                    if (ProfileManager.getInstance().isLogin()) {
                        JSONObject liveVideo = jsonObject.optJSONObject("params");
                        String url = liveVideo.optString("optVideoUrl");
                        Bundle bundleV = new Bundle();
                        bundleV.putString("liveUrl", url);
                        startIntent(LivePlaybackActivity.class, bundleV);
                    } else {
                        OneKeyLogin login = new OneKeyLogin(this, 0);
                        login.initOneKeyLogin();
                    }
                    break;
                case "liveTextPlayPage":
                    if (ProfileManager.getInstance().isLogin()) {
                        JSONObject liveText = jsonObject.optJSONObject("params");
                        String textId = liveText.optString("liveTextId");
                        Bundle bundleT = new Bundle();
                        // liveTextId must parse as an int before the playback-info screen opens.
                        bundleT.putInt("liveTextId", Integer.parseInt(textId));
                        startIntent(LiveInfoBackActivity.class, bundleT);
                    } else {
                        OneKeyLogin login = new OneKeyLogin(this, 0);
                        login.initOneKeyLogin();
                    }
                    break;
                case "enterStudioPage":
                    // Stores the ids in fields before getStatus because its callbacks and
                    // enterRoomByLiveNumber read them later; optInt gives channelType 0 when
                    // absent, which then enters no room.
                    if (ProfileManager.getInstance().isLogin()) {
                        JSONObject enterStudio = jsonObject.optJSONObject("params");
                        liveId = enterStudio.optString("liveId");
                        groupId = enterStudio.optString("groupId");
                        liveNumber = enterStudio.optString("liveNumber");
                        channelType = enterStudio.optInt("channelType");
                        livingUrl = enterStudio.optString("webrtcUrl");
                        getStatus(Integer.parseInt(liveId));
                    } else {
                        OneKeyLogin login = new OneKeyLogin(this, 0);
                        login.initOneKeyLogin();
                    }

                    break;
                // Both liveId and selectedId must parse as ints; if either fails, no screen opens.
                case "paperDetailPage":
                    JSONObject paperDetail = jsonObject.optJSONObject("params");
                    String selectedId = paperDetail.optString("selectedId");
                    String liveIdP = paperDetail.optString("liveId");
                    Bundle bundleP = new Bundle();
                    bundleP.putInt("liveId", Integer.parseInt(liveIdP));
                    bundleP.putInt("selectedId", Integer.parseInt(selectedId));
                    startIntent(CommunicationDetailActivity.class, bundleP);
                    break;
                case "liveDetailPage":
                    JSONObject liveDetail = jsonObject.optJSONObject("params");
                    String liveIdLD = liveDetail.optString("liveId");
                    Bundle bundleL = new Bundle();
                    bundleL.putInt("liveId", Integer.parseInt(liveIdLD));
                    startIntent(ScienceLiveDetailActivity.class, bundleL);
                    break;
                case "exchangeListPage":
                    startIntent(DailyCommunicationListActivity.class);
                    break;
                // This exchange path sets neither channelType nor livingUrl; getDailyStatus leads
                // to enterRoomByLiveNumberDaily, which reads neither.
                case "enterExchangeStudioPage":
                    if (ProfileManager.getInstance().isLogin()) {
                        JSONObject enterLive = jsonObject.optJSONObject("params");
                        liveId = enterLive.optString("liveId");
                        groupId = enterLive.optString("groupId");
                        liveNumber = enterLive.optString("liveNumber");
                        getDailyStatus(Integer.parseInt(liveId));
                    } else {
                        OneKeyLogin login = new OneKeyLogin(this, 0);
                        login.initOneKeyLogin();
                    }

                    break;
                case "exchangeDetailPage":
                    JSONObject exchangeDetail = jsonObject.optJSONObject("params");
                    String liveIdE = exchangeDetail.optString("liveId");
                    Bundle bundleE = new Bundle();
                    bundleE.putInt("liveId", Integer.parseInt(liveIdE));
                    startIntent(DailyCommunicationLiveDetailActivity.class, bundleE);
                    break;
                // The page reports its script is ready; routing through the handler runs callJs on
                // the main thread once the page can receive setH5InitInfo.
                case "jsReady":
                    handler.sendEmptyMessage(1);
                    break;
                // code must parse as an int; the three token-expiry codes all open one-key login,
                // and any other code shows the page's message text as a toast.
                case "jsMessage":
                    JSONObject jsonObject2 = jsonObject.optJSONObject("params");
                    String code = jsonObject2.optString("code");
                    String msg = jsonObject2.optString("message");
                    switch (Integer.parseInt(code)) {
                        case IRequestApi.WEB_RESP_CODE_OUT_TOKEN:
                            OneKeyLogin login = new OneKeyLogin(this, 0);
                            login.initOneKeyLogin();
                            break;
                        case IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN:
                            OneKeyLogin login2 = new OneKeyLogin(this, 0);
                            login2.initOneKeyLogin();
                            break;
                        case IRequestApi.WEB_RESP_CODE_KILL_TOKEN:
                            OneKeyLogin login3 = new OneKeyLogin(this, 0);
                            login3.initOneKeyLogin();
                            break;
                        default:
                            ToastUtils.showToast(msg);
                            break;
                    }
                    break;
                case "entryApprovePage":   //入驻
                    if (ProfileManager.getInstance().isLogin()) {
                        startIntent(IdentityAuthActivity.class);
                    } else {
                        OneKeyLogin login = new OneKeyLogin(this, 0);
                        login.initOneKeyLogin();
                    }
                    break;
                case "entryMyChancePage":  //记者团
                    if (ProfileManager.getInstance().isLogin()) {
                        // Hands the cert-status check to CertStatusUtils with the value 6.
                        CertStatusUtils.getUserCertStatus(this, 6);
                    } else {
                        OneKeyLogin login = new OneKeyLogin(this, 0);
                        login.initOneKeyLogin();
                    }
                    break;
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of studio entry: fetches the live status, stores it in the shared fields, then
     * decides whether to enter, show the anchor dialog or explain why not.
     */
    private void getStatus(int liveId) {
        RetrofitService.getStatus(liveId)
                .subscribe(new Observer<LiveStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveStatusBean bean) {
                        // Only a success code with non-null data updates the fields; any other
                        // code shows the server's message. Status 0 or 1 can be entered, 2 and 3
                        // show a toast, and any other value does nothing. onError is empty, so a
                        // failed request gives no toast or navigation.
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            if (bean.getData() != null) {
                                liveStatus = bean.getData().getLiveStatus();
                                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                                liveStartDate = bean.getData().getPlanStartTime();
                                role = bean.getData().getCurrentUserRole();
                                //该状态是用于控制课程是否可进入
                                if (liveStatus == 0
                                        || liveStatus == 1) {    //直播中、 未开始
                                    // Role 1 gets the anchor dialog instead of entering the room.
                                    if (role == 1) {
                                        showAnchorDialog();
                                    } else {
                                        enterRoomByLiveNumber(liveNumber);
                                    }
                                } else if (liveStatus == 2) {   //已结束
                                    ToastUtils.showToast("直播已结束");
                                } else if (liveStatus == 3) {   //已取消
                                    ToastUtils.showToast("直播已取消");
                                }
                            }

                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Final step of exchange-room entry: on success opens the daily living screen with the ids
     * from the fields, status values from getDailyStatus and the title from this response.
     */
    private void enterRoomByLiveNumberDaily(String number) {
        RetrofitService.enterRoomByLiveNumberDaily(number)
                .subscribe(new Observer<EnterLivingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterLivingBean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            DailyCommunicationLivingActivity.enterRoom(AdWebViewActivity.this, String.valueOf(liveId), number, liveStatus
                                    , String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus,bean.getData().getTitle());
                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as getStatus but for exchange lives: it queries the daily endpoint, shows
     * exchange-specific toasts and continues with enterRoomByLiveNumberDaily.
     */
    private void getDailyStatus(int liveId) {
        RetrofitService.getDailyStatus(liveId)
                .subscribe(new Observer<LiveStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveStatusBean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            if (bean.getData() != null) {
                                liveStatus = bean.getData().getLiveStatus();
                                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                                liveStartDate = bean.getData().getPlanStartTime();
                                role = bean.getData().getCurrentUserRole();
                                //该状态是用于控制课程是否可进入
                                if (liveStatus == 0
                                        || liveStatus == 1) {    //直播中、 未开始
                                    if (role == 1) {
                                        showAnchorDialog();
                                    } else {
                                        enterRoomByLiveNumberDaily(liveNumber);
                                    }
                                } else if (liveStatus == 2) {   //已结束
                                    ToastUtils.showToast("交流会已结束");
                                } else if (liveStatus == 3) {   //已取消
                                    ToastUtils.showToast("交流会已取消");
                                }
                            }

                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Set only by "enterStudioPage"; channel type 1 opens ScienceLivingActivity, 2 opens
     * PullFlowLiveActivity with livingUrl, and any other value enters no room even when the entry
     * request succeeds.
     */
    private int channelType = 0;

    /**
     * Final step of studio entry: on success picks the live screen by channelType and passes the
     * fields filled by operateMessage and getStatus; a failure code shows the server's message.
     */
    private void enterRoomByLiveNumber(String number) {
        RetrofitService.enterRoomByLiveNumber(number)
                .subscribe(new Observer<EnterLivingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterLivingBean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            if (channelType == 1) {
                                ScienceLivingActivity.enterRoom(AdWebViewActivity.this, String.valueOf(liveId), number, liveStatus
                                        , String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
                            } else if (channelType == 2) {
                                PullFlowLiveActivity.enterRoom(AdWebViewActivity.this, String.valueOf(liveId), number, liveStatus
                                        , String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, livingUrl,bean.getData().getTitle());
                            }
                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the anchor notice from string resources with a single confirm button that only
     * dismisses the dialog, so the user stays on the page and no room is entered.
     */
    private void showAnchorDialog() {
        NetworkStatusDialog dialog = new NetworkStatusDialog(this);
        dialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        dialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        dialog.show();
        dialog.setYesOnclickListener(dialog::dismiss);
    }


}
