/*
 * Fills the activity's title, list and refresh-layout fields by looking up their view ids under a
 * root view, and clears them again on unbind.
 */
package com.peltanix.science.ui.search.circle.more_circles;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreCirclesActivity_ViewBinding extends BaseActivity_ViewBinding {

  private MoreCirclesActivity target;

  public MoreCirclesActivity_ViewBinding(MoreCirclesActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MoreCirclesActivity_ViewBinding(MoreCirclesActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'",
        TitleView.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'",
            RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
        "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MoreCirclesActivity target = this.target;
    // A second unbind finds target already null and throws; the fields are nulled before the base
    // class unbinds.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    super.unbind();
  }
}
