/*
 * Binds CreateMeetingActivity's annotated view fields to views in its layout through ButterKnife,
 * and clears them again on unbind. The one-argument constructor searches from the activity
 * window's decor view, the two-argument one searches the given view, and super binds the base
 * activity's views first.
 */
package com.peltanix.science.ui.meeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;

public class CreateMeetingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateMeetingActivity target;

  @UiThread
  public CreateMeetingActivity_ViewBinding(CreateMeetingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMeetingActivity_ViewBinding(CreateMeetingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted field name appears in that error, so the layout must contain all eight ids.
    target.mEtMeetingTheme = Utils.findRequiredViewAsType(source, R.id.et_meeting_theme, "field 'mEtMeetingTheme'", ClearEditText.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLinearExplainClose = Utils.findRequiredViewAsType(source, R.id.linear_explain_close, "field 'mLinearExplainClose'", LinearLayout.class);
    target.mTvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
    target.mRvExplain = Utils.findRequiredViewAsType(source, R.id.rv_explain, "field 'mRvExplain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreateMeetingActivity target = this.target;
    // A second unbind fails fast. target is cleared before the fields so this binding cannot be
    // used again, and super.unbind runs last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMeetingTheme = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvEnsure = null;
    target.mTvRight = null;
    target.mLinearExplainClose = null;
    target.mTvExplainTitle = null;
    target.mRvExplain = null;

    super.unbind();
  }
}
