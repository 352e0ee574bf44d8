/*
 * Shows the detail screen of a finished meeting: a header with the meeting title, its scheduled
 * time, the user's own entry and exit times and total time, the participant count, up to three
 * member avatars and a materials count, followed by a paged, pull-to-refresh list of meeting
 * minutes. Dagger injects a presenter built from meeting_id and a show-range filter. updateViews
 * starts four presenter requests, and each result comes back through its own callback from
 * ILoadDataView or IFinishedMeetingDetailView. Toggling the only-me checkbox re-injects the
 * presenter with a new range and refreshes the list. A long press on a self-created minute records
 * its adapter position for the edit and delete actions, and the row is removed only after the
 * server confirms the delete.
 */
package com.peltanix.science.ui.meeting.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MeetingMinutesAdapter;
import com.peltanix.science.bean.FinishedMeetingDetailBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.bean.MeetingMinutesListBean;
import com.peltanix.science.bean.OperatorMeetingMinutesBean;
import com.peltanix.science.injector.components.DaggerFinishedMeetingDetailComponent;
import com.peltanix.science.injector.modules.FinishedMeetingDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.DateUtils;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.MemberPopupWindow;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Acts as the view for both presenter interfaces and as the checkbox listener; it also passes
 * itself as a click listener, with onClick overriding BaseActivity's.
 */
public class FinishedMeetingDetailActivity extends BaseActivity<FinishedMeetingDetailPresenter>
        implements ILoadDataView<MeetingMinutesListBean>, IFinishedMeetingDetailView, CompoundButton.OnCheckedChangeListener {

    /**
     * The three annotated views are assigned by FinishedMeetingDetailActivity_ViewBinding; every
     * other view field is looked up by hand in initViews and is null until then.
     */
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    private TextView mTvMeetingTitle;
    private TextView mTvMeetingTime;
    private TextView mTvMeetingEnterTime;
    private TextView mTvExitMeetingTime;
    private TextView mTvAllMeetingTime;
    private TextView mTvMeetingNum;
    /**
     * Three fixed member slots (layout, avatar, name, certification badge); refreshMembers fills
     * them from the first three members only.
     */
    private LinearLayout mLinearOne,mLinearTwo,mLinearThree;
    private TextView mTvOneName,mTvTwoName,mTvThreeName,mTvDataNum;
    private CircleImageView mIvOneHead,mIvTwoHead,mIvThreeHead;
    private ImageView mIvAuthOne,mIvAuthTwo,mIvAuthThree;
    private RelativeLayout mRlData,mRlMembers;
    private CheckBox mCbOnlyMe;

    private MeetingMinutesAdapter mMeetingMinutesAdapter;
    /**
     * Read from the launch extras in initInjector, defaulting to 0, and reused for every request
     * and every screen opened from here.
     */
    private int meeting_id;
    /**
     * Both counts stay 0 until their lists load and are forwarded unchanged by onClick.
     */
    private int dataNum;
    private int membersNum;
    /**
     * Empty means all minutes and "myself" means the user's own; it is only read when the Dagger
     * module is built.
     */
    private String show_range = "";
    /**
     * Adapter position of the last long-pressed minute, shared by edit, delete confirmation and
     * the removeAt in deleteMeetingMinute.
     */
    private int deleteMinutePosition;
    private PopupWindow mPopMinute;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_finished_meeting_detail;
    }

    @Override
    protected void initInjector() {
        // The launching intent must carry an extras bundle, because getExtras() returns null when
        // there are none.
        meeting_id = getIntent().getExtras().getInt("meeting_id",0);
        // On the first injection show_range is still empty, so the presenter starts by loading
        // every minute.
        DaggerFinishedMeetingDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .finishedMeetingDetailModule(new FinishedMeetingDetailModule(this,meeting_id,show_range))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v->{
            finish();
        });
        mMeetingMinutesAdapter = new MeetingMinutesAdapter(this);

        mTvMeetingTitle = findViewById(R.id.tv_meeting_title);
        mTvMeetingTime = findViewById(R.id.tv_meeting_time);
        mTvMeetingEnterTime = findViewById(R.id.tv_enter_meeting_time);
        mTvExitMeetingTime = findViewById(R.id.tv_exit_meeting_time);
        mTvAllMeetingTime = findViewById(R.id.tv_all_meeting_time);
        mTvMeetingNum = findViewById(R.id.tv_meeting_num);

        mLinearOne = findViewById(R.id.ll_one);
        mLinearTwo = findViewById(R.id.ll_two);
        mLinearThree = findViewById(R.id.ll_three);
        mTvOneName = findViewById(R.id.tv_one_name);
        mTvTwoName = findViewById(R.id.tv_two_name);
        mTvThreeName = findViewById(R.id.tv_three_name);
        mTvDataNum = findViewById(R.id.tv_data_num);
        mIvOneHead = findViewById(R.id.iv_one_head);
        mIvTwoHead = findViewById(R.id.iv_two_head);
        mIvThreeHead = findViewById(R.id.iv_three_head);
        mIvAuthOne = findViewById(R.id.iv_auth_one);
        mIvAuthTwo = findViewById(R.id.iv_auth_two);
        mIvAuthThree = findViewById(R.id.iv_auth_three);

        mRlData = findViewById(R.id.rl_data);
        mRlData.setOnClickListener(this);
        mRlMembers = findViewById(R.id.rl_members);
        mRlMembers.setOnClickListener(this);
        mCbOnlyMe = findViewById(R.id.cb_only_me);
        mCbOnlyMe.setOnCheckedChangeListener(this);



        // Pull-to-refresh reloads only the first page of minutes; the header, members and
        // materials are fetched only in updateViews.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
        });

        // Results arrive in loadMoreData, and an empty page ends paging through loadNoData.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getMoreData();
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view's height is the screen height minus 70dp in pixels; if dip2px(70) returns
        // 210 on a 1920px-tall screen, it gets 1710px.
        mMeetingMinutesAdapter.setEmptyView(EmptyViewUtils.getSpecialEmptyView(this,ConvertUtil.getScreenHeight(this)-ConvertUtil.dip2px(70),"暂无会议纪要~",
                mRecyclerView, R.mipmap.icon_no_database,null));
        mRecyclerView.setAdapter(mMeetingMinutesAdapter);

        // Without registering tv_content, onItemChildClick would never fire for it; a tap on the
        // content and a tap on the row both open the same minute.
        mMeetingMinutesAdapter.addChildClickViewIds(R.id.tv_content);
        mMeetingMinutesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.tv_content:
                        Bundle bundle = new Bundle();
                        bundle.putInt("minute_id",mMeetingMinutesAdapter.getItem(position).getId());
                        startIntent(MinuteDetailActivity.class,bundle);
                        break;
                }
            }
        });

        mMeetingMinutesAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("minute_id",mMeetingMinutesAdapter.getItem(position).getId());
            startIntent(MinuteDetailActivity.class,bundle);
        });

        // Only minutes with selfCreated == 1 get the popup; returning false leaves other long
        // presses unconsumed.
        mMeetingMinutesAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if(mMeetingMinutesAdapter.getItem(position).getSelfCreated() == 1){
                deleteMinutePosition = position;
                showPopMinute();
                return true;
            }
            return false;
        });


    }

    /**
     * The popup is inflated anew on each long press, and every button dismisses it before acting;
     * edit opens the minute at deleteMinutePosition.
     */
    private void showPopMinute() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_minute_layout,null);

        TextView mTvEdit = contentView.findViewById(R.id.tv_edit);
        TextView mTvDelete = contentView.findViewById(R.id.tv_delete);
        TextView mTvCancel = contentView.findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(v->{
            mPopMinute.dismiss();
        });

        mTvDelete.setOnClickListener(v->{
            mPopMinute.dismiss();
            showDeleteDialog();
        });

        mTvEdit.setOnClickListener(v->{
            mPopMinute.dismiss();
            Bundle bundle = new Bundle();
            bundle.putInt("minute_id",mMeetingMinutesAdapter.getItem(deleteMinutePosition).getId());
            startIntent(MinuteDetailActivity.class,bundle);
        });

        // The lambdas above read mPopMinute at click time, so assigning it here before showing
        // makes them dismiss this instance; mCbOnlyMe only serves as the anchor view for bottom
        // placement.
        mPopMinute = new MemberPopupWindow(this,contentView);
        mPopMinute.showAtLocation(mCbOnlyMe, Gravity.BOTTOM,0,0);
    }

    /**
     * Confirming sends the id of the minute at deleteMinutePosition; the row stays in the list
     * until deleteMeetingMinute gets a success code.
     */
    private void showDeleteDialog(){
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage("是否确认删除此会议纪要？");
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(()->{
            commonDialog.dismiss();
            mPresenter.deleteMeetingMinute(mMeetingMinutesAdapter.getItem(deleteMinutePosition).getId());
        });

    }

    /**
     * The four requests are independent, and each result updates its own section through its own
     * callback.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
        mPresenter.getFinishedMeetingDetail(meeting_id);
        mPresenter.getFinishedMeetingMembers(meeting_id);
        mPresenter.getMeetingDataList(meeting_id);
    }

    /**
     * Timestamps are multiplied by 1000L to turn seconds into milliseconds; the long literal
     * avoids int overflow, since 1,700,000,000 * 1000 exceeds Integer.MAX_VALUE.
     */
    private void refreshDetail(FinishedMeetingDetailBean finishedMeetingDetailBean) {
        if(finishedMeetingDetailBean!=null){
            FinishedMeetingDetailBean.DataBean dataBean = finishedMeetingDetailBean.getData();
            mTvMeetingTitle.setText(dataBean.getTitle());
            // Produces the scheduled date, two spaces, then start and end as HH:mm joined by a
            // dash, such as "yyyy-MM-dd  09:00-10:30".
            mTvMeetingTime.setText(TimeUtils.millis2String(dataBean.getM_start_time() * 1000L,"yyyy-MM-dd")+
                    "  "+ TimeUtils.millis2String(dataBean.getM_start_time() * 1000L,"HH:mm")+
                    "-"+ TimeUtils.millis2String(dataBean.getM_end_time() * 1000L,"HH:mm"));

            // Only join_status 2 shows the user's entry, exit and total time; any other status
            // hides those three views.
            if(finishedMeetingDetailBean.getData().getJoin_status() == 2){
                mTvMeetingEnterTime.setText(TimeUtils.millis2String(dataBean.getStart_time() * 1000L,"yyyy-MM-dd")+
                        "  "+ TimeUtils.millis2String(dataBean.getStart_time() * 1000L,"HH:mm"));
                mTvExitMeetingTime.setText(TimeUtils.millis2String(dataBean.getEnd_time() * 1000L,"yyyy-MM-dd")+
                        "  "+ TimeUtils.millis2String(dataBean.getEnd_time() * 1000L,"HH:mm"));
                mTvAllMeetingTime.setText(DateUtils.secondsToFormat(String.valueOf(dataBean.getTotal_time())));
            }else {
                mTvMeetingEnterTime.setVisibility(View.GONE);
                mTvExitMeetingTime.setVisibility(View.GONE);
                mTvAllMeetingTime.setVisibility(View.GONE);
            }


            // Appending "" turns the int into text; passing an int straight to setText would be
            // treated as a string resource id.
            mTvMeetingNum.setText(dataBean.getMeeting_num()+"");
        }
    }


    /**
     * Stores the full member count for the members screen but shows at most three: one member
     * hides slots two and three, two hide slot three, and three or more fill all slots. A
     * certStatus of 2 shows the badge. An empty list hides all slots and disables the members row
     * so onClick cannot open it.
     */
    private void refreshMembers(FinishedMeetingMembersListBean finishedMeetingMembersListBean) {
        if(finishedMeetingMembersListBean!=null){
            if(!EmptyUtils.isEmpty(finishedMeetingMembersListBean.getData())){
                membersNum = finishedMeetingMembersListBean.getData().size();
                mRlMembers.setEnabled(true);
                List<FinishedMeetingMembersListBean.DataBean> membersList = finishedMeetingMembersListBean.getData();

                if(membersList.size() == 1){
                    mLinearTwo.setVisibility(View.GONE);
                    mLinearThree.setVisibility(View.GONE);
                    GlideUtil.displayImageAvatar(this,membersList.get(0).getAvatar(),mIvOneHead);

                    if(membersList.get(0).getCertStatus() == 2){
                        mIvAuthOne.setVisibility(View.VISIBLE);
                    }else {
                        mIvAuthOne.setVisibility(View.GONE);
                    }
                    mTvOneName.setText(membersList.get(0).getRealName());
                }

                if(membersList.size() == 2){
                    mLinearThree.setVisibility(View.GONE);
                    GlideUtil.displayImageAvatar(this,membersList.get(0).getAvatar(),mIvOneHead);
                    mTvOneName.setText(membersList.get(0).getRealName());

                    GlideUtil.displayImageAvatar(this,membersList.get(1).getAvatar(),mIvTwoHead);
                    mTvTwoName.setText(membersList.get(1).getRealName());

                    if(membersList.get(0).getCertStatus() == 2){
                        mIvAuthOne.setVisibility(View.VISIBLE);
                    }else {
                        mIvAuthOne.setVisibility(View.GONE);
                    }
                    if(membersList.get(1).getCertStatus() == 2){
                        mIvAuthTwo.setVisibility(View.VISIBLE);
                    }else {
                        mIvAuthTwo.setVisibility(View.GONE);
                    }
                }

                if(membersList.size()>=3){
                    GlideUtil.displayImageAvatar(this,membersList.get(0).getAvatar(),mIvOneHead);
                    mTvOneName.setText(membersList.get(0).getRealName());

                    GlideUtil.displayImageAvatar(this,membersList.get(1).getAvatar(),mIvTwoHead);
                    mTvTwoName.setText(membersList.get(1).getRealName());

                    GlideUtil.displayImageAvatar(this,membersList.get(2).getAvatar(),mIvThreeHead);
                    mTvThreeName.setText(membersList.get(2).getRealName());

                    if(membersList.get(0).getCertStatus() == 2){
                        mIvAuthOne.setVisibility(View.VISIBLE);
                    }else {
                        mIvAuthOne.setVisibility(View.GONE);
                    }
                    if(membersList.get(1).getCertStatus() == 2){
                        mIvAuthTwo.setVisibility(View.VISIBLE);
                    }else {
                        mIvAuthTwo.setVisibility(View.GONE);
                    }
                    if(membersList.get(2).getCertStatus() == 2){
                        mIvAuthThree.setVisibility(View.VISIBLE);
                    }else {
                        mIvAuthThree.setVisibility(View.GONE);
                    }

                }

            }else {
                mLinearOne.setVisibility(View.GONE);
                mLinearTwo.setVisibility(View.GONE);
                mLinearThree.setVisibility(View.GONE);
                mRlMembers.setEnabled(false);
            }

        }
    }

    /**
     * Replaces the list with the first page; an empty page turns on the empty view through
     * setList(null), and a null data wrapper leaves the list as it was.
     */
    @Override
    public void loadData(MeetingMinutesListBean data) {
        if(data.getData()!=null){
            if(!EmptyUtils.isEmpty(data.getData().getItems())){
                mMeetingMinutesAdapter.setList(data.getData().getItems());
            }else {
                mMeetingMinutesAdapter.setUseEmpty(true);
                mMeetingMinutesAdapter.setList(null);
            }
        }
    }


    /**
     * Appends the next page, and an empty page stops paging.
     */
    @Override
    public void loadMoreData(MeetingMinutesListBean data) {
        if(data.getData()!=null){
            if(!EmptyUtils.isEmpty(data.getData().getItems())){
                mMeetingMinutesAdapter.addData(data.getData().getItems());
            }else {
                loadNoData();
            }
        }
    }


    /**
     * Switches the footer to its no-more-data state so further load-more gestures do not request
     * again.
     */
    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }



    /**
     * Responses without the success code are ignored, and the previous member display stays.
     */
    @Override
    public void loadMembersData(FinishedMeetingMembersListBean finishedMeetingMembersListBean) {
        if(finishedMeetingMembersListBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            refreshMembers(finishedMeetingMembersListBean);
        }
    }

    @Override
    public void loadMeetingDetailData(FinishedMeetingDetailBean finishedMeetingDetailBean) {
        if(finishedMeetingDetailBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            refreshDetail(finishedMeetingDetailBean);
        }
    }

    /**
     * Removes the row at the stored position and confirms with a toast; failures change nothing.
     */
    @Override
    public void deleteMeetingMinute(OperatorMeetingMinutesBean operatorMeetingMinutesBean) {
        if(operatorMeetingMinutesBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){

            mMeetingMinutesAdapter.removeAt(deleteMinutePosition);
            ToastUtils.showToast("删除成功");
        }
    }

    /**
     * Shows the material count and enables the row; with no materials it shows a no-data text and
     * disables the row so onClick cannot open it.
     */
    @Override
    public void loadMeetingData(MeetingDataListBean meetingDataListBean) {
        if(meetingDataListBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            if(!EmptyUtils.isEmpty(meetingDataListBean.getData())){
                dataNum = meetingDataListBean.getData().size();
                mTvDataNum.setText("共"+dataNum+"条记录");
                mRlData.setEnabled(true);
            }else {
                mTvDataNum.setText("无资料数据");
                mRlData.setEnabled(false);
            }

        }
    }

    /**
     * super.onClick runs first; each target screen gets meeting_id together with the cached count
     * of its section.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.rl_data:
                bundle.putInt("dataNum",dataNum);
                bundle.putInt("meeting_id",meeting_id);
                startIntent(FinishedMeetingDataActivity.class,bundle);
                break;
            case R.id.rl_members:
                bundle.putInt("membersNum",membersNum);
                bundle.putInt("meeting_id",meeting_id);
                startIntent(FinishedMeetingMembersActivity.class,bundle);
                break;
        }
    }


    /**
     * Rebuilding the component injects a new presenter carrying the new range. autoRefresh then
     * fires the refresh listener, which calls getData(true) on that presenter, and the list
     * scrolls back to the top.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_only_me:
                if(isChecked){
                    show_range = "myself";
                }else {
                    show_range = "";
                }
                DaggerFinishedMeetingDetailComponent.builder()
                        .applicationComponent(getAppComponent())
                        .finishedMeetingDetailModule(new FinishedMeetingDetailModule(this,meeting_id,show_range))
                        .build()
                        .inject(this);
                mSmartRefreshLayout.autoRefresh();
                mRecyclerView.scrollToPosition(0);
                break;
        }
    }

    /**
     * setIntent makes later getIntent() calls return the new intent; autoRefresh reloads only the
     * first page of minutes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        //刷新
        mSmartRefreshLayout.autoRefresh();
        mRecyclerView.scrollToPosition(0);
    }
}
