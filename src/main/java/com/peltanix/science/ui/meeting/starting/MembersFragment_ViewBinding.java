/*
 * Binds MembersFragment's recycler view from the given root and nulls it on unbind. Unbinding
 * twice throws, and the parent binding is released after this field.
 */
package com.peltanix.science.ui.meeting.starting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class MembersFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MembersFragment target;

  public MembersFragment_ViewBinding(MembersFragment target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if recycler_layout is missing from the layout or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MembersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
