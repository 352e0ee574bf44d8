/*
 * Fills each view field of `RegisterNormalFragment` from a source view the caller passes in, and
 * clears them on `unbind`. Unlike the activity bindings, this class has only the constructor with
 * an explicit source. The caller must therefore supply the fragment's inflated view, which has to
 * contain every listed id. Each lookup is required: a missing id or a view of another class
 * throws, and the message names the field. Every field set here is nulled in `unbind`.
 */
package com.peltanix.science.ui.register;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RegisterNormalFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Becomes null once `unbind` runs, and is checked to reject a second `unbind` call.
   */
  private RegisterNormalFragment target;

  public RegisterNormalFragment_ViewBinding(RegisterNormalFragment target, View source) {
    // The base fragment bindings are resolved before this class's fields.
    super(target, source);

    this.target = target;

    // The phone, invite code, verification code, real name, unit and position inputs must all be
    // `ClearEditText`. Any other view class under these ids makes the lookup throw.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", ClearEditText.class);
    target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    target.mTvInviteIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_invite_introduce, "field 'mTvInviteIntroduce'", TextView.class);
    target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", ClearEditText.class);
    target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", ClearEditText.class);
    target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", ClearEditText.class);
    // The agreement icon, the clickable area around it, and the agreement text are bound
    // separately, so each can be handled on its own.
    target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
    target.mLlIconAgree = Utils.findRequiredViewAsType(source, R.id.ll_icon_agree, "field 'mLlIconAgree'", LinearLayout.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    // The scroll container, frame and refresh layout must also be present in the same view tree as
    // the inputs.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
    target.mFlRegister = Utils.findRequiredViewAsType(source, R.id.fl_register, "field 'mFlRegister'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RegisterNormalFragment target = this.target;
    // A second `unbind` throws instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after they are released. Any code
    // that touches these fields after `unbind` will find null.
    target.mEtPhone = null;
    target.mEtInviteCode = null;
    target.mTvGetVerificationCode = null;
    target.mTvInviteIntroduce = null;
    target.mTvAreaCode = null;
    target.mTvNext = null;
    target.mEtCode = null;
    target.mEtRealName = null;
    target.mEtUnitName = null;
    target.mEtPosition = null;
    target.mIvAgreement = null;
    target.mLlIconAgree = null;
    target.mTvAgreement = null;
    target.mSv = null;
    target.mFlRegister = null;
    target.mSmartRefreshLayout = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
