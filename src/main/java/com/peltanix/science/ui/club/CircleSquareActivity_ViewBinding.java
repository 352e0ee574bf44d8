/*
 * Binds the four views CircleSquareActivity uses into its fields by id, and clears those fields on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. The base binding runs first; then each lookup must find a view of the stated
 * class, or binding fails.
 */
package com.peltanix.science.ui.club;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleSquareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleSquareActivity target;

  public CircleSquareActivity_ViewBinding(CircleSquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleSquareActivity_ViewBinding(CircleSquareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerRightView = Utils.findRequiredViewAsType(source, R.id.recycler_right_layout, "field 'mRecyclerRightView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    CircleSquareActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    // This class's fields are nulled before the base class clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerRightView = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
