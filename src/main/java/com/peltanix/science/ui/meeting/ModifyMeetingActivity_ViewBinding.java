/*
 * Binds the six views that ModifyMeetingActivity declares with BindView, including mLlTop, and
 * releases them on unbind. With only a target given, lookups search the window's decor view. Each
 * required lookup throws if the id is absent or the view is not of the expected type. unbind
 * clears the stored target first, so a later call hits the IllegalStateException check, then it
 * nulls each field and lets the base binding release its own views.
 */
package com.peltanix.science.ui.meeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;

public class ModifyMeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ModifyMeetingActivity target;

  public ModifyMeetingActivity_ViewBinding(ModifyMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyMeetingActivity_ViewBinding(ModifyMeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each message names the field, so a failed lookup reports which binding broke.
    target.mEtMeetingTheme = Utils.findRequiredViewAsType(source, R.id.et_meeting_theme, "field 'mEtMeetingTheme'", ClearEditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyMeetingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mEtMeetingTheme = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvEnsure = null;
    target.mLlTop = null;
    target.mTvRight = null;

    super.unbind();
  }
}
