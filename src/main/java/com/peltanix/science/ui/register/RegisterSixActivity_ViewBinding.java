/*
 * Binds RegisterSixActivity's view fields to views found by id in the layout, and clears them
 * again on unbind. Construction looks up each view and fails with the field name in the message if
 * a required view is missing or has the wrong type. Unbind nulls every field once and then lets
 * the base binding release its own views.
 */
package com.peltanix.science.ui.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class RegisterSixActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterSixActivity target;

  public RegisterSixActivity_ViewBinding(RegisterSixActivity target) {
    // Without an explicit source, views are looked up from the window's decor view, so the content
    // view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSixActivity_ViewBinding(RegisterSixActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    target.mLlIconAgree = Utils.findRequiredViewAsType(source, R.id.ll_icon_agree, "field 'mLlIconAgree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterSixActivity target = this.target;
    // A second unbind throws instead of nulling the fields again, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvGetVerificationCode = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvAgreement = null;
    target.mTvRegister = null;
    target.mTvAreaCode = null;
    target.mIvAgreement = null;
    target.mLlIconAgree = null;

    super.unbind();
  }
}
