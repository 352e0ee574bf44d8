/*
 * Shows a tabbed list of recommendation categories with a publish button. After injection the
 * presenter requests the category list, and the response comes back through getShowClassifyList.
 * That callback builds one tab and one list fragment per category and wires the pager to the tab
 * strip. Broadcasts whose code matches a category id switch to that tab.
 */
package com.peltanix.science.ui.found;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.PagerAdapter;
import com.peltanix.science.bean.RecommendClassifyBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerRecommendComponent;
import com.peltanix.science.injector.modules.RecommendModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.publish.PublishActivity;
import com.peltanix.science.utils.StatusBarUtil;

import java.util.ArrayList;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements IRecommendView {

    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;
    @BindView(R.id.vp_label)
    ViewPager mVpLabel;
    @BindView(R.id.linear_publish)
    LinearLayout mLinearPublish;

    // 请求标题数据
    private final ArrayList<String> mTitles = new ArrayList<>();
    // 请求fragment
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    // 存储classID
    private final ArrayList<Integer> mClassId = new ArrayList<>();

    private PagerAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_recommend;
    }

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    protected void initInjector() {
        DaggerRecommendComponent.builder().applicationComponent(getAppComponent())
                .recommendModule(new RecommendModule(this))
                .build().inject(this);
        // The request is sent right after injection, since mPresenter is null until inject
        // returns.
        mPresenter.getShowClassifyList();
    }

    @Override
    protected void initViews() {
        mLinearPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users open the publish screen with an empty id and no notes; others
                // get the one-key login flow instead.
                if (ProfileManager.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "");
                    bundle.putInt("type", 1);
                    bundle.putSerializable("notesBean", null);
                    startIntent(PublishActivity.class, bundle);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void getShowClassifyList(RecommendClassifyBean bean) {
        // A response with any code other than success leaves the lists, adapter and tabs
        // untouched, so the pager stays empty.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            for (int i = 0; i < bean.getData().size(); i++) {
                mTitles.add(bean.getData().get(i).getClassifyName());
                mClassId.add(bean.getData().get(i).getClassifyId());
                mFragments.add(RecommendListFragment.newInstance(bean.getData().get(i).getClassifyId()));
            }
            mAdapter = new PagerAdapter(getChildFragmentManager(), mFragments, mTitles);
            mVpLabel.setAdapter(mAdapter);
            // The tab strip is attached after the adapter so it can read the page count and
            // titles, and the first tab is then marked selected.
            mStlLabel.setViewPager(mVpLabel);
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
            // Applies sizes once for the initial tab, since the page listener fires only on later
            // changes.
            setTextSize(mStlLabel.getCurrentTab());
        }
    }

    /**
     * Needs mAdapter to be set, so it may run only after a successful getShowClassifyList. The
     * selected tab gets size 16 and every other tab gets 15; with three tabs and position 1 the
     * sizes are 15, 16, 15.
     */
    private void setTextSize(int position) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            TextView textView = mStlLabel.getTitleView(i);
            if (position == i) {
                textView.setTextSize(16);
            } else {
                textView.setTextSize(15);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume because other screens may change the status bar while this one
        // is hidden.
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.dt_color_white);
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // Compares the broadcast code with each stored class id. Each match selects that tab and
        // sends broadcast 727, so with duplicate ids the last match wins and 727 is sent once per
        // match.
        for (int i = 0; i < mClassId.size(); i++) {
            if (intent == mClassId.get(i)) {
                mStlLabel.setCurrentTab(i);
                sendBroadcast(727);
            }
        }
    }
}
