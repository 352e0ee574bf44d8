/*
 * Fills each view field of `RegisterNewActivity` by looking up its id in a source view, and clears
 * them all on `unbind`. Each lookup is required: a missing id or a view of the wrong class throws,
 * and the error message names the field. Every field assigned here is set back to null in
 * `unbind`.
 */
package com.peltanix.science.ui.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class RegisterNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after `unbind`, which is how a second `unbind` call is detected.
   */
  private RegisterNewActivity target;

  public RegisterNewActivity_ViewBinding(RegisterNewActivity target) {
    // With no source given, the lookup runs against the activity window's decor view, which holds
    // the whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNewActivity_ViewBinding(RegisterNewActivity target, View source) {
    // The base class binds its own fields first, then this class binds the activity's fields.
    super(target, source);

    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mLlBelow = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'mLlBelow'", LinearLayout.class);
    target.mLlAbove = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'mLlAbove'", LinearLayout.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'mLlNormal'", LinearLayout.class);
    target.mLlScholar = Utils.findRequiredViewAsType(source, R.id.ll_scholar, "field 'mLlScholar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mIvNormal = Utils.findRequiredViewAsType(source, R.id.iv_normal, "field 'mIvNormal'", ImageView.class);
    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
    target.mIvScholar = Utils.findRequiredViewAsType(source, R.id.iv_scholar, "field 'mIvScholar'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterNewActivity target = this.target;
    // Calling `unbind` twice throws instead of failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is no longer held by
    // this object.
    this.target = null;

    target.mTvTip = null;
    target.mLlBelow = null;
    target.mLlAbove = null;
    target.mLlBack = null;
    target.mLlNormal = null;
    target.mLlScholar = null;
    target.mTvTitle = null;
    target.mIvNormal = null;
    target.mStlLabel = null;
    target.mVpLabel = null;
    target.mIvScholar = null;

    // The base class clears its own fields last, mirroring the order used in the constructor.
    super.unbind();
  }
}
