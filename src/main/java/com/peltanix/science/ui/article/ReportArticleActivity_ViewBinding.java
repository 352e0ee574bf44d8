/*
 * Fills ReportArticleActivity's four bound view fields by looking up each id under a root view,
 * and clears them again in unbind.
 */
package com.peltanix.science.ui.article;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class ReportArticleActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReportArticleActivity target;

    public ReportArticleActivity_ViewBinding(ReportArticleActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ReportArticleActivity_ViewBinding(ReportArticleActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, so a layout
        // without et_problem or tv_submit fails here rather than later.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mEtProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'mEtProblem'", EditText.class);
        target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportArticleActivity target = this.target;
        // Unbinding twice throws because target is set to null on the first call; the fields are
        // cleared before the base class unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtProblem = null;
        target.mTvSubmit = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
