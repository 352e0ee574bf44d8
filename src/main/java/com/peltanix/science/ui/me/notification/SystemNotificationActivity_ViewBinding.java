/*
 * Connects SystemNotificationActivity's three bound view fields to views in a layout and releases
 * them again. The one-argument constructor searches the window's decor view. Construction fills
 * mRecyclerView, mSmartRefreshLayout and mTvTitle by id, with a type check on each, and unbind
 * sets them back to null before handing off to the parent binding.
 */
package com.peltanix.science.ui.me.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemNotificationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SystemNotificationActivity target;

  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemNotificationActivity_ViewBinding(SystemNotificationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    SystemNotificationActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTvTitle = null;

    // Parent bindings are released only after this class's own fields.
    super.unbind();
  }
}
