/*
 * Provides a form for adding or editing one work-experience entry: company name, job title, start
 * date and end date. In edit mode the entry arrives as a serializable "bean" extra and fills the
 * form; in add mode the form starts empty with the keyboard on the company field. Start and end
 * dates are chosen from year/month wheel pickers, whose option lists are built once in initViews
 * and rebuilt as pickers on every tap. Each picker keeps the label shown to the user and a
 * separate value (newStartTime / newEndTime) that is later saved. Saving or deleting hands the
 * result back to UserEditProfileActivity through an Intent and closes this screen.
 */
package com.peltanix.science.ui.me.workExperience;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.peltanix.science.R;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WorkExperienceActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.et_unit_name)
    ClearEditText mEtUnitName;
    @BindView(R.id.et_position)
    ClearEditText mEtPosition;
    @BindView(R.id.tv_enter_date)
    TextView mTvStartTime;
    @BindView(R.id.tv_leave_date)
    TextView mTvEndTime;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * Built again on every tap of the leave date, so it only refers to the picker opened most
     * recently.
     */
    private OptionsPickerView mPvWorkEndOptions;
    //月
    private final List<String> monthList = new ArrayList<>();
    //年
    private final List<String> optionYears = new ArrayList<>();
    //月
    private final List<List<String>> optionMonths = new ArrayList<>();

    private OptionsPickerView mPvWorkStartOptions;
    //月
    private final List<String> monthStartList = new ArrayList<>();
    //年
    private final List<String> optionStartYears = new ArrayList<>();
    //月
    private final List<List<String>> optionStartMonths = new ArrayList<>();
    /**
     * 新添加的开始时间
     */
    private String newStartTime;
    /**
     * 新添加的结束时间
     */
    private String newEndTime;
    /**
     * true 新增  false 修改
     */
    private boolean isAdd;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_work_experience;
    }

    @Override
    protected void initInjector() {

    }

    /**
     * Reads the extras first, so the delete button and the date fields are set before the pickers'
     * option lists are built.
     */
    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // If the flag is missing the screen defaults to adding a new entry.
        isAdd = bundle.getBoolean("isAdd", true);
        if (!isAdd) {//修改
            mTvDelete.setVisibility(View.VISIBLE);
            UserProfileBean.DataBean.UserWorkDTOSBean userWorkDTOSBean = (UserProfileBean.DataBean.UserWorkDTOSBean) bundle.getSerializable("bean");
            refreshUI(userWorkDTOSBean);
        } else { //新增
            KeyBordUtil.showSoftInputFromWindow(mEtUnitName, this);
            mTvDelete.setVisibility(View.GONE);
            // Keeps the end value in step with whatever label the layout starts with, so saving
            // without opening the end picker still sends the shown text.
            newEndTime = mTvEndTime.getText().toString().trim();
        }
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        // Both builders only append to their lists, so they run once per activity; a second call
        // would duplicate every year.
        initStartData();
        initEndData();
    }

    /**
     * Builds the end picker's two wheels from newest to oldest. With current year Y and current
     * month M, index 0 is the extra year Y+1, shown as "至今" with a single month entry. Index 1 is
     * Y with months 1..M. The years from Y-1 down to 1950 get all twelve months, and 1949 is shown
     * as "1950以前". For example, with M = 5, year Y offers months 1 to 5 only, so a future month
     * cannot be picked.
     */
    private void initEndData() {
        for (int i = 1; i <= 12; i++) {
            monthList.add("" + i);
        }
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        for (int i = curYear + 1; i >= 1949; i--) {
            List<String> tempMonths = new ArrayList<>();
            // Y+1 is never shown as a number; it only stands for "至今".
            if (i == curYear + 1) {
                optionYears.add("至今");
                tempMonths.add("至今");
                optionMonths.add(tempMonths);
            } else if (i == curYear) {
                optionYears.add(String.valueOf(i));
                for (int j = 1; j <= curMonth; j++) {
                    tempMonths.add("" + j);
                }
                optionMonths.add(tempMonths);
            } else if (i == 1949) {
                optionYears.add("1950以前");
                tempMonths.add("1950以前");
                optionMonths.add(tempMonths);
            } else {
                optionYears.add(String.valueOf(i));
                // Shares monthList rather than copying it; the wheel lists are not modified
                // afterwards.
                optionMonths.add(monthList);
            }
        }
    }

    /**
     * Same layout as initEndData but without the "至今" row, so index 0 is the current year and the
     * last index is "1950以前".
     */
    private void initStartData() {
        for (int i = 1; i <= 12; i++) {
            monthStartList.add("" + i);
        }
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        for (int i = curYear; i >= 1949; i--) {
            List<String> tempMonths = new ArrayList<>();
            if (i == curYear) {
                optionStartYears.add(String.valueOf(i));
                for (int j = 1; j <= curMonth; j++) {
                    tempMonths.add("" + j);
                }
                optionStartMonths.add(tempMonths);
            } else if (i == 1949) {
                optionStartYears.add("1950以前");
                tempMonths.add("1950以前");
                optionStartMonths.add(tempMonths);
            } else {
                optionStartYears.add(String.valueOf(i));
                optionStartMonths.add(monthStartList);
            }
        }
    }

    /**
     * Copies a stored entry into the form. The stored start and end strings go into both the
     * labels and the saved values, so an unchanged date is saved again in its stored format.
     */
    private void refreshUI(UserProfileBean.DataBean.UserWorkDTOSBean userWorkDTOSBean) {
        mEtUnitName.setText(userWorkDTOSBean.getCompanyName());
        KeyBordUtil.showSoftInputFromWindow(mEtUnitName, this);
        if (!TextUtils.isEmpty(userWorkDTOSBean.getWorkingStartTime())) {
            mTvStartTime.setText(userWorkDTOSBean.getWorkingStartTime());
        } else {
            mTvStartTime.setText("");
        }
        newStartTime = userWorkDTOSBean.getWorkingStartTime();
        if (!TextUtils.isEmpty(userWorkDTOSBean.getWorkingEndTime())) {
            mTvEndTime.setText(userWorkDTOSBean.getWorkingEndTime());
        } else {
            mTvEndTime.setText("");
        }
        newEndTime = userWorkDTOSBean.getWorkingEndTime();
        mEtPosition.setText(userWorkDTOSBean.getJobTitle());
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Tapping either date field closes the soft keyboard before opening its picker so the keyboard
     * does not cover the wheels.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_enter_date:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                initWorkStartPicker();
                break;
            case R.id.tv_leave_date:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                initWorkEndPicker();
                break;
            case R.id.tv_right:
                // Save checks the company name, then the start label, then the end label, and
                // stops at the first empty one with a toast. The job title may be empty.
                if (TextUtils.isEmpty(mEtUnitName.getText().toString().trim())) {
                    ToastUtils.showToast("单位名称不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
                    ToastUtils.showToast("入职时间不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())) {
                    ToastUtils.showToast("离职时间不能为空！");
                    return;
                }
                UserProfileBean.DataBean.UserWorkDTOSBean bean = new UserProfileBean.DataBean.UserWorkDTOSBean();
                bean.setCompanyName(mEtUnitName.getText().toString().trim());
                // Uses the picker values rather than the labels, so a picked "2020年3月" is saved as
                // "2020.03".
                bean.setWorkingStartTime(newStartTime);
                bean.setWorkingEndTime(newEndTime);
                bean.setJobTitle(mEtPosition.getText().toString().trim());

                Intent intent = new Intent(this, UserEditProfileActivity.class);
                // CLEAR_TOP takes the user back to the existing profile editor instead of stacking
                // a new one; type 2 together with isAdd tells it to add or replace a work entry.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("workExperience", bean);
                intent.putExtra("isAdd", isAdd);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Asks for confirmation. Only the confirm button sends the delete request (isWork plus type 5)
     * to the profile editor and closes this screen; cancel just closes the dialog.
     */
    private void showDeleteDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_delete_work_str));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.show();
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            Intent intent = new Intent(this, UserEditProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("isWork", true);
            intent.putExtra("type", 5);
            startActivity(intent);
            finish();
        });
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
    }

    /**
     * Builds and shows the end-date picker; the select callback runs only when the custom confirm
     * button calls returnData().
     */
    private void initWorkEndPicker() {
        mPvWorkEndOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Index 0 ("至今") and the last index ("1950以前") have no real month, so the year label
            // itself becomes both the shown text and the saved value.
            if (options1 == 0 || options1 == optionYears.size() - 1) { //只有年
                mTvEndTime.setText(optionYears.get(options1));
                newEndTime = optionYears.get(options1);
            } else {
                mTvEndTime.setText(new StringBuffer(optionYears.get(options1)).append("年").
                        append(monthList.get(options2)).append("月"));
                // Parses the label just written with "yyyy年MM月" and formats it again as "yyyy.MM".
                // For example, year "2018" and month "7" give "2018年7月" on screen and "2018.07" as
                // the saved value. The month index is valid for monthList because every month
                // wheel counts up from "1".
                newEndTime = TimeUtils.date2String(TimeUtils.string2Date(mTvEndTime.getText().toString().trim(), "yyyy年MM月"), "yyyy.MM");
            }
        })
                .setLayoutRes(R.layout.education_picker_layout, pickerView -> {
                    TextView mTvEnsure = pickerView.findViewById(R.id.tv_ensure);
                    TextView mTvCancel = pickerView.findViewById(R.id.tv_cancel);
                    // Confirm first pushes the current wheel positions into the select callback,
                    // then closes the picker; cancel only closes it.
                    mTvEnsure.setOnClickListener(view -> {
                        mPvWorkEndOptions.returnData();
                        mPvWorkEndOptions.dismiss();
                    });
                    mTvCancel.setOnClickListener(view -> mPvWorkEndOptions.dismiss());
                })
                .setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2.0F)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        mPvWorkEndOptions.setPicker(optionYears, optionMonths);

        mPvWorkEndOptions.show();
    }

    /**
     * Builds and shows the start-date picker the same way as the end picker, but over the start
     * lists.
     */
    private void initWorkStartPicker() {
        mPvWorkStartOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Only the last row ("1950以前") is saved as plain text; index 0 here is a real year
            // with months.
            if (options1 == optionStartYears.size() - 1) { //只有年
                mTvStartTime.setText(optionStartYears.get(options1));
                newStartTime = optionStartYears.get(options1);
            } else {
                mTvStartTime.setText(new StringBuffer(optionStartYears.get(options1)).append("年").
                        append(monthStartList.get(options2)).append("月"));
                newStartTime = TimeUtils.date2String(TimeUtils.string2Date(mTvStartTime.getText().toString().trim(), "yyyy年MM月"), "yyyy.MM");
            }
        })
                .setLayoutRes(R.layout.education_picker_layout, pickerView -> {
                    TextView mTvEnsure = pickerView.findViewById(R.id.tv_ensure);
                    TextView mTvCancel = pickerView.findViewById(R.id.tv_cancel);
                    mTvEnsure.setOnClickListener(view -> {
                        mPvWorkStartOptions.returnData();
                        mPvWorkStartOptions.dismiss();
                    });
                    mTvCancel.setOnClickListener(view -> mPvWorkStartOptions.dismiss());
                })
                .setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2.0F)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        mPvWorkStartOptions.setPicker(optionStartYears, optionStartMonths);

        mPvWorkStartOptions.show();
    }
}
