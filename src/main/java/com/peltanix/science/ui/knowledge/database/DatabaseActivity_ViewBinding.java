/*
 * Fills DatabaseActivity's three view fields from a root view by resource id, and clears them on
 * unbind. The one-argument constructor uses the window's decor view as the root.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and names the field
 * in its message.
 */
package com.peltanix.science.ui.knowledge.database;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DatabaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DatabaseActivity target;

  public DatabaseActivity_ViewBinding(DatabaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatabaseActivity_ViewBinding(DatabaseActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DatabaseActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
