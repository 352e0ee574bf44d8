/*
 * Fills the activity's recycler view and title view fields from its view tree after the base
 * activity binding is set up, and nulls them on unbind before the base binding is released.
 */
package com.peltanix.science.ui.register;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class AreaCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AreaCodeActivity target;

  public AreaCodeActivity_ViewBinding(AreaCodeActivity target) {
    // Falls back to the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public AreaCodeActivity_ViewBinding(AreaCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    AreaCodeActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
