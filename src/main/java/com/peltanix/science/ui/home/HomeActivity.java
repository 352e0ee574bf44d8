/*
 * Home screen with two tabs, pending and history meeting lists, in a ViewPager, plus three buttons
 * to create, enter or instantly start a meeting. Each button first checks ProfileManager's login
 * state and, if no user is logged in, starts the one-key login flow instead. Instant start asks
 * the server for a quick meeting and opens the meeting room with the details it returns. The
 * activity keeps a static reference to itself, set in initViews, and sends action 708 on each new
 * intent so the list fragments reload.
 */
package com.peltanix.science.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.bean.QuickMeetingBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.CreateMeetingActivity;
import com.peltanix.science.ui.meeting.EnterMeetingActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity<IBasePresenter> {
    @BindView(R.id.ll_create_meeting)
    LinearLayout mLlCreateMeeting;
    @BindView(R.id.ll_now_meeting)
    LinearLayout mLlNowMeeting;
    @BindView(R.id.ll_enter_meeting)
    LinearLayout mLlEnterMeeting;
    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ViewPager mVpLabel;
    @BindView(R.id.iv_right_drawable)
    ImageView mIvRight;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    /**
     * Tab titles in the same order as the fragments added in initViews: pending first, history
     * second.
     */
    private final String[] mTitles = {"待完成会议", "历史会议"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Both fragments are created together with the activity and kept for its lifetime, so the
     * pager adapter always receives these same instances.
     */
    private final Fragment mPendingMeetingFragment = CommonMeetingListFragment.newInstance();
    private final Fragment mHistoryMeetingFragment = HistoryMeetingListFragment.newInstance();
    private boolean isSelfCreate;
    /**
     * Set in initViews; getInstance returns null before that, and afterwards the last activity
     * that ran initViews.
     */
    public static HomeActivity instance=null;

    public static HomeActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_home;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        instance=HomeActivity.this;
        mTvTitle.setOnBackClickListener(v -> finish());
        // The title bar's right icon is not used on this screen.
        mIvRight.setVisibility(View.GONE);
        mFragments.add(mPendingMeetingFragment);
        mFragments.add(mHistoryMeetingFragment);
        mVpLabel.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        mStlLabel.setViewPager(mVpLabel);
        // A limit of 2, equal to the page count, keeps both list fragments alive while the other
        // tab is showing.
        mVpLabel.setOffscreenPageLimit(mFragments.size());
        // Marks the first tab as selected at start.
        mStlLabel.onPageSelected(0);
        mLlCreateMeeting.setOnClickListener(this);
        mLlEnterMeeting.setOnClickListener(this);
        mLlNowMeeting.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_create_meeting:
                // All three buttons use the same check: logged-in users continue, and everyone
                // else gets the one-key login flow with argument 0.
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(CreateMeetingActivity.class);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(HomeActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.ll_enter_meeting:
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(EnterMeetingActivity.class);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(HomeActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

                break;
            case R.id.ll_now_meeting:
                if (ProfileManager.getInstance().isLogin()) {
                    quickMeeting();
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(HomeActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(HomeActivity.this, true, R.color.dt_color_white);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the intent that
        // first started the activity.
        setIntent(intent);
        // tells the meeting lists to reload
        sendBroadcast(708);
    }

    private void quickMeeting() {
        RetrofitService.quickMeeting().subscribe(new Observer<QuickMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QuickMeetingBean quickMeetingBean) {
                // Only a success code with non-null data opens the room; a failure code shows the
                // server's message, and success with null data does nothing.
                if (quickMeetingBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    if (quickMeetingBean.getData() != null) {
                        QuickMeetingBean.DataBean bean = quickMeetingBean.getData();
                        // A self_created value of 1 sets true and 2 sets false; any other value
                        // keeps isSelfCreate from the previous quick meeting, or false the first
                        // time.
                        if (bean.getSelf_created() == 1) {
                            isSelfCreate = true;
                        } else if (bean.getSelf_created() == 2) {
                            isSelfCreate = false;
                        }

                        // The meeting number is passed as a string along with the title, group id
                        // and meeting id; the literal true argument is passed on every quick
                        // start.
                        StartingMeetingActivity.enterRoom(HomeActivity.this, String.valueOf(bean.getMeeting_num())
                                , bean.getTitle(), bean.getGroup_id(), bean.getId(), true, isSelfCreate);
                    }
                } else
                    ToastUtils.showToast(quickMeetingBean.getMessage());
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged under the "tag" tag; the user sees no message.
                Log.e("tag", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
