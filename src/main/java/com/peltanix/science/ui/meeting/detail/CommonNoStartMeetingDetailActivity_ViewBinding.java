/*
 * Connects the activity's annotated view fields to the views in its layout in ButterKnife style.
 * The constructor looks up each id in the source view and casts it, and it throws if a required
 * view is missing or has the wrong type. unbind reverses this by clearing every field and then the
 * base bindings; a second call throws.
 */
package com.peltanix.science.ui.meeting.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class CommonNoStartMeetingDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private CommonNoStartMeetingDetailActivity target;

  public CommonNoStartMeetingDetailActivity_ViewBinding(CommonNoStartMeetingDetailActivity target) {
    // Without an explicit source, the window's decor view is searched, since it holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommonNoStartMeetingDetailActivity_ViewBinding(CommonNoStartMeetingDetailActivity target,
      View source) {
    // The base binding runs first, so inherited fields are bound before these.
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvStartMeeting = Utils.findRequiredViewAsType(source, R.id.tv_start_meeting, "field 'mTvStartMeeting'", TextView.class);
    target.mTvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'mTvCopy'", TextView.class);
    target.mIvRightDrawable = Utils.findRequiredViewAsType(source, R.id.iv_right_drawable, "field 'mIvRightDrawable'", ImageView.class);
    target.mTvMeetingTheme = Utils.findRequiredViewAsType(source, R.id.tv_meeting_theme, "field 'mTvMeetingTheme'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'mTvStartDate'", TextView.class);
    target.mTvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'mTvEndDate'", TextView.class);
    target.mTvMeetingNum = Utils.findRequiredViewAsType(source, R.id.tv_meeting_num, "field 'mTvMeetingNum'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonNoStartMeetingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvStartMeeting = null;
    target.mTvCopy = null;
    target.mIvRightDrawable = null;
    target.mTvMeetingTheme = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mTvStartDate = null;
    target.mTvEndDate = null;
    target.mTvMeetingNum = null;
    target.mTvRight = null;

    // Base fields are cleared last, in the reverse of the constructor's order.
    super.unbind();
  }
}
