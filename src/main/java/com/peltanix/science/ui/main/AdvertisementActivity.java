/*
 * Shows an advertisement between the splash screen and the main screen. initViews loads the advert
 * and, whatever the response, starts a countdown whose end sends the user onward. The skip button
 * takes the same route at once. The detail button, shown for one content type only, opens the
 * advert's page instead. Both the timer and skip send a logged-in user through
 * getUserPreferenceNum for the tag check and anyone else to MainActivity, and onDestroy cancels
 * the shared timer.
 */
package com.peltanix.science.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.bean.AdvertisingSpaceBean;
import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.login.AdWebViewActivity;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.MyStatusBarUtil;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AdvertisementActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.iv_skip_splash)
    ImageView mIvSkipSplash;
    @BindView(R.id.iv_detail_splash)
    ImageView mIvDetailSplash;
    /**
     * Milliseconds per second, used both to scale the advert's limit time into a duration and as
     * the tick interval.
     */
    private final long totalSeconds = 1000;
    /**
     * Set by whichever response branch runs; onDestroy cancels it so onFinish cannot route or
     * finish after the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initInjector() {
        // Sets the transition animations and a transparent status bar; nothing is injected for
        // this screen.
        overridePendingTransition(R.anim.ad_in, R.anim.ad_out);
        MyStatusBarUtil.setTransparent(this);
    }

    @Override
    protected void initViews() {
        // Asks for advertising space 3; only the first entry of the returned list is used.
        RetrofitService.getAdvertisingSpace(3).subscribe(new Observer<AdvertisingSpaceBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AdvertisingSpaceBean bean) {
                // The list size is checked before get(0), so an empty list falls to the one-second
                // fallback timer even with a success code.
                if (bean.getData().size() > 0 && bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    // A null or empty picture leaves mIvAd without an image, although it is still
                    // made visible below.
                    if (bean.getData().get(0).getPicture() != null && !TextUtils.isEmpty(bean.getData().get(0).getPicture())) {
                        GlideUtil.displayImageBanner(AdvertisementActivity.this, bean.getData().get(0).getPicture(), mIvAd);
                    }
                    // Content type 3 with content info gets the detail button, which opens
                    // AdWebViewActivity with that info as intent_url and finishes this screen; any
                    // other advert shows only the image and the skip button.
                    if (bean.getData().get(0).getContentType() == 3 && bean.getData().get(0).getContentInfo() != null) {
                        mIvAd.setVisibility(View.VISIBLE);
                        mIvSkipSplash.setVisibility(View.VISIBLE);
                        mIvDetailSplash.setVisibility(View.VISIBLE);
                        mIvDetailSplash.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AdvertisementActivity.this, AdWebViewActivity.class);
                                intent.putExtra("intent_url", bean.getData().get(0).getContentInfo());
                                startActivity(intent);
                                finish();
                            }
                        });
                    } else {
                        mIvAd.setVisibility(View.VISIBLE);
                        mIvSkipSplash.setVisibility(View.VISIBLE);
                        mIvDetailSplash.setVisibility(View.GONE);
                    }
                    // Runs for the advert's limit time in seconds; for example, a limit of 5 gives
                    // 5 × 1000 = 5000 ms with a tick every 1000 ms, and only onFinish acts.
                    countDownTimer = new CountDownTimer(bean.getData().get(0).getLimitTime() * totalSeconds, totalSeconds) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (ProfileManager.getInstance().isLogin()) {
                                getUserPreferenceNum(ProfileManager.getInstance().getToken());
                            } else {
                                startIntent(MainActivity.class);
                                finish();
                            }
                        }
                    };
                    countDownTimer.start();
                } else {
                    // An empty list or a failure code still moves on, after a fixed one-second
                    // wait.
                    countDownTimer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            if (ProfileManager.getInstance().isLogin()) {
                                getUserPreferenceNum(ProfileManager.getInstance().getToken());
                            } else {
                                startIntent(MainActivity.class);
                                finish();
                            }
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request uses the same one-second wait, so the user still moves on.
                countDownTimer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (ProfileManager.getInstance().isLogin()) {
                            getUserPreferenceNum(ProfileManager.getInstance().getToken());
                        } else {
                            startIntent(MainActivity.class);
                            finish();
                        }
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onComplete() {

            }
        });
        // Skip clears show_guide, the flag SplashActivity reads to decide whether to show the
        // privacy dialog, and then routes like the timer without waiting.
        mIvSkipSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.put(AdvertisementActivity.this, "show_guide", false);
                if (ProfileManager.getInstance().isLogin()) {
                    getUserPreferenceNum(ProfileManager.getInstance().getToken());
                } else {
                    startIntent(MainActivity.class);
                    finish();
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the advert request has not answered yet and no
        // timer exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * With at least one tag the user goes to the main screen, otherwise to preference setup; this
     * screen finishes when data is present, and a failed request or error code goes to the main screen.
     */
    private void getUserPreferenceNum(String token) {
        RetrofitService.getUserPreferenceNum(token).subscribe(new Observer<UserPreferenceNumBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserPreferenceNumBean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    if (bean.getData() != null) {
                        // For example, tagsNum 3 goes to MainActivity, while tagsNum 0 goes to
                        // SetDemandPreferenceActivity with the stored token and isRegister false.
                        if (bean.getData().getTagsNum() > 0) {
                            startIntent(MainActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("token", ProfileManager.getInstance().getToken());
                            bundle.putBoolean("isRegister", false);
                            startIntent(SetDemandPreferenceActivity.class, bundle);
                        }
                        // Both branches finish this screen, so Back does not return to the advert.
                        finish();
                    }
                } else {
                    ToastUtils.showToast(bean.getMessage());
                    startIntent(MainActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                startIntent(MainActivity.class);
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
