/*
 * Shows the logged-in user's past meetings in a pull-to-refresh list that loads more pages on
 * scroll, opens a meeting's detail on tap, and deletes a meeting after a long press and a
 * confirmation dialog. Data comes from the injected HistoryMeetingPresenter, which calls back into
 * loadData, loadMoreData, loadNoData and deleteHistoryMeeting. The row position saved at the long
 * press is the only state linking a delete request to its response. On resume, and when action 708
 * arrives, refreshUI shows either the list or a login prompt, depending on whether a user is
 * logged in.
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
import com.peltanix.science.adapter.meeting.HistoryMeetingAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.HistoryMeetingBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerHistoryMeetingComponent;
import com.peltanix.science.injector.modules.HistoryMeetingModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PopMeetingCommon;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryMeetingListFragment extends BaseFragment<HistoryMeetingPresenter> implements ILoadDataView<HistoryMeetingBean>, IHistoryMeetingView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_login)
    RelativeLayout mRlLogin;
    private HistoryMeetingAdapter mHistoryMeetingAdapter;
    /**
     * Row index saved on each long press and read back when a delete response succeeds; every
     * later long press overwrites it.
     */
    private int deleteMeetingPosition;

    static HistoryMeetingListFragment newInstance() {
        return new HistoryMeetingListFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_meeting_list;
    }

    @Override
    protected void initInjector() {
        DaggerHistoryMeetingComponent.builder().applicationComponent(getAppComponent())
                .historyMeetingModule(new HistoryMeetingModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mRlLogin.setOnClickListener(this);
        mHistoryMeetingAdapter = new HistoryMeetingAdapter(getActivity());
        // Pull-to-refresh reloads page 1 with isRefresh true, so the presenter skips its loading
        // indicator; reaching the end asks the presenter for the next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Registers the empty view with icon and text that loadData enables when the first page
        // has no items.
        mHistoryMeetingAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(mContext, "暂无历史会议", mRecyclerView, R.mipmap.icon_no_meeting, null));
        mRecyclerView.setAdapter(mHistoryMeetingAdapter);
        mHistoryMeetingAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The detail screen receives the meeting id under the "meeting_id" key.
            bundle.putInt("meeting_id", mHistoryMeetingAdapter.getItem(position).getId());
            startIntent(FinishedMeetingDetailActivity.class, bundle);
        });
        mHistoryMeetingAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            deleteMeetingPosition=position;
            // Anchors the popup on the pressed row's card view and passes the delete label;
            // returning true consumes the long press so it is not also handled as a click.
            showMeetingPop(mHistoryMeetingAdapter.getViewByPosition(position, R.id.cv_history), mHistoryMeetingAdapter.getItem(position).getId(),getResources().getString(R.string.dt_delete_meeting_str));
            return true;
        });
    }

    /**
     * Popup with a fully transparent background (alpha 00), placed horizontally centred and at the
     * top relative to the anchor; its action closes the popup and opens the confirmation dialog
     * for the same meeting id.
     */
    private void showMeetingPop(View view, int meeting_id, String operation) {
        PopMeetingCommon pop = new PopMeetingCommon(getActivity(), operation);
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#00FFFFFF"));
        pop.setBackground(dw);
        pop.setPopupGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        pop.showPopupWindow(view);
        pop.setOnSendListener(() -> {
            pop.dismiss();
            showOperationPop(meeting_id);
        });
    }

    /**
     * Cancel only closes the dialog, while OK closes it and asks the presenter to delete; the row
     * is removed later, in deleteHistoryMeeting, and only if the server reports success.
     */
    private void showOperationPop(int meeting_id) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.setMessage(getString(R.string.dt_delete_meeting_dialog));
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.deleteHistoryMeeting(meeting_id);
        });
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(HistoryMeetingBean data) {
        // A response with null data leaves the list unchanged; a non-empty page replaces the whole
        // list, and an empty page clears it with the empty view enabled.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mHistoryMeetingAdapter.setList(data.getData().getItems());
            } else {
                mHistoryMeetingAdapter.setUseEmpty(true);
                mHistoryMeetingAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(HistoryMeetingBean data) {
        // Appends the next page; an empty page marks the end, so the layout stops offering
        // load-more.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mHistoryMeetingAdapter.addData(data.getData().getItems());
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
    public void deleteHistoryMeeting(CommonDataBean bean) {
        // Only a success code removes the row, at the position saved during the long press; any
        // other code leaves the list unchanged and shows nothing.
        if(bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            mHistoryMeetingAdapter.removeAt(deleteMeetingPosition);
            ToastUtils.showToast("删除会议成功");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the login flow shows the list instead of the
        // login prompt.
        refreshUI();
    }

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
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
        // sent by HomeActivity when it receives a new intent
        if (action == 708) {
            // Re-checks login, reloads page 1 as a refresh and scrolls back to the top.
            refreshUI();
            mPresenter.getData(true);
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_login:
                // Starts the one-key login flow with argument 0, the same way HomeActivity does
                // for its buttons.
                OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                oneKeyLogin.initOneKeyLogin();
                break;
            default:
                break;
        }
    }
}
