/*
 * Binds the activity's refresh layout, recycler view and title view by id from a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. findRequiredViewAsType requires each id to be present with the given type. Because target
 * is nulled on the first unbind, a second unbind throws.
 */
package com.peltanix.science.ui.contacts.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FriendsRequestListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FriendsRequestListActivity target;

  public FriendsRequestListActivity_ViewBinding(FriendsRequestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendsRequestListActivity_ViewBinding(FriendsRequestListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    FriendsRequestListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
