/*
 * Connects ScienceLiveAdvanceActivity's recycler view, refresh layout and title view to their ids
 * when bound, and nulls those fields when unbound. The parent binding handles its own part before
 * and after these steps.
 */
package com.peltanix.science.ui.communication;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ScienceLiveAdvanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScienceLiveAdvanceActivity target;

  @UiThread
  public ScienceLiveAdvanceActivity_ViewBinding(ScienceLiveAdvanceActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScienceLiveAdvanceActivity_ViewBinding(ScienceLiveAdvanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent or the view has a different
    // type, so a layout change must keep these three ids and types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    ScienceLiveAdvanceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    // The parent unbind runs after this class clears its own fields.
    super.unbind();
  }
}
