/*
 * Shows one day's list of paper exchange entries, lets the user page forward day by day, and sends
 * taps on an entry's live button to playback, a status check or a login prompt. Pull-to-refresh
 * reloads selectedDate. Load-more asks for the date the server last returned as nextDate. The
 * presenter calls back loadData or loadMoreData with list pages, and getLiveStatus then
 * enterRoomByLiveNumber for the two-step entry into a live room. The enter-live tap stores
 * liveNumber, groupId, role, liveId, channelType and livingUrl in fields, and the later callbacks
 * read them, so those callbacks depend on that tap having run first.
 */
package com.peltanix.science.ui.communication;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.PaperCommunicationAdapter;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PaperCommunicationListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPaperCommunicationComponent;
import com.peltanix.science.injector.modules.PaperCommunicationModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.circle.CircleListActivity;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.PullFlowLiveActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PaperCommunicationFragment extends BaseFragment<PaperCommunicationPresenter> implements IPaperCommunicationView {

  private PaperCommunicationAdapter mPaperCommunicationAdapter;
  /**
   * Set from planStartTime in getLiveStatus and passed on to whichever live room activity is
   * opened.
   */
  private String liveStartDate;
  /**
   * WebRTC URL of the tapped entry's first live item; it is passed on only when channelType is 2.
   */
  private String livingUrl;
  /**
   * 选中时间
   */
  private String selectedDate;
  /**
   * 选中时间次日
   */
  private String selectedMoreDate;
  /**
   * 防止快速点击
   */
  private long mLastClickTime = 0;
  /**
   * Minimum gap in milliseconds between two item clicks that open the detail page: a second tap
   * 600 ms after the first is ignored, and one 1200 ms later goes through.
   */
  private static final long TIME_INTERVAL = 1000L;
  private String liveNumber;//直播房间号
  private String groupId;//IM群组ID
  /**
   * Written only in getLiveStatus, from the server response, and then forwarded when entering the
   * room.
   */
  private int liveStatus = 0;//直播状态
  private int role = 0; //用户角色 1:主播
  private int liveId = 0;//直播Id
  private int liveSubscribeStatus = 0; //预约状态
  private int channelType = 0;//直播通道类型：1 普通直播，2 拉流直播
  /**
   * Backing list for the current day's page; loadData clears it and refills it on each response.
   */
  private final List<PaperCommunicationListBean.DataBean.SelectedListBean> list = new ArrayList<>();
  /**
   * Reused buffer for each load-more page; it is cleared, filled and then appended to the adapter.
   */
  private final List<PaperCommunicationListBean.DataBean.SelectedListBean> newList = new ArrayList<>();


  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.recycler_layout)
  RecyclerView mRecyclerView;

  static PaperCommunicationFragment newInstance() {
    return new PaperCommunicationFragment();
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.fragment_common_communication;
  }

  @Override
  protected void initInjector() {
    // Builds the component with this fragment given to the module as the view, then injects into
    // this fragment.
    DaggerPaperCommunicationComponent
        .builder()
        .applicationComponent(getAppComponent())
        .paperCommunicationModule(new PaperCommunicationModule(this))
        .build()
        .inject(this);
  }

  @Override
  protected void initViews() {
    // Starts on today's date in yyyy-MM-dd form. Nothing else in this class assigns selectedDate,
    // so a refresh always reloads today.
    selectedDate = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd");
    mPaperCommunicationAdapter = new PaperCommunicationAdapter(getActivity());
    mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      mPresenter.getPaperCommunicationList(true, selectedDate);

    });
    mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      // Pages by the server-supplied next date; without one, no request is sent and the footer is
      // marked as having no more data.
      if (!TextUtils.isEmpty(selectedMoreDate)) {
        mPresenter.getPaperCommunicationMoreList(selectedMoreDate);
      } else {
        loadNoData();
      }
    });
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    // Shown when the adapter holds no items, as loadData arranges when a day has no entries.
    mPaperCommunicationAdapter.setEmptyView(
        EmptyViewUtils.getEmptyView(mContext, "暂无论文交流信息~", mRecyclerView, R.mipmap.icon_no_database, null));
    mRecyclerView.setAdapter(mPaperCommunicationAdapter);
    // Registers these three child views so their taps go to the child click listener below rather
    // than to the item click.
    mPaperCommunicationAdapter.addChildClickViewIds(R.id.tv_enter_live, R.id.tv_discussion_circle, R.id.tv_all_discussion);
    mPaperCommunicationAdapter.setOnItemClickListener((adapter, view, position) -> {
      long nowTime = System.currentTimeMillis();
      if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
        // Local variable that defaults to 0 when the entry has no live list; it hides the liveId
        // field, which this handler leaves unchanged.
        int liveId = 0;
        if (!EmptyUtils.isEmpty(mPaperCommunicationAdapter.getItem(position).getLiveList())) {
          liveId = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveId();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("liveId", liveId);
        bundle.putInt("selectedId", mPaperCommunicationAdapter.getItem(position).getSelectedId());
        startIntent(CommunicationDetailActivity.class, bundle);
        mLastClickTime = nowTime;
      }
    });

    mPaperCommunicationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      switch (view.getId()) {
        case R.id.tv_enter_live:
          // Reads the first element of the entry's live list, so this branch requires that list to
          // be non-empty. The captured values stay in fields for getLiveStatus and
          // enterRoomByLiveNumber.
          role = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveRole();
          liveNumber = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveNumber();
          groupId = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getGroupId();
          liveId = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveId();
          channelType = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getChannelType();
          livingUrl = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getWebrtcUrl();
          if (ProfileManager.getInstance().isLogin()) {
            // Status 0 or 1 asks the server for the current status. Status 2 opens playback only
            // if optVideoUrl is non-empty. Any other value, for example 3, does nothing here.
            if (mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveStatus() != 0 &&
                mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveStatus() != 1) {
              if (mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveStatus() == 2) {
                //判断是否具有回播的视频
                if (!TextUtils.isEmpty(mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getOptVideoUrl())) {
                  Bundle bundle = new Bundle();
                  bundle.putString("liveUrl", mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getOptVideoUrl());
                  startIntent(LivePlaybackActivity.class, bundle);
                }
              }
            } else {
              mPresenter.getStatus(mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveId());
            }
          } else {
            //一键登录
            OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
            oneKeyLogin.initOneKeyLogin();
          }
          break;
        case R.id.tv_discussion_circle:
        case R.id.tv_all_discussion:
          if (ProfileManager.getInstance().isLogin()) {
            Bundle bundle1 = new Bundle();
            // Appending an empty string turns the club id into the string extra that
            // CircleListActivity receives.
            bundle1.putString("clubId", mPaperCommunicationAdapter.getItem(position).getClubId() + "");
            startIntent(CircleListActivity.class, bundle1);
          } else {
            //一键登录
            OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
            oneKeyLogin.initOneKeyLogin();
          }
          break;
      }
    });
  }

  @Override
  protected void updateViews(boolean isRefresh) {
    // The presenter uses isRefresh to decide whether to show the loading view; the date sent is
    // always selectedDate.
    mPresenter.getPaperCommunicationList(isRefresh, selectedDate);
  }

  @Override
  public void loadData(PaperCommunicationListBean bean) {
    // Only a success code changes the list; a success response with null data leaves the list,
    // adapter and next date unchanged.
    if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
      if (null != bean.getData()) {
        if (!EmptyUtils.isEmpty(list)) {
          list.clear();
        }
        // Taking nextDate from this response restarts paging from whatever date the server names
        // after this page.
        selectedMoreDate = bean.getData().getNextDate();
        if (!EmptyUtils.isEmpty(bean.getData().getSelectedList())) {
          list.addAll(bean.getData().getSelectedList());
          mPaperCommunicationAdapter.setList(list);
        } else {
          // Clearing the adapter and enabling the empty view shows the "no data" placeholder set
          // up in initViews.
          mPaperCommunicationAdapter.setList(null);
          mPaperCommunicationAdapter.setUseEmpty(true);
        }
      }
    } else {
      ToastUtils.showToast(bean.getMessage());
    }
  }

  @Override
  public void loadMoreData(PaperCommunicationListBean bean) {
    // Unlike loadData, the response code is not checked here; a null data object leaves everything
    // unchanged.
    if (null != bean.getData()) {
      if (!EmptyUtils.isEmpty(newList)) {
        newList.clear();
      }
      selectedMoreDate = bean.getData().getNextDate();
      if (!EmptyUtils.isEmpty(bean.getData().getSelectedList())) {
        newList.addAll(bean.getData().getSelectedList());
        // Appends after the existing items instead of replacing them.
        mPaperCommunicationAdapter.addData(newList);
      } else {
        // An empty page ends paging even if a nextDate was returned with it.
        loadNoData();
      }
    }
  }

  @Override
  public void loadNoData() {
    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
  }

  @Override
  public void getLiveStatus(LiveStatusBean bean) {
    if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
      if (bean.getData() != null) {
        liveStatus = bean.getData().getLiveStatus(); //0、1:直播中 2:结束 3:已取消
        liveSubscribeStatus = bean.getData().getLiveBookingStatus();
        liveStartDate = bean.getData().getPlanStartTime();
        role = bean.getData().getCurrentUserRole();
        switch (liveStatus) {
          case 0:
          case 1:
            // The role from the server replaces the one captured on the tap. Anchors only get a
            // notice, while other roles go on to the enter-room request.
            if (role == 1) {
              //主播身份，弹出提示框
              showAnchorDialog();
            } else {
              //嘉宾和用户通过liveNumber进入房间
              mPresenter.enterRoomByLiveNumber(liveNumber);
            }
            break;
          case 2:
            ToastUtils.showToast("直播已结束");
            break;
          case 3:
            ToastUtils.showToast("直播已取消");
            break;
        }
      }
    } else {
      ToastUtils.showToast(bean.getMessage());
    }
  }

  @Override
  public void enterRoomByLiveNumber(EnterLivingBean bean) {
    if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
      // channelType was captured on the tap. 1 opens the normal live room, 2 opens the pull-stream
      // room with the WebRTC URL and the returned title, and any other value opens nothing.
      if (channelType == 1) {
        ScienceLivingActivity.enterRoom(getActivity(), String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
      } else if (channelType == 2) {
        PullFlowLiveActivity.enterRoom(getActivity(), String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, livingUrl, bean.getData().getTitle());
      }
    } else {
      ToastUtils.showToast(bean.getMessage());
    }
  }

  @Override
  protected void onReceiveBroadcast(int intent, Bundle bundle) {
    super.onReceiveBroadcast(intent, bundle);
  }

  /**
   * 主播身份提示弹框
   */
  private void showAnchorDialog() {
    // The dialog only informs; its single button dismisses it and no room is entered.
    NetworkStatusDialog mNetworkStatusDialog = new NetworkStatusDialog(getActivity());
    mNetworkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
    mNetworkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
    mNetworkStatusDialog.show();
    mNetworkStatusDialog.setYesOnclickListener(mNetworkStatusDialog::dismiss);
  }
}
