/*
 * Connects a paper-list fragment's view fields to its inflated layout and later clears them. The
 * constructor calls the parent binding first, then fills five fields by view id. unbind() must run
 * at most once.
 */
package com.peltanix.science.ui.found;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PaperListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PaperListFragment target;

  /**
   * Each lookup is by id and is required, so a layout missing one of these ids, or holding a view
   * of another type, fails here rather than later at first use.
   */
  public PaperListFragment_ViewBinding(PaperListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvChange = Utils.findRequiredViewAsType(source, R.id.iv_change, "field 'mIvChange'", ImageView.class);
    target.mLinearSubject = Utils.findRequiredViewAsType(source, R.id.linear_subject, "field 'mLinearSubject'", LinearLayout.class);
    target.mRecyclerViewSelectd = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'mRecyclerViewSelectd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind() throw instead of nulling fields twice; the
    // fields are nulled before super.unbind() so the parent clears its part last.
    PaperListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvChange = null;
    target.mLinearSubject = null;
    target.mRecyclerViewSelectd = null;

    super.unbind();
  }
}
