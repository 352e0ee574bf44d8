/*
 * Binds the activity's list, refresh layout and title view by id, failing if any is missing or of
 * the wrong type, and clears them again on unbind. The superclass binds and unbinds the views
 * declared by BaseActivity.
 */
package com.peltanix.science.ui.meeting.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FinishedMeetingDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinishedMeetingDetailActivity target;

  /**
   * With no root given, views are looked up under the window's decor view.
   */
  public FinishedMeetingDetailActivity_ViewBinding(FinishedMeetingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishedMeetingDetailActivity_ViewBinding(FinishedMeetingDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    FinishedMeetingDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call; the superclass unbind
    // runs after this class's fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
