/*
 * Members panel with its own layout. After the base sets up the page, the header shows the first
 * title plus the member count, read once from StartingMeetingActivity's list, and the close area
 * dismisses the dialog.
 */
package com.peltanix.science.ui.meeting.starting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peltanix.science.R;
import com.peltanix.science.ui.meeting.widget.base.BaseDataFragmentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting's members panel: a title with the number of members and a close button over one
 * page, MembersFragment, which lists the members of the room.
 */
public class MembersFragmentDialog extends BaseDataFragmentDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.trtcmeeting_fragment_members_tab;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tv_info);
        StartingMeetingActivity activity = StartingMeetingActivity.getInstance();
        // The count is taken once, when the view is created, so it stays the same while the panel
        // is open. Five members give the title followed by （5）. With no activity the count shows
        // 0.
        title.setText(getTitleList().get(0) + "（" + (activity == null ? 0 : activity.list.size()) + "）");
        // dismissAllowingStateLoss lets close work even after the activity's state has been saved,
        // at the cost of the dismissal possibly being lost on restore.
        view.findViewById(R.id.ll_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MembersFragment.newInstance());
        return fragments;
    }

    @Override
    protected List<String> getTitleList() {
        List<String> titles = new ArrayList<>();
        titles.add("参会成员");
        return titles;
    }
}
