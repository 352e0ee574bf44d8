/*
 * Edits an existing meeting's title, start time and end time. initViews reads the meeting id,
 * title and start/end seconds from the intent extras, shows them and builds two time pickers. A
 * picked time replaces the shown value only if it is not in the past. The confirm tap converts any
 * picked Date back to seconds, checks the fields and passes them to the presenter, which calls
 * modifyMeeting back with the server reply. On success the form is cleared and the screen gives
 * way to the detail screen for a meeting not yet started.
 */
package com.peltanix.science.ui.meeting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.injector.components.DaggerModifyMeetingComponent;
import com.peltanix.science.injector.modules.ModifyMeetingModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;

import java.util.Calendar;
import java.util.Date;

public class ModifyMeetingActivity extends BaseActivity<ModifyMeetingPresenter> implements IModifyMeetingView {

    @BindView(R.id.et_meeting_theme)
    ClearEditText mEtMeetingTheme;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_right)
    TextView mTvRight;


    //开始时间时间选择器
    private TimePickerView mTimePicker;
    /**
     * Picker for the end time, while mTimePicker handles the start time.
     */
    private TimePickerView mEndTimePicker;
    /**
     * Times picked on this screen. Each stays null until a picker accepts a date, and while it is
     * null the seconds read from the intent are kept.
     */
    private Date mStartTime;
    private Date mEndTime;
    /**
     * Texts in "MM-dd HH:mm" form for the times received through the intent.
     */
    private String mStringStartTime;
    private String mStringEndTime;

    private int meeting_id;
    private String title;
    /**
     * Seconds since the epoch, taken from the intent. On confirm they are overwritten only when a
     * new time was picked.
     */
    private long start_time;
    private long end_time;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_modify_meeting;
    }

    @Override
    protected void initInjector() {
        DaggerModifyMeetingComponent.builder().applicationComponent(getAppComponent())
                .modifyMeetingModule(new ModifyMeetingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        hideLoading();
        KeyBordUtil.showSoftInputFromWindow(mEtMeetingTheme, this);
        Bundle bundle = getIntent().getExtras();
        meeting_id = bundle.getInt("meeting_id", 0);
        title = bundle.getString("title", "");
        // The extras are read as int seconds and widened to long, and a missing extra gives 0.
        start_time = bundle.getInt("start_time", 0);
        end_time = bundle.getInt("end_time", 0);
        // Seconds are multiplied by 1000 because millis2String takes milliseconds, and the
        // multiplication is done in long.
        mStringStartTime = TimeUtils.millis2String(start_time * 1000, "MM-dd HH:mm");
        mStringEndTime = TimeUtils.millis2String(end_time * 1000, "MM-dd HH:mm");
        mEtMeetingTheme.setText(title);
        // Puts the cursor after the prefilled title.
        mEtMeetingTheme.setSelection(title.length());
        mTvStartTime.setText(mStringStartTime);
        mTvEndTime.setText(mStringEndTime);
        mTvEnsure.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        //日期选择器
        initCustomStartTimePicker();
        initCustomEndTimePicker();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_end_time:
                // The keyboard is closed first so it does not cover the picker.
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                showEndPicker();
                break;
            case R.id.tv_ensure:
                String title = mEtMeetingTheme.getText().toString().trim();
                // Integer division turns milliseconds into seconds and drops the remainder, so
                // 90,500 ms becomes 90.
                if (mStartTime != null) {
                    start_time = mStartTime.getTime() / 1000;
                }
                if (mEndTime != null) {
                    end_time = mEndTime.getTime() / 1000;
                }
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showToast("请输入会议主题");
                    return;
                }
                if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
                    ToastUtils.showToast("请选择会议开始时间");
                    return;
                }
                if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())) {
                    ToastUtils.showToast("请选择会议结束时间");
                    return;
                }
                // Equal times pass: start 120 with end 60 is rejected, while start 120 with end
                // 120 is sent.
                if (end_time < start_time) {
                    ToastUtils.showToast("结束时间不能小于开始时间");
                    return;
                }
                // title here is the trimmed text from the input, which shadows the field read from
                // the intent.
                mPresenter.modifyMeeting(meeting_id, title, start_time, end_time);
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.tv_start_time:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                showStartPicker();
                break;
            default:
                break;
        }
    }

    private void showStartPicker() {
        // With no picked start time the picker opens at the current minute. Otherwise setDate is
        // not called, so the picker keeps its last position.
        if (null != mTimePicker) {
            if (mStartTime == null) {
                mTimePicker.setDate(selectData());
            } else {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(mStartTime);
            }
            mTimePicker.show();
        }
    }


    private void showEndPicker() {
        if (null != mEndTimePicker) {
            if (mEndTime == null) {
                mEndTimePicker.setDate(selectData());
            } else {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(mEndTime);
            }
            mEndTimePicker.show();
        }
    }


    /**
     * Returns a Calendar at the current year, month, day, hour and minute. This set call leaves
     * the seconds and milliseconds from getInstance untouched.
     */
    private Calendar selectData() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                Calendar.getInstance().get(Calendar.MINUTE));
        return selectedDate;
    }


    private void initCustomStartTimePicker() {

        // A date earlier than the current moment is refused with a toast and the picker stays
        // open, while an accepted one is stored, shown and the picker closed. The six setType
        // flags line up with the six setLabel labels, so the first and last columns are hidden and
        // the middle four shown.
        mTimePicker = new TimePickerBuilder(this, (date, v) -> {
            if (date.getTime() >= System.currentTimeMillis()) {
                mStartTime = date;
                updateStartTime();
                mTimePicker.dismiss();
            } else {
                ToastUtils.showToast("会议时间须大于当前时间");
            }
        })
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setTextColorCenter(Color.parseColor("#024E7D"))
                .setLineSpacingMultiplier(1.6f)
                .setItemVisibleCount(5)
                .setBgColor(Color.WHITE)
                .setDate(selectData())
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.dialog_time_picker, v -> {
                    TextView tvSubmit = v.findViewById(R.id.tv_time_confirm);
                    // The confirm text in the custom layout calls returnData, which delivers the
                    // chosen date to the listener above.
                    tvSubmit.setOnClickListener(v1 -> mTimePicker.returnData());
                })
                .build();

    }

    private void initCustomEndTimePicker() {
        // Same acceptance rule as the start picker; neither picker compares end with start,
        // because that check happens on confirm.
        mEndTimePicker = new TimePickerBuilder(this, (date, v) -> {
            if (date.getTime() >= System.currentTimeMillis()) {
                mEndTime = date;
                updateEndTime();
                mEndTimePicker.dismiss();
            } else {
                ToastUtils.showToast("会议时间须大于当前时间");
            }
        })
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setTextColorCenter(Color.parseColor("#024E7D"))
                .setLineSpacingMultiplier(1.6f)
                .setItemVisibleCount(5)
                .setBgColor(Color.WHITE)
                .setDate(selectData())
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.dialog_time_picker, v -> {
                    TextView tvSubmit = v.findViewById(R.id.tv_time_confirm);
                    tvSubmit.setOnClickListener(v1 -> mEndTimePicker.returnData());
                })
                .build();

    }


    /**
     * Shows the picked start time as "MM-dd HH:mm", or a blank when none is picked.
     */
    private void updateStartTime() {
        if (mStartTime == null) {
            mTvStartTime.setText("");
        } else {
            mTvStartTime.setText(TimeUtils.date2String(mStartTime, "MM-dd HH:mm"));
        }
    }

    private void updateEndTime() {
        if (mEndTime == null) {
            mTvEndTime.setText("");
        } else {
            mTvEndTime.setText(TimeUtils.date2String(mEndTime, "MM-dd HH:mm"));
        }
    }

    /**
     * Blanks the title and both time texts after a successful change.
     */
    private void refreshUI() {
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        mEtMeetingTheme.setText("");
    }

    @Override
    public void modifyMeeting(CommonDataBean bean) {
        // On any other code the server message is shown and the screen stays open for another try.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            refreshUI();
            Intent intent = new Intent(this, CommonNoStartMeetingDetailActivity.class);
            // CLEAR_TOP removes screens above an existing detail screen in the task. The intent
            // carries no extras.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }
}
