/*
 * Binds SearchPaperFragment's refresh layout and recycler view from the inflated root view, and
 * sets them to null again on unbind.
 */
package com.peltanix.science.ui.search.paper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchPaperFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchPaperFragment target;

  public SearchPaperFragment_ViewBinding(SearchPaperFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // message names the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchPaperFragment target = this.target;
    // Unbinding is allowed once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
