/*
 * Fills the activity's annotated view fields by looking up each id in a source view and casting it
 * to the field's type. unbind later nulls them all. A binding can be cleared only once.
 */
package com.peltanix.science.ui.me.domain;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class SubjectDomainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SubjectDomainActivity target;

    /**
     * Uses the window's decor view as the source, so every id must be present in the activity's
     * inflated layout.
     */
    public SubjectDomainActivity_ViewBinding(SubjectDomainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubjectDomainActivity_ViewBinding(SubjectDomainActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted
        // field name goes into that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerRightView = Utils.findRequiredViewAsType(source, R.id.recycler_right_layout, "field 'mRecyclerRightView'", RecyclerView.class);
        target.mRecyclerViewSelectedDomains = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'mRecyclerViewSelectedDomains'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
        target.mLlSelectedDomains = Utils.findRequiredViewAsType(source, R.id.ll_selected_domains, "field 'mLlSelectedDomains'", LinearLayout.class);
        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mLlSkip = Utils.findRequiredViewAsType(source, R.id.ll_skip, "field 'mLlSkip'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SubjectDomainActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRecyclerRightView = null;
        target.mRecyclerViewSelectedDomains = null;
        target.mTvTitle = null;
        target.mTvSave = null;
        target.mLlSelectedDomains = null;
        target.mLlBack = null;
        target.mLlSkip = null;

        // Subclass fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
