/*
 * Shows the current meeting's members in a list and opens a member's profile when a row's avatar
 * or name is tapped. The list data is not fetched here: updateViews reuses the list held by
 * StartingMeetingActivity, so that activity's static instance must already be set. The fragment
 * also exposes itself through a static field once its views are built.
 */
package com.peltanix.science.ui.meeting.starting;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MeetingMembersListAdapter;
import com.peltanix.science.bean.MeetingMembersListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.ui.me.PersonalInfoActivity;

public class MembersFragment extends BaseFragment<StartingMeetingMembersPresenter> implements IStartingMeetingMembersView {

    /**
     * Assigned in initViews, not in newInstance, so getInstance returns null until a fragment's
     * views exist.
     */
    public static MembersFragment instance = null;

    public static MembersFragment getInstance() {
        return instance;
    }

    static MembersFragment newInstance() {
        return new MembersFragment();
    }

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    public MeetingMembersListAdapter mMeetingMembersListAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_members_list;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        instance = this;
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mMeetingMembersListAdapter = new MeetingMembersListAdapter();
        mRecyclerView.setAdapter(mMeetingMembersListAdapter);
        // Only these two child views trigger the click listener below.
        mMeetingMembersListAdapter.addChildClickViewIds(R.id.iv_user_head, R.id.tv_user_name);
        mMeetingMembersListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PersonalInfoActivity.class);
                // Compares the ids as strings, so a member id of 42 becomes "42" and matches a
                // profile id of "42". The result tells the profile screen whether it is showing
                // the current user.
                intent.putExtra("isMyself",String.valueOf(mMeetingMembersListAdapter.getItem(position).getUser_id()).equals(ProfileManager.getInstance().getUserId()));
                intent.putExtra("userId",String.valueOf(mMeetingMembersListAdapter.getItem(position).getUser_id()));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Takes the list straight from the activity's static instance, which must not be null at
        // this point.
        mMeetingMembersListAdapter.setNewInstance(StartingMeetingActivity.getInstance().list);
    }

    /**
     * Left empty because member data arrives through updateViews instead.
     */
    @Override
    public void loadMeetingMembers(MeetingMembersListBean bean) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
