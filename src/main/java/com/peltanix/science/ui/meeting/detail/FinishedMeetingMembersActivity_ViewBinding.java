/*
 * Butter Knife binding for FinishedMeetingMembersActivity: the constructor finds the recycler
 * view, refresh layout and title view in the source view and assigns them to the activity's
 * fields, and unbind sets them back to null before the base class unbinds its own views.
 */
package com.peltanix.science.ui.meeting.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FinishedMeetingMembersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinishedMeetingMembersActivity target;

  public FinishedMeetingMembersActivity_ViewBinding(FinishedMeetingMembersActivity target) {
    // Without an explicit source view, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FinishedMeetingMembersActivity_ViewBinding(FinishedMeetingMembersActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    FinishedMeetingMembersActivity target = this.target;
    // Unbinding works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
