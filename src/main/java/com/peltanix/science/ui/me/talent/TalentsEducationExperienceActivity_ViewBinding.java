/*
 * Connects the activity's annotated view fields to views in its layout and later releases them.
 * The one-argument constructor searches from the window's decor view. The two-argument one looks
 * up each id with findRequiredViewAsType, which throws if a view is missing or has another type.
 * unbind may run only once: it drops the target reference, nulls each field, then lets the base
 * class release its own bindings.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class TalentsEducationExperienceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TalentsEducationExperienceActivity target;

  public TalentsEducationExperienceActivity_ViewBinding(TalentsEducationExperienceActivity target) {
    // The decor view is searched, so the content layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TalentsEducationExperienceActivity_ViewBinding(TalentsEducationExperienceActivity target,
      View source) {
    super(target, source);

    this.target = target;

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
    TalentsEducationExperienceActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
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

    // The base class is released last, after this class's fields are nulled.
    super.unbind();
  }
}
