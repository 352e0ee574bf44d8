/*
 * Lets the user add or edit one work-experience entry of a talent resume, then saves or deletes it
 * through the presenter. initViews reads the launch extras: in edit mode the passed entry fills
 * the form and the delete button appears, and in add mode the keyboard opens on the unit-name
 * field. Start and end dates come from two-level year and month pickers whose option lists are
 * built once in initViews. The picker callbacks write both the shown text and the separate
 * newStartTime and newEndTime values that the save request sends. The presenter reports back
 * through delWork and saveResumeWork, and a success returns to MyResumeActivity.
 */
package com.peltanix.science.ui.me.talent;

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
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.TalentResumeInfoBean;
import com.peltanix.science.injector.components.DaggerTalentsWorkExperienceComponent;
import com.peltanix.science.injector.modules.TalentsWorkExperienceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TalentsWorkExperienceActivity extends BaseActivity<TalentsWorkExperiencePresenter>
    implements
    ITalentsWorkExperienceView {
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
   * Each picker is rebuilt on every tap of its date field, so these hold only the picker opened
   * last.
   */
  private OptionsPickerView mPvWorkEndOptions;
  private OptionsPickerView mPvWorkStartOptions;
  /**
   * Year and month lists are parallel: optionMonths.get(i) holds the months for
   * optionYears.get(i). The start lists follow the same rule.
   */
  private final List<String> monthList = new ArrayList<>();
  private final List<String> optionYears = new ArrayList<>();
  private final List<List<String>> optionMonths = new ArrayList<>();
  private final List<String> monthStartList = new ArrayList<>();
  private final List<String> optionStartYears = new ArrayList<>();
  private final List<List<String>> optionStartMonths = new ArrayList<>();
  /**
   * Set from the isAdd extra. It decides whether the form is filled from a passed entry and
   * whether delete is offered.
   */
  private boolean isAdd;
  /**
   * Values sent to the server, kept apart from the shown text so a picked date can be sent as
   * yyyy.MM while it is shown as year and month.
   */
  private String newStartTime, newEndTime;
  /**
   * Stays 0 in add mode. In edit mode it holds the entry's id, which is used for both save and
   * delete.
   */
  private int id = 0;
  private int talentId = 0;

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_work_experience;
  }

  @Override
  protected void initInjector() {
    DaggerTalentsWorkExperienceComponent.builder()
        .applicationComponent(getAppComponent())
        .talentsWorkExperienceModule(new TalentsWorkExperienceModule(this))
        .build()
        .inject(this);
  }

  @Override
  protected void initViews() {
    // isAdd defaults to true, so a launch without that extra opens the empty add form.
    Bundle bundle = getIntent().getExtras();
    isAdd = bundle.getBoolean("isAdd", true);
    talentId = bundle.getInt("talentId", 0);
    if (!isAdd) {
      mTvDelete.setVisibility(View.VISIBLE);
      TalentResumeInfoBean.DataBean.WorkListBean workListBean =
          (TalentResumeInfoBean.DataBean.WorkListBean) bundle.getSerializable("bean");
      refreshUI(workListBean);
    } else {
      KeyBordUtil.showSoftInputFromWindow(mEtUnitName, this);
      mTvDelete.setVisibility(View.GONE);
      // In add mode the end value starts as whatever the layout shows, until the end picker
      // changes it.
      newEndTime = mTvEndTime.getText().toString().trim();
    }
    mTvTitle.setOnBackClickListener(view -> finish());
    // The date fields, save and delete all go to onClick.
    mTvStartTime.setOnClickListener(this);
    mTvEndTime.setOnClickListener(this);
    mTvRight.setTextColor(getColor(R.color.dt_color_9500));
    mTvRight.setOnClickListener(this);
    mTvDelete.setOnClickListener(this);
    // The option lists are only appended to, so these calls must run once, before any picker
    // opens.
    initStartData();
    initEndData();
  }

  private void initEndData() {
    for (int i = 1; i <= 12; i++) {
      monthList.add(String.valueOf(i)); //添加月份
    }
    Calendar calendar = Calendar.getInstance();
    int curYear = calendar.get(Calendar.YEAR);
    int curMonth = calendar.get(Calendar.MONTH) + 1;
    // Runs from next year down to 1949, which gives (current year − 1947) rows: a "至今" row first,
    // then each year, then "1950以前" last.
    for (int i = curYear + 1; i >= 1949; i--) {
      List<String> tempMonths = new ArrayList<>();
      if (i == (curYear + 1)) {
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
        // Every full year shares the one monthList instance.
        optionMonths.add(monthList);
      }
    }
  }

  /**
   * Built the same way as the end lists but without the "至今" row, so index 0 is the current year.
   */
  private void initStartData() {
    for (int i = 1; i <= 12; i++) {
      monthStartList.add(String.valueOf(i)); //添加月份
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

  private void refreshUI(TalentResumeInfoBean.DataBean.WorkListBean bean) {
    id = bean.getId();
    mEtUnitName.setText(bean.getCompanyName());
    if (!TextUtils.isEmpty(bean.getWorkingStartTime())) {
      mTvStartTime.setText(bean.getWorkingStartTime());
    } else {
      mTvStartTime.setText("");
    }
    // The raw server string is kept, so an unchanged date is sent back in the same form it came
    // in.
    newStartTime = bean.getWorkingStartTime();
    if (!TextUtils.isEmpty(bean.getWorkingEndTime())) {
      mTvEndTime.setText(bean.getWorkingEndTime());
    } else {
      mTvEndTime.setText("");
    }
    newEndTime = bean.getWorkingEndTime();
    mEtPosition.setText(bean.getJobTitle());
  }

  @Override
  protected void updateViews(boolean isRefresh) {

  }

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
        // Checks the shown text of three fields. The position field may be empty.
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
        // Sends newStartTime and newEndTime, not the shown text.
        mPresenter.saveResumeWork(mEtUnitName.getText().toString().trim(), id,
            mEtPosition.getText().toString().trim(), newEndTime, newStartTime, talentId);
        // Blocks a second submit while the request runs. saveResumeWork enables the button again
        // only on failure.
        mTvRight.setEnabled(false);
        break;
    }
  }

  private void showDeleteDialog() {
    CommonDialog commonDialog = new CommonDialog(this);
    commonDialog.setMessage(getString(R.string.dt_delete_work_str));
    commonDialog.setYes(getString(R.string.dt_ok_str));
    commonDialog.setNo(getString(R.string.dt_cancel_str));
    commonDialog.show();
    commonDialog.setYesOnclickListener(() -> {
      commonDialog.dismiss();
      // Uses the id loaded by refreshUI. Delete is hidden in add mode.
      mPresenter.delWork(id);
    });
    commonDialog.setNoOnclickListener(commonDialog::dismiss);
  }

  private void initWorkEndPicker() {//条件选择器初始化，自定义布局
    mPvWorkEndOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
    {
      // 选中的结果
      if (options1 == 0 || (options1 == optionYears.size() - 1)) {
        // Index 0 ("至今") and the last index ("1950以前") cannot be parsed as dates, so the label is
        // shown and sent as it is.
        mTvEndTime.setText(optionYears.get(options1));
        newEndTime = optionYears.get(options1);
      } else {
        // monthList works for every year: the current year's shorter list holds the same values at
        // the same indexes.
        mTvEndTime.setText(new StringBuffer(optionYears.get(options1)).append("年")
            .append(monthList.get(options2)).append("月"));
        // Parses the shown text back with yyyy年MM月 and formats it as yyyy.MM, so month index 4,
        // shown as 5月, is sent as .05.
        newEndTime = TimeUtils.date2String(
            TimeUtils.string2Date(mTvEndTime.getText().toString().trim(), "yyyy年MM月"),
            "yyyy.MM");
      }
    }).setLayoutRes(R.layout.education_picker_layout, v ->
    {
      final TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
      TextView mTvCancel = v.findViewById(R.id.tv_cancel);
      mTvEnsure.setOnClickListener(v1 -> {
        // returnData passes the current wheel positions to the selection callback above. Cancel
        // dismisses without calling it.
        mPvWorkEndOptions.returnData();
        mPvWorkEndOptions.dismiss();
      });
      mTvCancel.setOnClickListener(v12 -> mPvWorkEndOptions.dismiss());
    })
        .setDividerColor(0xFFCCCCCC)
        .setItemVisibleCount(7)
        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
        .setTextColorOut(0xFFCCCCCC)
        .setBgColor(Color.WHITE)
        .setContentTextSize(22)
        .setTextXOffset(5, 6, 8)
        .setLineSpacingMultiplier(2.0f)
        .setDividerType(WheelView.DividerType.FILL)
        .setSelectOptions(0, 0)
        .isRestoreItem(true)
        .isCenterLabel(false)
        .isDialog(false)//是否显示为对话框样式
        .setOutSideCancelable(false)
        .build();
    // Links the two wheels, so the month wheel shows optionMonths for the chosen year.
    mPvWorkEndOptions.setPicker(optionYears, optionMonths);
    mPvWorkEndOptions.show();
  }

  private void initWorkStartPicker() {//条件选择器初始化，自定义布局
    mPvWorkStartOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
    {
      // 选中的结果
      if (options1 == optionStartYears.size() - 1) {
        // Only the last row, "1950以前", is kept as a label. Every other row is a real year.
        mTvStartTime.setText(optionStartYears.get(options1));
        newStartTime = optionStartYears.get(options1);
      } else {
        // The current year's short month list lines up index for index with monthStartList.
        mTvStartTime.setText(new StringBuffer(optionStartYears.get(options1)).append("年")
            .append(monthStartList.get(options2)).append("月"));
        newStartTime = TimeUtils.date2String(
            TimeUtils.string2Date(mTvStartTime.getText().toString().trim(), "yyyy年MM月"),
            "yyyy.MM");
      }
    }).setLayoutRes(R.layout.education_picker_layout, v ->
    {
      final TextView mTvEnsure = v.findViewById(R.id.tv_ensure);
      TextView mTvCancel = v.findViewById(R.id.tv_cancel);
      mTvEnsure.setOnClickListener(v1 -> {
        mPvWorkStartOptions.returnData();
        mPvWorkStartOptions.dismiss();
      });
      mTvCancel.setOnClickListener(v12 -> mPvWorkStartOptions.dismiss());
    })
        .setDividerColor(0xFFCCCCCC)
        .setItemVisibleCount(7)
        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
        .setTextColorOut(0xFFCCCCCC)
        .setBgColor(Color.WHITE)
        .setContentTextSize(22)
        .setTextXOffset(5, 6, 8)
        .setLineSpacingMultiplier(2.0f)
        .setDividerType(WheelView.DividerType.FILL)
        .setSelectOptions(0, 0)
        .isRestoreItem(true)
        .isCenterLabel(false)
        .isDialog(false)//是否显示为对话框样式
        .setOutSideCancelable(false)
        .build();
    // Opens on the current year and January because of setSelectOptions(0, 0).
    mPvWorkStartOptions.setPicker(optionStartYears, optionStartMonths);
    mPvWorkStartOptions.show();
  }

  @Override
  public void delWork(CommonJavaDataBean bean) {
    // A failed answer built by the presenter carries only a message, so its code must not equal
    // the success code for it to take the message branch.
    if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
      ToastUtils.showToast("删除成功");
      finishActivity();
    } else {
      ToastUtils.showToast(bean.getMessage());
    }
  }

  @Override
  public void saveResumeWork(CommonJavaDataBean bean) {
    if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
      ToastUtils.showToast("保存成功");
      finishActivity();
    } else {
      // Re-enabled when the server returns a failure code or the request errors out.
      mTvRight.setEnabled(true);
      ToastUtils.showToast(bean.getMessage());
    }
  }

  /**
   * FLAG_ACTIVITY_CLEAR_TOP brings up MyResumeActivity with the activities above it in the task
   * cleared, so this screen does not stay in the back stack.
   */
  private void finishActivity() {
    Intent intent = new Intent(this, MyResumeActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }
}
