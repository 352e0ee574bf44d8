/*
 * Binds the follow-circle fragment's refresh layout and list from its inflated view and releases
 * them on unbind.
 */
package com.peltanix.science.ui.communication.remind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowCircleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FollowCircleFragment target;

  public FollowCircleFragment_ViewBinding(FollowCircleFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required typed lookups: the binding fails at once if either id is missing from the
    // fragment's layout.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowCircleFragment target = this.target;
    // A second unbind is rejected by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
