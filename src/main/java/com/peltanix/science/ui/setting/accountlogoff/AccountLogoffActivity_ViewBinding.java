/*
 * Generated ButterKnife binder that finds the activity's title bar and copy row, assigns them to
 * its fields, and clears them again on unbind. The one-argument constructor searches from the
 * window's decor view. Each lookup throws if its id is absent or the view has the wrong type.
 */
package com.peltanix.science.ui.setting.accountlogoff;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class AccountLogoffActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountLogoffActivity target;

  public AccountLogoffActivity_ViewBinding(AccountLogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountLogoffActivity_ViewBinding(AccountLogoffActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mLinearCopy = Utils.findRequiredViewAsType(source, R.id.linear_copy, "field 'mLinearCopy'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws, so unbind may run only once per binding.
    AccountLogoffActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mLinearCopy = null;

    super.unbind();
  }
}
