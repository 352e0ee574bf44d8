/*
 * Binds the views of ResearchDomainActivity in Butter Knife style. The constructor lets the base
 * binding fill its fields first, then looks up each view by id under the given root and stores it
 * in the matching activity field. unbind nulls those fields and then hands off to the base class,
 * and the stored target marks whether the binding is still live.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class ResearchDomainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResearchDomainActivity target;

  public ResearchDomainActivity_ViewBinding(ResearchDomainActivity target) {
    // The default root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResearchDomainActivity_ViewBinding(ResearchDomainActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type; the quoted field
    // name appears in that message.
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
    ResearchDomainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerRightView = null;
    target.mRecyclerViewSelectedDomains = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mLlSelectedDomains = null;
    target.mLlBack = null;
    target.mLlSkip = null;

    // This class's own fields are cleared before the base class clears its fields.
    super.unbind();
  }
}
