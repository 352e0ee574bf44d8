/*
 * Wires IdentityAuthActivity's view fields to views in a layout and clears them again on unbind.
 * The constructor resolves each id under a root view and assigns it to the matching activity
 * field. unbind nulls the same fields. Base-class bindings are created before these and released
 * after them, and a binding instance can be unbound once.
 */
package com.peltanix.science.ui.me.auth;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IdentityAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being filled; set in the constructor and nulled on unbind, which also marks the
     * binding as cleared.
     */
    private IdentityAuthActivity target;

    public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target) {
        // Searches from the window's decor view, so the content layout must already be attached to
        // the window.
        this(target, target.getWindow().getDecorView());
    }

    public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target, View source) {
        // The base binding runs first, so its fields are ready before these.
        super(target, source);

        this.target = target;

        // Each required lookup casts the found view to the given class; ButterKnife throws, naming
        // the quoted field, if the id is absent or the view has another type, so every id here
        // must exist in the layout.
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
        target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mLlScholar = Utils.findRequiredViewAsType(source, R.id.ll_scholar, "field 'mLlScholar'", LinearLayout.class);
        target.mRlIdentity = Utils.findRequiredViewAsType(source, R.id.rl_identity, "field 'mRlIdentity'", RelativeLayout.class);
        target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
        target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", EditText.class);
        target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", EditText.class);
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
        target.mFlRegister = Utils.findRequiredViewAsType(source, R.id.fl_register, "field 'mFlRegister'", FrameLayout.class);
        target.mFlImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'mFlImg'", FrameLayout.class);
        // The id iv_identity_close is bound to mIvClose; field names need not match their ids, so
        // renaming either side means changing this pairing.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_identity_close, "field 'mIvClose'", ImageView.class);
        target.mIvIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'mIvIdentity'", ImageView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    }

    @Override
    public void unbind() {
        IdentityAuthActivity target = this.target;
        // A repeated unbind fails here because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mTvNext = null;
        target.mTvChange = null;
        target.mTvIdentity = null;
        target.mTvNum = null;
        target.mLlScholar = null;
        target.mRlIdentity = null;
        target.mEtRealName = null;
        target.mEtUnitName = null;
        target.mEtPosition = null;
        target.mSv = null;
        target.mFlRegister = null;
        target.mFlImg = null;
        target.mIvClose = null;
        target.mIvIdentity = null;
        target.mSmartRefreshLayout = null;
        target.mTvTitle = null;

        // Base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
