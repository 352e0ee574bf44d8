/*
 * Binds the views of the chance detail screen to fields of a ChanceDetailActivity, and clears them
 * again. The one-argument constructor searches under the activity window's decor view, while the
 * two-argument one lets the caller pass any root view. Each lookup goes through ButterKnife's
 * Utils.findRequiredViewAsType, which fails when an id is absent or the view is not of the stated
 * class, so the searched tree must hold all twenty ids. unbind may run only once after
 * construction: it nulls the same fields and then hands over to the base binding.
 */
package com.peltanix.science.ui.contacts.chance;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.PersonalInfoView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ChanceDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields were filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ChanceDetailActivity target;

  public ChanceDetailActivity_ViewBinding(ChanceDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be in
    // place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChanceDetailActivity_ViewBinding(ChanceDetailActivity target, View source) {
    // The base binding is built first with the same target and root, before this class fills the
    // fields it owns.
    super(target, source);

    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
    target.mTvTopChanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_chance_title, "field 'mTvTopChanceTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTvChanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_chance_title, "field 'mTvChanceTitle'", TextView.class);
    target.mFlowTagSubjects = Utils.findRequiredViewAsType(source, R.id.flow_tag_subjects, "field 'mFlowTagSubjects'", TagFlowLayout.class);
    target.mTvChanceType = Utils.findRequiredViewAsType(source, R.id.tv_chance_type, "field 'mTvChanceType'", TextView.class);
    target.mPlView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'mPlView'", PersonalInfoView.class);
    target.mLinearMoreChance = Utils.findRequiredViewAsType(source, R.id.linear_more_chance, "field 'mLinearMoreChance'", LinearLayout.class);
    target.mLinearChanceDesc = Utils.findRequiredViewAsType(source, R.id.linear_chance_desc, "field 'mLinearChanceDesc'", LinearLayout.class);
    target.mTvChanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_chance_desc, "field 'mTvChanceDesc'", TextView.class);
    target.mLinearTalentsAsk = Utils.findRequiredViewAsType(source, R.id.linear_talents_ask, "field 'mLinearTalentsAsk'", LinearLayout.class);
    target.mTvTalentsAsk = Utils.findRequiredViewAsType(source, R.id.tv_talents_ask, "field 'mTvTalentsAsk'", TextView.class);
    target.mLinearInstitutionInfo = Utils.findRequiredViewAsType(source, R.id.linear_institution_info, "field 'mLinearInstitutionInfo'", LinearLayout.class);
    target.mTvInstitutionName = Utils.findRequiredViewAsType(source, R.id.tv_institution_name, "field 'mTvInstitutionName'", TextView.class);
    target.mTvInstitutionTag = Utils.findRequiredViewAsType(source, R.id.tv_institution_tag, "field 'mTvInstitutionTag'", TextView.class);
    target.mTvInstitutionDesc = Utils.findRequiredViewAsType(source, R.id.tv_institution_desc, "field 'mTvInstitutionDesc'", TextView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mIvBeInterested = Utils.findRequiredViewAsType(source, R.id.iv_be_interested, "field 'mIvBeInterested'", ImageView.class);
    target.mIvCommunicate = Utils.findRequiredViewAsType(source, R.id.iv_communicate, "field 'mIvCommunicate'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChanceDetailActivity target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound view tree.
    target.mLinearBack = null;
    target.mLinearMore = null;
    target.mTvTopChanceTitle = null;
    target.mScrollView = null;
    target.mTvChanceTitle = null;
    target.mFlowTagSubjects = null;
    target.mTvChanceType = null;
    target.mPlView = null;
    target.mLinearMoreChance = null;
    target.mLinearChanceDesc = null;
    target.mTvChanceDesc = null;
    target.mLinearTalentsAsk = null;
    target.mTvTalentsAsk = null;
    target.mLinearInstitutionInfo = null;
    target.mTvInstitutionName = null;
    target.mTvInstitutionTag = null;
    target.mTvInstitutionDesc = null;
    target.mLinearBottom = null;
    target.mIvBeInterested = null;
    target.mIvCommunicate = null;

    // The base binding is released last, which is the reverse of the order used in the
    // constructor.
    super.unbind();
  }
}
