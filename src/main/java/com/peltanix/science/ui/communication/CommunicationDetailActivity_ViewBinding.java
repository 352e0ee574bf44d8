/*
 * Binds the communication detail screen's views into the activity's fields by id and clears them
 * on unbind. Every lookup is required and typed. A layout that lacks one of these ids, or uses
 * another view class for it, therefore fails when the binding is built rather than later. No click
 * listeners are bound here, so unbind has only fields to clear.
 */
package com.peltanix.science.ui.communication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.PersonalInfoView;
import com.peltanix.science.widget.TitleView;

public class CommunicationDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; used to reject a second unbind.
   */
  private CommunicationDetailActivity target;

  public CommunicationDetailActivity_ViewBinding(CommunicationDetailActivity target) {
    // Uses the decor view as the root, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public CommunicationDetailActivity_ViewBinding(CommunicationDetailActivity target, View source) {
    // The base binding fills its own fields before these.
    super(target, source);

    this.target = target;

    // Each call finds the view under source and casts it to the given class; a failure throws
    // IllegalStateException with the quoted field name.
    target.mTvDetailAuthor = Utils.findRequiredViewAsType(source, R.id.tv_detail_author, "field 'mTvDetailAuthor'", TextView.class);
    target.mTvPaperName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'mTvPaperName'", TextView.class);
    target.mTvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mTvDetailTitle'", TextView.class);
    target.mTvDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_detail_info, "field 'mTvDetailInfo'", TextView.class);
    target.mTvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'mTvDetailTime'", TextView.class);
    target.mTvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'mTvAbstract'", TextView.class);
    target.mTvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'mTvImg'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'mTv2'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'mTv1'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'mTv3'", TextView.class);
    target.mRlLink = Utils.findRequiredViewAsType(source, R.id.rl_link, "field 'mRlLink'", RelativeLayout.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mRecyclerExpert = Utils.findRequiredViewAsType(source, R.id.recycler_expert, "field 'mRecyclerExpert'", RecyclerView.class);
    target.mIvLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'mIvLiveStatus'", ImageView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mTvEnterLive = Utils.findRequiredViewAsType(source, R.id.tv_enter_live, "field 'mTvEnterLive'", TextView.class);
    // A custom profile widget, cast to its own class rather than a plain view.
    target.mPlView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'mPlView'", PersonalInfoView.class);
    target.mTvLiveIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_live_introduction, "field 'mTvLiveIntroduction'", TextView.class);
    // The recycler_layout id also appears in other screens' layouts; here it is looked up only
    // under this activity's root.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    // The title bar is the custom TitleView, so the layout must use that class for tv_title.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    // Field and id names differ here: the iv_right_drawable view fills mIvRight.
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_drawable, "field 'mIvRight'", ImageView.class);
    target.mIvSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'mIvSubscribe'", ImageView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mIvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIvIntroduce'", ImageView.class);
    target.mLlLApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlLApply'", LinearLayout.class);
    target.mIvSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    // The place input is the only EditText this binding hands to the activity.
    target.mEtPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'mEtPlace'", EditText.class);
    target.mTvAllDiscussion = Utils.findRequiredViewAsType(source, R.id.tv_all_discussion, "field 'mTvAllDiscussion'", TextView.class);
    target.mLlCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'mLlCircle'", LinearLayout.class);
    // The scroll container is bound as a NestedScrollView, so the layout must use that class for
    // sv.
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
    target.mTvAuthorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_author_introduction, "field 'mTvAuthorIntroduction'", TextView.class);
    target.mTvDiscussionCircle = Utils.findRequiredViewAsType(source, R.id.tv_discussion_circle, "field 'mTvDiscussionCircle'", TextView.class);
    target.mLlLiveInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_info, "field 'mLlLiveInfo'", LinearLayout.class);
    target.mTv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'mTv9'", TextView.class);
  }

  @Override
  public void unbind() {
    CommunicationDetailActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views.
    target.mTvDetailAuthor = null;
    target.mTvPaperName = null;
    target.mTvDetailTitle = null;
    target.mTvDetailInfo = null;
    target.mTvDetailTime = null;
    target.mTvAbstract = null;
    target.mTvImg = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mTv2 = null;
    target.mTv1 = null;
    target.mTv3 = null;
    target.mRlLink = null;
    target.mTvData = null;
    target.mRecyclerExpert = null;
    target.mIvLiveStatus = null;
    target.mTvLiveStatus = null;
    target.mTvEnterLive = null;
    target.mPlView = null;
    target.mTvLiveIntroduction = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.mIvSubscribe = null;
    target.mTvLiveTime = null;
    target.mTvTag = null;
    target.mIvIntroduce = null;
    target.mLlLApply = null;
    target.mIvSubmit = null;
    target.mEtPlace = null;
    target.mTvAllDiscussion = null;
    target.mLlCircle = null;
    target.mSv = null;
    target.mTvAuthorIntroduction = null;
    target.mTvDiscussionCircle = null;
    target.mLlLiveInfo = null;
    target.mTv9 = null;

    // The base binding is unbound last, after this class's fields.
    super.unbind();
  }
}
