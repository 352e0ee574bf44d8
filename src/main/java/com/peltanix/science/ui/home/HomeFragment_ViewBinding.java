/*
 * Binds and releases the home fragment's five views: the constructor finds each id in the given
 * root view and assigns it to the matching field, and unbind clears them again. The superclass
 * binding runs first on bind and last on unbind.
 */
package com.peltanix.science.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.mLlCreateMeeting = Utils.findRequiredViewAsType(source, R.id.ll_create_meeting, "field 'mLlCreateMeeting'", LinearLayout.class);
    target.mLlNowMeeting = Utils.findRequiredViewAsType(source, R.id.ll_now_meeting, "field 'mLlNowMeeting'", LinearLayout.class);
    target.mLlEnterMeeting = Utils.findRequiredViewAsType(source, R.id.ll_enter_meeting, "field 'mLlEnterMeeting'", LinearLayout.class);
    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCreateMeeting = null;
    target.mLlNowMeeting = null;
    target.mLlEnterMeeting = null;
    target.mStlLabel = null;
    target.mVpLabel = null;

    super.unbind();
  }
}
