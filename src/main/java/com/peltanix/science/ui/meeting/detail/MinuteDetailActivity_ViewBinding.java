/*
 * Binds the six views of MinuteDetailActivity's layout to its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * searches any given root, after the parent binding has done its part.
 */
package com.peltanix.science.ui.meeting.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class MinuteDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MinuteDetailActivity target;

  public MinuteDetailActivity_ViewBinding(MinuteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinuteDetailActivity_ViewBinding(MinuteDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.tv_meeting_title, "field 'mTvMeetingTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MinuteDetailActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMeetingTitle = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;

    // The parent's bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
