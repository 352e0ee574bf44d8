/*
 * Connects the activity's eight view fields to the views with matching ids under a root view, and
 * clears them again on unbind.
 */
package com.peltanix.science.ui.me.chance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class ChanceResearchDomainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChanceResearchDomainActivity target;

  public ChanceResearchDomainActivity_ViewBinding(ChanceResearchDomainActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChanceResearchDomainActivity_ViewBinding(ChanceResearchDomainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout that loses
    // one of these ids fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerRightView = Utils.findRequiredViewAsType(source, R.id.recycler_right_layout, "field 'mRecyclerRightView'", RecyclerView.class);
    target.mRecyclerViewSelectedDomains = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'mRecyclerViewSelectedDomains'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mLlSelectedDomains = Utils.findRequiredViewAsType(source, R.id.ll_selected_domains, "field 'mLlSelectedDomains'", LinearLayout.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mLlSkip = Utils.findRequiredViewAsType(source, R.id.ll_skip, "field 'mLlSkip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChanceResearchDomainActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerRightView = null;
    target.mRecyclerViewSelectedDomains = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mLlSelectedDomains = null;
    target.mLlBack = null;
    target.mLlSkip = null;

    // This class's fields are cleared before the parent's unbind releases what it bound.
    super.unbind();
  }
}
