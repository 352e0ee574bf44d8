/*
 * ButterKnife binding for WorkExperienceActivity: it looks up each @BindView field by id in the
 * given root view and checks its type, and unbind clears the fields. It must run before initViews,
 * because those fields are used there.
 */
package com.peltanix.science.ui.me.workExperience;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class WorkExperienceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorkExperienceActivity target;

    public WorkExperienceActivity_ViewBinding(WorkExperienceActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public WorkExperienceActivity_ViewBinding(WorkExperienceActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type, so
        // a layout change fails here at binding time.
        target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", ClearEditText.class);
        target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", ClearEditText.class);
        target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'mTvStartTime'", TextView.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_leave_date, "field 'mTvEndTime'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    }

    @Override
    public void unbind() {
        WorkExperienceActivity target = this.target;
        // Unbinding twice is rejected, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtUnitName = null;
        target.mEtPosition = null;
        target.mTvStartTime = null;
        target.mTvEndTime = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvDelete = null;

        // The parent's bindings are released only after this class has cleared its own fields.
        super.unbind();
    }
}
