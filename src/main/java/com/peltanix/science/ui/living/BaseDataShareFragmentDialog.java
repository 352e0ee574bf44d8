/*
 * Shows a dialog with a title label, a close button and a ViewPager whose pages are child
 * fragments supplied by a subclass. onViewCreated binds the views first and then builds the pager
 * adapter, which reads pages straight from mFragmentList. The dialog's height is set to nine
 * tenths of the real screen height, minus either the status bar height or 2dp depending on the
 * device model.
 */
package com.peltanix.science.ui.living;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peltanix.science.R;
import com.peltanix.science.cache.AppInfo;
import com.peltanix.science.ui.meeting.widget.base.BaseSettingChatFragmentDialog;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataShareFragmentDialog extends BaseSettingChatFragmentDialog {

    /**
     * 顶部的Tab
     */
    private TextView mTopTl;
    /**
     * 关闭Fragment
     */
    private LinearLayout mLlClose;

    private LinearLayout mLlDialog;
    /**
     * ViewPager
     */
    private ViewPager mContentVp;
    /**
     * 显示内容的列表
     */
    private List<Fragment> mFragmentList;
    /**
     * 显示的标题列表
     */
    private List<String> mTitleList;
    /**
     * 适配器
     */
    private PagerAdapter mPagerAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run first, because initData uses mContentVp and mTopTl, which stay null
        // until initView has looked them up.
        initView(view);
        initData();
    }

    private void initData() {
        mFragmentList = getFragments();
        mTitleList = getTitleList();
        // A null list from getFragments is replaced by an empty list, so the pager shows zero
        // pages and addFragment can still append.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        // The pager works through the child fragment manager, so its pages belong to this dialog;
        // getItem and getCount read the current contents of mFragmentList.
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (mFragmentList == null) {
                    return null;
                }
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                if (mFragmentList == null) {
                    return 0;
                }
                return mFragmentList.size();
            }
        };
        mContentVp.setAdapter(mPagerAdapter);
        // Only the first title is shown, so getTitleList must return a list with at least one
        // entry.
        mTopTl.setText(mTitleList.get(0));
    }

    /**
     * Appends to the same list the adapter reads; a call made before initData finds the list null
     * and drops the fragment.
     */
    public void addFragment(Fragment fragment) {
        if (mFragmentList == null) {
            return;
        }
        mFragmentList.add(fragment);
    }

    protected abstract List<Fragment> getFragments();

    protected abstract List<String> getTitleList();


    @Override
    protected int getLayoutId() {
        return R.layout.trtcmeeting_fragment_base_common_tab;
    }

    private void initView(final View itemView) {
        mTopTl = itemView.findViewById(R.id.tv_info);
        mLlClose = itemView.findViewById(R.id.ll_close);
        mLlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        mContentVp = itemView.findViewById(R.id.vp_content);
        mLlDialog = itemView.findViewById(R.id.ll_dialog);
        ViewGroup.LayoutParams lpRight = mLlDialog.getLayoutParams();
        // For the two listed model strings the status bar height is taken off; for example, a real
        // height of 2340px gives 2106px minus the status bar height.
        if (SystemUtil.getSystemModel().equals("HLK-AL10") || SystemUtil.getSystemModel().equals("M2007J17C")) {
            lpRight.height = (ConvertUtil.getRealScreenHeight(getActivity()) * 9 / 10 - AppInfo.getStatusBarHeight());
        }
        else {
            // On every other model the margin is a fixed 2dp converted to pixels.
            lpRight.height = (ConvertUtil.getRealScreenHeight(getActivity()) * 9 / 10 - ConvertUtil.dip2px(2));
        }
        mLlDialog.setLayoutParams(lpRight);
    }
}
