/*
 * Hosts two tabbed lists of interest relations. On start it fetches the two counts from the
 * server. Only when the reply code equals the success code does it build two LikeFragment pages
 * (type 1 then type 2), wire them to the ViewPager and tab strip, and label each tab with its
 * count. The selected tab title is drawn larger than the other, and page changes keep that in
 * step. A failed or unsuccessful count request leaves the pager without pages.
 */
package com.peltanix.science.ui.contacts.message.like;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.bean.ContanctsLikeCountBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class LikeActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ViewPager mVpLabel;

    /**
     * Pages in tab order; nothing adds to it except a successful count reply, so it stays empty
     * until then.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_like;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LikeActivity.this.finish();
            }
        });

        // The pager gets no adapter until this request returns, so the tabs appear only after the
        // counts arrive.
        getContactsLikeCount();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    public void getContactsLikeCount() {
        RetrofitService.getContactsLikeCount().subscribe(new Observer<ContanctsLikeCountBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ContanctsLikeCountBean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    // Titles carry the counts in parentheses: likeMeCount 3 and myLikeCount 5 give
                    // titles ending in (3) and (5). Their order must match the order of the
                    // fragments added below.
                    String[] mTitles = {"对我感兴趣(" + bean.getData().getLikeMeCount() + ")", "我感兴趣的(" + bean.getData().getMyLikeCount() + ")"};

                    Fragment mLikeMeListFragment = LikeFragment.newInstance(1);
                    Fragment mMyLikeListFragment = LikeFragment.newInstance(2);
                    mFragments.add(mLikeMeListFragment);
                    mFragments.add(mMyLikeListFragment);

                    mVpLabel.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
                    mStlLabel.setViewPager(mVpLabel);
                    // The limit equals the page count (2), so both pages stay alive while the user
                    // switches tabs.
                    mVpLabel.setOffscreenPageLimit(mFragments.size());
                    mStlLabel.onPageSelected(0);
                    mVpLabel.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            setTextSize(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // Applies the size rule to the tab that starts selected, because the page
                    // listener fires only on later changes.
                    setTextSize(mStlLabel.getCurrentTab());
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

    private void setTextSize(int position) {
        // Covers exactly the two tabs built above: the tab at position gets size 17 and the other
        // gets 15. With position 1, tab 0 becomes 15 and tab 1 becomes 17.
        for (int i = 0; i < 2; i++) {
            TextView textView = mStlLabel.getTitleView(i);
            if (position == i) {
                textView.setTextSize(17);
            } else {
                textView.setTextSize(15);
            }
        }
    }
}
