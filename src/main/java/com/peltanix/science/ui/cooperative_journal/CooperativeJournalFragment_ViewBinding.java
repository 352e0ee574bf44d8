/*
 * Binds the refresh layout and recycler view of the cooperative journal list to the fragment's
 * fields after the base binding, and clears them on unbind. Each lookup is required, so a layout
 * missing either id fails during binding.
 */
package com.peltanix.science.ui.cooperative_journal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CooperativeJournalFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CooperativeJournalFragment target;

  public CooperativeJournalFragment_ViewBinding(CooperativeJournalFragment target, View source) {
    super(target, source);

    this.target = target;

    // Both fields are bound in the constructor, so they exist before the fragment's initViews
    // wires them up.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CooperativeJournalFragment target = this.target;
    // A repeated unbind throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
