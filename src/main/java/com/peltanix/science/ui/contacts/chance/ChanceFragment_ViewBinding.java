/*
 * Binds the chance fragment's view fields to views found under the given root by resource id, and
 * clears them on unbind so the fragment no longer holds those views after teardown. The superclass
 * binds its own fields first and releases them last.
 */
package com.peltanix.science.ui.contacts.chance;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChanceFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChanceFragment target;

  @UiThread
  public ChanceFragment_ViewBinding(ChanceFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type, so the layout and these fields must change together.
    target.mRlNotSelected = Utils.findRequiredViewAsType(source, R.id.rl_not_selected, "field 'mRlNotSelected'", RelativeLayout.class);
    target.mRvNeeds = Utils.findRequiredViewAsType(source, R.id.rv_needs, "field 'mRvNeeds'", RecyclerView.class);
    target.mRvDomain = Utils.findRequiredViewAsType(source, R.id.rv_domain, "field 'mRvDomain'", RecyclerView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mViewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'mViewFill'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChanceFragment target = this.target;
    // A second unbind fails here instead of doing nothing. The target is cleared before the fields
    // so that this rule holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlNotSelected = null;
    target.mRvNeeds = null;
    target.mRvDomain = null;
    target.mTvStart = null;
    target.mViewFill = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
