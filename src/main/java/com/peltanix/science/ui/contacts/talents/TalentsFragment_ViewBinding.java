/*
 * Binds the talents screen's views to the fragment's fields after the base class binds its own,
 * and clears them again on unbind. The constructor looks up each view by resource id in the
 * supplied root view. The unbind method nulls the same fields and then hands off to the base
 * class.
 */
package com.peltanix.science.ui.contacts.talents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class TalentsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held only until unbind; setting it to null is also what marks the bindings as already cleared.
   */
  private TalentsFragment target;

  /**
   * The base constructor runs first, so the fields it binds are set before these lookups.
   */
  public TalentsFragment_ViewBinding(TalentsFragment target, View source) {
    super(target, source);

    this.target = target;

    // The required lookups throw if an id is absent from source, so a layout missing any of these
    // views fails here rather than later on a null field.
    target.mViewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'mViewLeft'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mViewRight = Utils.findRequiredView(source, R.id.view_right, "field 'mViewRight'");
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mRlNotSelected = Utils.findRequiredViewAsType(source, R.id.rl_not_selected, "field 'mRlNotSelected'", RelativeLayout.class);
    target.mRvNeeds = Utils.findRequiredViewAsType(source, R.id.rv_needs, "field 'mRvNeeds'", RecyclerView.class);
    target.mRvDomain = Utils.findRequiredViewAsType(source, R.id.rv_domain, "field 'mRvDomain'", RecyclerView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mViewFill = Utils.findRequiredView(source, R.id.view_fill, "field 'mViewFill'");
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mIvBeInterested = Utils.findRequiredViewAsType(source, R.id.iv_be_interested, "field 'mIvBeInterested'", ImageView.class);
    target.mIvCommunicate = Utils.findRequiredViewAsType(source, R.id.iv_communicate, "field 'mIvCommunicate'", ImageView.class);
  }

  @Override
  public void unbind() {
    TalentsFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the first call left
    // target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree, so the views can be
    // released once the fragment's view is destroyed.
    target.mViewLeft = null;
    target.mBanner = null;
    target.mViewRight = null;
    target.mTvIndex = null;
    target.mRlNotSelected = null;
    target.mRvNeeds = null;
    target.mRvDomain = null;
    target.mTvStart = null;
    target.mViewFill = null;
    target.mLinearBottom = null;
    target.mIvBeInterested = null;
    target.mIvCommunicate = null;

    // The subclass fields are cleared before the base class clears its own, the reverse of the
    // binding order.
    super.unbind();
  }
}
