/*
 * Fills FoundFragment's four view fields with views looked up by id in the inflated source view,
 * and sets them back to null on unbind. The constructor calls the superclass binding first, and
 * unbind calls it last.
 */
package com.peltanix.science.ui.found;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class FoundFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FoundFragment target;

  @UiThread
  public FoundFragment_ViewBinding(FoundFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or has another type, so the
    // layout must contain all four ids.
    target.mLinearSearch = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'mLinearSearch'", LinearLayout.class);
    target.mLinearScreen = Utils.findRequiredViewAsType(source, R.id.linear_screen, "field 'mLinearScreen'", LinearLayout.class);
    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FoundFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearSearch = null;
    target.mLinearScreen = null;
    target.mStlLabel = null;
    target.mVpLabel = null;

    super.unbind();
  }
}
