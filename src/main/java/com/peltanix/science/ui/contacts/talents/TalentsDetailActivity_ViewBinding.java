/*
 * Connects TalentsDetailActivity's annotated view fields to the views in its layout, and clears
 * them again. The constructors run the base binding, then look up each id in the given root view
 * (the window's decor view by default) and assign the typed result directly into the activity's
 * fields. unbind reverses this: it drops its own reference to the activity, nulls each field it
 * set, then lets the base binding clear its part. A binding can be unbound only once.
 */
package com.peltanix.science.ui.contacts.talents;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.PersonalInfoView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TalentsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set at construction and nulled by unbind; a null value is how a second unbind is detected.
   */
  private TalentsDetailActivity target;

  @UiThread
  public TalentsDetailActivity_ViewBinding(TalentsDetailActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's inflated view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalentsDetailActivity_ViewBinding(TalentsDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the id inside source and casts the view to the declared type. The quoted
    // field name goes into the IllegalStateException raised when the view is missing or of another
    // type, so one absent id stops the whole binding.
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
    target.mPlViewTopUser = Utils.findRequiredViewAsType(source, R.id.pl_view_top_user, "field 'mPlViewTopUser'", PersonalInfoView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mPlView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'mPlView'", PersonalInfoView.class);
    target.mFlowTag = Utils.findRequiredViewAsType(source, R.id.flow_tag, "field 'mFlowTag'", TagFlowLayout.class);
    target.mLinearIntroduction = Utils.findRequiredViewAsType(source, R.id.linear_introduction, "field 'mLinearIntroduction'", LinearLayout.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mLinearAchievements = Utils.findRequiredViewAsType(source, R.id.linear_achievements, "field 'mLinearAchievements'", LinearLayout.class);
    target.mTvAchievements = Utils.findRequiredViewAsType(source, R.id.tv_achievements, "field 'mTvAchievements'", TextView.class);
    target.mLinearWork = Utils.findRequiredViewAsType(source, R.id.linear_work, "field 'mLinearWork'", LinearLayout.class);
    target.mRvWork = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRvWork'", RecyclerView.class);
    target.mLinearEducation = Utils.findRequiredViewAsType(source, R.id.linear_education, "field 'mLinearEducation'", LinearLayout.class);
    target.mRvEducation = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'mRvEducation'", RecyclerView.class);
    target.mLinearHonor = Utils.findRequiredViewAsType(source, R.id.linear_honor, "field 'mLinearHonor'", LinearLayout.class);
    target.mTvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'mTvHonor'", TextView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mIvBeInterested = Utils.findRequiredViewAsType(source, R.id.iv_be_interested, "field 'mIvBeInterested'", ImageView.class);
    target.mIvCommunicate = Utils.findRequiredViewAsType(source, R.id.iv_communicate, "field 'mIvCommunicate'", ImageView.class);
  }

  @Override
  public void unbind() {
    TalentsDetailActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a later unbind fails fast instead of nulling the fields
    // again.
    this.target = null;

    // After unbind, any use of these fields in the activity sees null, so callbacks running later
    // must not touch them.
    target.mLinearBack = null;
    target.mLinearMore = null;
    target.mPlViewTopUser = null;
    target.mScrollView = null;
    target.mPlView = null;
    target.mFlowTag = null;
    target.mLinearIntroduction = null;
    target.mTvIntroduction = null;
    target.mLinearAchievements = null;
    target.mTvAchievements = null;
    target.mLinearWork = null;
    target.mRvWork = null;
    target.mLinearEducation = null;
    target.mRvEducation = null;
    target.mLinearHonor = null;
    target.mTvHonor = null;
    target.mLinearBottom = null;
    target.mIvBeInterested = null;
    target.mIvCommunicate = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
