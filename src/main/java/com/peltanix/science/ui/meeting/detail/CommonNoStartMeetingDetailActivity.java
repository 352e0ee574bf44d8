/*
 * Shows a meeting that has not started yet, loaded by id, and lets the user act on it according to
 * whether the server reports them as its creator (self_created 1) or as a participant (2). Clicks
 * call the presenter, and the presenter answers through the IStartMeetingView callbacks here.
 * Those callbacks update the shared fields isCreator, isBooking, meetingNum and the start and end
 * times. Starting takes two round trips: startMeeting leads to loadStartMeeting, which asks to
 * enter, and loadEnterMeeting then opens the room. Exits by the back key, the title back, a
 * booking change or a cancel either return a result carrying isBooking or relaunch HomeActivity,
 * chosen by the ProfileManager detail flag.
 */
package com.peltanix.science.ui.meeting.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.peltanix.science.R;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.NoStartMeetingDetailBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerStartMeetingComponent;
import com.peltanix.science.injector.modules.StartMeetingModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.home.HomeActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.meeting.ModifyMeetingActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PopMeetingMenu;
import com.peltanix.science.widget.TitleView;

public class CommonNoStartMeetingDetailActivity extends BaseActivity<StartMeetingPresenter> implements IStartMeetingView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    @BindView(R.id.tv_start_meeting)
    TextView mTvStartMeeting;

    @BindView(R.id.tv_copy)
    TextView mTvCopy;

    @BindView(R.id.iv_right_drawable)
    ImageView mIvRightDrawable;

    @BindView(R.id.tv_meeting_theme)
    TextView mTvMeetingTheme;

    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;

    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;

    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;

    @BindView(R.id.tv_meeting_num)
    TextView mTvMeetingNum;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    // 视频:高清
    public static final int VIDEO_QUALITY_HD = 1;

    /**
     * Starts from the isCreator extra and is replaced by the server's self_created value on each
     * detail load; 1 shows the owner menu and start button, 2 treats the user as a participant.
     */
    private int isCreator;
    /**
     * Id used for the detail, booking and share requests; cancel and start use meetingNum instead.
     */
    private int meetingId;

    /**
     * Meeting number from the last detail load; it stays 0 until a detail reply arrives.
     */
    private int meetingNum;
    /**
     * Booking state: 1 booked, 2 not booked, 3 set after a successful cancel. It is read from the
     * server only for participants, so for a creator it keeps its current value, 0 on a fresh
     * screen. It is sent back to the caller in the isBooking extra.
     */
    private int isBooking = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_no_start_meeting_detail;
    }

    @Override
    protected void initInjector() {
        // Injects the fields of this activity, passing the activity itself to StartMeetingModule.
        DaggerStartMeetingComponent.builder()
                .applicationComponent(getAppComponent())
                .startMeetingModule(new StartMeetingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // A missing extra gives 0, which matches neither 1 nor 2, so the start button does nothing
        // until the detail reply sets isCreator.
        isCreator = bundle.getInt("isCreator", 0);
        meetingId = bundle.getInt("meeting_id", 0);
        // Title back matches the hardware back key: with the detail flag set it returns result 101
        // with isBooking to the caller, otherwise it relaunches HomeActivity with clear-top, then
        // closes this screen.
        mTvTitle.setOnBackClickListener(v -> {
            Intent intent = new Intent(CommonNoStartMeetingDetailActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (ProfileManager.getInstance().getIsDetail()) {
                intent.putExtra("isBooking", isBooking);
                setResult(101, intent);
            } else {
                startActivity(intent);
            }
            finish();
        });
        // The activity itself handles these clicks; onClick dispatches on the view id.
        mTvRight.setOnClickListener(this);
        mTvStartMeeting.setOnClickListener(this);
        mTvCopy.setOnClickListener(this);
        mIvRightDrawable.setOnClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A logged-out user gets the one-key login flow instead of a detail request, so no fields
        // are filled in.
        if (ProfileManager.getInstance().isLogin()) {
            mPresenter.getNoStartMeetingDetail(meetingId);
        } else {
            OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
            oneKeyLogin.initOneKeyLogin();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_right_drawable:
                showMeetingPop();
                break;
            case R.id.tv_copy:
                // Only requests the share link; the invite is built and shared in
                // getShareMeetingUrl once the server answers.
                mPresenter.getShareMeetingUrl(String.valueOf(meetingId));
                break;
            case R.id.tv_right:
                // The right text acts only while booked, where it offers to cancel the booking.
                if (isBooking == 1) {
                    showSubscribeDialog();
                }
                break;
            case R.id.tv_start_meeting:
                //主持人开始会议（已在悬浮窗会议中则提示）；参与人未预约时点击预约
                if (isCreator == 1) {
                    if (StartingMeetingActivity.getInstance() != null && StartingMeetingActivity.getInstance().mFloatingWindow != null) {
                        ToastUtils.showToast(getString(R.string.dt_again_enter_str));
                        return;
                    }
                    // Uses meetingNum from the last detail load; the reply comes back in
                    // loadStartMeeting.
                    mPresenter.startMeeting(VIDEO_QUALITY_HD, meetingNum);
                } else if (isCreator == 2) {
                    // A participant can only book from here. While booked, updateSubscribe
                    // disables this button, and unbooking goes through the right text instead.
                    if (isBooking == 2) {
                        mPresenter.subscribeMeeting(meetingId, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    //复制
    private void copyInfo() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        String name = ProfileManager.getInstance().getUserModel().userName;
        String title = mTvMeetingTheme.getText().toString().trim();
        String info = name + " 邀请您参加线上会议\n会议号: " +
                meetingNum + "\n会议主题: " + title + "\n会议时间: " + mTvStartDate.getText().toString().trim() + " " + mTvStartTime.getText().toString().trim() + "-" + mTvEndTime.getText().toString().trim()
                + "\n点击邀请链接加入会议: ";
        ClipData data = ClipData.newPlainText("复制参会邀请", info);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(data);
        ToastUtils.showToast("参会邀请复制成功");
    }

    /**
     * Confirms cancelling the booking; only Yes sends subscribeMeeting with operation 2, and the
     * reply goes to operateSubscribe.
     */
    private void showSubscribeDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_cancel_subscribe_meeting_dialog));
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.subscribeMeeting(meetingId, 2);
        });
    }

    //弹出菜单
    private void showMeetingPop() {
        // Owner menu anchored below and to the right of the menu icon; each menu action dismisses
        // the popup before acting.
        PopMeetingMenu pop = new PopMeetingMenu(this);
        pop.setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        pop.showPopupWindow(mIvRightDrawable);
        pop.setOnSendListener(new PopMeetingMenu.OnMenuListener() {
            @Override
            public void onModify() {
                pop.dismiss();
                // Passes the raw second values kept by refreshDetail, not the formatted texts;
                // both are 0 if no detail has loaded yet.
                Bundle bundle = new Bundle();
                bundle.putInt("meeting_id", meetingId);
                bundle.putString("title", mTvMeetingTheme.getText().toString().trim());
                bundle.putInt("start_time", mStartTime);
                bundle.putInt("end_time", mEndTime);
                startIntent(ModifyMeetingActivity.class,bundle);
            }

            @Override
            public void onCancel() {
                pop.dismiss();
                showCancelDialog(meetingNum);
            }
        });
    }

    /**
     * Cancels by meeting number rather than meetingId; the reply arrives in cancelMeeting, which
     * closes this screen on success.
     */
    private void showCancelDialog(int meeting_num) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_cancel_meeting_dialog));
        commonDialog.setNo(getString(R.string.dt_cancel_meeting_no_dialog));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.cancelMeeting(meeting_num);
        });
    }

    private void enterMeeting(final String roomId, String title, String groupId, int meetingId) {
        // isSelfCreate must already be set; loadEnterMeeting updates it before calling this
        // method.
        StartingMeetingActivity.enterRoom(this, roomId, title, groupId, meetingId, true, isSelfCreate);
    }

    @Override
    public void loadStartMeeting(CreateMeetingBean bean) {
        // Only a success code continues, entering with HD quality and the number the server
        // returned.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mPresenter.enterMeeting(VIDEO_QUALITY_HD, bean.getData().getMeeting_num());
        }
    }

    @Override
    public void cancelMeeting(CreateMeetingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("取消会议成功");
            // 3 marks the meeting as cancelled for the caller, which gets result code 102 rather
            // than the 101 used by the other exits.
            isBooking = 3;
            Intent intent = new Intent(CommonNoStartMeetingDetailActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (ProfileManager.getInstance().getIsDetail()) {
                intent.putExtra("isBooking", isBooking);
                setResult(102, intent);
            } else {
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Set from self_created in loadEnterMeeting and passed to the room. Values other than 1 or 2
     * keep the previous value, which is false at first.
     */
    private boolean isSelfCreate;

    @Override
    public void loadEnterMeeting(CreateMeetingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().getSelf_created() == 1) {
                isSelfCreate = true;
            } else if (bean.getData().getSelf_created() == 2) {
                isSelfCreate = false;
            }
            // The meeting number is converted to a string to serve as the room id.
            enterMeeting(String.valueOf(bean.getData().getMeeting_num()), bean.getData().getTitle(), bean.getData().getGroup_id(), bean.getData().getId());
        }
    }

    @Override
    public void loadMeetingDetailData(NoStartMeetingDetailBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Replies without a success code are ignored and leave the screen as it was.
            refreshDetail(bean);
        }
    }

    @Override
    public void operateSubscribe(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Toggles the local state instead of reloading: 1 becomes 2 after unbooking and 2
            // becomes 1 after booking, so the toast below reads the new state. A value outside 1
            // and 2 is left unchanged and shows no toast.
            if (isBooking == 1) {
                isBooking = 2;
            } else if (isBooking == 2) {
                isBooking = 1;
            }
            updateSubscribe(isBooking);
            if (isBooking == 1) {
                ToastUtils.showToast("预约成功");
            } else if (isBooking == 2) {
                ToastUtils.showToast("取消预约成功");
            }
            // Every successful booking change also leaves the screen, with result 101 or a
            // HomeActivity relaunch, like the back exits.
            Intent intent = new Intent(CommonNoStartMeetingDetailActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (ProfileManager.getInstance().getIsDetail()) {
                intent.putExtra("isBooking", isBooking);
                setResult(101, intent);
            } else {
                startActivity(intent);
            }
            finish();
        }
    }

    @Override
    public void getShareMeetingUrl(ArticleShareBean bean) {
        // Sharing happens only with a success code and non-null data; otherwise the copy tap has
        // no visible effect.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS)
            if (bean.getData() != null) {
                String name = ProfileManager.getInstance().getUserModel().userName;
                String title = mTvMeetingTheme.getText().toString().trim();
                // description is the short card text and info is the full invite ending in the
                // share link; both read the date and time texts currently on screen.
                String description = "会议时间: " + mTvStartDate.getText().toString().trim() + "\n" + mTvStartTime.getText().toString().trim() +
                        "-" + mTvEndTime.getText().toString().trim() + "  会议号: " + meetingNum;
                String info = name + " 邀请您参加线上会议\n会议号: " +
                        meetingNum + "\n会议主题: " + title + "\n会议时间: " + mTvStartDate.getText().toString().trim() + " " +
                        mTvStartTime.getText().toString().trim() + "-" + mTvEndTime.getText().toString().trim()
                        + "\n点击邀请链接加入会议: \n" + bean.getData().getShareUrl();
                ShareUtils.shareMeeting(CommonNoStartMeetingDetailActivity.this, 2, false, "会议邀请："
                        + mTvMeetingTheme.getText().toString().trim(), description, "", bean.getData().getShareUrl(), info, 8, 6, meetingId + "");
            }
    }

    /**
     * Start and end times in seconds as received, kept for the modify screen.
     */
    private int mStartTime;
    private int mEndTime;

    private void refreshDetail(NoStartMeetingDetailBean bean) {
        // Status 2 means the meeting is already running, so it goes straight to entering; statuses
        // 3, 4 and 5 show a toast and finish.
        if (bean != null) {
            NoStartMeetingDetailBean.DataBean dataBean = bean.getData();
            if (dataBean.getM_status() == 2) {
                mPresenter.enterMeeting(VIDEO_QUALITY_HD, dataBean.getMeeting_num());
            } else if (bean.getData().getM_status() == 3) {
                ToastUtils.showToast("会议已结束");
                finish();
            } else if (bean.getData().getM_status() == 4) {
                ToastUtils.showToast("会议已取消");
                finish();
            } else if (bean.getData().getM_status() == 5) {
                ToastUtils.showToast("会议已不存在");
                finish();
            }
            // finish only schedules the close, so the fields below are still filled in after
            // statuses 3 to 5.
            isCreator = dataBean.getSelf_created();
            if (isCreator == 1) {
                mIvRightDrawable.setVisibility(View.VISIBLE);
                mTvStartMeeting.setText(getString(R.string.start_meeting));
            } else if (isCreator == 2) {
                mIvRightDrawable.setVisibility(View.GONE);
            }
            mTvMeetingTheme.setText(dataBean.getTitle());
            mStartTime = dataBean.getStart_time();
            mEndTime = dataBean.getEnd_time();
            // Server times are in seconds. Multiplying by 1000L does the arithmetic in long; for
            // example, 1,700,000,000 s times 1000 would exceed the int maximum of 2,147,483,647.
            mTvStartDate.setText(TimeUtils.millis2String(dataBean.getStart_time() * 1000L, "yyyy年MM月dd日"));
            mTvEndDate.setText(TimeUtils.millis2String(dataBean.getEnd_time() * 1000L, "yyyy年MM月dd日"));
            mTvStartTime.setText(TimeUtils.millis2String(dataBean.getStart_time() * 1000L, "HH:mm"));
            mTvEndTime.setText(TimeUtils.millis2String(dataBean.getEnd_time() * 1000L, "HH:mm"));
            meetingNum = dataBean.getMeeting_num();
            mTvMeetingNum.setText(dataBean.getMeeting_num() + "");
            // Booking state is read only for participants.
            if (isCreator == 2) {
                isBooking = dataBean.getIs_booking();
                updateSubscribe(isBooking);
            }
        }
    }

    /**
     * The parameter shadows the field. Booked (1) shows the cancel link and a disabled enter
     * button; not booked (2) hides the link and enables a book button; other values leave the
     * views as they are.
     */
    private void updateSubscribe(int isBooking) {
        if (isBooking == 1) {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(getString(R.string.cancel_subscribe_meeting));
            mTvStartMeeting.setTextColor(getResources().getColor(R.color.dt_color_white));
            mTvStartMeeting.setBackgroundResource(R.drawable.dt_enter_meeting_bg);
            mTvStartMeeting.setText(getString(R.string.enter_meeting_str));
            mTvStartMeeting.setEnabled(false);
        } else if (isBooking == 2) {
            mTvRight.setVisibility(View.GONE);
            mTvStartMeeting.setTextColor(getResources().getColor(R.color.dt_color_white));
            mTvStartMeeting.setBackgroundResource(R.drawable.dt_common_btn_bg);
            mTvStartMeeting.setEnabled(true);
            mTvStartMeeting.setText(getString(R.string.subscribe_meeting));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent and reads meetingId from it, so the refresh loads the
        // requested meeting.
        setIntent(intent);
        // Keeps the old id if the new intent carries no meeting_id.
        meetingId = intent.getIntExtra("meeting_id", meetingId);
        mPresenter.getNoStartMeetingDetail(meetingId);
    }

    /**
     * Back is consumed with the same exit as the title back: result 101 or a HomeActivity
     * relaunch, then finish. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监控/拦截/屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(CommonNoStartMeetingDetailActivity.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (ProfileManager.getInstance().getIsDetail()) {
                intent.putExtra("isBooking", isBooking);
                setResult(101, intent);
            } else {
                startActivity(intent);
            }
            finish();
            // super is not called for back, so the default back handling does not run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
