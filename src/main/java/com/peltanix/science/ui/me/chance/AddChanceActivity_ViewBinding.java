/*
 * Binds the views of the add-chance screen into fields of an AddChanceActivity and releases them
 * again. The one-argument constructor uses the activity's window decor view as the root. The
 * two-argument constructor looks up each id under that root with Utils.findRequiredViewAsType,
 * which throws when the view is absent or of another class. unbind nulls every field the
 * constructor set and then hands off to the superclass; it may succeed only once per binding.
 */
package com.peltanix.science.ui.me.chance;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddChanceActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared, which is what
     * the guard in unbind tests.
     */
    private AddChanceActivity target;

    public AddChanceActivity_ViewBinding(AddChanceActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content view
        // is reachable. The content view must already be set before this runs, or every lookup
        // below fails.
        this(target, target.getWindow().getDecorView());
    }

    public AddChanceActivity_ViewBinding(AddChanceActivity target, View source) {
        // The superclass constructor runs first with the same root; this class then fills only the
        // AddChanceActivity fields listed below.
        super(target, source);

        this.target = target;

        // The description string names the field for the library's error message. The class
        // argument fixes the type each field must have, so changing a view's type in the layout
        // also needs a change here.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mEtChanceName = Utils.findRequiredViewAsType(source, R.id.et_chance_name, "field 'mEtChanceName'", EditText.class);
        target.mEtInstitutionName = Utils.findRequiredViewAsType(source, R.id.et_institution_name, "field 'mEtInstitutionName'", EditText.class);
        target.mRlChanceDescribe = Utils.findRequiredViewAsType(source, R.id.rl_chance_describe, "field 'mRlChanceDescribe'", RelativeLayout.class);
        target.mRlCooperation = Utils.findRequiredViewAsType(source, R.id.rl_cooperation, "field 'mRlCooperation'", RelativeLayout.class);
        target.mRlTalentRequirements = Utils.findRequiredViewAsType(source, R.id.rl_talent_requirements, "field 'mRlTalentRequirements'", RelativeLayout.class);
        target.mRlDomain = Utils.findRequiredViewAsType(source, R.id.rl_domain, "field 'mRlDomain'", RelativeLayout.class);
        target.mRlInstitutionIntroduce = Utils.findRequiredViewAsType(source, R.id.rl_institution_introduce, "field 'mRlInstitutionIntroduce'", RelativeLayout.class);
        target.mRecyclerViewInstitution = Utils.findRequiredViewAsType(source, R.id.recycler_institution, "field 'mRecyclerViewInstitution'", RecyclerView.class);
        target.mRecyclerViewRole = Utils.findRequiredViewAsType(source, R.id.recycler_role, "field 'mRecyclerViewRole'", RecyclerView.class);
        target.mCooperateFlowTag = Utils.findRequiredViewAsType(source, R.id.cooperate_flow_tag, "field 'mCooperateFlowTag'", TagFlowLayout.class);
        target.mDomainFlowTag = Utils.findRequiredViewAsType(source, R.id.domain_flow_tag, "field 'mDomainFlowTag'", TagFlowLayout.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mLlEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'mLlEdit'", LinearLayout.class);
        target.mTvChanceDescribe = Utils.findRequiredViewAsType(source, R.id.tv_chance_describe, "field 'mTvChanceDescribe'", TextView.class);
        target.mTvCooperateHint = Utils.findRequiredViewAsType(source, R.id.tv_cooperate_hint, "field 'mTvCooperateHint'", TextView.class);
        target.mTvTalentRequirements = Utils.findRequiredViewAsType(source, R.id.tv_talent_requirements, "field 'mTvTalentRequirements'", TextView.class);
        target.mTvDomainHint = Utils.findRequiredViewAsType(source, R.id.tv_domain_hint, "field 'mTvDomainHint'", TextView.class);
        target.mTvInstitutionIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_institution_introduce, "field 'mTvInstitutionIntroduce'", TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so the field can be nulled before the views are released.
        AddChanceActivity target = this.target;
        // A second call finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here are the same set bound in the constructor, so a field added to
        // one list must also be added to the other, or its view stays referenced after unbind.
        target.mTvTitle = null;
        target.mEtChanceName = null;
        target.mEtInstitutionName = null;
        target.mRlChanceDescribe = null;
        target.mRlCooperation = null;
        target.mRlTalentRequirements = null;
        target.mRlDomain = null;
        target.mRlInstitutionIntroduce = null;
        target.mRecyclerViewInstitution = null;
        target.mRecyclerViewRole = null;
        target.mCooperateFlowTag = null;
        target.mDomainFlowTag = null;
        target.mLlBottom = null;
        target.mLlEdit = null;
        target.mTvChanceDescribe = null;
        target.mTvCooperateHint = null;
        target.mTvTalentRequirements = null;
        target.mTvDomainHint = null;
        target.mTvInstitutionIntroduce = null;
        target.mTvEdit = null;
        target.mTvSave = null;
        target.mTvCancel = null;

        // Runs after this class's fields are cleared, so the base bindings are released last.
        super.unbind();
    }
}
