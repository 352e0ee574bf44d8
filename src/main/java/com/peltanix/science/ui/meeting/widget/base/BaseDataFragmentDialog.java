/*
 * A dialog base that shows a ViewPager of fragments supplied by a subclass. When the view is
 * created, it first sizes the pager to nine tenths of the real screen height and then wraps the
 * subclass's fragment list in a FragmentPagerAdapter. The adapter reads the list each time it is
 * asked, so the list is state shared between the adapter and addFragment.
 */
package com.peltanix.science.ui.meeting.widget.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peltanix.science.R;
import com.peltanix.science.cache.AppInfo;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataFragmentDialog extends BaseSettingChatFragmentDialog {
    /**
     * Assigned in initView; initData calls setAdapter on it, so it must be bound first.
     */
    private ViewPager mContentVp;
    //ViewPager的Adapter适配器
    private PagerAdapter mPagerAdapter;
    //tabLayout的名称集合
    private List<String> mTitleList;
    //内容区域展示的Fragment的集合
    private List<Fragment> mFragmentList;


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before initData, otherwise mContentVp is still null when the adapter
        // is attached.
        initView(view);
        initData();
    }

    private void initData() {
        mFragmentList = getFragments();
        mTitleList = getTitleList();
        // A null list from the subclass becomes an empty list, so the pager shows zero pages and
        // addFragment can still append.
        if (mFragmentList == null){
            mFragmentList = new ArrayList<>();
        }

        //实例化ViewPager的Adapter
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList == null ? null : mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList == null ? 0 : mFragmentList.size();
            }

        };

        mContentVp.setAdapter((FragmentPagerAdapter) mPagerAdapter);

    }

    /**
     * 添加fragment进入集合
     */
    public void addFragment(Fragment iFragment) {
        // Before onViewCreated has run initData the list is null, so a fragment passed in that
        // early is dropped.
        if (mFragmentList == null) return;
        mFragmentList.add(iFragment);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.trtcmeeting_fragment_base_data_tab;
    }

    private void initView(final View itemView) {
        mContentVp = itemView.findViewById(R.id.vp_content);
        ViewGroup.LayoutParams lpRight = mContentVp.getLayoutParams();
        // These two device models subtract the status bar height; every other device subtracts
        // 2dp.
        if (SystemUtil.getSystemModel().equals("HLK-AL10")||SystemUtil.getSystemModel().equals("M2007J17C")){
            // Example: with a real screen height of 2400px, 2400 * 9 / 10 = 2160, minus the status
            // bar height.
            lpRight.height = ConvertUtil.getRealScreenHeight(getActivity()) * 9 / 10 - AppInfo.getStatusBarHeight();
        }else {
            lpRight.height = ConvertUtil.getRealScreenHeight(getActivity()) * 9 / 10 - ConvertUtil.dip2px(2);
        }
        mContentVp.setLayoutParams(lpRight);
    }

    /**
     * 获取Dialog展示的全部Fragment
     */
    protected abstract List<Fragment> getFragments();

    /**
     * 获取TabLayout的名称的集合
     */
    protected abstract List<String> getTitleList();
}
