/*
 * Shows a screen with a title bar, a sliding tab strip and a ViewPager, whose pages come from
 * mFragments and mTitles through MyPagerAdapter. No presenter is used, so injection and view
 * updates are left empty, and the title bar's back action closes the activity.
 */
package com.peltanix.science.ui.follow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.widget.TitleView;

import java.util.ArrayList;

public class MyFollowActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.stl_collect)
    SlidingTabLayout mStlCollect;
    @BindView(R.id.vp_collect)
    ViewPager mVpCollect;

    /**
     * Tab labels handed to the adapter; this array has one entry.
     */
    private final String[] mTitles = {
            "我关注的期刊"
    };
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        mVpCollect.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
        // The adapter is set before the tab strip is attached, so the strip can build its tabs
        // from the pager's pages.
        mStlCollect.setViewPager(mVpCollect);
        // Uses the fragment count at the moment of this call, so every page present now stays
        // loaded off screen.
        mVpCollect.setOffscreenPageLimit(mFragments.size());
        // All three callbacks are empty, so page changes trigger nothing here.
        mVpCollect.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }
}
