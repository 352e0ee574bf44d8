/*
 * Connects MyFragment's five header view fields to the views with matching ids under the given
 * root, and clears them on unbind. The base fragment binding handles its own fields in the same
 * two calls.
 */
package com.peltanix.science.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFragment target;

  /**
   * There is no single-argument form here; the caller must pass the root view to search.
   */
  public MyFragment_ViewBinding(MyFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // hold all five.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mIvVerified = Utils.findRequiredViewAsType(source, R.id.iv_verified, "field 'mIvVerified'", ImageView.class);
    target.mTvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'mTvAuth'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvFrom = null;
    target.mIvVerified = null;
    target.mTvAuth = null;

    // The base binding is released after this class's fields.
    super.unbind();
  }
}
