/*
 * Fills CommonMeetingListFragment's list, refresh layout and login panel from views under the
 * given root, and clears them on unbind. The base binding runs before the lookups and after the
 * clearing, covering inherited fields.
 */
package com.peltanix.science.ui.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommonMeetingListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CommonMeetingListFragment target;

  public CommonMeetingListFragment_ViewBinding(CommonMeetingListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing view or a wrong type throws, with the field named in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRlLogin = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'mRlLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommonMeetingListFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mRlLogin = null;

    super.unbind();
  }
}
