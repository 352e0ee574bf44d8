/*
 * Binds the four views MyChanceActivity declares to their layout ids, on top of whatever
 * BaseActivity_ViewBinding binds, and clears them again on unbind. The binding keeps the target
 * only between construction and unbind.
 */
package com.peltanix.science.ui.me.chance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyChanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyChanceActivity target;

  public MyChanceActivity_ViewBinding(MyChanceActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyChanceActivity_ViewBinding(MyChanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a wrong view class makes the lookup fail at bind time, and the error message
    // names the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MyChanceActivity target = this.target;
    // A second unbind throws, because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvRight = null;

    // The subclass fields are cleared before the base class clears its own.
    super.unbind();
  }
}
