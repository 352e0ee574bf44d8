/*
 * Notification screen with three tabs whose titles carry counts fetched from
 * RetrofitService.getTipsCount. Each response that has data rebuilds the title array and the
 * fragment list, then installs a fresh MyPagerAdapter on the ViewPager. It then links the
 * SlidingTabLayout to the pager and shows or hides a dot on the second and third tabs depending on
 * their counts. Counts are fetched in updateViews and again in onRestart, so coming back to this
 * screen refreshes the titles and dots.
 */
package com.peltanix.science.ui.communication.remind;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.bean.TipsCountBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 功能描述：我的通知
 */
public class MyRemindActivity extends BaseActivity<IBasePresenter> {


    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ViewPager mVpLabel;

    /**
     * Reused across fetches: each response clears and refills it, in the same order as mTitles.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles ;
    /**
     * Holds the tab index read back from the strip after it is set to the first tab on each
     * rebuild.
     */
    private int currentTab;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_remind;
    }

    /**
     * Left empty because this screen has no injected presenter; it makes the count request itself.
     */
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> {
            sendBroadcast(708);
            finish();
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        getTipsCount();
    }

    public void getTipsCount(){
        RetrofitService.getTipsCount()
                .subscribe(new Observer<TipsCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TipsCountBean tipsCountBean) {
                        // A response without data leaves the current tabs untouched.
                        if (tipsCountBean.getData() != null){
                            mTitles = null;
                            mFragments.clear();
                            // Example: counts of 2, 0 and 5 give the three tab labels with (2),
                            // (0) and (5) appended.
                            mTitles = new String[]{"我的预约("+tipsCountBean.getData().getLiveGoingCount() +")",
                                                    "我的小组("+tipsCountBean.getData().getNewClubCount() +")",
                                                    "我的帖子("+tipsCountBean.getData().getNewSubjectCount() +")"};
                            Fragment mSubscribeLiveFragment = FollowCircleFragment.newInstance();
                            Fragment mFollowCircleFragment = FollowCircleFragment.newInstance();
                            Fragment mMyThemeFragment = MyThemeFragment.newInstance();

                            mFragments.add(mSubscribeLiveFragment);
                            mFragments.add(mFollowCircleFragment);
                            mFragments.add(mMyThemeFragment);

                            // A new adapter is installed each time, so the pages and tabs match
                            // the freshly built lists.
                            mVpLabel.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));

                            mStlLabel.setViewPager(mVpLabel);
                            // Keeps all three pages alive, so switching tabs does not recreate
                            // them.
                            mVpLabel.setOffscreenPageLimit(mFragments.size());

                            // These lines leave the strip on the first tab after every rebuild;
                            // currentTab is read back as 0 and set again.
                            mStlLabel.onPageSelected(0);
                            currentTab = mStlLabel.getCurrentTab();
                            mStlLabel.setCurrentTab(currentTab);
                            // Index 1 is the second tab. showMsg with 0 draws a plain dot rather
                            // than a number, and a count of zero hides the dot. Index 2 below
                            // follows the same rule.
                            if (tipsCountBean.getData().getNewClubCount() == 0){
                                mStlLabel.hideMsg(1);
                            }else{
                                mStlLabel.setMsgMargin(1, 0, 0);
                                mStlLabel.showMsg(1, 0);
                            }
                            if (tipsCountBean.getData().getNewSubjectCount() == 0){
                                mStlLabel.hideMsg(2);
                            }else{
                                mStlLabel.setMsgMargin(2, 0, 0);
                                mStlLabel.showMsg(2, 0);
                            }

                        }

                    }

                    // Failures are ignored, which leaves any tabs built earlier in place.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches the counts again whenever the activity returns from the stopped state,
        // rebuilding the tabs with current numbers.
        getTipsCount();
    }
}
