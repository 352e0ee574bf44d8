/*
 * Binds the eight view fields of RegisterFirstActivity from a root view and nulls them again on
 * unbind. Both steps run after the superclass's own bindings, and unbind releases the superclass
 * last.
 */
package com.peltanix.science.ui.register;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class RegisterFirstActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterFirstActivity target;

  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", ClearEditText.class);
    target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    target.mTvInviteIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_invite_introduce, "field 'mTvInviteIntroduce'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    RegisterFirstActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the superclass is unbound
    // after this.
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtInviteCode = null;
    target.mTvGetVerificationCode = null;
    target.mTvInviteIntroduce = null;
    target.mTvAreaCode = null;
    target.mTvNext = null;
    target.mEtCode = null;

    super.unbind();
  }
}
