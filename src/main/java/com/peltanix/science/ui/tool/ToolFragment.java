/*
 * Tab host that pairs a sliding tab strip with a view pager showing two child fragments, a home
 * page and a knowledge page. initViews builds the fragment list and hands it, with the titles, to
 * the pager adapter through the child fragment manager. It then links the tab strip to the pager.
 * A static field exposes the most recently initialised instance, and every resume sets the status
 * bar style with a white colour.
 */
package com.peltanix.science.ui.tool;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.ui.home.HomeFragment;
import com.peltanix.science.ui.knowledge.KnowledgeFragment;
import com.peltanix.science.utils.StatusBarUtil;

import java.util.ArrayList;

public class ToolFragment extends BaseFragment<IBasePresenter> {

    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ViewPager mVpLabel;

    /**
     * Stays null until initViews runs; getInstance returns whatever is stored here.
     */
    public static ToolFragment instance = null;
    /**
     * Titles pair with the fragment list by index: the first labels the home fragment and the
     * second the knowledge fragment.
     */
    private final String[] mTitles = {
            "会议管理","知识管理"
    };

    public static ToolFragment getInstance() {
        return instance;
    }

    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final Fragment mFragment = HomeFragment.newInstance();
    private final Fragment mKnowledgeFragment = KnowledgeFragment.newInstance();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        instance = this;
        mFragments.add(mFragment);
        mFragments.add(mKnowledgeFragment);
        mVpLabel.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        mStlLabel.setViewPager(mVpLabel);
        // A limit equal to the page count (2) keeps both pages alive when the user swipes between
        // them.
        mVpLabel.setOffscreenPageLimit(mFragments.size());
        // Marks the first tab as selected so the strip matches the pager's starting page.
        mStlLabel.onPageSelected(0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.dt_color_white);

    }
}
