/*
 * Edits one education entry of a talent's resume (school, department, start and graduation month,
 * education level), then saves or deletes it through the presenter. The intent sets the mode: edit
 * mode fills the form from a serialized entry and shows delete, add mode opens the keyboard on the
 * school field. Date pickers draw on year and month lists built once in initViews, while the level
 * picker is built only after the presenter returns levels to getEducationData. Picked values land
 * in newStartTime, newEndTime and educationId, which the save sends with the typed text. A
 * successful save or delete returns to MyResumeActivity.
 */
package com.peltanix.science.ui.me.talent;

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
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.EducationDataBean;
import com.peltanix.science.bean.TalentResumeInfoBean;
import com.peltanix.science.injector.components.DaggerTalentsEducationExperienceComponent;
import com.peltanix.science.injector.modules.TalentsEducationExperienceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TalentsEducationExperienceActivity extends BaseActivity<TalentsEducationExperiencePresenter> implements ITalentsEducationExperienceView {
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
     * Read from the intent with a default of true; it chooses between the empty form and the
     * prefilled form with delete visible.
     */
    private boolean isAdd;
    private OptionsPickerView mPvOptions;
    private OptionsPickerView mPvEducationEndOptions;
    private OptionsPickerView mPvEducationStartOptions;
    /**
     * Holds 1 to 12. Every ordinary year row of the graduation picker refers to this same list
     * object.
     */
    private final List<String> monthList = new ArrayList<>();
    /**
     * Graduation picker year labels; the list at the same index in optionMonths holds that year's
     * month labels.
     */
    private final List<String> optionYears = new ArrayList<>();
    private final List<List<String>> optionMonths = new ArrayList<>();
    private final List<String> monthStartList = new ArrayList<>();
    /**
     * Start picker year labels, paired by index with optionStartMonths.
     */
    private final List<String> optionStartYears = new ArrayList<>();
    private final List<List<String>> optionStartMonths = new ArrayList<>();
    /**
     * Levels from the latest successful getEducationData reply; cleared and refilled on each
     * reply.
     */
    private final List<EducationDataBean.DataBean> mEducationItems = new ArrayList<>();
    /**
     * Server id of the entry being edited, sent with save and delete; stays 0 in add mode.
     */
    private int id = 0;
    private int talentId = 0;
    /**
     * Id of the chosen level, taken from the edited entry or from the level picker.
     */
    private int educationId = 0;
    /**
     * Values sent to the server. They are kept apart from the labels, because the labels show Y年M月
     * while these hold yyyy.MM or a special label.
     */
    private String newEndTime, newStartTime;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_education_experience;
    }

    @Override
    protected void initInjector() {
        DaggerTalentsEducationExperienceComponent.builder()
                .applicationComponent(getAppComponent())
                .talentsEducationExperienceModule(new TalentsEducationExperienceModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {


        // Extras are used without a null check, so callers must pass a bundle.
        Bundle bundle = getIntent().getExtras();
        isAdd = bundle.getBoolean("isAdd", true);
        talentId = bundle.getInt("talentId", 0);
        if (!isAdd) {
            mTvDelete.setVisibility(View.VISIBLE);
            // In edit mode the entry arrives as a Serializable under "bean", and refreshUI copies
            // its ids and text into the form.
            TalentResumeInfoBean.DataBean.EducationListBean educationListBean = (TalentResumeInfoBean.DataBean.EducationListBean) bundle.getSerializable("bean");
            refreshUI(educationListBean);
        } else {
            mTvDelete.setVisibility(View.GONE);
            KeyBordUtil.showSoftInputFromWindow(mEtSchoolName,this);
            // In add mode newEndTime starts as the layout's graduation label text. newStartTime
            // stays null until a start month is picked.
            newEndTime = mTvEndTime.getText().toString().trim();
        }
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mLlEducation.setOnClickListener(this);
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        mTvDelete.setOnClickListener(this);
        // Both option lists are filled once here, before either date picker can open.
        initStartData();
        initEndData();
    }

    private void refreshUI(TalentResumeInfoBean.DataBean.EducationListBean bean) {
        id = bean.getId();
        educationId = bean.getEducationId();
        mEtSchoolName.setText(bean.getSchoolName());
        if (!TextUtils.isEmpty(bean.getSchoolStartTime())) {
            mTvStartTime.setText(bean.getSchoolStartTime());
        } else {
            mTvStartTime.setText("");
        }
        // The raw server value is kept, so saving without touching the picker sends it back
        // unchanged.
        newStartTime = bean.getSchoolStartTime();
        if (!TextUtils.isEmpty(bean.getSchoolEndTime())) {
            mTvEndTime.setText(bean.getSchoolEndTime());
        } else {
            mTvEndTime.setText("");
        }
        newEndTime = bean.getSchoolEndTime();
        // A null or empty faculty leaves the department field as it is.
        if (!TextUtils.isEmpty(bean.getFaculty())) {
            mEtDepartment.setText(bean.getFaculty());
        }
        // A null or empty level name leaves the layout's default label. educationId still holds
        // the entry's value.
        if (!TextUtils.isEmpty(bean.getEducationName())) {
            mTvEducation.setText(bean.getEducationName());
        }
    }


    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Builds graduation rows from next year down to 1949. The first row is the 至今 label, the
     * current year offers months up to the current one, 1949 becomes 1950以前, and each other year
     * gets all 12 months. For current year C that gives C - 1947 rows; if the current month is 4,
     * the current-year row holds 1 to 4.
     */
    private void initEndData() {
        for (int i = 1; i <= 12; i++) {
            monthList.add(String.valueOf(i));
        }
        Calendar calendar = Calendar.getInstance();
        //当前时间
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        for (int i = curYear + 1; i >= 1949; i--) {
            List<String> tempMonths = new ArrayList<>();
            // Each special row gets a one-entry month list holding its own label, so the month
            // wheel is never empty.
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
     * Same layout as the graduation rows but starting at the current year, with no 至今 row. Index 0
     * is therefore the current year and the last index is 1950以前.
     */
    private void initStartData() {
        for (int i = 1; i <= 12; i++) {
            monthStartList.add(String.valueOf(i));
        }
        Calendar calendar = Calendar.getInstance();
        //当前时间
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
     * Builds a one-wheel level picker over the fetched items. Its confirm button pushes the
     * selection through returnData into the select callback and then dismisses; cancel only
     * dismisses. A new picker is built on every successful fetch.
     */
    private void initEducationPicker(List<EducationDataBean.DataBean> mEducationItems) {
        mPvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = mEducationItems.get(options1).getPickerViewText();
            // The label and educationId come from the same item, so the shown level and the saved
            // id stay matched.
            educationId = mEducationItems.get(options1).getEducationId();
            mTvEducation.setText(tx);
        }).setLayoutRes(R.layout.education_picker_layout, v -> {
            TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
            TextView mTvCancel = v.findViewById(R.id.tv_cancel);
            mTvEnsure.setOnClickListener(v1 -> {
                mPvOptions.returnData();
                mPvOptions.dismiss();
            });
            mTvCancel.setOnClickListener(v12 -> mPvOptions.dismiss());
        }).setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2f)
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
                // Levels are fetched on each tap. The picker opens only when getEducationData gets
                // a success reply.
                mPresenter.getEducationData();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
            case R.id.tv_enter_date:
                // The keyboard is closed first so it does not cover the picker.
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                initEducationStartPicker();
                break;
            case R.id.tv_graduate_date:
                if (KeyBordUtil.isSoftInputShow(this)) {
                    KeyBordUtil.closeKeybord(this);
                }
                initEducationEndPicker();
                break;

            case R.id.tv_right:
                // Checks run in order and stop at the first empty field: school name, start label,
                // graduation label. Department and level are not required.
                if (TextUtils.isEmpty(mEtSchoolName.getText().toString().trim())) {
                    ToastUtils.showToast("院校名称不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(mTvStartTime.getText().toString().trim())) {
                    ToastUtils.showToast("入学时间不能为空！");
                    return;
                }
                if (TextUtils.isEmpty(mTvEndTime.getText().toString().trim())) {
                    ToastUtils.showToast("毕业时间不能为空！");
                    return;
                }
                // The dates sent are newEndTime and newStartTime, not the label texts.
                mPresenter.saveResumeEducation(educationId, mEtDepartment.getText().toString().trim(), id, newEndTime,
                        mEtSchoolName.getText().toString().trim(), newStartTime, talentId);
                // Stays disabled until saveResumeEducation reports a failure; on success the
                // screen closes instead.
                mTvRight.setEnabled(false);
                break;
        }
    }

    /**
     * Shared exit after a successful save or delete. CLEAR_TOP returns to MyResumeActivity and
     * removes the screens above it, then this screen finishes.
     */
    private void finishActivity() {
        Intent intent = new Intent(this, MyResumeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }

    private void showDeleteDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_delete_education_str));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.show();

        // The dialog closes before the delete request, and the result arrives in delEducation.
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            mPresenter.delEducation(id);

        });

        commonDialog.setNoOnclickListener(commonDialog::dismiss);
    }

    @Override
    public void getEducationData(EducationDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Clearing first keeps repeated fetches from stacking duplicate levels.
            if (!EmptyUtils.isEmpty(mEducationItems)) {
                mEducationItems.clear();
            }
            mEducationItems.addAll(bean.getData());
            if (KeyBordUtil.isSoftInputShow(this)) {
                KeyBordUtil.closeKeybord(this);
            }
            initEducationPicker(mEducationItems);
        }
    }

    @Override
    public void delEducation(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("删除成功");
            finishActivity();
        } else {
            ToastUtils.showToast(bean.getMessage());
        }

    }

    @Override
    public void saveResumeEducation(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("保存成功");
            finishActivity();
        } else {
            mTvRight.setEnabled(true);
            ToastUtils.showToast(bean.getMessage());
        }

    }

    private void initEducationEndPicker() {
        mPvEducationEndOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (options1 == 0 || options1 == optionYears.size() - 1) {
                mTvEndTime.setText(optionYears.get(options1));
                newEndTime = optionYears.get(options1);
            } else {

                // Other rows become Y年M月. monthList supplies the month text because every month
                // row starts at 1, so options2 lines up. The label is then parsed with yyyy年MM月
                // and rewritten as yyyy.MM, so month 3 becomes Y.03.
                mTvEndTime.setText(new StringBuffer(optionYears.get(options1)).append("年").append(monthList.get(options2)).append("月"));
                newEndTime = TimeUtils.date2String(TimeUtils.string2Date(mTvEndTime.getText().toString().trim(), "yyyy年MM月"), "yyyy.MM");
            }
        }).setLayoutRes(R.layout.education_picker_layout, v -> {
            TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
            TextView mTvCancel = v.findViewById(R.id.tv_cancel);
            mTvEnsure.setOnClickListener(v1 -> {
                mPvEducationEndOptions.returnData();
                mPvEducationEndOptions.dismiss();
            });
            mTvCancel.setOnClickListener(v12 -> mPvEducationEndOptions.dismiss());
        }).setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2f)
                .setDividerType(WheelView.DividerType.FILL)
                .setSelectOptions(0, 0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();
        // The two wheels are linked: the month wheel shows the optionMonths entry at the chosen
        // year's index.
        mPvEducationEndOptions.setPicker(optionYears, optionMonths);
        mPvEducationEndOptions.show();
    }

    private void initEducationStartPicker() {
        mPvEducationStartOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (options1 == optionStartYears.size() - 1) {
                mTvStartTime.setText(optionStartYears.get(options1));
                newStartTime = optionStartYears.get(options1);
            } else {
                mTvStartTime.setText(new StringBuffer(optionStartYears.get(options1)).append("年").append(monthStartList.get(options2)).append("月"));
                newStartTime = TimeUtils.date2String(TimeUtils.string2Date(mTvStartTime.getText().toString().trim(), "yyyy年MM月"), "yyyy.MM");
            }

        }).setLayoutRes(R.layout.education_picker_layout, v -> {
            TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
            TextView mTvCancel = v.findViewById(R.id.tv_cancel);
            mTvEnsure.setOnClickListener(v1 -> {
                mPvEducationStartOptions.returnData();
                mPvEducationStartOptions.dismiss();
            });
            mTvCancel.setOnClickListener(v12 -> mPvEducationStartOptions.dismiss());
        }).setDividerColor(Color.LTGRAY)
                .setItemVisibleCount(7)
                .setTextColorCenter(Color.BLACK)
                .setTextColorOut(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setContentTextSize(22)
                .setTextXOffset(5, 6, 8)
                .setLineSpacingMultiplier(2f)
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
