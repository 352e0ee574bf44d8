/*
 * Binds the fragment's five view fields to views found by id under its root view, and clears them
 * again on unbind. Each lookup is required, so a layout lacking any of the ids fails at bind time
 * rather than later with a null field.
 */
package com.peltanix.science.ui.contacts.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ContactsDatabaseFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ContactsDatabaseFragment target;

  public ContactsDatabaseFragment_ViewBinding(ContactsDatabaseFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted name only labels that error.
    target.mRecyclerLibraryView = Utils.findRequiredViewAsType(source, R.id.recycler_layout_library, "field 'mRecyclerLibraryView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvImportData = Utils.findRequiredViewAsType(source, R.id.tv_import_data, "field 'mTvImportData'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'mTvTitle'", TextView.class);
    target.mLlClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mLlClose'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ContactsDatabaseFragment target = this.target;
    // A second unbind is rejected instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerLibraryView = null;
    target.mSmartRefreshLayout = null;
    target.mTvImportData = null;
    target.mTvTitle = null;
    target.mLlClose = null;

    // The base binding is released after this class's own fields, the reverse of the constructor,
    // which binds the base first.
    super.unbind();
  }
}
