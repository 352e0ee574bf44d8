/*
 * Generated ButterKnife binder for the tab host: it finds the tab strip and view pager inside the
 * given view and clears them on unbind. There is no decor-view constructor, so the caller passes
 * the fragment's root view. A second unbind throws.
 */
package com.peltanix.science.ui.tool;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class ToolFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ToolFragment target;

  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ToolFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mStlLabel = null;
    target.mVpLabel = null;

    super.unbind();
  }
}
