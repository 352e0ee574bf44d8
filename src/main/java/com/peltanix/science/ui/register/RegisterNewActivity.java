/*
 * Runs the first registration screen. It shows a hint and two choices, normal user or scholar.
 * Tapping a choice records it in `tag` and plays a fly-out animation on that choice's icon. When
 * the animation ends, the choice panel is swapped for a two-tab pager, and the tab that opens
 * depends on `tag`. Each tab change restyles the tabs and sets the app-wide
 * `MainApplication.isFinishBack` flag: false on tab 0 and true on tab 1. The class also has a
 * request that checks whether a scholar identity was claimed, with a follow-up dialog and feedback
 * call, and `onNewIntent` stores an activation code.
 */
package com.peltanix.science.ui.register;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.HasTheEmailBeenClaimedBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * describe:注册页
 */
public class RegisterNewActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.ll_above)
    LinearLayout mLlAbove;

    @BindView(R.id.ll_below)
    LinearLayout mLlBelow;

    @BindView(R.id.ll_normal)
    LinearLayout mLlNormal;

    @BindView(R.id.ll_scholar)
    LinearLayout mLlScholar;

    @BindView(R.id.iv_normal)
    ImageView mIvNormal;

    @BindView(R.id.iv_scholar)
    ImageView mIvScholar;

    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;

    @BindView(R.id.vp_label)
    ViewPager mVpLabel;

    /**
     * Set in `initViews` and returned by `getInstance`, so it holds the most recently created
     * instance of this screen.
     */
    public static RegisterNewActivity instance = null;

    /**
     * Tab titles in page order, normal user at index 0 and scholar at index 1. Their order must
     * match `mFragments`, because both are handed to `MyPagerAdapter` together.
     */
    private final String[] mTitles = {"普通用户注册", "科研学者注册"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Pages for tab 0 and tab 1. They are created with the activity and only added to `mFragments`
     * inside `initBelow`.
     */
    private final Fragment mRegisterNormalFragment = RegisterNormalFragment.newInstance();
    private final Fragment mSearchScholarStatusFragment = RegisterNormalFragment.newInstance();

    /**
     * 激活code
     */
    public String code;

    public static RegisterNewActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_new_register;
    }

    @Override
    protected void initInjector() {
    }

    /**
     * Holds 0 until a choice is tapped, then 1 for normal or 2 for scholar. `initBelow` reads it
     * when the animation ends to pick the opening tab. If it is still 0, neither branch runs and
     * no tab is preselected or styled.
     */
    private int tag = 0;

    @Override
    protected void initViews() {
        // Lets `getInstance` hand this activity to other code.
        instance = this;
        String strMsg = "<strong><font color=#333333>温馨提示：</font></strong>如果您是从事某一科研领域的学者，可先点击“科研学者”按钮，在星河学者库中查询自己的信息并认领，可以进行快速注册。";
        // `Html.fromHtml` renders the bold, colored prefix markup inside the hint text.
        mTvTip.setText(Html.fromHtml(strMsg));
        // The title bar's back arrow finishes at once, unlike `ll_back`, which first hides the
        // keyboard and then delays.
        mTvTitle.setOnBackClickListener(v -> RegisterNewActivity.this.finish());
        mLlBack.setOnClickListener(this);
        mLlNormal.setOnClickListener(this);
        mLlScholar.setOnClickListener(this);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                // Sets the shared flag to true before leaving. The tab listener below also writes
                // this flag.
                MainApplication.getInstance().isFinishBack = true;
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                // `finish` runs 200 ms later, through a Handler on the calling thread's looper,
                // after any soft keyboard has been asked to close.
                new Handler().postDelayed(this::finish, 200);
                break;
            case R.id.ll_normal:
                // `tag` must be set before the animation starts, because the animation listener
                // reads it through `initBelow` when the animation ends.
                tag = 1;
                initAnimation(mIvNormal);
                break;
            case R.id.ll_scholar:
                tag = 2;
                initAnimation(mIvScholar);
                break;
        }
    }

    /**
     * Builds one 300 ms set from three parts that run together: fade from 1 to 0, move upward, and
     * shrink to half size. `AnimationSet(true)` makes all three share the accelerating
     * interpolator, so the icon speeds up as it leaves. Because the parts start together and last
     * the same time, the order they are added in does not change the result.
     */
    private void initAnimation(View view) {
        AnimationSet setAnimation = new AnimationSet(true);
        setAnimation.setAnimationListener(animationListener);
        //加速
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        setAnimation.setInterpolator(accelerateInterpolator);
        //向上移出
        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_PARENT,
                0f, Animation.RELATIVE_TO_PARENT, -1.2f);
        translateAnimation.setDuration(300);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        // The pivot is 0.5/0.5 relative to the view itself, so the icon shrinks toward its own
        // center, from 100% to 50% on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.5f, 1.0f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        scaleAnimation.setDuration(300);
        setAnimation.addAnimation(alphaAnimation);
        setAnimation.addAnimation(translateAnimation);
        setAnimation.addAnimation(scaleAnimation);
        view.startAnimation(setAnimation);

    }

    /**
     * Only `onAnimationEnd` acts. It swaps the choice panel for the tab panel and then builds the
     * pager.
     */
    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            mLlAbove.setVisibility(View.GONE);
            mLlBelow.setVisibility(View.VISIBLE);
            initBelow();

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    /**
     * Fills `mFragments`, attaches the adapter, and links the tab strip to the pager. The
     * offscreen limit equals the page count (2), so both pages stay alive while the user switches
     * tabs.
     */
    private void initBelow() {
        mFragments.add(mRegisterNormalFragment);
        mFragments.add(mSearchScholarStatusFragment);
        mVpLabel.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mStlLabel.setViewPager(mVpLabel);
        mVpLabel.setOffscreenPageLimit(mFragments.size());
        // The page listener is registered only after this block, so the opening tab's backgrounds
        // and the `isFinishBack` flag are set by hand here. For tag 1, tab 0 opens with the flag
        // false. For tag 2, tab 1 opens with the flag true.
        if (tag == 1) {
            MainApplication.getInstance().isFinishBack = false;
            // Calls the tab strip's own page-selected handler directly, then switches the pager to
            // the same tab.
            mStlLabel.onPageSelected(0);
            mStlLabel.setCurrentTab(0, true);
            mStlLabel.getTitleView(0).setBackgroundResource(R.drawable.dt_register_normal_bg);
            mStlLabel.getTitleView(1).setBackgroundResource(R.drawable.dt_register_scholar_bg);
        } else if (tag == 2) {
            MainApplication.getInstance().isFinishBack = true;
            mStlLabel.onPageSelected(1);
            mStlLabel.setCurrentTab(1, true);
            mStlLabel.getTitleView(0).setBackgroundResource(R.drawable.dt_register_normal_unselected_bg);
            mStlLabel.getTitleView(1).setBackgroundResource(R.drawable.dt_register_scholar_selected_bg);
        }
        mVpLabel.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Repeats the styling and flag choice from the block above for user swipes and taps,
            // and also sets the underline color for each tab.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    MainApplication.getInstance().isFinishBack = false;
                    mStlLabel.getTitleView(0).setBackgroundResource(R.drawable.dt_register_normal_bg);
                    mStlLabel.getTitleView(1).setBackgroundResource(R.drawable.dt_register_scholar_bg);
                    mStlLabel.setUnderlineColor(RegisterNewActivity.this.getColor(R.color.dt_color_1138));
                } else if (position == 1) {
                    MainApplication.getInstance().isFinishBack = true;
                    mStlLabel.getTitleView(0).setBackgroundResource(R.drawable.dt_register_normal_unselected_bg);
                    mStlLabel.getTitleView(1).setBackgroundResource(R.drawable.dt_register_scholar_selected_bg);
                    mStlLabel.setUnderlineColor(RegisterNewActivity.this.getColor(R.color.dt_color_f4fb));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Asks the server about a scholar claim tied to this device. A dialog appears only when the
     * response code is success and the real name is not null. The check assumes `getData()` is not
     * null on success. Errors and completion are ignored, and the subscription is not kept.
     */
    void getClaimEmailByDeviceId() {
        RetrofitService.getClaimEmailByDeviceId()
                .subscribe(new Observer<HasTheEmailBeenClaimedBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HasTheEmailBeenClaimedBean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData().getRealName() != null) {
                            showHasTheEmailBeenClaimedDialog(bean.getData().getRealName(), bean.getData().getMobile());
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
     * The message names the claimed scholar. The "yes" button only closes the dialog. The "no"
     * button closes it and then sends feedback with the claimant's mobile number. The click
     * listeners are attached after `show()`.
     */
    private void showHasTheEmailBeenClaimedDialog(String realName, String mobile) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage("您已注册认领了”" + realName + "“的学者身份，尚未完成邮件验证，邮件7日内有效，请尽快前往邮箱进行验证确认。如未收到验证邮件，请点击下方按钮进行反馈，客服人员将尽快与您联系。");
        commonDialog.setYes("关闭");
        commonDialog.setNo("未收到邮件");
        commonDialog.show();
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
        });
        commonDialog.setNoOnclickListener(() -> {
            commonDialog.dismiss();
            submitFeedback(mobile);
        });
    }

    /**
     * type 3:学者认领反馈
     *
     * @param userMobile 认领人手机号
     */
    void submitFeedback(String userMobile) {
        // Sends fixed feedback text with type 3 for the given mobile number. On success it shows a
        // fixed toast; otherwise it shows the server's message. Network errors produce no message.
        RetrofitService.submitFeedback(userMobile, "未收到邮件", 3)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            ToastUtils.showToast("已反馈");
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // `setIntent` makes later `getIntent` calls return this new intent. `code` becomes null
        // when the intent has no "code" extra.
        setIntent(intent);
        code = intent.getStringExtra("code");
        sendBroadcast(734);
    }

}
