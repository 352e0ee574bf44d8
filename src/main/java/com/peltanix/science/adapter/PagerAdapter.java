package com.peltanix.science.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tab strip whose tabs come from the server: one fragment a page, titled by the title
 * of the same index.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        // Only the page in view is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as fragments, or this throws.
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the held instance; FragmentPagerAdapter asks for it only when no fragment for
        // that position is attached yet.
        return mFragments.get(position);
    }
}
