/*
 * Hosts a web page in a pull-to-refresh WebView and turns JSON messages that the page sends
 * through a JavaScript bridge into native screens, login prompts, post sharing and live-room
 * entry. The start URL comes from the fragment arguments. initViews sets up refresh, the
 * login-dependent UI and the WebView, and onResume or broadcast 708 reload the page.
 * operateMessage dispatches each message by its "link" field. Some cases save ids in fields before
 * a network call whose callback reads them back. A "jsReady" message is routed through the handler
 * so that callJs can pass the session token and device details to the page, but only while the
 * page has the same scheme, host and port as the start URL.
 */
package com.peltanix.science.ui.communication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.RegisterSelectSubjectBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TokenBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.club.CircleSquareActivity;
import com.peltanix.science.ui.club.ClubDetailActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.club.topic.TopicDetailActivity;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.found.PaperListActivity;
import com.peltanix.science.ui.found.SubjectSelectionHomeActivity;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
import com.peltanix.science.ui.living.PullFlowLiveActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.me.auth.ScholarListActivity;
import com.peltanix.science.ui.register.claim.SearchScholarStatusActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.CertStatusUtils;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.SystemUtil;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendedFragment extends BaseFragment<IBasePresenter> {

	@BindView(R.id.wv)
	WebView mWebView;
	@BindView(R.id.swipe)
	SwipeRefreshLayout mSwipeRefreshLayout;

	/**
	 * Start page read from the arguments in initViews. isOwnOrigin also uses it as the reference
	 * origin. The url parameter of shouldOverrideUrlLoading hides this field inside that method.
	 */
	private String url;
	/**
	 * role, liveStatus, liveSubscribeStatus and liveStartDate are written by getStatus or
	 * getDailyStatus and read later by the enter-room callbacks, so they hold the result of the
	 * latest status reply.
	 */
	private int role = 0;
	private int liveStatus = 0;
	private int liveSubscribeStatus = 0;
	/**
	 * Written by the postsShare and studio cases of operateMessage and read by the asynchronous
	 * callbacks that follow. A newer message overwrites them before an older reply is handled.
	 */
	private String liveNumber, groupId, liveId, postId, postTitle, postContent;
	private String liveStartDate;
	/**
	 * Set only by enterStudioPage with optInt, so a missing value becomes 0. enterRoomByLiveNumber
	 * opens a room only for 1 or 2.
	 */
	private int channelType = 0;
	private String livingUrl;

	/**
	 * Stores the page address under the "url" key, which initViews reads back. Build the fragment
	 * this way so its arguments exist.
	 */
	static
	RecommendedFragment newInstance(String url){
		RecommendedFragment mRecommendedFragment = new RecommendedFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		mRecommendedFragment.setArguments(bundle);
		return mRecommendedFragment;
	}


	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_recommended;
	}

	@Override
	protected void initInjector() {

	}

	@Override
	protected void initViews() {
		Bundle bundle = getArguments();
		assert bundle != null;
		// url must be set before initWebView, which loads it and uses it for the origin check.
		url = bundle.getString("url");
		// Uses one color for all four slots of the spinner, so the animation shows a single color.
		mSwipeRefreshLayout.setColorScheme(R.color.dt_color_common, R.color.dt_color_common, R.color.dt_color_common, R.color.dt_color_common);
		initRefresh();
		// Runs before the WebView is set up, so the login-dependent visibility and the subject
		// check start with the first page load.
		refreshUI();
		initWebView();
	}

	@Override
	protected void updateViews(boolean isRefresh) {

	}

	@Override
	public void onResume() {
		// The page is reloaded on every resume, so it picks up login changes made in other
		// screens. It can then send its ready message again and receive the token once more.
		super.onResume();
		refreshUI();
		mWebView.reload();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Only the login view is handled here. Other clicks go to the base class alone.
		if (v.getId() == R.id.rl_login) {
			OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
			oneKeyLogin.initOneKeyLogin();
		}
	}

	@Override
	protected void onReceiveBroadcast(int code, Bundle bundle) {
		super.onReceiveBroadcast(code, bundle);
		// Broadcast code 708 triggers the same refresh and reload as onResume. Every other code is
		// ignored here.
		if (code == 708) {
			refreshUI();
			mWebView.reload();
		}
	}

	/**
	 * Opens the subject picker with isSelected false when the server returns an empty, non-null
	 * list. Null data, a non-empty list and request errors all do nothing.
	 */
	private void getLevel1TagSubjectList() {
		RetrofitService.getLevel1TagSubjectList()
				.subscribe(new Observer<SubjectBaseBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(SubjectBaseBean bean) {

						if (bean.getData() != null) {
							if (EmptyUtils.isEmpty(bean.getData())) {
								Intent intent = new Intent(getActivity(), SubjectSelectionHomeActivity.class);
								intent.putExtra("type", 2);
								intent.putExtra("bean", new RegisterSelectSubjectBean());
								intent.putExtra("isSelected", false);
								startActivity(intent);
							}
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

	private void refreshUI() {
		// The layout is only made visible here and is never hidden in this fragment, so while
		// logged out its visibility comes from the layout file. Each call while logged in sends a
		// new subject-list request.
		if (ProfileManager.getInstance().isLogin()) {
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);

			getLevel1TagSubjectList();
		}

	}

	private void initRefresh() {
		// A pull only reloads. The spinner is stopped later, by onProgressChanged reaching 100 or
		// by onReceivedError.
		mSwipeRefreshLayout.setOnRefreshListener(() -> mWebView.reload());
	}

	private void initWebView() {
		WebSettings setting = mWebView.getSettings();
		// JavaScript must be on for the page to call window.android.jsToAppLink and for
		// evaluateJavascript in callJs.
		setting.setJavaScriptEnabled(true);
		setting.setLoadWithOverviewMode(true);
		// The check is strictly greater than LOLLIPOP, so API 21 itself takes the else branch and
		// only API 22 and up get compatibility mode for mixed content.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
			setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//解决https和http混合问题
		} else {
			setting.setBlockNetworkImage(false);
		}
		setting.setUseWideViewPort(true);
		setting.setDomStorageEnabled(true);//启用 DOM 存储 API
		// The bridge is registered before loadUrl, so the first page already sees the "android"
		// object.
		mWebView.addJavascriptInterface(new JsInterface(), "android");
		mWebView.loadUrl(url);
		mWebView.setWebViewClient(mWebViewClient);
		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			// newProgress  1-100 之间的整数
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress 100 ends the spinner. Any lower value turns it on only when it is not
				// already running, which avoids restarting the animation on every step.
				if (newProgress == 100) {
					// 网页加载完毕，停止刷新动画
					mSwipeRefreshLayout.setRefreshing(false);
				} else {
					// 网页正在加载，显示刷新动画
					if (!mSwipeRefreshLayout.isRefreshing()) {
						mSwipeRefreshLayout.setRefreshing(true);
					}
				}
			}
		});
	}

	WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// This callback fires for failed subresources as well as the main page, so any failed
			// request stops the spinner, even if the rest of the page still loads.
			super.onReceivedError(view, request, error);
			mSwipeRefreshLayout.setRefreshing(false);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	};

	public class JsInterface {
		@JavascriptInterface
		public void jsToAppLink(String info) {
			operateMessage(info);//跳转原生页面
		}
	}

	/**
	 * Created with the thread that builds the fragment, so messages from the bridge thread are
	 * handled on that thread's looper. callJs calls WebView methods, which must run on the UI
	 * thread. Only what == 1 is handled.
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

	private boolean isOwnOrigin(String pageUrl) {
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
		// The token is only pushed into a page whose origin matches the start URL, because
		// shouldOverrideUrlLoading lets the WebView move to any address.
		if (!isOwnOrigin(mWebView.getUrl())) {
			return;
		}
		TokenBean bean = new TokenBean();
		// When logged out the token may be null, and Gson leaves null fields out of the JSON by
		// default, so the page then gets no token key.
		bean.setToken(ProfileManager.getInstance().getToken());
		bean.setAppVersion(SystemUtil.getAppVersionName(MainApplication.getInstance().getApplicationContext()));
		bean.setAppId("ly_science_app");
		bean.setAppType("1");
		bean.setTerminalType("2");
		bean.setDeviceId(SystemUtil.getDeviceId(MainApplication.getInstance().getContext()));
		String data = new Gson().toJson(bean);
		// The JSON is passed to the page's setH5InitInfo function as a single-quoted string. The
		// callback ignores the returned value.
		mWebView.evaluateJavascript("javascript:setH5InitInfo('" + data + "')", value -> {
		});
	}

	/**
	 * Malformed JSON throws JSONException, and an empty or non-numeric id makes Integer.parseInt
	 * throw NumberFormatException. Both are caught at the end, so that message is dropped.
	 * optString returns "" for a missing link, which matches no case. For example,
	 * {"link":"liveDetailPage","params":{"liveId":12}} gives liveId "12" and opens the live detail
	 * screen with liveId 12.
	 */
	private void operateMessage(String message){
		try {
			JSONObject jsonObject = new JSONObject(message);
			String link = jsonObject.optString("link");
			switch (link){
				case "liveDetailPage":
					JSONObject jsonParams = jsonObject.optJSONObject("params");
					assert jsonParams != null;
					// All cases of a switch share one scope in Java, so this local liveId and the
					// local postId declared further down hide the fields. The later cases write
					// the fields through this.
					String liveId = jsonParams.optString("liveId");
					Bundle bundle = new Bundle();
					bundle.putInt("liveId", Integer.parseInt(liveId));
					startIntent(ScienceLiveDetailActivity.class, bundle);
					break;
				case  "liveVideoPlayPage":
					if (ProfileManager.getInstance().isLogin()) {
						JSONObject json = jsonObject.optJSONObject("params");
						assert json!= null;
						String optVideoUrl = json.optString("optVideoUrl");
						Bundle videoBundle = new Bundle();
						videoBundle.putString("liveUrl", optVideoUrl);
						startIntent(LivePlaybackActivity.class, videoBundle);
					} else {
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					}
					break;
				case "liveTextPlayPage":
					if (ProfileManager.getInstance().isLogin()) {
						JSONObject textJson = jsonObject.optJSONObject("params");
						assert  textJson != null;
						String liveTextId = textJson.optString("liveTextId");
						Bundle textBundle = new Bundle();
						textBundle.putInt("liveTextId", Integer.parseInt(liveTextId));
						startIntent(LiveInfoBackActivity.class, textBundle);
					} else {
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					}
					break;
				case "clubDetailPage":
					JSONObject clubJSONParams = jsonObject.optJSONObject("params");
					assert clubJSONParams != null;
					String clubId = clubJSONParams.optString("clubId");
					Bundle clubBundle = new Bundle();
					clubBundle.putInt("clubId", Integer.parseInt(clubId));
					startIntent(ClubDetailActivity.class, clubBundle);
					break;
				case "userDetailPage":
					JSONObject userJsonParams = jsonObject.optJSONObject("params");
					assert userJsonParams != null;
					String userId = userJsonParams.optString("userId");
					IntentUtils.intentUserInfo(getActivity(), userId);
					break;
				case "postsDetailPage":
					JSONObject postsJsonParams = jsonObject.optJSONObject("params");
					assert postsJsonParams != null;
					String postId = postsJsonParams.optString("postsId");
					// optInt returns 0 when isComment is missing, so only a value of 1 opens the
					// post with comments.
					int type = postsJsonParams.optInt("isComment");
					Bundle postsBundle = new Bundle();
					postsBundle.putString("postId", postId);
					postsBundle.putBoolean("isComment", type == 1);
					startIntent(PostDetailActivity.class, postsBundle);
					break;
				case "postsShare":
					JSONObject posts = jsonObject.optJSONObject("params");
					assert posts != null;
					// The share reply arrives later, so the id, title and content are kept in
					// fields for the getPostShareUrl callback to read.
					this.postId = posts.optString("postsId");
					postTitle = posts.optString("title");
					postContent = posts.optString("content");
					getPostShareUrl(this.postId);
					break;
				case "configScreenPage":
					if (ProfileManager.getInstance().isLogin()) {
						Intent intent = new Intent(getActivity(), SubjectSelectionHomeActivity.class);
						intent.putExtra("type", 2);
						intent.putExtra("bean", new RegisterSelectSubjectBean());
						// Same picker as in getLevel1TagSubjectList, but opened with isSelected
						// true.
						intent.putExtra("isSelected", true);
						startActivity(intent);
					} else {
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					}
					break;
				case "jsReady":
					// This runs on the bridge thread, so the token hand-off is posted to the
					// handler instead of calling callJs directly.
					handler.sendEmptyMessage(1);
					break;
				case "enterStudioPage":
					if (ProfileManager.getInstance().isLogin()) {
						JSONObject studioParams = jsonObject.optJSONObject("params");
						assert studioParams != null;
						// These fields must be set before getStatus, because its callback and
						// enterRoomByLiveNumber read them instead of taking them as arguments.
						this.liveId = studioParams.optString("liveId");
						this.groupId = studioParams.optString("groupId");
						this.liveNumber = studioParams.optString("liveNumber");
						this.channelType = studioParams.optInt("channelType");
						this.livingUrl = studioParams.optString("webrtcUrl");
						getStatus(Integer.parseInt(this.liveId));
					} else {
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					}
					break;
				case "paperDetailPage":
					JSONObject dailyJsonParams = jsonObject.optJSONObject("params");
					assert dailyJsonParams != null;
					String selectedId = dailyJsonParams.optString("selectedId");
					String dailyId = dailyJsonParams.optString("liveId");
					Bundle dailyBundle = new Bundle();
					// Both ids must be numeric strings. If either one fails to parse, no screen is
					// opened.
					dailyBundle.putInt("liveId", Integer.parseInt(dailyId));
					dailyBundle.putInt("selectedId", Integer.parseInt(selectedId));
					startIntent(CommunicationDetailActivity.class, dailyBundle);
					break;
				case "exchangeListPage":
					startIntent(DailyCommunicationListActivity.class);
					break;
				case "enterExchangeStudioPage":
					if (ProfileManager.getInstance().isLogin()) {
						JSONObject dailyStudioParams = jsonObject.optJSONObject("params");
						assert dailyStudioParams != null;
						// Unlike enterStudioPage, channelType and livingUrl are not read here,
						// because the exchange room path does not use them.
						this.liveId = dailyStudioParams.optString("liveId");
						this.groupId = dailyStudioParams.optString("groupId");
						this.liveNumber = dailyStudioParams.optString("liveNumber");

						getDailyStatus(Integer.parseInt(this.liveId));
					} else {
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					}
					break;
				case "exchangeDetailPage":
					JSONObject exchangeJsonParams = jsonObject.optJSONObject("params");
					assert exchangeJsonParams != null;
					String exchangeId = exchangeJsonParams.optString("liveId");
					Bundle exchangeBundle = new Bundle();
					exchangeBundle.putInt("liveId", Integer.parseInt(exchangeId));
					startIntent(DailyCommunicationLiveDetailActivity.class, exchangeBundle);
					break;
				case "circleListPage":
					startIntent(CircleSquareActivity.class);
					break;
				case "literatureListPage":
					startIntent(PaperListActivity.class);
					break;
				case "literatureDetailPage":
					JSONObject literatureJsonParams = jsonObject.optJSONObject("params");
					assert literatureJsonParams != null;
					String translatedId = literatureJsonParams.optString("translatedId");
					Bundle literatureBundle = new Bundle();
					literatureBundle.putString("translatedId", translatedId);
					startIntent(SearchDetailActivity.class, literatureBundle);
					break;
				case "jsMessage":
					JSONObject msgJsonParams = jsonObject.optJSONObject("params");
					assert msgJsonParams != null;
					String code = msgJsonParams.optString("code");
					String msg = msgJsonParams.optString("message");
					// The page reports its own request result. The three token codes listed here
					// start login again, and any other code just shows the message as a toast.
					int errCode = Integer.parseInt(code);
					if (errCode == IRequestApi.WEB_RESP_CODE_OUT_TOKEN || errCode == IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN || errCode == IRequestApi.WEB_RESP_CODE_KILL_TOKEN) { //这些错误码需要重新登录
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					} else {
						ToastUtils.showToast(msg);
					}
					break;
				case "scholarsListPage":
					startIntent(SearchScholarStatusActivity.class);
					break;
				case "chanceListPage":
					// Saves which contacts tab to select, 0 here and 1 for talents, before
					// MainActivity switches to it.
					SPUtil.put(getContext(), "contacts_select_index", 0);
					MainActivity.getInstance().setContactsIndex();
					break;
				case "talentsListPage":
					SPUtil.put(getContext(), "contacts_select_index", 1);
					MainActivity.getInstance().setContactsIndex();
					break;
				case "publishChancePage":
					if (ProfileManager.getInstance().isLogin()) {
						CertStatusUtils.getUserCertStatus(getActivity(), 6);
					} else {
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					}
					break;
				case "sameNameScholarsListPage":
					JSONObject scholarParams = jsonObject.optJSONObject("params");
					assert scholarParams != null;
					// The name and count are read before the login check, but the count is parsed
					// only when logged in, so a bad count is ignored while logged out.
					String num = scholarParams.optString("scholarNum");
					String realName = scholarParams.optString("realName");
					if (ProfileManager.getInstance().isLogin()) {
						Bundle scholarBundle = new Bundle();
						scholarBundle.putString("realName", realName);
						scholarBundle.putInt("identityType", 1);
						scholarBundle.putInt("num", Integer.parseInt(num));
						startIntent(ScholarListActivity.class, scholarBundle);
					} else {
						OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
						oneKeyLogin.initOneKeyLogin();
					}
					break;
				case "topicDetailPage":
					JSONObject topicParams = jsonObject.optJSONObject("params");
					assert topicParams != null;
					String topicId = topicParams.optString("topicId");
					Bundle topicBundle = new Bundle();
					topicBundle.putInt("topicId", Integer.parseInt(topicId));
					startIntent(TopicDetailActivity.class, topicBundle);
					break;
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 分享帖子
	 *
	 */
	private void getPostShareUrl(String targetId) {
		RetrofitService.getShareSbujectUrl(targetId)
				.subscribe(new Observer<ArticleShareBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(ArticleShareBean bean) {

						if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
							if (bean.getData() != null) {
								ShareUtils.share(getActivity(),
										1,
										postTitle,
										postContent,
										"",
										bean.getData().getShareUrl(),
										5,
										4,
										postId);
							}
						} else {
							ToastUtils.showToast(bean.getMsg());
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
	 * 获取直播状态
	 */
	private void getStatus(int liveId) {
		RetrofitService.getStatus(liveId)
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

								if (liveStatus == 0 || liveStatus == 1) {
									if (role == 1) {
										showAnchorDialog();
									} else {
										enterRoomByLiveNumber(liveNumber);
									}
								} else if (liveStatus == 2) {
									ToastUtils.showToast("直播已结束");
								} else if (liveStatus == 3) {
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
	 * 获取交流会状态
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

								if (liveStatus == 0 || liveStatus == 1) {
									if (role == 1) {
										showAnchorDialog();
									} else {
										enterRoomByLiveNumberDaily(liveNumber);
									}
								} else if (liveStatus == 2) {
									ToastUtils.showToast("交流会已结束");
								} else if (liveStatus == 3) {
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
	 * On success, channelType 1 opens ScienceLivingActivity and 2 opens PullFlowLiveActivity with
	 * the stored livingUrl and the returned title. Any other channelType opens nothing. liveId is
	 * already a String, so String.valueOf leaves it unchanged.
	 */
	private void enterRoomByLiveNumber(String liveNumber) {
		RetrofitService.enterRoomByLiveNumber(liveNumber)
				.subscribe(new Observer<EnterLivingBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(EnterLivingBean bean) {
						if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
							if (channelType == 1) {
								ScienceLivingActivity.enterRoom(getActivity(), String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
							} else if (channelType == 2) {
								PullFlowLiveActivity.enterRoom(getActivity(), String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, livingUrl, bean.getData().getTitle());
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
	 * Always opens DailyCommunicationLivingActivity on success, using the fields from
	 * enterExchangeStudioPage and getDailyStatus and the title from the response.
	 */
	private void enterRoomByLiveNumberDaily(String liveNumber) {
		RetrofitService.enterRoomByLiveNumberDaily(liveNumber)
				.subscribe(new Observer<EnterLivingBean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(EnterLivingBean bean) {
						if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
							DailyCommunicationLivingActivity.enterRoom(getActivity(), String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus,bean.getData().getTitle());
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
	 * 开启直播提示弹框
	 */
	private void showAnchorDialog() {
		// Shown when the current user's role is 1. The single button only closes the dialog and
		// does not enter the room.
		NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(getActivity());
		networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
		networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
		networkStatusDialog.show();
		networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
	}
}
