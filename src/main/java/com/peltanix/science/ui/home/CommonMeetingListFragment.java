/*
 * Shows meetings returned by CommonMeetingPresenter in a RecyclerView inside a SmartRefreshLayout,
 * with a login prompt shown in its place when the user is not logged in. Dagger injects the
 * presenter, which calls back into this fragment through ILoadDataView for paging and
 * ICommonMeetingView for entering, cancelling and unsubscribing. A tap either opens the detail
 * screen or asks the presenter to enter the meeting, with the reply handled in loadEnterMeeting. A
 * long press leads to a popup, then a confirm dialog, then a presenter request whose reply removes
 * the row remembered at press time.
 */
package com.peltanix.science.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.NoStartMeetingAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonMeetingBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCommonMeetingComponent;
import com.peltanix.science.injector.modules.CommonMeetingModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PopMeetingCommon;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommonMeetingListFragment extends BaseFragment<CommonMeetingPresenter> implements ILoadDataView<CommonMeetingBean>, ICommonMeetingView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;


    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;

    private NoStartMeetingAdapter mNoStartMeetingAdapter;

    /**
     * Filled from self_created in loadEnterMeeting and read by enterMeeting; values other than 1
     * or 2 leave the previous value in place.
     */
    private boolean isSelfCreate;
    //点击间隔
    private static final long TIME_INTERVAL = 1000;

    /**
     * Time of the last accepted tap; a tap is acted on only when more than TIME_INTERVAL has
     * passed since it.
     */
    private long mLastClickTime = 0;

    /**
     * Row index saved on long press and removed by cancelMeeting once the reply reports success.
     */
    private int cancelMeetingPosition;
    /**
     * Same role as cancelMeetingPosition, used by the cancelSubscribe reply.
     */
    private int cancelSubscribePosition;


    static CommonMeetingListFragment newInstance() {
        return new CommonMeetingListFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_meeting_list;
    }

    /**
     * Hands this fragment to CommonMeetingModule and injects mPresenter, which every listener
     * below calls.
     */
    @Override
    protected void initInjector() {
        DaggerCommonMeetingComponent
                .builder()
                .applicationComponent(getAppComponent())
                .commonMeetingModule(new CommonMeetingModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void initViews() {
        // Chooses list or login prompt from the login state; onResume repeats this so the screen
        // updates after returning from login.
        refreshUI();
        mRlLogin.setOnClickListener(this);
        mNoStartMeetingAdapter = new NoStartMeetingAdapter(getActivity());

        // Pull-to-refresh passes true so the presenter skips its own loading view; pulling up
        // requests the next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // This empty view is what loadData shows after setUseEmpty(true) when a page has no items.
        mNoStartMeetingAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(mContext, "暂无会议", mRecyclerView, R.mipmap.icon_no_meeting, null));
        mRecyclerView.setAdapter(mNoStartMeetingAdapter);

        mNoStartMeetingAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Debounce: with the last accepted tap at 5000 ms, a tap at 5600 is ignored (600 is
            // not over 1000) and one at 6100 is handled. The timestamp is updated for every
            // accepted tap, whatever the row's status.
            long nowTime = System.currentTimeMillis();
            if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                // m_status 1 opens the detail screen with the meeting id and is_owner, m_status 2
                // asks the server to enter the meeting, and any other status does nothing on tap.
                if (mNoStartMeetingAdapter.getItem(position).getM_status()==1) {
                    ProfileManager.getInstance().setIsDetail(false);
                    //跳转未开始会议详情
                    Bundle bundle = new Bundle();
                    bundle.putInt("meeting_id", mNoStartMeetingAdapter.getItem(position).getId());
                    bundle.putInt("isCreator",mNoStartMeetingAdapter.getItem(position).getIs_owner());
                    startIntent(CommonNoStartMeetingDetailActivity.class, bundle);
                } else if ((mNoStartMeetingAdapter.getItem(position).getM_status()==2)) {
                    // While a meeting screen is alive with a floating window, only the meeting it
                    // already holds, matched by id, may be entered again; any other row gets a
                    // toast instead.
                    if (StartingMeetingActivity.getInstance()!=null&&StartingMeetingActivity.getInstance().mFloatingWindow != null){
                        if (StartingMeetingActivity.getInstance().mMeetingId==mNoStartMeetingAdapter.getItem(position).getId()){
                            ProfileManager.getInstance().setIsDetail(false);
                            // Requests entry by meeting number; the server reply returns through
                            // loadEnterMeeting.
                            mPresenter.enterMeeting(1,mNoStartMeetingAdapter.getItem(position).getMeeting_num());
                        }else {
                            ToastUtils.showToast(getString(R.string.dt_again_enter_str));
                        }
                    }else {
                        ProfileManager.getInstance().setIsDetail(false);
                        mPresenter.enterMeeting(1,mNoStartMeetingAdapter.getItem(position).getMeeting_num());
                    }
                }
                mLastClickTime = nowTime;
            }
        });

        mNoStartMeetingAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Only rows with m_status 1 get a popup: is_owner 1 offers cancelling the meeting and
            // passes its meeting number, while is_owner 2 offers cancelling the booking and passes
            // the row id. The two tests cannot both match, so at most one popup opens.
            if (mNoStartMeetingAdapter.getItem(position).getM_status()==1 && mNoStartMeetingAdapter.getItem(position).getIs_owner()==1) {
                cancelMeetingPosition = position;
                showMeetingPop(mNoStartMeetingAdapter.getViewByPosition(position, R.id.cv_no_start), mNoStartMeetingAdapter.getItem(position).getMeeting_num(),getResources().getString(R.string.dt_cancel_meeting_str), false);
            }
            if (mNoStartMeetingAdapter.getItem(position).getM_status()==1 && mNoStartMeetingAdapter.getItem(position).getIs_owner()==2) {
                cancelSubscribePosition = position;
                showMeetingPop(mNoStartMeetingAdapter.getViewByPosition(position, R.id.cv_no_start),mNoStartMeetingAdapter.getItem(position).getId(),getResources().getString(R.string.cancel_subscribe_meeting), true);
            }
            // Returning true consumes the long press so the normal item-click handling does not also run.
            return true;
        });
    }
    private void showMeetingPop(View view, int meeting_num,String operation, boolean isSubscribe) {
        PopMeetingCommon pop = new PopMeetingCommon(getActivity(), operation);
        // Alpha 00 makes the popup background fully transparent, so only its own content is drawn
        // over the row.
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00FFFFFF"));
        pop.setBackground(dw);
        pop.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        pop.showPopupWindow(view);
        // Choosing the popup action closes it before the confirm dialog opens; meeting_num and
        // isSubscribe are passed on unchanged.
        pop.setOnSendListener(() -> {
            pop.dismiss();
            showOperationPop(meeting_num, isSubscribe);
        });
    }

    /**
     * Confirms the chosen action; on yes, isSubscribe false calls cancelMeeting and true calls
     * subscribeMeeting with type 2, and each reply comes back through cancelMeeting or
     * cancelSubscribe below.
     */
    private void showOperationPop(int meeting_num,boolean isSubscribe) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        if (!isSubscribe) {
            commonDialog.setMessage(getString(R.string.dt_cancel_meeting_dialog));
            commonDialog.setNo(getString(R.string.dt_cancel_meeting_no_dialog));
        }else {
            commonDialog.setMessage(getString(R.string.dt_cancel_subscribe_meeting_dialog));
            commonDialog.setNo(getString(R.string.dt_cancel_str));
        }
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            if (!isSubscribe) {
                mPresenter.cancelMeeting(meeting_num);
            }else {
                mPresenter.subscribeMeeting(meeting_num,2);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(CommonMeetingBean data) {
        // A null data body leaves the current list untouched. An empty item list turns on the
        // empty view and clears the rows, so rows from an earlier load do not stay on screen.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mNoStartMeetingAdapter.setList(data.getData().getItems());
            } else {
                mNoStartMeetingAdapter.setUseEmpty(true);
                mNoStartMeetingAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(CommonMeetingBean data) {
        if (data.getData() != null) {
            // Non-empty pages are appended; an empty page marks the footer as having no more data.
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mNoStartMeetingAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void cancelMeeting(CreateMeetingBean bean) {
        // The remembered row is removed only when the reply code equals WEB_RESP_CODE_SUCCESS;
        // other replies change nothing here.
        if (bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mNoStartMeetingAdapter.removeAt(cancelMeetingPosition);
            ToastUtils.showToast("取消会议成功");
        }
    }

    @Override
    public void cancelSubscribe(CommonDataBean bean) {
        if (bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mNoStartMeetingAdapter.removeAt(cancelSubscribePosition);
            ToastUtils.showToast("取消预约成功");
        }
    }

    @Override
    public void loadEnterMeeting(CreateMeetingBean bean) {
        if (bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // m_status 2 enters the room; 3, 4 and 5 show a toast and reload the list; any other
            // status does nothing.
            if (bean.getData().getM_status() == 2) {
                if (bean.getData().getSelf_created() == 1) {
                    isSelfCreate = true;
                } else if (bean.getData().getSelf_created() == 2) {
                    isSelfCreate = false;
                }
                // A running meeting screen has its floating window hidden and its TRTC room exited
                // before the new room is entered.
                if (StartingMeetingActivity.getInstance() != null) {
                    StartingMeetingActivity.getInstance().hideFloatingWindow();
                    if (StartingMeetingActivity.getInstance().mTRTCCloud != null)
                        StartingMeetingActivity.getInstance().mTRTCCloud.exitRoom();
                }
                enterMeeting(String.valueOf(bean.getData().getMeeting_num()), bean.getData().getTitle(), bean.getData().getGroup_id(), bean.getData().getId());
            } else if((bean.getData().getM_status() == 3)||(bean.getData().getM_status() == 4)||((bean.getData().getM_status() == 5)) ){
                // The nested ternary picks the first text for 3, the second for 4, and the last
                // for 5.
                ToastUtils.showToast((bean.getData().getM_status() == 3)?"会议已结束":((bean.getData().getM_status() == 4)?"会议已取消":"会议已不存在"));
                // Reloads page one, starts the refresh animation after a 500 ms delay and scrolls
                // to the top so the outdated row is replaced.
                mPresenter.getData(true);
                mSmartRefreshLayout.autoRefresh(500);
                mRecyclerView.scrollToPosition(0);
            }
        }else {
            // Non-success replies show the server's own message text.
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    /**
     * Only toggles visibility; the list data is not reloaded here.
     */
    private void refreshUI() {
        if (ProfileManager.getInstance().isLogin()) {
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
            mRlLogin.setVisibility(View.GONE);
        } else {
            mSmartRefreshLayout.setVisibility(View.GONE);
            mRlLogin.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // broadcast asking to refresh the meeting list
        if (intent == 708) {
            // Re-checks login, reloads page one and returns to the top of the list.
            refreshUI();
            mPresenter.getData(true);
            mRecyclerView.scrollToPosition(0);
        }
    }

    private void enterMeeting(final String roomId, String title, String groupId,int meetingId) {
        // roomId is the meeting number as a string; the true flag and isSelfCreate are passed
        // straight to StartingMeetingActivity.enterRoom.
        StartingMeetingActivity.enterRoom(getActivity(), roomId, title, groupId, meetingId,true, isSelfCreate);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the login prompt builds a OneKeyLogin and starts it; refreshUI in onResume or on
        // the refresh broadcast then re-checks the login state.
        if (v.getId() == R.id.rl_login) {
            OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
            oneKeyLogin.initOneKeyLogin();
        }
    }
}
