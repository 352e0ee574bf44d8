/*
 * Generated view binding that looks up each required view of the login layout into the activity's
 * fields and clears them again on unbind.
 */
package com.peltanix.science.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class OtherPhoneLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OtherPhoneLoginActivity target;

  /**
   * Binds against the activity's decor view, so every id must exist somewhere in its window.
   */
  public OtherPhoneLoginActivity_ViewBinding(OtherPhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if a view id is missing or has a different type, naming the
   * field in the message.
   */
  public OtherPhoneLoginActivity_ViewBinding(OtherPhoneLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    target.mLlIconAgree = Utils.findRequiredViewAsType(source, R.id.ll_icon_agree, "field 'mLlIconAgree'", LinearLayout.class);
  }

  /**
   * Clears the target first so a second unbind throws instead of running twice, then nulls each
   * field before letting the base binding clean up.
   */
  @Override
  public void unbind() {
    OtherPhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvLogin = null;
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
