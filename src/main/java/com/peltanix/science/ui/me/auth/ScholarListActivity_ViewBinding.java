/*
 * Binds ScholarListActivity's four view fields to views found under a root view, after the base
 * binding, and clears them in unbind before releasing the base ones. The constructor that takes
 * only the activity searches the window's decor view.
 */
package com.peltanix.science.ui.me.auth;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ScholarListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScholarListActivity target;

  public ScholarListActivity_ViewBinding(ScholarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScholarListActivity_ViewBinding(ScholarListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is absent or the view is not
    // of the given class.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    ScholarListActivity target = this.target;
    // A repeated unbind fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvEnsure = null;

    super.unbind();
  }
}
