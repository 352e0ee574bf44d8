/*
 * Looks up each widget of the second scholar-claim detail screen in the given view tree and stores
 * it in the matching field of the activity, then clears all of those fields again on unbind. The
 * constructor runs the base binding first and then fills the eighteen fields. unbind nulls them in
 * the same order, hands off to the base class last, and may run only once per binding.
 */
package com.peltanix.science.ui.register.claim;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class ClaimScholarDetailSecondActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only so unbind can reach the activity. It is set to null on unbind, which is how a
     * second unbind is detected.
     */
    private ClaimScholarDetailSecondActivity target;

    /**
     * Binds against the activity's whole window decor view, so every id below must be found
     * somewhere in the window content.
     */
    public ClaimScholarDetailSecondActivity_ViewBinding(ClaimScholarDetailSecondActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClaimScholarDetailSecondActivity_ViewBinding(ClaimScholarDetailSecondActivity target, View source) {
        // The base binding runs before any field here is set, so the base class's own views are
        // ready first.
        super(target, source);

        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is absent or the view is not of
        // the given class. The quoted field name only goes into that error message, so a layout
        // change shows up here at bind time instead of as a later null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvWorkplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'mTvWorkplace'", TextView.class);
        target.mTvOfficialCapacity = Utils.findRequiredViewAsType(source, R.id.tv_official_capacity, "field 'mTvOfficialCapacity'", TextView.class);
        target.mTvScientificResearchField = Utils.findRequiredViewAsType(source, R.id.tv_scientific_research_field, "field 'mTvScientificResearchField'", TextView.class);
        target.mTvPersonalProfile = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile, "field 'mTvPersonalProfile'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
        target.mTvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mTvAreaCode'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", ClearEditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", ClearEditText.class);
        target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
        target.mLlIconAgree = Utils.findRequiredViewAsType(source, R.id.ll_icon_agree, "field 'mLlIconAgree'", LinearLayout.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        target.mIvAgreement = Utils.findRequiredViewAsType(source, R.id.iv_agreement, "field 'mIvAgreement'", ImageView.class);
        target.mFlRegister = Utils.findRequiredViewAsType(source, R.id.fl_register, "field 'mFlRegister'", FrameLayout.class);
        target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    }

    @Override
    public void unbind() {
        ClaimScholarDetailSecondActivity target = this.target;
        // A second unbind throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvWorkplace = null;
        target.mTvOfficialCapacity = null;
        target.mTvScientificResearchField = null;
        target.mTvPersonalProfile = null;
        target.mTvTips = null;
        target.mLinearBottom = null;
        target.mTvAreaCode = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvGetVerificationCode = null;
        target.mLlIconAgree = null;
        target.mTvAgreement = null;
        target.mIvAgreement = null;
        target.mFlRegister = null;
        target.mTvSure = null;

        super.unbind();
    }
}
