/*
 * Connects the activity's annotated view fields to views found in the layout by id, and clears
 * them again on unbind. Every lookup is required and checked by type, so a missing or mismatched
 * view fails while binding rather than later in the activity. The base class binding runs before
 * these fields are set and after they are cleared.
 */
package com.peltanix.science.ui.me.educationExperience;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class EducationExperienceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EducationExperienceActivity target;

  public EducationExperienceActivity_ViewBinding(EducationExperienceActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public EducationExperienceActivity_ViewBinding(EducationExperienceActivity target, View source) {
    super(target, source);

    this.target = target;

    // The string argument names the field in the error raised when the id is missing or the view
    // has the wrong type.
    target.mEtSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'mEtSchoolName'", ClearEditText.class);
    target.mEtDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'mEtDepartment'", ClearEditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_graduate_date, "field 'mTvEndTime'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mLlEducation = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'mLlEducation'", LinearLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    EducationExperienceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSchoolName = null;
    target.mEtDepartment = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvEducation = null;
    target.mTvTitle = null;
    target.mLlEducation = null;
    target.mTvRight = null;
    target.mTvDelete = null;

    super.unbind();
  }
}
