/*
 * Shows a pull-to-refresh, load-more list of meetings that Dagger ties to a MeetingListPresenter,
 * which answers through loadData, loadMoreData, cancelSubscribe and loadEnterMeeting. Type 1 lists
 * without a search filter; any other type passes the current search text from SearchAllActivity.
 * Taps are handled only when logged in. For a meeting not yet started, a tap toggles the
 * subscription or opens the detail screen; for a running meeting, a tap asks the presenter to
 * enter it, and a successful answer starts StartingMeetingActivity. The fields subscribePosition,
 * stype and index remember which row a pending response or activity result applies to.
 */
package com.peltanix.science.ui.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.SquareAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.SquareListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerMeetingListComponent;
import com.peltanix.science.injector.modules.MeetingListModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.ui.search.SearchAllActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MeetingListFragment extends BaseFragment<MeetingListPresenter> implements ILoadDataView<SquareListBean>, IMeetingListView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SquareAdapter mAdapter;
    protected LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    /**
     * Read from the arguments in initInjector; 1 means no search filter, while 2 also rebuilds the
     * presenter and reloads on every resume.
     */
    private int type;
    /**
     * The status to write into the row once a subscribe request succeeds: 1 after subscribing, 2
     * after cancelling.
     */
    private int stype;
    /**
     * Adapter position of the row whose subscribe request is pending; cancelSubscribe reads it
     * because the response bean does not identify the row.
     */
    private int subscribePosition;
    /**
     * Set from self_created in loadEnterMeeting (1 gives true, 2 gives false, any other value
     * keeps the previous value) and passed to enterRoom.
     */
    private boolean isSelfCreate;
    /**
     * Position of the row last opened in the detail screen; it stays -1 until then and is used in
     * onActivityResult.
     */
    private int index = -1;
    int x, y;


    /**
     * The type travels in the arguments because initInjector reads it from there, so the fragment
     * must be created through this method.
     */
    public static MeetingListFragment newInstance(int type) {
        MeetingListFragment mMeetingListFragment = new MeetingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mMeetingListFragment.setArguments(bundle);
        return mMeetingListFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    @Override
    protected void initInjector() {
        // getArguments must be non-null here, which newInstance guarantees.
        type = getArguments().getInt("type");
        if (type == 1) {
            DaggerMeetingListComponent.builder()
                    .applicationComponent(getAppComponent())
                    .meetingListModule(new MeetingListModule(this, type, ""))
                    .build()
                    .inject(this);
        } else {
            // Any type other than 1 reads searchInfo from SearchAllActivity.getInstance(), so that
            // activity must exist when the fragment is injected.
            DaggerMeetingListComponent.builder()
                    .applicationComponent(getAppComponent())
                    .meetingListModule(new MeetingListModule(this, type, SearchAllActivity.getInstance().searchInfo))
                    .build()
                    .inject(this);
        }
    }

    @Override
    protected void initViews() {
        mAdapter = new SquareAdapter(getContext());
        // Pull-to-refresh reloads from the first page with getData(true), while load-more asks the
        // presenter for the next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getMoreData();
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without an item animator, notifyItemChanged redraws a single row without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(), "暂无内容", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        // Only this child id is registered, so onItemChildClick fires only for the meeting type
        // area of a row.
        mAdapter.addChildClickViewIds(R.id.linear_meeting_type);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A logged-out tap only starts one-key login and does nothing to the row.
                if (ProfileManager.getInstance().isLogin()) {
                    switch (view.getId()) {
                        case R.id.linear_meeting_type:
                            // For m_status 1, status 1 asks for confirmation and then sends 2,
                            // while any other status sends 1 at once. For example, row 3 with
                            // status 1 and Yes gives subscribePosition 3, stype 2 and
                            // subscribeMeeting(id, 2), and on success row 3 gets status 2. The
                            // next tap on that row sends 1 without a dialog.
                            if (mAdapter.getItem(position).getM_status() == 1) {
                                if (mAdapter.getItem(position).getStatus() == 1) {
                                    CommonDialog dialog = new CommonDialog(getContext());
                                    dialog.setMessage("是否确认取消预约该会议？");
                                    dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                                        @Override
                                        public void onNoClick() {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                                        @Override
                                        public void onYesClick() {
                                            // Position and stype are stored before the request,
                                            // since cancelSubscribe needs them when the response
                                            // arrives.
                                            subscribePosition = position;
                                            stype = 2;
                                            mPresenter.subscribeMeeting(mAdapter.getItem(position).getId(), 2);
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                } else {
                                    subscribePosition = position;
                                    stype = 1;
                                    mPresenter.subscribeMeeting(mAdapter.getItem(position).getId(), 1);
                                }
                            } else if (mAdapter.getItem(position).getM_status() == 2) {
                                // For m_status 2: if a StartingMeetingActivity with a floating
                                // window exists, only the meeting with the same id may be entered
                                // and any other meeting shows a toast. With no instance or no
                                // window, the meeting is entered directly.
                                if (StartingMeetingActivity.getInstance() != null && StartingMeetingActivity.getInstance().mFloatingWindow != null) {
                                    if (StartingMeetingActivity.getInstance().mMeetingId == mAdapter.getItem(position).getId()) {
                                        mPresenter.enterMeeting(1, mAdapter.getItem(position).getMeeting_num());
                                    } else {
                                        ToastUtils.showToast(getString(R.string.dt_again_enter_str));
                                    }
                                } else {
                                    mPresenter.enterMeeting(1, mAdapter.getItem(position).getMeeting_num());
                                }
                            }
                            break;
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ProfileManager.getInstance().isLogin()) {
                    // A not-started meeting opens its detail screen with request code 100,
                    // remembers the row in index, and sets the detail flag that onReceiveBroadcast
                    // checks.
                    if (mAdapter.getItem(position).getM_status() == 1) {
                        ProfileManager.getInstance().setIsDetail(true);
                        index = position;
                        Intent intent = new Intent(getContext(), CommonNoStartMeetingDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("meeting_id", mAdapter.getItem(position).getId());
                        bundle.putInt("isCreator", mAdapter.getItem(position).getSelf_created());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    } else if (mAdapter.getItem(position).getM_status() == 2) {
                        if (StartingMeetingActivity.getInstance() != null && StartingMeetingActivity.getInstance().mFloatingWindow != null) {
                            if (StartingMeetingActivity.getInstance().mMeetingId == mAdapter.getItem(position).getId()) {
                                mPresenter.enterMeeting(1, mAdapter.getItem(position).getMeeting_num());
                            } else {
                                ToastUtils.showToast(getString(R.string.dt_again_enter_str));
                            }
                        } else {
                            mPresenter.enterMeeting(1, mAdapter.getItem(position).getMeeting_num());
                        }
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                    oneKeyLogin.initOneKeyLogin();
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.dt_color_white);
        // For type 2, the component is rebuilt on each resume so the presenter gets the current
        // searchInfo, and then the first page is reloaded.
        if (type == 2) {
            DaggerMeetingListComponent.builder()
                    .applicationComponent(getAppComponent())
                    .meetingListModule(new MeetingListModule(this, type, SearchAllActivity.getInstance().searchInfo))
                    .build()
                    .inject(this);
            mPresenter.getData(true);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(SquareListBean data) {
        // Null data or an empty item list both switch on the empty view from initViews and clear
        // the list, so stale rows never stay visible.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(SquareListBean data) {
        // A missing or empty page ends load-more so the footer stops asking for further pages.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // After this the layout stops firing load-more until it is reset.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void cancelSubscribe(CommonDataBean bean) {
        // Only a success code writes stype into the stored row; a failed request leaves the row
        // unchanged and shows nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mAdapter.getItem(subscribePosition).setStatus(stype);
            mAdapter.notifyItemChanged(subscribePosition);
        }
    }

    @Override
    public void loadEnterMeeting(CreateMeetingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // m_status 2 enters the meeting. Statuses 3, 4 and 5 show a toast, reload the first
            // page, start a refresh after 500 ms and scroll to the top. Any other status does
            // nothing.
            if (bean.getData().getM_status() == 2) {
            if (bean.getData().getSelf_created() == 1) {
                isSelfCreate = true;
            } else if (bean.getData().getSelf_created() == 2) {
                isSelfCreate = false;
            }
            // An existing meeting window is hidden and its room exited before entering, so the new
            // room starts only after the old one is left.
            if (StartingMeetingActivity.getInstance() != null) {
                StartingMeetingActivity.getInstance().hideFloatingWindow();
                if (StartingMeetingActivity.getInstance().mTRTCCloud != null) {
                    StartingMeetingActivity.getInstance().mTRTCCloud.exitRoom();
                }
            }
            enterMeeting(String.valueOf(bean.getData().getMeeting_num()), bean.getData().getTitle(), bean.getData().getGroup_id(), bean.getData().getId());
            } else if (bean.getData().getM_status() == 3) {
                ToastUtils.showToast("会议已结束");
                mPresenter.getData(true);
                mSmartRefreshLayout.autoRefresh(500);
                mRecyclerView.scrollToPosition(0);
            } else if (bean.getData().getM_status() == 4) {
                ToastUtils.showToast("会议已取消");
                mPresenter.getData(true);
                mSmartRefreshLayout.autoRefresh(500);
                mRecyclerView.scrollToPosition(0);
            } else if (bean.getData().getM_status() == 5) {
                ToastUtils.showToast("会议已不存在");
                mPresenter.getData(true);
                mSmartRefreshLayout.autoRefresh(500);
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            // When the code is not a success, the server's message is shown as is.
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * 进入房间
     *
     * @param roomId 房间号
     */
    private void enterMeeting(final String roomId, String title, String groupId, int meetingId) {
        // The detail flag is set here too, so broadcast 708 does not reload the list while the
        // meeting screen is open.
        ProfileManager.getInstance().setIsDetail(true);
        StartingMeetingActivity.enterRoom(getActivity(), roomId, title, groupId, meetingId, true, isSelfCreate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 is handled. Result 101 sets the row at index to the "isBooking" extra
        // (default 1), result 102 removes that row, and any other result is ignored.
        if (requestCode == 100 && resultCode == 101) {
            mAdapter.getItem(index).setStatus(data.getIntExtra("isBooking", 1));
            mAdapter.notifyItemChanged(index);
        } else if (requestCode == 100 && resultCode == 102) {
            mAdapter.removeAt(index);
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        // Broadcast 708 reloads the first page, unless the detail flag was set by opening a detail
        // or meeting screen.
        if (intent == 708) {
            if (!ProfileManager.getInstance().getIsDetail()) {
                mPresenter.getData(true);
            }
        }
    }

}
