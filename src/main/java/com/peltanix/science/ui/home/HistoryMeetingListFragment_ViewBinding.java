/*
 * Fills HistoryMeetingListFragment's refresh layout, list and login panel from the views under the
 * given root, and nulls them on unbind. Inherited fields are handled by the base binding, which is
 * called first on bind and last on unbind.
 */
package com.peltanix.science.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryMeetingListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryMeetingListFragment target;

  public HistoryMeetingListFragment_ViewBinding(HistoryMeetingListFragment target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required: an absent view, or one of another class, throws with the field
    // named.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HistoryMeetingListFragment target = this.target;
    // Target is nulled before the fields are cleared, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlLogin = null;

    super.unbind();
  }
}
