/*
 * Looks up the activity's list, refresh layout and title view by id and stores them in its fields,
 * then clears them again on unbind. The one-argument constructor searches the window's decor view.
 * A view that is missing or of the wrong type makes findRequiredViewAsType fail during
 * construction, before the activity can use it.
 */
package com.peltanix.science.ui.meeting.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FinishedMeetingDataActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FinishedMeetingDataActivity target;

  public FinishedMeetingDataActivity_ViewBinding(FinishedMeetingDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FinishedMeetingDataActivity_ViewBinding(FinishedMeetingDataActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    FinishedMeetingDataActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    // This class clears its own three fields before the base class releases its bindings.
    super.unbind();
  }
}
