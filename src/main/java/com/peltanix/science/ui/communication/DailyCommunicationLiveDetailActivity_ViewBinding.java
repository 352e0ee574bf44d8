/*
 * Looks up the detail screen's views by id under a root view and stores each one in the matching
 * field of the detail activity. On unbind it sets the same fields back to null, so the activity
 * keeps no references to those views. The one-argument constructor uses the window's decor view as
 * the root. Every lookup is required: a missing id or a view of the wrong class throws an
 * exception naming the field. Any change to the layout must therefore keep every id listed here,
 * each with a compatible view class.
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

public class DailyCommunicationLiveDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DailyCommunicationLiveDetailActivity target;

  public DailyCommunicationLiveDetailActivity_ViewBinding(DailyCommunicationLiveDetailActivity target) {
    // getWindow().getDecorView() needs the activity's content already set, since the ids are
    // searched under it.
    this(target, target.getWindow().getDecorView());
  }

  public DailyCommunicationLiveDetailActivity_ViewBinding(DailyCommunicationLiveDetailActivity target,
      View source) {
    // The base class binds its own views from the same root before this class fills the activity's
    // fields.
    super(target, source);
    // target is kept so that unbind can clear these fields and detect a second call.
    this.target = target;

    // Each message string names the field, so a failed lookup points straight at the binding that
    // broke.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'mTvAbstract'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'mIvSubscribe'", ImageView.class);
    target.mIvLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'mIvLiveStatus'", ImageView.class);
    target.mTvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'mTvLiveTime'", TextView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mTvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'mTvLiveTitle'", TextView.class);
    target.mTvAuthorIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_author_introduction, "field 'mTvAuthorIntroduction'", TextView.class);
    // recycler_expert and recycler_layout are separate ids, each bound to its own RecyclerView
    // field.
    target.mRecyclerExpert = Utils.findRequiredViewAsType(source, R.id.recycler_expert, "field 'mRecyclerExpert'", RecyclerView.class);
    target.mIvIntroduce = Utils.findRequiredViewAsType(source, R.id.iv_introduce, "field 'mIvIntroduce'", ImageView.class);
    target.mIvLiveCover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'mIvLiveCover'", ImageView.class);
    target.mPlView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'mPlView'", PersonalInfoView.class);
    target.mIvSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'mIvSubmit'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.iv_right_drawable, "field 'mIvRight'", ImageView.class);
    // The view with id et_place must be an EditText or a subclass of it, or this lookup throws.
    target.mEtPlace = Utils.findRequiredViewAsType(source, R.id.et_place, "field 'mEtPlace'", EditText.class);
    target.mLlCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'mLlCircle'", LinearLayout.class);
    target.mTvDiscussionCircle = Utils.findRequiredViewAsType(source, R.id.tv_discussion_circle, "field 'mTvDiscussionCircle'", TextView.class);
    target.mTvEnterLive = Utils.findRequiredViewAsType(source, R.id.tv_enter_live, "field 'mTvEnterLive'", TextView.class);
    target.mTv9 = Utils.findRequiredViewAsType(source, R.id.tv9, "field 'mTv9'", TextView.class);
    // split_data is fetched as a plain View with no class check, so the layout may use any view
    // class for that id.
    target.mSplitData = Utils.findRequiredView(source, R.id.split_data, "field 'mSplitData'");
    target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
    target.mLlLApply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'mLlLApply'", LinearLayout.class);
    target.mRlTextBack = Utils.findRequiredViewAsType(source, R.id.rl_text_back, "field 'mRlTextBack'", RelativeLayout.class);
    target.mTvAllDiscussion = Utils.findRequiredViewAsType(source, R.id.tv_all_discussion, "field 'mTvAllDiscussion'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyCommunicationLiveDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field in the same list as the constructor stops the activity from holding
    // views after unbind.
    target.mTvTitle = null;
    target.mTvAbstract = null;
    target.mRecyclerView = null;
    target.mIvSubscribe = null;
    target.mIvLiveStatus = null;
    target.mTvLiveTime = null;
    target.mTvData = null;
    target.mTvLiveStatus = null;
    target.mTvLiveTitle = null;
    target.mTvAuthorIntroduction = null;
    target.mRecyclerExpert = null;
    target.mIvIntroduce = null;
    target.mIvLiveCover = null;
    target.mPlView = null;
    target.mIvSubmit = null;
    target.mIvRight = null;
    target.mEtPlace = null;
    target.mLlCircle = null;
    target.mTvDiscussionCircle = null;
    target.mTvEnterLive = null;
    target.mTv9 = null;
    target.mSplitData = null;
    target.mSv = null;
    target.mLlLApply = null;
    target.mRlTextBack = null;
    target.mTvAllDiscussion = null;

    // The activity's fields are cleared first, then the base class releases its own bindings.
    super.unbind();
  }
}
