/*
 * Binds the club fragment's list, top text and top divider from the fragment's inflated view, and
 * clears them again on unbind.
 */
package com.peltanix.science.ui.club;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class CommonClubFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CommonClubFragment target;

  /**
   * Each id is required: a missing view, or one of the wrong type, throws IllegalStateException
   * naming the field.
   */
  public CommonClubFragment_ViewBinding(CommonClubFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    target.mSplitTop = Utils.findRequiredViewAsType(source, R.id.split_top, "field 'mSplitTop'", View.class);
  }

  @Override
  public void unbind() {
    CommonClubFragment target = this.target;
    // Unbinding twice throws; the fields are nulled before the base binding unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTop = null;
    target.mSplitTop = null;

    super.unbind();
  }
}
