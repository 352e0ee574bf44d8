/*
 * Binds eighteen views of a PublishPostActivity to its fields and releases them again. Each lookup
 * searches the source view for one id and fails at once if the view is absent or not of the
 * requested type, so the activity's layout must supply every id listed. unbind clears its stored
 * target, nulls the same eighteen fields and calls the base unbind last.
 */
package com.peltanix.science.ui.club;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishPostActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PublishPostActivity target;

  /**
   * Defaults the search root to the window's decor view, which covers the whole activity content.
   */
  public PublishPostActivity_ViewBinding(PublishPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishPostActivity_ViewBinding(PublishPostActivity target, View source) {
    // The base class binds its own views before this class sets any field.
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // mTvSelectClassification is a plain TextView. Of the fields bound here, only mEtTitle and
    // mEtContent are EditText views.
    target.mTvSelectClassification = Utils.findRequiredViewAsType(source, R.id.tv_select_classification, "field 'mTvSelectClassification'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLinearExplain = Utils.findRequiredViewAsType(source, R.id.linear_explain, "field 'mLinearExplain'", LinearLayout.class);
    target.mLlClubType = Utils.findRequiredViewAsType(source, R.id.ll_club_type, "field 'mLlClubType'", LinearLayout.class);
    target.mLlIdentity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'mLlIdentity'", LinearLayout.class);
    target.mLinearExplainClose = Utils.findRequiredViewAsType(source, R.id.linear_explain_close, "field 'mLinearExplainClose'", LinearLayout.class);
    target.mTvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", TextView.class);
    target.mTvTopicDescribe = Utils.findRequiredViewAsType(source, R.id.tv_topic_describe, "field 'mTvTopicDescribe'", TextView.class);
    target.mIvTopicClose = Utils.findRequiredViewAsType(source, R.id.iv_topic_close, "field 'mIvTopicClose'", ImageView.class);
    // Two separate lists are bound, mRvExplain and mRecyclerPhoto, each found by its own id.
    target.mRvExplain = Utils.findRequiredViewAsType(source, R.id.rv_explain, "field 'mRvExplain'", RecyclerView.class);
    target.mRecyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'mRecyclerPhoto'", RecyclerView.class);
    // The id iv_head is assigned to mIvSelectUserHead, so the field name and id differ. The view
    // must be a CircleImageView.
    target.mIvSelectUserHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvSelectUserHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishPostActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtTitle = null;
    target.mEtContent = null;
    target.mTvSelectClassification = null;
    target.mScrollView = null;
    target.mLinearExplain = null;
    target.mLlClubType = null;
    target.mLlIdentity = null;
    target.mLinearExplainClose = null;
    target.mTvExplainTitle = null;
    target.mTvTopicName = null;
    target.mTvTopicDescribe = null;
    target.mIvTopicClose = null;
    target.mRvExplain = null;
    target.mRecyclerPhoto = null;
    target.mIvSelectUserHead = null;
    target.mTvName = null;
    target.mTvRight = null;

    // Runs after all eighteen fields have been nulled.
    super.unbind();
  }
}
