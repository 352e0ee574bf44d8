/*
 * Binds the four views that EnterMeetingActivity declares with BindView to its fields, and clears
 * them again. The one-argument constructor searches the window's decor view. Each lookup throws if
 * the id is missing or the view has a different type. unbind nulls the stored target and the
 * fields before the base binding unbinds, so a second call fails with IllegalStateException.
 */
package com.peltanix.science.ui.meeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;

public class EnterMeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterMeetingActivity target;

  public EnterMeetingActivity_ViewBinding(EnterMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterMeetingActivity_ViewBinding(EnterMeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSettingContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_setting_container, "field 'mSettingContainerLl'", LinearLayout.class);
    target.mEtMeetingNum = Utils.findRequiredViewAsType(source, R.id.et_meeting_num, "field 'mEtMeetingNum'", ClearEditText.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    EnterMeetingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSettingContainerLl = null;
    target.mEtMeetingNum = null;
    target.mTvRight = null;
    target.mTvEnsure = null;

    super.unbind();
  }
}
