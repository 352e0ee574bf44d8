/*
 * Shows two options, private meeting and public meeting, and lets the user pick one before moving
 * on to CreateMeetingActivity. meetingType starts at 2 with the private option highlighted.
 * Tapping an option sets 1 or 2 and restyles both options, and tapping next passes the current
 * value in a bundle under the key meetingType. initInjector and updateViews do nothing.
 */
package com.peltanix.science.ui.meeting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;

public class CreateMeetingTypeActivity extends BaseActivity<IBasePresenter> {
    @BindView(R.id.ll_private_meeting)
    LinearLayout mLlPrivateMeeting;//私有会议选项按钮
    @BindView(R.id.ll_public_meeting)
    LinearLayout mLlPublicMeeting;//公开会议选项按钮
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_private_title)
    TextView mTvPrivateTitle;
    @BindView(R.id.tv_private_info)
    TextView mTvPrivateInfo;
    @BindView(R.id.tv_public_title)
    TextView mTvPublicTitle;
    @BindView(R.id.tv_public_info)
    TextView mTvPublicInfo;
    @BindView(R.id.iv_private)
    ImageView mIvPrivate;
    @BindView(R.id.iv_public)
    ImageView mIvPublic;
    /**
     * 2 means private and 1 means public; the initial value matches the private highlight applied
     * in initViews.
     */
    private int meetingType = 2;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_create_meeting_type;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Makes the UI agree with meetingType's default before any click.
        refreshPrivateUI();
        mLlPublicMeeting.setOnClickListener(this);
        mLlPrivateMeeting.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvNext.setOnClickListener(this);

    }

    //选中私有会议UI
    private void refreshPrivateUI() {
        // Selects the private option and shows its icon, and deselects the public one. Both titles
        // use dt_color_333, while only the unselected option's description switches to
        // dt_color_666.
        mLlPrivateMeeting.setSelected(true);
        mIvPrivate.setVisibility(View.VISIBLE);
        mTvPrivateTitle.setTextColor(getColor(R.color.dt_color_333));
        mTvPrivateInfo.setTextColor(getColor(R.color.dt_color_333));
        mLlPublicMeeting.setSelected(false);
        mIvPublic.setVisibility(View.GONE);
        mTvPublicTitle.setTextColor(getColor(R.color.dt_color_333));
        mTvPublicInfo.setTextColor(getColor(R.color.dt_color_666));
    }

    //选中公开会议UI
    private void refreshPublicUI() {
        // Mirror of refreshPrivateUI with the roles swapped; the two must stay in step so that
        // exactly one option appears selected.
        mLlPublicMeeting.setSelected(true);
        mIvPublic.setVisibility(View.VISIBLE);
        mTvPublicTitle.setTextColor(getColor(R.color.dt_color_333));
        mTvPublicInfo.setTextColor(getColor(R.color.dt_color_333));
        mLlPrivateMeeting.setSelected(false);
        mIvPrivate.setVisibility(View.GONE);
        mTvPrivateTitle.setTextColor(getColor(R.color.dt_color_333));
        mTvPrivateInfo.setTextColor(getColor(R.color.dt_color_666));
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_private_meeting://私有会议
                meetingType = 2;
                refreshPrivateUI();
                break;
            case R.id.ll_public_meeting://公开会议
                meetingType = 1;
                refreshPublicUI();
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.tv_next:
                // Passes whichever type the last option tap chose, or 2 if no option was tapped.
                Bundle bundle = new Bundle();
                bundle.putInt("meetingType", meetingType);
                startIntent(CreateMeetingActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
