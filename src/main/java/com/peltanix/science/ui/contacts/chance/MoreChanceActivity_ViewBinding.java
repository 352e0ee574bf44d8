/*
 * Binds the more-chance activity's view fields to views found by resource id, and releases them on
 * unbind. The one-argument constructor uses the window's decor view as the root, so it can run
 * only after the activity's content is set; the two-argument form accepts any root. The superclass
 * is bound first and released last, so its fields stay valid for as long as these fields are
 * bound.
 */
package com.peltanix.science.ui.contacts.chance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.PersonalInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreChanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MoreChanceActivity target;

  @UiThread
  public MoreChanceActivity_ViewBinding(MoreChanceActivity target) {
    // The decor view spans the whole window, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreChanceActivity_ViewBinding(MoreChanceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view has
    // another type, so the layout and the activity's annotated fields must change together.
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mPlViewTopUser = Utils.findRequiredViewAsType(source, R.id.pl_view_top_user, "field 'mPlViewTopUser'", PersonalInfoView.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mConsecutiveScrollerLayout = Utils.findRequiredViewAsType(source, R.id.csl, "field 'mConsecutiveScrollerLayout'", ConsecutiveScrollerLayout.class);
    target.mPlView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'mPlView'", PersonalInfoView.class);
    target.mLinearSticky = Utils.findRequiredViewAsType(source, R.id.linear_sticky, "field 'mLinearSticky'", LinearLayout.class);
    target.mTvChanceCount = Utils.findRequiredViewAsType(source, R.id.tv_change_count, "field 'mTvChanceCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreChanceActivity target = this.target;
    // Unbinding twice is an error. The target is cleared before the fields so that a repeated call
    // fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearBack = null;
    target.mPlViewTopUser = null;
    target.mLinearMore = null;
    target.mSmartRefreshLayout = null;
    target.mConsecutiveScrollerLayout = null;
    target.mPlView = null;
    target.mLinearSticky = null;
    target.mTvChanceCount = null;
    target.mRecyclerView = null;

    // Runs after this class's fields are cleared, in reverse of the constructor, which binds the
    // superclass first.
    super.unbind();
  }
}
