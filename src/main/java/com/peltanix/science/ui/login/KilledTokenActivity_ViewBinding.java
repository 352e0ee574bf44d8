/*
 * Binds KilledTokenActivity's single confirm TextView by id under a source view and nulls it on
 * unbind.
 */
package com.peltanix.science.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class KilledTokenActivity_ViewBinding extends BaseActivity_ViewBinding {
  private KilledTokenActivity target;

  public KilledTokenActivity_ViewBinding(KilledTokenActivity target) {
    // The source defaults to the window's decor view, so the tv_ensure view must already be in
    // that view for the lookup to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public KilledTokenActivity_ViewBinding(KilledTokenActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
  }

  @Override
  public void unbind() {
    KilledTokenActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEnsure = null;

    super.unbind();
  }
}
