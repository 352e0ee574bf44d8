/*
 * The "me" tab: a header with name, workplace, avatar and certification status, plus rows that
 * open other screens. When logged in, updateViews asks the presenter for the profile and the cert
 * status, and the replies arrive in userProfile and getUserCertStatus. When logged out, it resets
 * the header to a sign-in label. Broadcast 708 reruns updateViews. About and Settings open without
 * login; every other row starts one-key login instead while logged out.
 */
package com.peltanix.science.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.InfoBaseSelfBean;
import com.peltanix.science.bean.NewWebUrlBean;
import com.peltanix.science.bean.NoReadNumBean;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerMyComponent;
import com.peltanix.science.injector.modules.MyModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.aboutus.AboutUsActivity;
import com.peltanix.science.ui.follow.MyFollowJournalActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.ui.me.feedback.FeedbackActivity;
import com.peltanix.science.ui.me.virtual.VirtualIdentityActivity;
import com.peltanix.science.ui.setting.SettingActivity;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的：个人信息入口、认证状态、虚拟身份、关注的期刊、邀请好友、意见反馈、设置、关于我们
 */
public class MyFragment extends BaseFragment<MyPresenter> implements IMyView {

    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_from)
    TextView mTvFrom;
    @BindView(R.id.iv_verified)
    ImageView mIvVerified;
    @BindView(R.id.tv_auth)
    TextView mTvAuth;

    /**
     * Ids of the clickable rows. initViews gives each of them this fragment as listener, and
     * onClick dispatches on the same ids.
     */
    private static final int[] ROWS = {R.id.ll_info, R.id.ll_auth, R.id.linear_virtual, R.id.ll_follow,
            R.id.ll_invite, R.id.ll_feedback, R.id.ll_setting, R.id.rl_about};

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInjector() {
        DaggerMyComponent.builder()
                .applicationComponent(getAppComponent())
                .myModule(new MyModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        for (int id : ROWS) {
            // Each row is looked up from the root of mIvHead's hierarchy. Every id must be present
            // there, or findViewById returns null and setOnClickListener throws.
            mIvHead.getRootView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        if (ProfileManager.getInstance().isLogin()) {
            // Two separate requests that fill different views, so their replies may land in either
            // order.
            mPresenter.userProfile(ProfileManager.getInstance().getUserId());
            mPresenter.getUserCertStatus();
        } else {
            // Logged out: the name becomes the sign-in label and the workplace, status text and
            // badge are cleared. The avatar is left as it was.
            mTvName.setText("登录/注册");
            mTvFrom.setText("");
            mTvAuth.setText("");
            mIvVerified.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, android.os.Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // 708：个人信息有变化（编辑资料、退出登录）
        if (intent == 708) {
            // Reruns the login check, so after a logout the header switches to its signed-out
            // state.
            updateViews(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // About and Settings are handled before the login check, so they open for anyone.
        if (v.getId() == R.id.rl_about) {
            startIntent(AboutUsActivity.class);
            return;
        }
        if (v.getId() == R.id.ll_setting) {
            startIntent(SettingActivity.class);
            return;
        }
        if (!ProfileManager.getInstance().isLogin()) {
            // Any other row while logged out opens login, and the tapped screen is not opened by
            // this method.
            new OneKeyLogin(getActivity(), 0).initOneKeyLogin();
            return;
        }
        // Ids not listed fall through with no action.
        switch (v.getId()) {
            case R.id.ll_info:
                IntentUtils.intentUserInfo(getActivity(), ProfileManager.getInstance().getUserId());
                break;
            case R.id.ll_auth:
                startIntent(IdentityAuthActivity.class);
                break;
            case R.id.linear_virtual:
                startIntent(VirtualIdentityActivity.class);
                break;
            case R.id.ll_follow:
                startIntent(MyFollowJournalActivity.class);
                break;
            case R.id.ll_invite:
                startIntent(InviteFriendsActivity.class);
                break;
            case R.id.ll_feedback:
                startIntent(FeedbackActivity.class);
                break;
        }
    }

    @Override
    public void userProfile(InfoBaseSelfBean bean) {
        // On a failed reply or missing data, the header keeps what it already showed.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            mTvName.setText(bean.getData().getRealName());
            // A null workplace or job title becomes empty, so "null" never shows. Two spaces join
            // them and trim drops the spaces when one side is empty; for example, workplace "Lab"
            // with no title gives "Lab".
            String workplace = bean.getData().getWorkplace() == null ? "" : bean.getData().getWorkplace();
            String jobTitle = bean.getData().getJobTitle() == null ? "" : bean.getData().getJobTitle();
            mTvFrom.setText((workplace + "  " + jobTitle).trim());
            // The avatar is stored in ProfileManager as well as shown in the header.
            ProfileManager.getInstance().setAvatar(bean.getData().getAvatar());
            GlideUtil.displayImageAvatar(getActivity(), bean.getData().getAvatar(), mIvHead);
        }
    }

    @Override
    public void getUserCertStatus(UserCertStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            // 0 未认证 1 审核中 2 已认证 3 未通过
            int status = bean.getData().getCertStatus();
            // The badge shows only for status 2. Status 1 gives "审核中" with no badge, 3 gives
            // "未通过", and any other value, 0 included, falls to "未认证".
            mIvVerified.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
            mTvAuth.setText(status == 2 ? "已认证" : status == 1 ? "审核中" : status == 3 ? "未通过" : "未认证");
        }
    }

    /**
     * loadNoNum, getShareCode and getWebUrlNew are required by the view interface, but this screen
     * ignores their replies.
     */
    @Override
    public void loadNoNum(NoReadNumBean bean) {

    }

    @Override
    public void getShareCode(ShareCodeBean bean) {

    }

    @Override
    public void getWebUrlNew(NewWebUrlBean bean) {

    }
}
