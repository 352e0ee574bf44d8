/*
 * Binds PaperTotalActivity's view fields by looking up each id in a root view and casting it, and
 * clears them again on unbind. The parent binding is set up first in the constructor, and unbind
 * clears this level before handing off to the parent.
 */
package com.peltanix.science.ui.paper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PaperTotalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaperTotalActivity target;

  public PaperTotalActivity_ViewBinding(PaperTotalActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaperTotalActivity_ViewBinding(PaperTotalActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: an id missing from the layout, or a view of the wrong type, fails
    // here, and the message names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'mTvSelected'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaperTotalActivity target = this.target;
    // A second unbind throws instead of passing silently; target is set to null just after this
    // check, which is what lets the check catch the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSelected = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvChange = null;

    super.unbind();
  }
}
