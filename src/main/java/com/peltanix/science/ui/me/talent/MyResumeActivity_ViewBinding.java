/*
 * Binds each annotated view field of MyResumeActivity to its view in the inflated layout, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the search root. The two-argument constructor first runs the base binding, then looks up each
 * id. Any missing id or view of the wrong type stops construction with an error that names the
 * field. unbind nulls every field, then runs the base unbind, and a second call throws.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyResumeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private MyResumeActivity target;

  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // The decor view contains the whole content layout, so every id can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeActivity_ViewBinding(MyResumeActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's lookups.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mIvResume = Utils.findRequiredViewAsType(source, R.id.iv_resume, "field 'mIvResume'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvExpectHint = Utils.findRequiredViewAsType(source, R.id.tv_expectation_hint, "field 'mTvExpectHint'", TextView.class);
    target.mTvDomainHint = Utils.findRequiredViewAsType(source, R.id.tv_domain_hint, "field 'mTvDomainHint'", TextView.class);
    target.mTvWorkHint = Utils.findRequiredViewAsType(source, R.id.tv_work_hint, "field 'mTvWorkHint'", TextView.class);
    target.mTvEducationHint = Utils.findRequiredViewAsType(source, R.id.tv_education_hint, "field 'mTvEducationHint'", TextView.class);
    target.mTvPersonalIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_personal_introduce, "field 'mTvPersonalIntroduce'", TextView.class);
    target.mTvResearchResults = Utils.findRequiredViewAsType(source, R.id.tv_research_results, "field 'mTvResearchResults'", TextView.class);
    target.mTvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'mTvHonor'", TextView.class);
    target.mRlExpectation = Utils.findRequiredViewAsType(source, R.id.rl_expectation, "field 'mRlExpectation'", RelativeLayout.class);
    target.mRlDomain = Utils.findRequiredViewAsType(source, R.id.rl_domain, "field 'mRlDomain'", RelativeLayout.class);
    target.mRlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'mRlPerson'", RelativeLayout.class);
    target.mRlResearchResults = Utils.findRequiredViewAsType(source, R.id.rl_research_results, "field 'mRlResearchResults'", RelativeLayout.class);
    target.mRlWork = Utils.findRequiredViewAsType(source, R.id.rl_work, "field 'mRlWork'", RelativeLayout.class);
    target.mRlEducation = Utils.findRequiredViewAsType(source, R.id.rl_education, "field 'mRlEducation'", RelativeLayout.class);
    target.mRlHonor = Utils.findRequiredViewAsType(source, R.id.rl_honor, "field 'mRlHonor'", RelativeLayout.class);
    target.mRlBaseInfo = Utils.findRequiredViewAsType(source, R.id.rl_base_info, "field 'mRlBaseInfo'", RelativeLayout.class);
    target.mExpectFlowTag = Utils.findRequiredViewAsType(source, R.id.expect_flow_tag, "field 'mExpectFlowTag'", TagFlowLayout.class);
    target.mDomainFlowTag = Utils.findRequiredViewAsType(source, R.id.domain_flow_tag, "field 'mDomainFlowTag'", TagFlowLayout.class);
    target.mRecyclerViewWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRecyclerViewWork'", RecyclerView.class);
    target.mRecyclerViewEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRecyclerViewEducation'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyResumeActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling every field stops the activity from holding any views after unbind.
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mIvResume = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvExpectHint = null;
    target.mTvDomainHint = null;
    target.mTvWorkHint = null;
    target.mTvEducationHint = null;
    target.mTvPersonalIntroduce = null;
    target.mTvResearchResults = null;
    target.mTvHonor = null;
    target.mRlExpectation = null;
    target.mRlDomain = null;
    target.mRlPerson = null;
    target.mRlResearchResults = null;
    target.mRlWork = null;
    target.mRlEducation = null;
    target.mRlHonor = null;
    target.mRlBaseInfo = null;
    target.mExpectFlowTag = null;
    target.mDomainFlowTag = null;
    target.mRecyclerViewWork = null;
    target.mRecyclerViewEducation = null;

    // The base unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
