/*
 * Wires PersonalMoreInfoActivity's view fields to views in a layout and later clears them. The
 * constructor looks up every id under a root view and stores each result on the activity. unbind
 * reverses this by nulling the same fields. Base-class bindings are set up before these and
 * released after them, and unbind may run once per binding instance.
 */
package com.peltanix.science.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PersonalMoreInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled; set in the constructor and nulled by unbind, which also
   * marks the binding as already cleared.
   */
  private PersonalMoreInfoActivity target;

  public PersonalMoreInfoActivity_ViewBinding(PersonalMoreInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the whole window can be found;
    // the content layout must already be attached when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalMoreInfoActivity_ViewBinding(PersonalMoreInfoActivity target, View source) {
    // The base binding runs first, so the fields it owns are in place before the ones below.
    super(target, source);

    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; ButterKnife throws
    // with the quoted field name if the view is missing or of another type, so the layout must
    // contain every id listed here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mRecyclerViewWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRecyclerViewWork'", RecyclerView.class);
    target.mRecyclerViewEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRecyclerViewEducation'", RecyclerView.class);
    target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'mFlowTag'", TagFlowLayout.class);
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'mTvIntroduce'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
    target.mTvDomain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'mTvDomain'", TextView.class);
    target.mTvSubjects = Utils.findRequiredViewAsType(source, R.id.tv_subjects, "field 'mTvSubjects'", TextView.class);
    target.mRLSubjects = Utils.findRequiredViewAsType(source, R.id.rl_subjects, "field 'mRLSubjects'", RelativeLayout.class);
    target.mTvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'mTvWork'", TextView.class);
    target.mTvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    target.mTvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'mTvPersonal'", TextView.class);
    // The four split_* ids are fetched without a type, so any View subclass in the layout is
    // accepted for them.
    target.mSplitJob = Utils.findRequiredView(source, R.id.split_job, "field 'mSplitJob'");
    target.mSplitSubjects = Utils.findRequiredView(source, R.id.split_subjects, "field 'mSplitSubjects'");
    target.mSplitWork = Utils.findRequiredView(source, R.id.split_work, "field 'mSplitWork'");
    target.mSplitEducation = Utils.findRequiredView(source, R.id.split_education, "field 'mSplitEducation'");
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    target.mIvRightDrawable = Utils.findRequiredViewAsType(source, R.id.iv_right_drawable, "field 'mIvRightDrawable'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonalMoreInfoActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity holds no references to these views once unbound.
    target.mTvTitle = null;
    target.mRecyclerViewWork = null;
    target.mRecyclerViewEducation = null;
    target.mFlowTag = null;
    target.mTvIntroduce = null;
    target.mTvName = null;
    target.mTvUnit = null;
    target.mTvFrom = null;
    target.mTvDomain = null;
    target.mTvSubjects = null;
    target.mRLSubjects = null;
    target.mTvWork = null;
    target.mTvEducation = null;
    target.mTvPersonal = null;
    target.mSplitJob = null;
    target.mSplitSubjects = null;
    target.mSplitWork = null;
    target.mSplitEducation = null;
    target.mTvData = null;
    target.mLlInfo = null;
    target.mIvRightDrawable = null;

    // Base bindings are released last, the reverse of the order used in construction.
    super.unbind();
  }
}
