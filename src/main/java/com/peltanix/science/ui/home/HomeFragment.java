/*
 * Home screen fragment that shows two meeting lists in swipeable tabs and three buttons for
 * creating, joining or instantly starting a meeting. initViews wires the pager, the tab strip and
 * the click listeners. onClick checks the login state held by ProfileManager for every button and
 * falls back to the one-key login flow when nobody is logged in. The instant-meeting button calls
 * the server and, on a successful reply with data, opens the meeting room with the returned
 * details. The instance that most recently ran initViews is published through a static field so
 * other code can reach it.
 */
package com.peltanix.science.ui.home;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.bean.QuickMeetingBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.CreateMeetingActivity;
import com.peltanix.science.ui.meeting.EnterMeetingActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment<IBasePresenter> {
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
    /**
     * Set in initViews, so it stays null until a fragment has built its views, and afterwards
     * holds whichever instance ran initViews last.
     */
    public static HomeFragment instance = null;

    /**
     * Returns that static reference, which can still be null before any instance has run
     * initViews.
     */
    public static HomeFragment getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_meeting_home;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Takes no arguments; the two child list fragments are created through their own factories
     * when this object is built.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Tab labels in the same order as the fragments added to mFragments: pending meetings first,
     * history second; the adapter pairs them by index.
     */
    private final String[] mTitles = {
            "待完成会议", "历史会议"
    };
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Both child fragments are created together with this object, before any view exists, and live
     * as long as it does.
     */
    private final Fragment mPendingMeetingFragment = CommonMeetingListFragment.newInstance();
    private final Fragment mHistoryMeetingFragment = HistoryMeetingListFragment.newInstance();

    @Override
    protected void initViews() {
        // Published before the pager is set up, so getInstance returns this fragment from the
        // moment its views start being wired.
        instance = this;
        mFragments.add(mPendingMeetingFragment);
        mFragments.add(mHistoryMeetingFragment);
        // The child fragment manager is used because the pages are nested inside this fragment.
        mVpLabel.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mStlLabel.setViewPager(mVpLabel);
        // With two pages, a limit of 2 keeps both list fragments attached, so switching tabs does
        // not rebuild either one.
        mVpLabel.setOffscreenPageLimit(mFragments.size());
        // Marks the first tab as selected so the strip matches the pager's starting page 0.
        mStlLabel.onPageSelected(0);


        // All three buttons report to onClick below, which dispatches on the view id.
        mLlCreateMeeting.setOnClickListener(this);
        mLlEnterMeeting.setOnClickListener(this);
        mLlNowMeeting.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the switch handles the three meeting buttons.
        super.onClick(v);
        switch (v.getId()) {
            // Each of the three buttons follows the same rule: act only when logged in, otherwise
            // start the one-key login with argument 0 and do nothing else.
            case R.id.ll_create_meeting:
                //创建会议
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(CreateMeetingActivity.class);
                } else {
                    //未登陆
                    OneKeyLogin mOneKeyLogin = new OneKeyLogin(getActivity(), 0);
                    mOneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.ll_enter_meeting:
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(EnterMeetingActivity.class);
                } else {
                    //未登陆
                    OneKeyLogin mOneKeyLogin = new OneKeyLogin(getActivity(), 0);
                    mOneKeyLogin.initOneKeyLogin();
                }
                break;
            case R.id.ll_now_meeting:
                if (ProfileManager.getInstance().isLogin()) {
                    // Only this button calls the server directly; the other two just open an
                    // activity.
                    quickMeeting();
                } else {
                    //未登陆
                    OneKeyLogin mOneKeyLogin = new OneKeyLogin(getActivity(), 0);
                    mOneKeyLogin.initOneKeyLogin();
                }
                break;

            default:

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, with white as the colour and the flag set to true, so the
        // bar looks the same however the user returns here.
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.dt_color_white);
    }


    /**
     * Written only by quickMeeting from the server's self_created value; a value other than 1 or 2
     * leaves the previous value, which starts as false.
     */
    private boolean isSelfCreate;

    // 快捷会议
    private void quickMeeting() {
        // onSubscribe keeps no Disposable; the reply is handled entirely by the onNext and onError
        // callbacks below.
        RetrofitService.quickMeeting().subscribe(new Observer<QuickMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QuickMeetingBean quickMeetingBean) {
                // A success code with null data does nothing at all; any other code shows the
                // server's message instead.
                if (quickMeetingBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    if (quickMeetingBean.getData() != null) {
                        QuickMeetingBean.DataBean bean = quickMeetingBean.getData();
                        // Example: self_created 1 passes true to enterRoom, 2 passes false, and 3
                        // reuses whatever the last call set.
                        if (bean.getSelf_created() == 1) {
                            isSelfCreate = true;
                        } else if (bean.getSelf_created() == 2) {
                            isSelfCreate = false;
                        }
                        // The meeting number is passed as text, and the fixed true argument is the
                        // same for every room opened from this button.
                        StartingMeetingActivity.enterRoom(getActivity(), String.valueOf(bean.getMeeting_num()), bean.getTitle(), bean.getGroup_id(), bean.getId(),true,isSelfCreate);
                    }
                } else {
                    ToastUtils.showToast(quickMeetingBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network and parsing failures are logged with their stack trace, while the user
                // only sees a generic retry message.
                Log.e("tag", "quickMeeting failed", e);
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
