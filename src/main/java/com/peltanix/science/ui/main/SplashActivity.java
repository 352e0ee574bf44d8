/*
 * Runs the launch screen: after a short countdown it either shows the privacy consent dialogs on
 * first launch or moves straight on to AdvertisementActivity. The show_guide flag in SPUtil picks
 * the path and is cleared once the user accepts, and declining twice exits the app and reports an
 * event. Links in the dialog text set index and ask the presenter for the policy URLs, and the
 * h5Url callback uses that index to open the right page. For a logged-in user who accepts,
 * getUserPreferenceNum chooses between the main screen and preference setup.
 */
package com.peltanix.science.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.bean.RequestBuriedPointShareBean;
import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSplashComponent;
import com.peltanix.science.injector.modules.SplashModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;
import com.peltanix.science.utils.AppManager;
import com.peltanix.science.utils.BuriedPointUtils;
import com.peltanix.science.utils.MyStatusBarUtil;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PrivacylDialog;
import com.peltanix.science.widget.ThinkAgainPrivacylDialog;

public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashView {

    /**
     * Delay in milliseconds before the guide check; since it serves as both duration and interval,
     * the timer finishes once after 600 ms.
     */
    private final long totalSeconds = 600;
    /**
     * 点击的协议链接：0 用户协议，1 隐私政策
     */
    private int index;
    /**
     * 隐私弹框
     */
    private PrivacylDialog dialog;
    /**
     * 再次隐私弹框
     */
    private ThinkAgainPrivacylDialog taDialog;
    /**
     * Cancelled in onDestroy so the guide check cannot run after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initInjector() {
        MyStatusBarUtil.setTransparent(this);
        DaggerSplashComponent.builder().applicationComponent(getAppComponent())
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        countDownTimer = new CountDownTimer(totalSeconds, totalSeconds) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                toMainOrGuidePage();
            }
        };
        countDownTimer.start();
    }

    private void toMainOrGuidePage() {
        // show_guide defaults to true, so a fresh install gets the privacy dialog; it becomes
        // false after acceptance here or after skip on the advert screen.
        boolean showGuide = (boolean) SPUtil.get(this, "show_guide", true);
        if (showGuide) {
            dialog = new PrivacylDialog(SplashActivity.this);
            // Declining the first dialog closes it and opens a second, confirm-again dialog.
            dialog.setNoOnclickListener(new PrivacylDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                    taDialog = new ThinkAgainPrivacylDialog(SplashActivity.this);
                    taDialog.setNoOnclickListener(new ThinkAgainPrivacylDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            // Declining twice exits through AppManager and then reports the
                            // decline through BuriedPointUtils.
                            AppManager.getAppManager().AppExit(SplashActivity.this);
                            RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(6, 8, "");
                            BuriedPointUtils.buriedPointShare(SplashActivity.this, 10, eventInfoBean);
                        }
                    });
                    taDialog.setYesOnclickListener(new ThinkAgainPrivacylDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Accepting here is treated the same as accepting the first dialog.
                            toMain(showGuide);
                        }
                    });
                    taDialog.show();
                    TextView tv = taDialog.findViewById(R.id.tv_user_agreement_and_privacy);
                    // LinkMovementMethod makes the click spans respond to taps, while the
                    // transparent highlight and disabled long click keep a tapped link from being
                    // highlighted or selected.
                    tv.setHighlightColor(Color.TRANSPARENT);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setLongClickable(false);
                    String str = getString(R.string.first_user_xy_again);
                    String clickString1 = getString(R.string.user_agreement);
                    String clickString2 = getString(R.string.user_privacy_policy);
                    // Each span covers the first occurrence of its link text in the message, so
                    // the message strings must contain the link texts verbatim.
                    int start1 = str.indexOf(clickString1);
                    int start2 = str.indexOf(clickString2);
                    SpannableStringUtils.getInstance().setString(str)
                            .addClickSpan(start1, start1 + clickString1.length(), clickableSpan1)
                            .addClickSpan(start2, start2 + clickString2.length(), clickableSpan2)
                            .loadView(tv);
                }
            });
            dialog.setYesOnclickListener(new PrivacylDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    toMain(showGuide);
                }
            });
            dialog.show();
            TextView tv = dialog.findViewById(R.id.tv_user_agreement_and_privacy);
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setLongClickable(false);
            // The first dialog uses first_user_xy and the second uses first_user_xy_again; the
            // link spans are built the same way in both.
            String str = getString(R.string.first_user_xy);
            String clickString1 = getString(R.string.user_agreement);
            String clickString2 = getString(R.string.user_privacy_policy);
            int start1 = str.indexOf(clickString1);
            int start2 = str.indexOf(clickString2);
            SpannableStringUtils.getInstance().setString(str)
                    .addClickSpan(start1, start1 + clickString1.length(), clickableSpan1)
                    .addClickSpan(start2, start2 + clickString2.length(), clickableSpan2)
                    .loadView(tv);
        } else {
            // A returning user passes false, which skips the tag check and goes to the advert
            // screen.
            toMain(false);
        }
    }

    /**
     * True means the user has just accepted: the flag is saved as false so the dialogs do not
     * appear again, then a logged-in user waits for the presenter's getUserPreferenceNum callback
     * and anyone else goes to MainActivity. False means the guide was already done, and the advert
     * screen follows.
     */
    private void toMain(boolean showGuide) {
        if (showGuide) {
            SPUtil.put(this, "show_guide", false);
            if (ProfileManager.getInstance().isLogin()) {
                mPresenter.getUserPreferenceNum(ProfileManager.getInstance().getToken());
            } else {
                startIntent(MainActivity.class);
                finish();
            }
        } else {
            startIntent(AdvertisementActivity.class);
            finish();
        }
    }

    /**
     * Both spans only record which link was tapped and request the URLs; h5Url reads index when
     * the answer arrives, so a second tap before then changes which page opens.
     */
    ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            index = 0;
            mPresenter.h5Url();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in the app colour without the default underline.
            ds.setColor(getResources().getColor(R.color.dt_color_0f3));
            ds.setUnderlineText(false);
        }
    };
    ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(View view) {
            index = 1;
            mPresenter.h5Url();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.dt_color_0f3));
            ds.setUnderlineText(false);
        }
    };

    @Override
    public void h5Url(H5Bean bean) {
        // A failure code opens nothing; both pages open WebViewActivity with intent_type 2 and a
        // fixed title.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
            if (index == 0) {
                intent.putExtra("intent_title", "用户协议");
                intent.putExtra("intent_url", bean.getData().getUseProtocolUrl());
                intent.putExtra("intent_type", 2);
            } else {
                intent.putExtra("intent_title", "用户隐私政策");
                intent.putExtra("intent_url", bean.getData().getPrivacyUrl());
                intent.putExtra("intent_type", 2);
            }
            startActivity(intent);
        }
    }

    @Override
    public void getUserPreferenceNum(UserPreferenceNumBean bean) {
        // Success with null data does nothing; a failure code only shows the message and keeps
        // this screen, whereas the advert screen moves on to MainActivity.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                if (bean.getData().getTagsNum() > 0) {
                    startIntent(MainActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("token", ProfileManager.getInstance().getToken());
                    bundle.putBoolean("isRegister", false);
                    startIntent(SetDemandPreferenceActivity.class, bundle);
                }
                // Finishing here takes the splash off the back stack once the user is routed.
                finish();
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Open dialogs are dismissed so their windows do not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (taDialog != null && taDialog.isShowing()) {
            taDialog.dismiss();
            taDialog = null;
        }
    }
}
