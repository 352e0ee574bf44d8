/*
 * Connects DataFragment's seven view fields to the views with matching ids in the inflated layout
 * and clears them again on unbind, with BaseFragment_ViewBinding handling the base class's views.
 */
package com.peltanix.science.ui.meeting.starting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DataFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DataFragment target;

  public DataFragment_ViewBinding(DataFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has a different class, and
    // the error message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerLibraryView = Utils.findRequiredViewAsType(source, R.id.recycler_layout_library, "field 'mRecyclerLibraryView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlImport = Utils.findRequiredViewAsType(source, R.id.ll_import, "field 'mLlImport'", LinearLayout.class);
    target.mTvImportData = Utils.findRequiredViewAsType(source, R.id.tv_import_data, "field 'mTvImportData'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'mTvTitle'", TextView.class);
    target.mLlClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DataFragment target = this.target;
    // A second unbind throws, because the first call clears target. The fields are nulled before
    // the base class unbinds, so the fragment keeps no stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRecyclerLibraryView = null;
    target.mSmartRefreshLayout = null;
    target.mLlImport = null;
    target.mTvImportData = null;
    target.mTvTitle = null;
    target.mLlClose = null;

    super.unbind();
  }
}
