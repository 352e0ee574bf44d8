/*
 * Connects PersonalInfoFragment's view fields to views in a layout and clears them again. The
 * constructor first runs the base binding, then looks up each id in the source view and assigns
 * the result to the matching field. unbind nulls the same fields and then lets the base class
 * release its own. A binding can be unbound only once.
 */
package com.peltanix.science.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Holds the fragment while the binding is active. unbind sets it to null, and that is how a
     * second unbind is detected.
     */
    private PersonalInfoFragment target;

    public PersonalInfoFragment_ViewBinding(PersonalInfoFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each typed lookup requires the view to exist and to have the given class. The quoted
        // field name labels the failure if the layout lacks the id or holds another type there.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerViewWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRecyclerViewWork'", RecyclerView.class);
        target.mRecyclerViewEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRecyclerViewEducation'", RecyclerView.class);
        target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'mFlowTag'", TagFlowLayout.class);
        target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
        target.mTvDomain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'mTvDomain'", TextView.class);
        target.mTvSubjects = Utils.findRequiredViewAsType(source, R.id.tv_subjects, "field 'mTvSubjects'", TextView.class);
        target.mRLSubjects = Utils.findRequiredViewAsType(source, R.id.rl_subjects, "field 'mRLSubjects'", RelativeLayout.class);
        target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
        target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
        target.mTvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'mTvPersonal'", TextView.class);


        // The dividers are used only for visibility changes, so they are looked up as plain Views
        // with no type check.
        target.mSplitSubjects = Utils.findRequiredView(source, R.id.split_subjects, "field 'mSplitSubjects'");
        target.mSplitWork = Utils.findRequiredView(source, R.id.split_work, "field 'mSplitWork'");
        target.mSplitEducation = Utils.findRequiredView(source, R.id.split_education, "field 'mSplitEducation'");

        target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PersonalInfoFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerViewWork = null;
        target.mRecyclerViewEducation = null;
        target.mFlowTag = null;
        target.mTvIntroduce = null;
        target.mTvDomain = null;
        target.mTvSubjects = null;
        target.mRLSubjects = null;
        target.mTvWork = null;
        target.mTvEducation = null;
        target.mTvPersonal = null;
        target.mSplitSubjects = null;
        target.mSplitWork = null;
        target.mSplitEducation = null;
        target.mTvData = null;
        target.mLlInfo = null;
        // The base class is unbound last, after this class has cleared all of its own fields.
        super.unbind();
    }
}
