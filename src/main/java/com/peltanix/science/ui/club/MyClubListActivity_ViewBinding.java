/*
 * Binds the views of a MyClubListActivity to its fields and releases them again. The constructor
 * looks up the refresh layout, the list and the title bar by id in a source view, and it fails on
 * any view that is missing or of the wrong type. unbind nulls those same fields and then lets the
 * base binding release its own.
 */
package com.peltanix.science.ui.club;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyClubListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyClubListActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the ids must be present in the
   * activity's own content.
   */
  public MyClubListActivity_ViewBinding(MyClubListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyClubListActivity_ViewBinding(MyClubListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    MyClubListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
