/*
 * Fills ForceQuitActivity's two TextView fields from the views with matching ids under a source
 * view, and nulls them again on unbind.
 */
package com.peltanix.science.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class ForceQuitActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForceQuitActivity target;

  public ForceQuitActivity_ViewBinding(ForceQuitActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForceQuitActivity_ViewBinding(ForceQuitActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView.
    target.mTvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tv_email_address, "field 'mTvEmailAddress'", TextView.class);
    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    ForceQuitActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmailAddress = null;
    target.mTvEnsure = null;

    // Base bindings are released only after this class's fields are cleared.
    super.unbind();
  }
}
