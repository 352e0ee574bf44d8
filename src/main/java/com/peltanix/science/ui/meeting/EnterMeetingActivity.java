/*
 * Lets the user type a meeting number, choose whether the microphone starts on, and join. A tap on
 * the confirm button turns the switch state into a status code and asks the presenter to look the
 * meeting up, unless a floating meeting window is already open. The presenter calls
 * loadEnterMeeting back with the server response, which either enters the room, opens the detail
 * screen for a meeting not yet started, or shows a toast for an ended, cancelled or unknown
 * meeting. mOpenAudio and isSelfCreate carry state from the switch and the response into
 * enterRoom.
 */
package com.peltanix.science.ui.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.injector.components.DaggerEnterMeetingComponent;
import com.peltanix.science.injector.modules.EnterMeetingModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.ui.meeting.widget.settingitem.BaseSettingItem;
import com.peltanix.science.ui.meeting.widget.settingitem.SwitchSettingItem;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;

import java.util.ArrayList;

public class EnterMeetingActivity extends BaseActivity<EnterMeetingPresenter> implements IEnterMeetingView {


    @BindView(R.id.ll_setting_container)
    LinearLayout mSettingContainerLl;
    @BindView(R.id.et_meeting_num)
    ClearEditText mEtMeetingNum;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;

    //记录设置项
    private ArrayList<BaseSettingItem> mSettingItemList;
    /**
     * Audio status sent with the request, set to 1 or 2 on each confirm tap; the starting 0 is
     * never sent.
     */
    private int mc_status = 0;
    /**
     * Written only by the switch listener below and read both when building the request and when
     * entering the room.
     */
    private boolean mOpenAudio;
    /**
     * Set from self_created in a response: 1 gives true, 2 gives false, and any other value leaves
     * the previous value in place.
     */
    private boolean isSelfCreate;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_join_meeting;
    }

    @Override
    protected void initInjector() {
        DaggerEnterMeetingComponent.builder().applicationComponent(getAppComponent())
                .enterMeetingModule(new EnterMeetingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        hideLoading();
        KeyBordUtil.showSoftInputFromWindow(mEtMeetingNum, this);
        mTvRight.setOnClickListener(this);
        mTvEnsure.setOnClickListener(this);
        mSettingItemList = new ArrayList<>();
        //麦克风开关
        BaseSettingItem.ItemText itemText = new BaseSettingItem.ItemText(getString(R.string.trtcmeeting_title_turn_on_microphone), "");
        SwitchSettingItem mOpenAudioItem = new SwitchSettingItem(this, itemText, isChecked -> {
            mOpenAudio = isChecked;
        }).setCheck(true);
        mSettingItemList.add(mOpenAudioItem);
        // Each item supplies its own view, and the views are added to the container in list order.
        for (BaseSettingItem item : mSettingItemList) {
            View view = item.getView();
            mSettingContainerLl.addView(view);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_ensure:
                if (TextUtils.isEmpty(mEtMeetingNum.getText().toString().trim())) {
                    ToastUtils.showToast("请输入会议号");
                    return;
                }
                // Example: with the switch on, mc_status becomes 1; with it off, mc_status becomes
                // 2.
                if (mOpenAudio) {
                    mc_status = 1;
                } else {
                    mc_status = 2;
                }
                // If a meeting is already running in a floating window, only a toast is shown and
                // no request is made.
                if (StartingMeetingActivity.getInstance() != null && StartingMeetingActivity.getInstance().mFloatingWindow != null) {
                    ToastUtils.showToast(getString(R.string.dt_again_enter_str));
                } else {
                    mPresenter.enterMeeting(mc_status, Integer.parseInt(mEtMeetingNum.getText().toString().trim()));
                }
                break;
            case R.id.tv_right:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 进入会议回调
     */
    @Override
    public void loadEnterMeeting(CreateMeetingBean bean) {
        // Responses with any other code are ignored without feedback.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // m_status 2 enters the room, and 1 opens the not-started detail screen, passing the
            // meeting id and the raw self_created value as isCreator. 3, 4 and 5 only show a
            // toast, and any other value does nothing.
            if (bean.getData().getM_status() == 2) {
                if (bean.getData().getSelf_created() == 1) {
                    isSelfCreate = true;
                } else if (bean.getData().getSelf_created() == 2) {
                    isSelfCreate = false;
                }
                enterMeeting(String.valueOf(bean.getData().getMeeting_num()), bean.getData().getTitle(), bean.getData().getGroup_id(), bean.getData().getId());
            } else if (bean.getData().getM_status() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("meeting_id", bean.getData().getId());
                bundle.putInt("isCreator", bean.getData().getSelf_created());
                startIntent(CommonNoStartMeetingDetailActivity.class, bundle);
            } else if (bean.getData().getM_status() == 3) {
                ToastUtils.showToast("会议已结束");
            } else if (bean.getData().getM_status() == 4) {
                ToastUtils.showToast("会议已取消");
            } else if (bean.getData().getM_status() == 5) {
                ToastUtils.showToast("会议不存在，请检查会议号是否输入正确");
            }
        }
    }

    /**
     * 进入会议
     */
    private void enterMeeting(final String roomId, String title, String groupId, int meetingId) {
        // Hands the meeting fields to the room screen together with the current microphone choice
        // and creator flag.
        StartingMeetingActivity.enterRoom(this, roomId, title, groupId, meetingId, mOpenAudio, isSelfCreate);
    }

}
