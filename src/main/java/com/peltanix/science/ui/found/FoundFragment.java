/*
 * Shows a tab strip over a pager with two header rows that open other screens. initViews builds
 * the pager from a fragment list holding one RecommendFragment and a two-entry title array, then
 * attaches the tab strip to that pager. initViews also stores the fragment in a static field so
 * other code can reach it through getInstance. Clicks on the two header rows reach onClick, which
 * starts a different activity for each.
 */
package com.peltanix.science.ui.found;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.me.domain.SubjectDomainActivity;
import com.peltanix.science.utils.StatusBarUtil;

import java.util.ArrayList;

public class FoundFragment extends BaseFragment<IBasePresenter> {
    /**
     * Stays null until initViews runs and keeps the last fragment whose views were initialised;
     * getInstance returns it as is.
     */
    public static FoundFragment instance = null;
    @BindView(R.id.linear_search)
    LinearLayout mLinearSearch;
    @BindView(R.id.linear_screen)
    LinearLayout mLinearScreen;
    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ViewPager mVpLabel;


    private final String[] mTitles = {
            "推荐", "论文"};
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final Fragment mRecommendListFragment = new RecommendFragment();

    public static FoundFragment getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The instance is published only here, so getInstance returns null for any caller that
        // runs before the first view setup.
        instance = this;
        mLinearSearch.setOnClickListener(this);
        mLinearScreen.setOnClickListener(this);
        mFragments.add(mRecommendListFragment);
        // The adapter is built with the child fragment manager, so the pages are owned by this
        // fragment and not by the hosting activity.
        mVpLabel.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mStlLabel.setViewPager(mVpLabel);
        // Selecting page 0 on the strip marks the first tab as current right after the strip is
        // bound.
        mStlLabel.onPageSelected(0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then only the two header row ids are handled here; any
        // other id does nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linear_search:
                startIntent(LivePlaybackActivity.class);
                break;
            case R.id.linear_screen:
                // The bundle carries a null "domain" entry and type 2 for SubjectDomainActivity to
                // read.
                Bundle bundle = new Bundle();
                bundle.putSerializable("domain", null);
                bundle.putInt("type", 2);
                startIntent(SubjectDomainActivity.class,bundle);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the light status bar with the white colour is set again
        // each time the fragment comes back to the foreground.
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.dt_color_white);

    }
}
