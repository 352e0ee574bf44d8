/*
 * Lets the user add or edit one education entry (school, department, start and end month, degree)
 * and hands the result back to the profile editor. The extras decide the mode: edit mode fills the
 * form from the passed entry and shows the delete button, while add mode leaves the form empty and
 * hides it. The two month pickers are built from year and month lists filled once in initViews.
 * The degree picker is only built after the presenter's request returns its list through
 * getEducationData. Saving or deleting starts UserEditProfileActivity with the result and then
 * finishes this screen.
 */
package com.peltanix.science.ui.me.educationExperience;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.contrarywind.view.WheelView;
import com.peltanix.science.R;
import com.peltanix.science.bean.EducationDataBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.injector.components.DaggerEducationExperienceComponent;
import com.peltanix.science.injector.modules.EducationExperienceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EducationExperienceActivity extends BaseActivity<EducationExperiencePresenter> implements IEducationExperienceView {
    @BindView(R.id.et_school_name)
    ClearEditText mEtSchoolName;
    @BindView(R.id.et_department)
    ClearEditText mEtDepartment;
    @BindView(R.id.tv_enter_date)
    TextView mTvStartTime;
    @BindView(R.id.tv_graduate_date)
    TextView mTvEndTime;
    @BindView(R.id.tv_education)
    TextView mTvEducation;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.ll_education)
    LinearLayout mLlEducation;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    /**
     * True when creating a new entry and false when editing one; it is read from the "isAdd"
     * extra, which defaults to true when absent, and is passed back on save.
     */
    private boolean isAdd;

    private OptionsPickerView mPvOptions;
    /**
     * Degree that will be submitted; it stays null until an existing entry with a degree is loaded
     * or the user picks one in the degree picker.
     */
    private UserProfileBean.DataBean.UserEducationDTOSBean.EducationDTOBean dataBean;
    /**
     * Plain 1–12 list; every full-year row of optionMonths points at this same instance rather
     * than a copy.
     */
    private final List<String> monthList = new ArrayList<>();         //月份
    /**
     * Graduation picker rows, newest first; index 0 is the "至今" row and the last index is the
     * "1950以前" row, and the picker callback relies on both positions.
     */
    private final List<String> optionYears = new ArrayList<>();        //年份
    /**
     * Second-wheel contents, parallel to optionYears, so optionMonths.get(i) lists the months
     * offered for year row i.
     */
    private final List<List<String>> optionMonths = new ArrayList<>(); //月份
    private final List<String> monthStartList = new ArrayList<>();         //月份
    /**
     * Enrolment picker rows, from the current year down to "1950以前" at the last index, with no
     * "至今" row.
     */
    private final List<String> optionStartYears = new ArrayList<>();        //年份
    private final List<List<String>> optionStartMonths = new ArrayList<>(); //月份

    private OptionsPickerView mPvEducationEndOptions;
    private OptionsPickerView mPvEducationStartOptions;

    private final List<EducationDataBean.DataBean> mEducationItems = new ArrayList<>();
    /**
     * Values actually submitted on save, which can differ from the text shown: "yyyy.MM" such as
     * "1998.03", or a bare label such as "至今".
     */
    private String newStartTime;
    private String newEndTime;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_education_experience;
    }

    @Override
    protected void initInjector() {
        DaggerEducationExperienceComponent.builder()
                .applicationComponent(getAppComponent())
                .educationExperienceModule(new EducationExperienceModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        // The extras are read without a null check, so the screen expects to be started with a
        // bundle.
        isAdd = bundle.getBoolean("isAdd", true);
        if (!isAdd) {
            mTvDelete.setVisibility(View.VISIBLE);
            UserProfileBean.DataBean.UserEducationDTOSBean userEducationDTOSBean = (UserProfileBean.DataBean.UserEducationDTOSBean) bundle.getSerializable("bean");
            refreshUI(userEducationDTOSBean);
        } else {
            mTvDelete.setVisibility(View.GONE);
            KeyBordUtil.showSoftInputFromWindow(mEtSchoolName,this);
            // In add mode the graduation value starts as whatever text the layout gives the field,
            // while the start value stays null until a month is picked.
            newEndTime = mTvEndTime.getText().toString().trim();
        }
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mLlEducation.setOnClickListener(this);
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        // The option lists are filled only here, so both month pickers depend on initViews having
        // run first.
        initStartData();
        initEndData();
    }

    private void refreshUI(UserProfileBean.DataBean.UserEducationDTOSBean userEducationDTOSBean) {
        mEtSchoolName.setText(userEducationDTOSBean.getSchoolName());
        KeyBordUtil.showSoftInputFromWindow(mEtSchoolName,this);
        if (!TextUtils.isEmpty(userEducationDTOSBean.getSchoolStartTime()))
            mTvStartTime.setText(userEducationDTOSBean.getSchoolStartTime());
        else {
            mTvStartTime.setText("");
        }
        // The stored value is copied as it is, even when null or empty, so an unchanged field is
        // saved in the same form it arrived in.
        newStartTime = userEducationDTOSBean.getSchoolStartTime();
        if (!TextUtils.isEmpty(userEducationDTOSBean.getSchoolEndTime()))
            mTvEndTime.setText(userEducationDTOSBean.getSchoolEndTime());
        else {
            mTvEndTime.setText("");
        }

        newEndTime = userEducationDTOSBean.getSchoolEndTime();

        // A null or empty faculty leaves the department field as it is.
        if (!TextUtils.isEmpty(userEducationDTOSBean.getFaculty()))
            mEtDepartment.setText(userEducationDTOSBean.getFaculty());
        if (userEducationDTOSBean.getEducationDTO() != null) {
            mTvEducation.setText(userEducationDTOSBean.getEducationDTO().getEducationName());
            // A fresh degree object is built from the loaded entry's degree, so a later pick
            // replaces it without touching the passed-in entry.
            dataBean = new UserProfileBean.DataBean.UserEducationDTOSBean.EducationDTOBean();
            dataBean.setEducationName(userEducationDTOSBean.getEducationDTO().getEducationName());
            dataBean.setEducationId(userEducationDTOSBean.getEducationDTO().getEducationId());
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Builds the graduation picker rows from the device clock: one "至今" row for the year after the
     * current one, the current year limited to months that have passed, each earlier year with all
     * twelve months, and a final "1950以前" row. For example, if the current month is 5, the
     * current-year row offers 1 to 5.
     */
    private void initEndData() {
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;

        // The loop runs from one year past the current year down to 1949, so the first and last
        // rows become labels rather than years.
        for (int i = curYear + 1; i >= 1949; i--) {
            List<String> tempMonths = new ArrayList<>();
            if (i == curYear + 1) {
                optionYears.add("至今");
                tempMonths.add("至今");
                optionMonths.add(tempMonths);
            } else if (i == curYear) {
                optionYears.add(String.valueOf(i));
                for (int j = 1; j <= curMonth; j++) {
                    tempMonths.add(String.valueOf(j));
                }
                optionMonths.add(tempMonths);
            } else if (i == 1949) {
                optionYears.add("1950以前");
                tempMonths.add("1950以前");
                optionMonths.add(tempMonths);
            } else {
                optionYears.add(String.valueOf(i));
                optionMonths.add(monthList);
            }
        }
    }

    /**
     * Same as initEndData, but the rows start at the current year, so the first row is a real year
     * and only the last row is a label.
     */
    private void initStartData() {
        for (int i = 1; i <= 12; i++) {
            monthStartList.add(String.valueOf(i));
        }
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH) + 1;

        for (int i = curYear; i >= 1949; i--) {
            List<String> tempMonths = new ArrayList<>();
            if (i == curYear) {
                optionStartYears.add(String.valueOf(i));
                for (int j = 1; j <= curMonth; j++) {
                    tempMonths.add(String.valueOf(j));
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
     * Builds and shows a single-wheel picker over the degree list fetched by the presenter;
     * choosing an item updates both the display text and dataBean.
     */
    private void initEducationPicker(List<EducationDataBean.DataBean> mEducationItems) {
        mPvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 is the selected row index into the list passed in; the other wheel indices
            // are unused here.
            String tx = mEducationItems.get(options1).getPickerViewText();
            dataBean = new UserProfileBean.DataBean.UserEducationDTOSBean.EducationDTOBean();
            dataBean.setEducationId(mEducationItems.get(options1).getEducationId());
            dataBean.setEducationName(mEducationItems.get(options1).getEducationName());
            mTvEducation.setText(tx);
        }).setLayoutRes(R.layout.education_picker_layout, v -> {
            TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
            TextView mTvCancel = v.findViewById(R.id.tv_cancel);
            mTvEnsure.setOnClickListener(v1 -> {
                // The custom layout replaces the default buttons, so confirm must call returnData
                // to fire the selection callback before closing.
                mPvOptions.returnData();
                mPvOptions.dismiss();
            });

            mTvCancel.setOnClickListener(v12 -> {
                mPvOptions.dismiss();
            });
        })
                .setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)

                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        mPvOptions.setPicker(mEducationItems);
        mPvOptions.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_education:
                // The degree picker is not opened here; it opens later from getEducationData once
                // the list arrives.
                mPresenter.getEducationData();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_enter_date:
                // The soft keyboard is closed first so it does not cover the picker that opens
                // next.
                if (KeyBordUtil.isSoftInputShow(this)){
                    KeyBordUtil.closeKeybord(this);
                }
                initEducationStartPicker();
                break;
            case R.id.tv_graduate_date:
                if (KeyBordUtil.isSoftInputShow(this)){
                    KeyBordUtil.closeKeybord(this);
                }
                initEducationEndPicker();
                break;
            case R.id.tv_right:
                // Each of school name, start text and end text must be non-empty, checked in that
                // order; the first empty one shows a toast and stops the save.
                if (TextUtils.isEmpty(mEtSchoolName.getText().toString().trim())) {
                    ToastUtils.showToast("院校名称不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
                    ToastUtils.showToast("入学时间不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())){
                    ToastUtils.showToast("毕业时间不能为空！");
                    return;
                }
                // The start and end times come from newStartTime and newEndTime, not from the
                // displayed text; faculty may be empty and the degree may be null.
                UserProfileBean.DataBean.UserEducationDTOSBean userBean = new UserProfileBean.DataBean.UserEducationDTOSBean();
                userBean.setSchoolName(mEtSchoolName.getText().toString().trim());
                userBean.setSchoolStartTime(newStartTime);
                userBean.setSchoolEndTime(newEndTime);
                userBean.setFaculty(mEtDepartment.getText().toString().trim());
                userBean.setEducationDTO(dataBean);
                Intent intent = new Intent(this, UserEditProfileActivity.class);
                // CLEAR_TOP returns to an existing profile editor instance if one is on the stack,
                // and this screen finishes so it is not kept behind it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("educationExperience", userBean);
                intent.putExtra("isAdd", isAdd);
                // Type 3 together with isAdd tells the receiving screen whether to add or replace
                // the education entry carried in "educationExperience".
                intent.putExtra("type", 3);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Asks for confirmation before deleting; only the yes button navigates away, and the no button
     * just closes the dialog.
     */
    private void showDeleteDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_delete_education_str));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.show();
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            Intent intent = new Intent(this, UserEditProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The delete request carries only type 5 and isWork false, with no entry data, so the
            // receiving screen must already know which entry is being edited.
            intent.putExtra("isWork", false);
            intent.putExtra("type", 5);
            startActivity(intent);
            finish();
        });
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
    }

    @Override
    public void getEducationData(EducationDataBean bean) {
        // Responses whose code is not the success code are ignored, and no picker opens.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(mEducationItems)) {
                // The list is cleared before refilling, so tapping the degree row again does not
                // duplicate items.
                mEducationItems.clear();
            }
            mEducationItems.addAll(bean.getData());
            if (KeyBordUtil.isSoftInputShow(this)){
                KeyBordUtil.closeKeybord(this);
            }
            initEducationPicker(mEducationItems);
        }
    }

    /**
     * Builds and shows the graduation picker each time the field is tapped, always starting at the
     * first row because of setSelectOptions(0, 0).
     */
    private void initEducationEndPicker() {
        //条件选择器
        mPvEducationEndOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Row 0 ("至今") and the last row ("1950以前") have no real month, so their label becomes
            // both the text shown and the value stored.
            if (options1 == 0 || options1 == optionYears.size() - 1) {
                mTvEndTime.setText(optionYears.get(options1));
                newEndTime = optionYears.get(options1);
            } else {
                // The month is read from monthList by index, which works for the shorter
                // current-year row too, because its entries match the first positions of
                // monthList.
                mTvEndTime.setText(new StringBuffer(optionYears.get(options1)).append("年")
                        .append(monthList.get(options2)).append("月"));
                // The shown text is parsed back with the pattern "yyyy年MM月" and reformatted, so
                // "1998年3月" is stored as "1998.03".
                newEndTime = TimeUtils.date2String(TimeUtils.string2Date(mTvEndTime.getText().toString().trim(),"yyyy年MM月"),"yyyy.MM");
            }

        }).setLayoutRes(R.layout.education_picker_layout, v -> {
            TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
            TextView mTvCancel = v.findViewById(R.id.tv_cancel);
            mTvEnsure.setOnClickListener(v1 -> {
                mPvEducationEndOptions.returnData();
                mPvEducationEndOptions.dismiss();
            });

            mTvCancel.setOnClickListener(v12 -> {
                mPvEducationEndOptions.dismiss();
            });
        })
                .setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)

                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();


        mPvEducationEndOptions.setPicker(optionYears, optionMonths);

        mPvEducationEndOptions.show();
    }

    private void initEducationStartPicker() {
        //条件选择器
        mPvEducationStartOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Only the last row ("1950以前") is a label here; row 0 is the current year and falls
            // through to the year-month branch.
            if (options1 == optionStartYears.size() - 1) {
                mTvStartTime.setText(optionStartYears.get(options1));
                newStartTime  = optionStartYears.get(options1);
            } else {
                mTvStartTime.setText(new StringBuffer(optionStartYears.get(options1)).append("年")
                        .append(monthStartList.get(options2)).append("月"));
                // Stored in the same "yyyy.MM" form as the graduation value, so "2005年9月" becomes
                // "2005.09".
                newStartTime = TimeUtils.date2String(TimeUtils.string2Date(mTvStartTime.getText().toString().trim(),"yyyy年MM月"),"yyyy.MM");
            }

        }).setLayoutRes(R.layout.education_picker_layout, v -> {
            TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
            TextView mTvCancel = v.findViewById(R.id.tv_cancel);
            mTvEnsure.setOnClickListener(v1 -> {
                mPvEducationStartOptions.returnData();
                mPvEducationStartOptions.dismiss();
            });

            mTvCancel.setOnClickListener(v12 -> {
                mPvEducationStartOptions.dismiss();
            });
        })
                .setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2.0f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)

                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();


        mPvEducationStartOptions.setPicker(optionStartYears, optionStartMonths);

        mPvEducationStartOptions.show();
    }
}
