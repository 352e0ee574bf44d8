/*
 * Connects the work-experience activity's seven view fields to the views with matching ids in a
 * layout root, and clears them again. Binding has the base class fill its own fields first, then
 * this class fills the activity's. unbind empties the fields and then hands on to the base class.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class TalentsWorkExperienceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TalentsWorkExperienceActivity target;

  public TalentsWorkExperienceActivity_ViewBinding(TalentsWorkExperienceActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public TalentsWorkExperienceActivity_ViewBinding(TalentsWorkExperienceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is missing or its view has another type.
    // The quoted field name appears in that error.
    target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", ClearEditText.class);
    target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", ClearEditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'mTvEndTime'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    TalentsWorkExperienceActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtUnitName = null;
    target.mEtPosition = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvDelete = null;

    // The base class fields are cleared last, in the opposite order to binding.
    super.unbind();
  }
}
