/*
 * Binds the activity's annotated view fields to the views under a given root and clears them
 * again. The constructor runs the base binding, then looks up each id in source, checks its class
 * and stores the view on the target. unbind nulls the same fields, drops the target reference and
 * then runs the base unbind.
 */
package com.peltanix.science.ui.register.claim;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class ClaimScholarDetailFirstActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind treats null as the already-cleared
   * marker.
   */
  private ClaimScholarDetailFirstActivity target;

  public ClaimScholarDetailFirstActivity_ViewBinding(ClaimScholarDetailFirstActivity target) {
    // The one-argument form uses the window's decor view as root, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ClaimScholarDetailFirstActivity_ViewBinding(ClaimScholarDetailFirstActivity target,
      View source) {
    // The base binding runs first, so the superclass's fields are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing under source
    // or the view has another class, so the layout must hold every id below with a matching class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvWorkplace = Utils.findRequiredViewAsType(source, R.id.tv_workplace, "field 'mTvWorkplace'", TextView.class);
    target.mTvOfficialCapacity = Utils.findRequiredViewAsType(source, R.id.tv_official_capacity, "field 'mTvOfficialCapacity'", TextView.class);
    target.mTvScientificResearchField = Utils.findRequiredViewAsType(source, R.id.tv_scientific_research_field, "field 'mTvScientificResearchField'", TextView.class);
    target.mTvPersonalMailbox = Utils.findRequiredViewAsType(source, R.id.tv_personal_mailbox, "field 'mTvPersonalMailbox'", TextView.class);
    target.mLinearInfo = Utils.findRequiredViewAsType(source, R.id.linear_info, "field 'mLinearInfo'", LinearLayout.class);
    target.mLinearPersonalProfile = Utils.findRequiredViewAsType(source, R.id.linear_personal_profile, "field 'mLinearPersonalProfile'", LinearLayout.class);
    target.mTvPersonalProfile = Utils.findRequiredViewAsType(source, R.id.tv_personal_profile, "field 'mTvPersonalProfile'", TextView.class);
    target.mLinearEducation = Utils.findRequiredViewAsType(source, R.id.linear_education, "field 'mLinearEducation'", LinearLayout.class);
    target.mRvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRvEducation'", RecyclerView.class);
    target.mLinearWork = Utils.findRequiredViewAsType(source, R.id.linear_work, "field 'mLinearWork'", LinearLayout.class);
    target.mRvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRvWork'", RecyclerView.class);
    target.mLinearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'mLinearEmpty'", LinearLayout.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    ClaimScholarDetailFirstActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to these views once unbinding is done.
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvWorkplace = null;
    target.mTvOfficialCapacity = null;
    target.mTvScientificResearchField = null;
    target.mTvPersonalMailbox = null;
    target.mLinearInfo = null;
    target.mLinearPersonalProfile = null;
    target.mTvPersonalProfile = null;
    target.mLinearEducation = null;
    target.mRvEducation = null;
    target.mLinearWork = null;
    target.mRvWork = null;
    target.mLinearEmpty = null;
    target.mTvSure = null;

    // The base unbind runs last, the reverse of the constructor, where the base binding ran first.
    super.unbind();
  }
}
