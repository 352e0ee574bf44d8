/*
 * Binds the list and refresh layout of SearchFollowFragment from the view passed in, and clears
 * both in unbind. The base fragment binding binds first and releases last.
 */
package com.peltanix.science.ui.search.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchFollowFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchFollowFragment target;

  public SearchFollowFragment_ViewBinding(SearchFollowFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchFollowFragment target = this.target;
    // target is set to null before the fields are cleared, so any later call to unbind throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    super.unbind();
  }
}
