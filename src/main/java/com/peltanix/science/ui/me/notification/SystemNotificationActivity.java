/*
 * Shows the user's paged system notifications in a pull-to-refresh list and opens a detail screen
 * when a notification is tapped. The injected SystemNotificationPresenter fetches the pages. It
 * calls back into loadData for the first page, loadMoreData for later pages and loadNoData when a
 * later page is empty. The adapter is the only holder of the shown items. Refresh and load-more
 * gestures go straight to the presenter, so the list and the presenter's page counter change only
 * through those callbacks.
 */
package com.peltanix.science.ui.me.notification;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.SystemNotificationAdapter;
import com.peltanix.science.bean.SysNotificationBean;
import com.peltanix.science.injector.components.DaggerSystemNotificationComponent;
import com.peltanix.science.injector.modules.SystemNotificationModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * --- android 系统通知
 */
public class SystemNotificationActivity extends BaseActivity<SystemNotificationPresenter> implements ILoadDataView<SysNotificationBean> {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    private SystemNotificationAdapter mSystemNotificationAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_system_notification;
    }

    /**
     * Passes this activity into the module as the view, so presenter results come back to
     * loadData, loadMoreData and loadNoData here.
     */
    @Override
    protected void initInjector() {
        DaggerSystemNotificationComponent.builder().applicationComponent(getAppComponent())
                .systemNotificationModule(new SystemNotificationModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> {
            sendBroadcast(708);
            finish();
        });
        mTvTitle.setTitle(getString(R.string.dt_system_notification_str));

        // The adapter must exist before the empty view and the click listener below are set on it.
        mSystemNotificationAdapter = new SystemNotificationAdapter(SystemNotificationActivity.this);
        // Pull-to-refresh reloads page 1 with isRefresh true, so the presenter leaves the loading
        // indicator alone and only ends the refresh header. Load-more asks for the presenter's
        // cached next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(SystemNotificationActivity.this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // loadData clears the list and enables this view when the first page comes back with no
        // items.
        mSystemNotificationAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(SystemNotificationActivity.this, "暂无系统通知~", mRecyclerView, R.mipmap.icon_no_systemnotification, null));
        mRecyclerView.setAdapter(mSystemNotificationAdapter);

        // Routes a tap first by the item's targetType and then by its type; any other pairing does
        // nothing. For example, targetType 3, type 7 and targetId "52" open
        // ScienceLiveDetailActivity with liveId 52. targetId must be a decimal integer string,
        // since Integer.parseInt throws on anything else.
        mSystemNotificationAdapter.setOnItemClickListener((adapter, view, position) -> {

            //targetType:2
            //type : 1,3
            //targetId : 会议id
            if (mSystemNotificationAdapter.getItem(position).getTargetType() == 2) {
                if (mSystemNotificationAdapter.getItem(position).getType() == 1 || mSystemNotificationAdapter.getItem(position).getType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("meeting_id", Integer.parseInt(mSystemNotificationAdapter.getItem(position).getTargetId()));
                    bundle.putInt("isCreator", 0);
                    startIntent(CommonNoStartMeetingDetailActivity.class, bundle);//只有未开始
                }
            }


            //targetType:3
            // type:4
            // targetId:直播ID
            else if (mSystemNotificationAdapter.getItem(position).getTargetType() == 3) {
                //科学直播详情
                if (mSystemNotificationAdapter.getItem(position).getType() == 4
                        || mSystemNotificationAdapter.getItem(position).getType() == 7
                        || mSystemNotificationAdapter.getItem(position).getType() == 8
                        || mSystemNotificationAdapter.getItem(position).getType() == 9) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("liveId", Integer.parseInt(mSystemNotificationAdapter.getItem(position).getTargetId()));
                    startIntent(ScienceLiveDetailActivity.class, bundle);
                }
            }

            //targetType:4
            // type:11,14,15,16
            // targetId:直播ID
            else if (mSystemNotificationAdapter.getItem(position).getTargetType() == 4) {
                //日常交流详情
                if (mSystemNotificationAdapter.getItem(position).getType() == 11
                        || mSystemNotificationAdapter.getItem(position).getType() == 14
                        || mSystemNotificationAdapter.getItem(position).getType() == 15
                        || mSystemNotificationAdapter.getItem(position).getType() == 16) {
                    // Uses the same liveId key as the science live branch, but opens the daily
                    // communication detail for types 11, 14, 15 and 16.
                    Bundle bundle = new Bundle();
                    bundle.putInt("liveId", Integer.parseInt(mSystemNotificationAdapter.getItem(position).getTargetId()));
                    startIntent(DailyCommunicationLiveDetailActivity.class, bundle);
                }
            }

        });


    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Base-class loads go through the same presenter call as pull-to-refresh, with the flag
        // passed through unchanged.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(SysNotificationBean data) {
        // Responses with any other code are ignored and the current list stays as it is; a success
        // with a null data block is also ignored.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (data.getData() != null) {
                if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                    mSystemNotificationAdapter.setList(data.getData().getItems());
                } else {
                    // An empty first page drops the old rows and turns on the empty view, so no
                    // stale items remain.
                    mSystemNotificationAdapter.setList(null);
                    mSystemNotificationAdapter.setUseEmpty(true);
                }

            }

        }
    }

    @Override
    public void loadMoreData(SysNotificationBean data) {
        // Later pages append to the list, and an empty item list marks the end so the footer stops
        // offering load-more. No response code is checked here. A null data block changes nothing,
        // and the presenter's finishLoadMore still ends the footer.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mSystemNotificationAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        // Also reached from loadMoreData when a later page has no items.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
