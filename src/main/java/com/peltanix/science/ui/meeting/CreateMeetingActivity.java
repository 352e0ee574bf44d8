/*
 * Lets the user enter a meeting title and pick start and end times, then asks
 * CreateMeetingPresenter to create the meeting and, on success, opens the not-started meeting
 * detail screen. initViews prefills the title, wires the clicks and builds one shared time picker,
 * while updateViews asks the presenter for explanatory content that getExplain shows in a list.
 * The tab field records which time label opened the picker, so the picker callback knows whether
 * to store the date in mStartTime or mEndTime and which label to refresh. The presenter reports
 * back through the ICreateMeetingView methods loadCreateMeeting and getExplain.
 */
package com.peltanix.science.ui.meeting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ExplainAdapter;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCreateMeetingComponent;
import com.peltanix.science.injector.modules.CreateMeetingModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;

import java.util.Calendar;
import java.util.Date;

public class CreateMeetingActivity extends BaseActivity<CreateMeetingPresenter> implements ICreateMeetingView {

    @BindView(R.id.et_meeting_theme)
    ClearEditText mEtMeetingTheme;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.linear_explain_close)
    LinearLayout mLinearExplainClose;
    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @BindView(R.id.rv_explain)
    RecyclerView mRvExplain;
    /**
     * Built once in initCustomTimePicker and reused for both start and end selection; showPicker
     * does nothing while it is still null.
     */
    private TimePickerView mTimePicker;
    public static final int VIDEO_QUALITY_FAST = 0;
    public static final int VIDEO_QUALITY_HD = 1;
    private ExplainAdapter mExplainAdapter;
    /**
     * Written only by the picker callback, and only with dates not earlier than the moment of
     * confirmation; each stays null until the user confirms a choice for it.
     */
    private Date mStartTime, mEndTime;
    /**
     * Which label opened the picker: 1 for start, 2 for end; the picker callback treats any value
     * other than 1 as the end time.
     */
    private int tab = 0;
    private int meetingType = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_create_meeting;
    }

    @Override
    protected void initInjector() {
        DaggerCreateMeetingComponent.builder()
                .applicationComponent(getAppComponent())
                .createMeetingModule(new CreateMeetingModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        hideLoading();
        mLinearExplainClose.setVisibility(View.GONE);
        setSoftKeyBoardListener();
        //有个人资料时使用真实姓名,否则使用用户名
        if (ProfileManager.getInstance().getUserProfileModel() != null) {
            mEtMeetingTheme.setText(ProfileManager.getInstance().getUserProfileModel().real_name + "\u521b\u5efa\u7684\u4f1a\u8bae");
        } else {
            mEtMeetingTheme.setText(ProfileManager.getInstance().getUserModel().userName + "\u521b\u5efa\u7684\u4f1a\u8bae");
        }
        // Places the cursor at the trimmed length, which is the end of the prefilled title when it
        // has no trailing spaces.
        mEtMeetingTheme.setSelection(mEtMeetingTheme.getText().toString().trim().length());
        mTvEnsure.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        // Must run during initViews, because showPicker skips showing anything while mTimePicker
        // is null.
        initCustomTimePicker();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The explanation arrives asynchronously through getExplain(ExplainBean), which fills the
        // list.
        mPresenter.getExplain();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_end_time:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                // tab must be set before showPicker, since the confirm callback reads it to decide
                // which field receives the chosen date.
                tab = 2;
                showPicker();
                break;
            case R.id.tv_ensure:
                // Checks run in order and stop at the first failure with a toast: empty title,
                // missing start, missing end, then an end not after the start. In this class only
                // updateStartTime and updateEndTime write non-empty label text, and they do so
                // from a non-null date, so the getTime calls below see dates that are set.
                if (TextUtils.isEmpty(mEtMeetingTheme.getText().toString().trim())) {
                    ToastUtils.showToast("\u8bf7\u8f93\u5165\u4f1a\u8bae\u4e3b\u9898");
                    return;
                }
                if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u4f1a\u8bae\u5f00\u59cb\u65f6\u95f4");
                    return;
                }
                if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())) {
                    ToastUtils.showToast("\u8bf7\u9009\u62e9\u4f1a\u8bae\u7ed3\u675f\u65f6\u95f4");
                    return;
                }
                // Equal times are rejected too: a start of 09:00 and an end of 09:00 fail this
                // check.
                if (mEndTime.getTime() <= mStartTime.getTime()) {
                    ToastUtils.showToast("\u7ed3\u675f\u65f6\u95f4\u987b\u5927\u4e8e\u5f00\u59cb\u65f6\u95f4");
                    return;
                }
                String title = mEtMeetingTheme.getText().toString().trim();
                // Integer division turns milliseconds into whole seconds and drops the remainder,
                // e.g. 1,700,000,059,999 ms becomes 1,700,000,059 s.
                long start_time = mStartTime.getTime() / 1000;
                long end_time = mEndTime.getTime() / 1000;
                // The constant 2 is passed as the request type.
                mPresenter.createMeeting(2, title, start_time, end_time);
                break;
            case R.id.tv_right:
                finish();
                break;
            case R.id.tv_start_time:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                tab = 1;
                showPicker();
                break;
            default:
                break;
        }
    }

    /*
     * 弹出时间选择器
     */
    private void showPicker() {
        // When no start has been chosen, the picker is reset to the current minute before it
        // opens; otherwise setDate is not called here.
        if (mTimePicker != null) {
            if (mStartTime == null) {
                mTimePicker.setDate(selectData());
            } else {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(mStartTime);
            }
            mTimePicker.show();
        }
    }

    /*
     * 当前时间(精确到分钟)
     */
    private Calendar selectData() {
        // Starts from now and sets year, month, day, hour and minute from fresh Calendar
        // instances; seconds and milliseconds keep the values from the first getInstance call.
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE), Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        return selectedDate;
    }

    /*
    初始化时间选择器(月、日、时、分)
   */
    private void initCustomTimePicker() {
        // A confirmed date is accepted only if it is not before the current time; otherwise a
        // toast appears and the picker stays open for another try. The six-flag type array hides
        // year and seconds, so only month, day, hour and minute can be changed, and
        // setOutSideCancelable(false) stops a tap outside from closing the dialog.
        mTimePicker = new TimePickerBuilder(this, (date, v) -> {
            if (date.getTime() >= System.currentTimeMillis()) {
                if (tab == 1) {
                    mStartTime = date;
                    updateStartTime();
                } else {
                    mEndTime = date;
                    updateEndTime();
                }
                mTimePicker.dismiss();
            } else {
                ToastUtils.showToast("\u4f1a\u8bae\u65f6\u95f4\u987b\u5927\u4e8e\u5f53\u524d\u65f6\u95f4");
            }
        })
                .setContentTextSize(20)
                .setDividerColor(getResources().getColor(R.color.transparent))
                .setTextColorCenter(Color.parseColor("#000000"))
                .setLineSpacingMultiplier(2.5f)
                .setItemVisibleCount(5)
                .setBgColor(Color.WHITE)
                .setDate(selectData())
                .setOutSideCancelable(false)
                .setType(new boolean[]{false, true, true, true, true, false})
                .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.dialog_time_picker, v -> {
                    // The custom layout supplies its own buttons: confirm calls returnData, which
                    // hands the selected date to the callback above, and cancel dismisses the
                    // dialog without changing either time.
                    TextView tvSubmit = v.findViewById(R.id.tv_time_confirm);
                    tvSubmit.setOnClickListener(v1 -> mTimePicker.returnData());
                    TextView mTvCancel = v.findViewById(R.id.tv_cancel);
                    mTvCancel.setOnClickListener(v12 -> mTimePicker.dismiss());
                })
                .build();
    }

    /**
     * Formats as month-day hour:minute, e.g. a start at 9:07 on 5 March shows 03-05 09:07; a null
     * start blanks the label.
     */
    private void updateStartTime() {
        if (mStartTime == null) {
            mTvStartTime.setText("");
        } else {
            mTvStartTime.setText(TimeUtils.date2String(mStartTime, "MM-dd HH:mm"));
        }
    }

    /**
     * Same format and null handling as updateStartTime, applied to the end label.
     */
    private void updateEndTime() {
        if (mEndTime == null) {
            mTvEndTime.setText("");
        } else {
            mTvEndTime.setText(TimeUtils.date2String(mEndTime, "MM-dd HH:mm"));
        }
    }

    @Override
    public void loadCreateMeeting(CreateMeetingBean bean) {
        // On success, clears the form, sets the profile's detail flag to false and opens the
        // detail screen with the new meeting id, passing self_created as isCreator; otherwise
        // shows the server's message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            refreshUI();
            ToastUtils.showToast("\u521b\u5efa\u6210\u529f");
            ProfileManager.getInstance().setIsDetail(false);
            Bundle bundle = new Bundle();
            bundle.putInt("meeting_id", bean.getData().getId());
            bundle.putInt("isCreator", bean.getData().getSelf_created());
            startIntent(CommonNoStartMeetingDetailActivity.class, bundle);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getExplain(ExplainBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mTvExplainTitle.setText(bean.getData().getTitle());
            // A new adapter and layout manager are attached on every successful response,
            // replacing any list shown before.
            mExplainAdapter = new ExplainAdapter(this);
            mRvExplain.setLayoutManager(new LinearLayoutManager(this));
            mRvExplain.setAdapter(mExplainAdapter);
            mExplainAdapter.setList(bean.getData().getContentList());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Blank labels make the confirm checks fail until both times are picked again, even though
     * mStartTime and mEndTime keep their previous values.
     */
    private void refreshUI() {
        mTvStartTime.setText("");
        mTvEndTime.setText("");
        mEtMeetingTheme.setText("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //设置软件盘监听
    private void setSoftKeyBoardListener() {
        // Hides the confirm button while the soft keyboard is shown and shows it again when the
        // keyboard hides; the listener object is not kept in a field.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mTvEnsure.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                mTvEnsure.setVisibility(View.VISIBLE);
            }
        });
    }
}
