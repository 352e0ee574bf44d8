/*
 * Hosts a single ContactsDatabaseFragment, built with the group chat layout this dialog was given,
 * under one title, at full width and half the screen height. It publishes itself in a static field
 * in onCreate so the fragment can dismiss it after sending or closing. The base dialog reads its
 * size, fragments and titles through the overridden getters.
 */
package com.peltanix.science.ui.contacts.message;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.peltanix.science.R;
import com.peltanix.science.ui.meeting.widget.base.BaseDataFragmentDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsDatabaseFragmentDialog extends BaseDataFragmentDialog {

    private String[] TITLE_LIST;
    private List<Fragment> mFragmentList;

    private final GroupChatLayout mLayout;

    public static ContactsDatabaseFragmentDialog instance = null;

    public static ContactsDatabaseFragmentDialog getInstance() {
        return instance;
    }

    public ContactsDatabaseFragmentDialog() {
        this.mLayout = null;
    }

    public ContactsDatabaseFragmentDialog(GroupChatLayout mLayout) {
        this.mLayout = mLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so getInstance returns this dialog even when it closes straight
        // away below.
        instance = this;
        // Recreated by the system, the dialog has lost the chat layout it sends into, so it closes.
        if (mLayout == null) {
            dismissAllowingStateLoss();
        }
        TITLE_LIST = new String[]{getString(R.string.dt_data_str)};
        initFragment();
    }

    private void initFragment() {
        // Rebuilt on each onCreate so the list holds exactly one fragment, carrying the current
        // layout.
        if (!EmptyUtils.isEmpty(mFragmentList)) {
            mFragmentList.clear();
        }
        mFragmentList = new ArrayList<>();
        ContactsDatabaseFragment contactsDatabaseFragment = new ContactsDatabaseFragment(mLayout);
        mFragmentList.add(contactsDatabaseFragment);
    }


    @Override
    protected int getHeight(DisplayMetrics dm) {
        // Half the display height, truncated to int; a 2340-pixel-tall screen gives 1170.
        return (int) (dm.heightPixels * 0.5);
    }

    @Override
    protected int getWidth(DisplayMetrics dm) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected List<Fragment> getFragments() {
        return mFragmentList;
    }

    @Override
    protected List<String> getTitleList() {
        // One title for the one fragment, in the same order as getFragments.
        return Arrays.asList(TITLE_LIST);
    }
}
