/*
 * Connects the recommendation fragment's tab strip, pager and publish button to its layout and
 * clears them on unbind. The constructor fills the fields after the parent binding, and unbind()
 * may run only once.
 */
package com.peltanix.science.ui.found;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class RecommendFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecommendFragment target;

  /**
   * Each view is required by id and type, so a layout lacking one fails at bind time.
   */
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
    target.mLinearPublish = Utils.findRequiredViewAsType(source, R.id.linear_publish, "field 'mLinearPublish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // Nulling target before the fields makes a repeated unbind() throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlLabel = null;
    target.mVpLabel = null;
    target.mLinearPublish = null;

    super.unbind();
  }
}
