/*
 * Butter Knife binding that fills the activity's three view fields from a view tree by id and
 * clears them again on unbind, after which the base binding clears its own fields.
 */
package com.peltanix.science.ui.communication.remind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SubscribeLiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubscribeLiveActivity target;

  public SubscribeLiveActivity_ViewBinding(SubscribeLiveActivity target) {
    // The one-argument form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeLiveActivity_ViewBinding(SubscribeLiveActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks up the id and casts it; the field description appears in the
    // exception raised when the view is missing or of the wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubscribeLiveActivity target = this.target;
    // target is nulled before the fields, so a second unbind is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    super.unbind();
  }
}
