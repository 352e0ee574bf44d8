/*
 * Binds the views of the circle list screen onto fields of CircleListActivity and clears them
 * again. Construction looks up eight views by id, from the window's decor view unless a root is
 * passed. Each lookup fails if the id is missing or the view has the wrong type. unbind reverses
 * this and then hands over to the base binding.
 */
package com.peltanix.science.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleListActivity target;

  public CircleListActivity_ViewBinding(CircleListActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must be set
    // before this runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CircleListActivity_ViewBinding(CircleListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearPublish = Utils.findRequiredViewAsType(source, R.id.linear_publish, "field 'mLinearPublish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null; the local copy
    // lets the fields be cleared after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearBack = null;
    target.mTvTopTitle = null;
    target.mLinearMore = null;
    target.mIvAttention = null;
    target.mIvMore = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearPublish = null;

    super.unbind();
  }
}
