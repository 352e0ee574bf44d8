/*
 * Binds HomeActivity's view fields: the two-argument constructor lets the base binding run first,
 * then looks up each id in the source view, checks its type and assigns it. The one-argument form
 * uses the window's decor view as the source. unbind clears the same fields and then the base
 * binding, and throws if it is called a second time.
 */
package com.peltanix.science.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type, so the layout must contain all seven ids.
    target.mLlCreateMeeting = Utils.findRequiredViewAsType(source, R.id.ll_create_meeting, "field 'mLlCreateMeeting'", LinearLayout.class);
    target.mLlNowMeeting = Utils.findRequiredViewAsType(source, R.id.ll_now_meeting, "field 'mLlNowMeeting'", LinearLayout.class);
    target.mLlEnterMeeting = Utils.findRequiredViewAsType(source, R.id.ll_enter_meeting, "field 'mLlEnterMeeting'", LinearLayout.class);
    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_drawable, "field 'mIvRight'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlCreateMeeting = null;
    target.mLlNowMeeting = null;
    target.mLlEnterMeeting = null;
    target.mStlLabel = null;
    target.mVpLabel = null;
    target.mIvRight = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
