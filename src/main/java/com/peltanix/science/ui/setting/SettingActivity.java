/*
 * Settings screen that shows the cache size and lets the user clear the cache, open account
 * deletion and log out. ProfileManager's login state decides whether the phone number, its divider
 * and the logout button are shown. Logout runs in this order: click check, confirmation dialog,
 * network check, presenter request, then the logout callback. On a success code, the callback
 * signs out of Tencent IM, clears the stored user info and conversation data, closes the screen
 * and broadcasts code 708.
 */
package com.peltanix.science.ui.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.LogoutBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSettingComponent;
import com.peltanix.science.injector.modules.SettingModule;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.ui.setting.accountlogoff.AccountLogoffActivity;
import com.peltanix.science.utils.CacheDataManager;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.NetConnectUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements ISettingView {
    /**
     * Tag used when logging Tencent IM logout errors.
     */
    private static final String TAG = SettingActivity.class.getSimpleName();

    //TitleView标题
    @BindView(R.id.tv_title)
    TitleView tvTitle;
    //清除缓存
    @BindView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    //注销账号
    @BindView(R.id.rl_logoff_account)
    RelativeLayout rlLogoffAccount;
    //绑定手机号
    @BindView(R.id.rl_phone_number)
    RelativeLayout rlPhoneNumber;

    //缓存大小
    @BindView(R.id.tv_cache)
    TextView tvCache;
    //退出登录
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    //绑定手机号
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    //开启推送
    @BindView(R.id.cb_push)
    CheckBox mCbPush;
    //手机号展示分隔线
    @BindView(R.id.phone_line)
    LinearLayout linearLine;
    private final int push = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setting;
    }


    @Override
    protected void initInjector() {
        DaggerSettingComponent.builder()
                .applicationComponent(getAppComponent())
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

        //是否登录
        //登录：显示手机号；未登录：不显示手机号
        if (ProfileManager.getInstance().isLogin()) {
            rlPhoneNumber.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
            linearLine.setVisibility(View.VISIBLE);
            tvPhoneNumber.setText(ProfileManager.getInstance().getPhone());
            // The click listener is attached only when logged in, and it sends the click to
            // onClick below, which switches on the view id.
            tvLogout.setOnClickListener(this);
        } else {
            rlPhoneNumber.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
            linearLine.setVisibility(View.GONE);
        }

        //关闭
        tvTitle.setOnBackClickListener(v -> finish());
        //缓存
        try {
            // If reading the size fails, the label keeps its text from the layout.
            tvCache.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //清除缓存
        rlClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The size is read again after clearing, so the label shows whatever the clear
                // left behind.
                CacheDataManager.clearAllCache(SettingActivity.this);
                ToastUtils.showToast("清理成功");
                try {
                    tvCache.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        rlLogoffAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent(AccountLogoffActivity.class);
            }
        });


    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }



    //退出登录成功

    @Override
    public void logout(LogoutBean bean) {
        // A response with any other code is ignored, with no message to the user.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            //退出腾讯云登录
            V2TIMManager.getInstance().logout(new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    //清除用户信息
                    ProfileManager.getInstance().setClearUserInfo();
                    ToastUtils.showToast(getString(R.string.dt_logout_success_str));

                    // The conversation kit may have no instance, so its data is cleared only when
                    // one exists.
                    if (ConversationManagerKit.getInstance() != null) {
                        ConversationManagerKit.getInstance().clearData();
                    }

                    //关闭页面
                    finish();
                    //通知退出登录
                    sendBroadcast(708);
                }

                @Override
                public void onError(int code, String desc) {
                    // On IM logout failure the error is only logged. Local user info stays, and
                    // the screen stays open.
                    TRTCLogger.e(TAG, desc);
                }
            });
        }
    }



    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the switch adds the logout case.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_logout:
                //等于null 则退出登录,不等于 Null,再加入视频会议中
                if (StartingMeetingActivity.getInstance() != null && StartingMeetingActivity.getInstance().mFloatingWindow != null) {
                    // While a meeting's floating window exists, logout is refused with a toast
                    // instead of showing the dialog.
                    ToastUtils.showToast(getString(R.string.dt_again_enter_str));
                } else {
                    showLogoutDialog();
                }
                break;
        }
    }

    /**
     * 退出登录
     */
    private void showLogoutDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_logout_str));
        commonDialog.show();
        // The No button only closes the dialog.
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            // Network availability is checked when the user confirms, not when the dialog opens.
            // Without a network, no request is sent.
            if (NetConnectUtil.isNetworkAvailable(SettingActivity.this)){
                mPresenter.logout();
            } else{
                ToastUtils.showToast(getString(R.string.dt_network_str));
            }

        });

    }
}
