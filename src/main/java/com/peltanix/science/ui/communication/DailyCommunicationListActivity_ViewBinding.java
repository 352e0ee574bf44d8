/*
 * Connects the three views the list activity declares with @BindView to their ids under a root
 * view, and sets those fields back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root. findRequiredViewAsType throws if an id is missing or the view
 * has another class.
 */
package com.peltanix.science.ui.communication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DailyCommunicationListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DailyCommunicationListActivity target;

  public DailyCommunicationListActivity_ViewBinding(DailyCommunicationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyCommunicationListActivity_ViewBinding(DailyCommunicationListActivity target,
      View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    DailyCommunicationListActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    // The activity's own fields are cleared first, then the base class releases its bindings.
    super.unbind();
  }
}
