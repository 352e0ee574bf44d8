/*
 * Binds the two views that CommonArticlesListFragment reads through @BindView, after the parent
 * binding class handles its own views. The constructor looks up each view by id and fails if it is
 * missing or has the wrong type. unbind clears the target's fields and can run only once; a second
 * call throws.
 */
package com.peltanix.science.ui.me;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommonArticlesListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CommonArticlesListFragment target;

  public CommonArticlesListFragment_ViewBinding(CommonArticlesListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonArticlesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
