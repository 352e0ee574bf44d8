/*
 * Shows the member list of a finished meeting and lets the user follow or unfollow members and
 * open a member's profile. The intent extras give the member count for the title and the meeting
 * id for the Dagger-built presenter; updateViews asks the presenter for the list, which comes back
 * through loadData. Before a follow or unfollow request the tapped row is saved in a field,
 * because the presenter's callbacks carry only the server reply, and follow or unFollow then
 * update that row's status and redraw it.
 */
package com.peltanix.science.ui.meeting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.FinishedMeetingMembersAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.injector.components.DaggerFinishedMeetingMembersComponent;
import com.peltanix.science.injector.modules.FinishedMeetingMembersModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.me.PersonalInfoActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Despciption 已结束会议会议详情参会成员列表界面
 */
public class FinishedMeetingMembersActivity extends BaseActivity<FinishedMeetingMembersPresenter> implements ILoadDataView<FinishedMeetingMembersListBean>,IFinishedMeetingMembersView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    private FinishedMeetingMembersAdapter mAdapter;
    /**
     * Row positions saved before an unfollow or follow request and read back when that request's
     * reply arrives in unFollow or follow.
     */
    private int unFollowIndex=0;
    private int followIndex=0;

    private int membersNum;
    /**
     * Row whose avatar or name was last tapped to open a profile.
     */
    private int followPos=0;

    private int meeting_id;


    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh;
    }

    @Override
    protected void initInjector() {
        // Both extras default to 0 when absent; meeting_id has to be read before the module is
        // built, since the presenter is created with it.
        Bundle bundle=getIntent().getExtras();
        membersNum=bundle.getInt("membersNum",0);
        meeting_id=bundle.getInt("meeting_id",0);

        // Dagger fills mPresenter here, with this activity passed to the module together with the
        // meeting id.
        DaggerFinishedMeetingMembersComponent.builder()
                .applicationComponent(getAppComponent())
                .finishedMeetingMembersModule(new FinishedMeetingMembersModule(this,meeting_id))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvTitle.setTitle("参会成员（"+membersNum+"）");
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new FinishedMeetingMembersAdapter(this);
        mRecyclerView.setAdapter(mAdapter);

        //设置子条目子View点击需要添加ChildClickViewIds
        mAdapter.addChildClickViewIds(R.id.tv_follow, R.id.iv_user_head,R.id.tv_user_name);
        // Handles taps on the follow button, avatar and name registered above; any other child
        // view falls to the default branch and does nothing.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_follow:
                        // Statuses 1 and 3 lead to unfollow behind a confirmation dialog, status 2
                        // leads straight to follow, and any other status makes the follow button
                        // do nothing.
                        if (mAdapter.getItem(position).getFollowStatus() == 1 || mAdapter.getItem(position).getFollowStatus() == 3) {
                            final CommonDialog dialog = new CommonDialog(FinishedMeetingMembersActivity.this);
                            dialog.setMessage("是否确认不再关注该用户？");
                            dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    // The position is stored only on confirmation, so cancelling
                                    // the dialog leaves the previous value in place.
                                    unFollowIndex =position;
                                    mPresenter.unFollow(String.valueOf(mAdapter.getItem(position).getUserId()));
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (mAdapter.getItem(position).getFollowStatus() == 2) {
                            followIndex = position;
                            mPresenter.follow(String.valueOf(mAdapter.getItem(position).getUserId()));
                        }
                        break;
                    case R.id.iv_user_head:
                    case R.id.tv_user_name:
                        followPos = position;
                        Intent intent = new Intent(FinishedMeetingMembersActivity.this, PersonalInfoActivity.class);
                        // isMyself is true only when the member's follow status is 4.
                        intent.putExtra("isMyself", mAdapter.getItem(followPos).getFollowStatus()==4 ? true : false);
                        intent.putExtra("userId", String.valueOf(mAdapter.getItem(followPos).getUserId()));
                        // Started with request code 100; onActivityResult only calls the
                        // superclass, so the list is not reloaded on return.
                        startActivityForResult(intent, 100);
                        break;

                    default:
                        break;

                }

            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed through: false shows the loading view, true only ends the
        // pull-to-refresh.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(FinishedMeetingMembersListBean data) {
        // Only a success code is handled; an empty list returns early, leaving the adapter's
        // current rows and not calling loadNoData.
        if (data.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            if (EmptyUtils.isEmpty(data.getData())){
                return;
            }else {
                mAdapter.setList(data.getData());
            }
        }
    }

    /**
     * Left empty because the presenter's getMoreData requests nothing; the member list arrives in
     * one request.
     */
    @Override
    public void loadMoreData(FinishedMeetingMembersListBean data) {

    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void follow(FollowBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("关注成功");
            // The new status is taken from the server reply rather than set to a fixed value, then
            // only the saved row is redrawn.
            mAdapter.getItem(followIndex).setFollowStatus(bean.getData().getFollowStatus());
            mAdapter.notifyItemChanged(followIndex);
        }
    }

    @Override
    public void unFollow(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("取消关注成功");
            // After unfollowing, the row is set to status 2, which the follow-button handler
            // treats as not followed, so the next tap on it sends a follow.
            mAdapter.getItem(unFollowIndex).setFollowStatus(2);
            mAdapter.notifyItemChanged(unFollowIndex);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
