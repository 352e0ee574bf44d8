/*
 * Turns an incoming deep link into the matching detail screen. refreshLinkInfo gives the intent's
 * URI to MobclickLink and also requests install-time parameters, with mUMLinkListener receiving
 * both. onLink first copies ids from each query parameter whose key contains "_rawValue" into a
 * Bundle via operateRawValue. It then picks the target activity by substring tests on the path and
 * finishes. Both launch paths also record a start event through BuriedPointUtils.
 */
package com.peltanix.science.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.bean.RequestBuriedPointStartBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.contacts.chance.ChanceDetailActivity;
import com.peltanix.science.ui.contacts.talents.TalentsDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.BuriedPointUtils;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkActivity extends BaseActivity<IBasePresenter> {

    private static final String TAG = DeepLinkActivity.class.getSimpleName();
    private HashMap<String, String> mInstall_params;


    /**
     * A single listener is used for both MobclickLink calls; onLink does all the routing, and
     * onError and onInstall start no screen.
     */
    UMLinkListener mUMLinkListener = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query_params) {
            //Application Page Path onLink 在这里解析跳转
            Log.e(TAG, "path:" + path +
                    "query_params:" + query_params.toString());
            Bundle query_params_bundle = new Bundle();
            // Every matching raw value is parsed into the same Bundle, so if two of them set one
            // key, the one iterated last wins.
            if (!query_params.isEmpty()) {
                for (String key : query_params.keySet()) {
                    if (key.contains("_rawValue")) {
                        operateRawValue(query_params_bundle, path, query_params.get(key));
                    }
                }
            }
            // An empty path opens nothing and leaves the activity running; otherwise one branch
            // runs and the activity finishes.
            if (!path.isEmpty()) {

                // The tests run in this order and use contains, so order settles overlaps. A path
                // holding both "live" and "daily", for instance, takes the live branch.
                if (path.contains("meeting")) {

                    // Adds isCreator 0 next to the meeting_id that operateRawValue stored, the
                    // same pair OfflinePushActivity sends.
                    query_params_bundle.putInt("isCreator", 0);
                    startIntent(CommonNoStartMeetingDetailActivity.class, query_params_bundle);

                } else if (path.contains("article")) {

                    query_params_bundle.putBoolean("isComment", false);
                    startIntent(ArticleDetailActivity.class, query_params_bundle);

                } else if (path.contains("paper")) {

                    query_params_bundle.putBoolean("isComment", false);
                    query_params_bundle.putBoolean("isChoice", false);
                    startIntent(SearchDetailActivity.class, query_params_bundle);

                } else if (path.contains("communication")) {

                    startIntent(CommunicationDetailActivity.class, query_params_bundle);

                } else if (path.contains("live")) {

                    startIntent(ScienceLiveDetailActivity.class, query_params_bundle);

                } else if (path.contains("circle")) {

                    query_params_bundle.putBoolean("isComment", false);
                    startIntent(PostDetailActivity.class, query_params_bundle);

                } else if (path.contains("daily")) {

                    startIntent(DailyCommunicationLiveDetailActivity.class, query_params_bundle);

                } else if (path.contains("chance")) {

                    // Chance and talent details require login. Without it a one-key login flow
                    // starts instead, and the parsed bundle is not passed on to that flow.
                    if (ProfileManager.getInstance().isLogin()) {
                        startIntent(ChanceDetailActivity.class, query_params_bundle);
                    }else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getBaseContext(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }

                } else if (path.contains("talent")) {

                    if (ProfileManager.getInstance().isLogin()) {
                        startIntent(TalentsDetailActivity.class, query_params_bundle);
                    }else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getBaseContext(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }

                } else {

                    // A path matching no keyword falls back to the main screen without the parsed
                    // bundle.
                    startIntent(MainActivity.class);

                }

                finish();
            }
        }

        @Override
        public void onError(String error) {
        }

        @Override
        public void onInstall(HashMap<String, String> install_params, Uri uri) {
            if (install_params.isEmpty()) {
                uri.toString().isEmpty();
            }
        }
    };

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_deep_link;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        refreshLinkInfo(getIntent());

        //启动应用（冷启动）
        RequestBuriedPointStartBean.EventInfoBean eventInfoBean = new RequestBuriedPointStartBean.EventInfoBean(3, 0);
        BuriedPointUtils.buriedPointStart(getBaseContext(), eventInfoBean);

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshLinkInfo(intent);

        //启动应用（热启动）
        RequestBuriedPointStartBean.EventInfoBean eventInfoBean = new RequestBuriedPointStartBean.EventInfoBean(3, 0);
        BuriedPointUtils.buriedPointStart(getBaseContext(), eventInfoBean);

    }

    private void refreshLinkInfo(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // Only intents that carry a data URI are resolved as links. Install parameters are
            // requested on every launch, with false as the flag, whether or not a URI is present.
            MobclickLink.handleUMLinkURI(this, uri, mUMLinkListener);
        }
        MobclickLink.getInstallParams(this, false, mUMLinkListener);//获取安装时携带的 deeplink 数据
    }

    /**
     * Fills the bundle with the id keys for the screen chosen by the same path keywords. For
     * example, "/meeting" with {"id":42} stores meeting_id=42, and "/paper" with {"paperId":"p1"}
     * stores translatedId="p1". Missing fields become 0 or "". A message that is not JSON is only
     * printed and leaves the bundle unchanged.
     */
    private void operateRawValue(Bundle query_params_bundle, String path, String message) {
        try {
            JSONObject jsonObject = new JSONObject(message);
            if (!path.isEmpty()) {

                if (path.contains("meeting")) {

                    int meetingId = jsonObject.optInt("id");
                    query_params_bundle.putInt("meeting_id", meetingId);

                } else if (path.contains("article")) {

                    String articleId = jsonObject.optString("articleId");
                    query_params_bundle.putString("articleId", articleId);

                } else if (path.contains("paper")) {

                    String paperId = jsonObject.optString("paperId");
                    query_params_bundle.putString("translatedId", paperId);

                } else if (path.contains("communication")) {

                    int selectedId = jsonObject.optInt("selectedId");
                    int liveId = jsonObject.optInt("liveId");
                    query_params_bundle.putInt("liveId", liveId);
                    query_params_bundle.putInt("selectedId", selectedId);

                } else if (path.contains("live")) {

                    int liveId = jsonObject.optInt("liveId");
                    query_params_bundle.putInt("liveId", liveId);

                } else if (path.contains("daily")) {

                    int liveId = jsonObject.optInt("liveId");
                    query_params_bundle.putInt("liveId", liveId);

                } else if (path.contains("circle")) {

                    // postsId is read as a number and stored as its decimal string under postId.
                    // For example, 7 becomes "7", and a missing postsId becomes "0".
                    query_params_bundle.putString("postId", String.valueOf(jsonObject.optInt("postsId")));

                } else if (path.contains("chance")) {

                    int chanceId = jsonObject.optInt("id");
                    query_params_bundle.putInt("chanceId", chanceId);

                } else if (path.contains("talent")) {

                    int talentId = jsonObject.optInt("talentId");
                    query_params_bundle.putInt("talentId", talentId);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
