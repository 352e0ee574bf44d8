/*
 * Binds PersonalInfoActivity's @BindView fields to views looked up by id under a root view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws when the id
 * is missing or the view has another type, so the layout must hold all sixteen views. unbind may
 * run only once per binding: a second call finds target null and throws.
 */
package com.peltanix.science.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    // The superclass binding receives the same target and root before this class binds its own
    // fields.
    super(target, source);

    this.target = target;

    target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
    target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ViewPager.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mIvFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'mIvFollow'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mIvVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'mIvVerified'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'mIvRight'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_more_info, "field 'mTvMoreInfo'", TextView.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mLlAboveBack = Utils.findRequiredViewAsType(source, R.id.ll_above_back, "field 'mLlAboveBack'", LinearLayout.class);
    target.mLlBelow = Utils.findRequiredViewAsType(source, R.id.ll_below, "field 'mLlBelow'", LinearLayout.class);
    target.mRlAbove = Utils.findRequiredViewAsType(source, R.id.rl_above, "field 'mRlAbove'", RelativeLayout.class);
    target.mLlReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'mLlReport'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.mStlLabel = null;
    target.mVpLabel = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvFrom = null;
    target.mIvFollow = null;
    target.mIvStatus = null;
    target.mIvVerified = null;
    target.mIvRight = null;
    target.mTvStatus = null;
    target.mTvMoreInfo = null;
    target.mLlBack = null;
    target.mLlAboveBack = null;
    target.mLlBelow = null;
    target.mRlAbove = null;
    target.mLlReport = null;

    // Superclass bindings are released after this class's own fields.
    super.unbind();
  }
}
