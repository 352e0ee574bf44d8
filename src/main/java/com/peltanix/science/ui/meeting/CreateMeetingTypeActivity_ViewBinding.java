/*
 * Binds CreateMeetingTypeActivity's ten annotated view fields to layout views through ButterKnife,
 * and sets them back to null on unbind. The one-argument constructor searches from the window's
 * decor view, and the base class binds its own views first in super.
 */
package com.peltanix.science.ui.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class CreateMeetingTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateMeetingTypeActivity target;

  @UiThread
  public CreateMeetingTypeActivity_ViewBinding(CreateMeetingTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateMeetingTypeActivity_ViewBinding(CreateMeetingTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast to the given class, naming
    // the field in the message; every binding is required, so the layout must contain all ten ids.
    target.mLlPrivateMeeting = Utils.findRequiredViewAsType(source, R.id.ll_private_meeting, "field 'mLlPrivateMeeting'", LinearLayout.class);
    target.mLlPublicMeeting = Utils.findRequiredViewAsType(source, R.id.ll_public_meeting, "field 'mLlPublicMeeting'", LinearLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mTvPrivateTitle = Utils.findRequiredViewAsType(source, R.id.tv_private_title, "field 'mTvPrivateTitle'", TextView.class);
    target.mTvPrivateInfo = Utils.findRequiredViewAsType(source, R.id.tv_private_info, "field 'mTvPrivateInfo'", TextView.class);
    target.mTvPublicTitle = Utils.findRequiredViewAsType(source, R.id.tv_public_title, "field 'mTvPublicTitle'", TextView.class);
    target.mTvPublicInfo = Utils.findRequiredViewAsType(source, R.id.tv_public_info, "field 'mTvPublicInfo'", TextView.class);
    target.mIvPrivate = Utils.findRequiredViewAsType(source, R.id.iv_private, "field 'mIvPrivate'", ImageView.class);
    target.mIvPublic = Utils.findRequiredViewAsType(source, R.id.iv_public, "field 'mIvPublic'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateMeetingTypeActivity target = this.target;
    // Calling unbind twice throws. The target reference is dropped before the fields are nulled,
    // and the base bindings are released last by super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlPrivateMeeting = null;
    target.mLlPublicMeeting = null;
    target.mTvRight = null;
    target.mTvNext = null;
    target.mTvPrivateTitle = null;
    target.mTvPrivateInfo = null;
    target.mTvPublicTitle = null;
    target.mTvPublicInfo = null;
    target.mIvPrivate = null;
    target.mIvPublic = null;

    super.unbind();
  }
}
