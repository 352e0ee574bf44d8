/*
 * Connects SubjectSelectionHomeActivity's six view fields to views found under a root view, which
 * defaults to the window's decor view. Each lookup fails when the id is missing or the view has
 * another type. unbind clears the fields and the base bindings and may run only once.
 */
package com.peltanix.science.ui.found;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

public class SubjectSelectionHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubjectSelectionHomeActivity target;

  public SubjectSelectionHomeActivity_ViewBinding(SubjectSelectionHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectSelectionHomeActivity_ViewBinding(SubjectSelectionHomeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerViewSelectd = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'mRecyclerViewSelectd'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mLlSelected = Utils.findRequiredViewAsType(source, R.id.ll_selected, "field 'mLlSelected'", LinearLayout.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mRecyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRecyclerViewBottom'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubjectSelectionHomeActivity target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding views after unbinding.
    target.mRecyclerViewSelectd = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mLlSelected = null;
    target.mLlBack = null;
    target.mRecyclerViewBottom = null;

    super.unbind();
  }
}
