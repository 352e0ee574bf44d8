/*
 * Binds the advert screen's image, skip and detail views by id into the activity's fields and
 * clears them on unbind, chaining to the base binding.
 */
package com.peltanix.science.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class AdvertisementActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdvertisementActivity target;

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target) {
    // With no root given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementActivity_ViewBinding(AdvertisementActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view is not an ImageView, so a layout mismatch
    // shows up as soon as the activity binds.
    target.mIvAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    target.mIvSkipSplash = Utils.findRequiredViewAsType(source, R.id.iv_skip_splash, "field 'mIvSkipSplash'", ImageView.class);
    target.mIvDetailSplash = Utils.findRequiredViewAsType(source, R.id.iv_detail_splash, "field 'mIvDetailSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvertisementActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAd = null;
    target.mIvSkipSplash = null;
    target.mIvDetailSplash = null;

    super.unbind();
  }
}
