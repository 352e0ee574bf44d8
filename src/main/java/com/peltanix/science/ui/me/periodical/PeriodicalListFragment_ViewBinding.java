/*
 * Connects PeriodicalListFragment's refresh layout, list and language icon fields to views found
 * by id in the given source view, checking each view's type, and clears them on unbind. Only the
 * two-argument constructor exists, so the caller must supply the fragment's root view.
 */
package com.peltanix.science.ui.me.periodical;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PeriodicalListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PeriodicalListFragment target;

  public PeriodicalListFragment_ViewBinding(PeriodicalListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
  }

  @Override
  public void unbind() {
    PeriodicalListFragment target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvChange = null;

    super.unbind();
  }
}
