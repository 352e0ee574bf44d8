/*
 * Binds nineteen views of the topic detail screen onto fields of CircleSubjectDetailActivity.
 * These are the refresh layout and list, the comment input and send button, the comment, like and
 * share counters, and the top bar with back, more and the author's head, name and job. Each lookup
 * by id fails if the view is missing or has the wrong type, so the layout must hold all of them.
 * unbind nulls the same fields and then lets the base binding release its own.
 */
package com.peltanix.science.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CircleSubjectDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CircleSubjectDetailActivity target;

  public CircleSubjectDetailActivity_ViewBinding(CircleSubjectDetailActivity target) {
    // Without an explicit root the decor view is searched, so this works only once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleSubjectDetailActivity_ViewBinding(CircleSubjectDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // The quoted string names the target field, not the id, and appears only in the failure
    // message when the lookup fails.
    target.mLinearComment = Utils.findRequiredViewAsType(source, R.id.mLinearComment, "field 'mLinearComment'", LinearLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.mCommentCountTv, "field 'mTvCommentCount'", TextView.class);
    target.mLinearLikes = Utils.findRequiredViewAsType(source, R.id.mLinearLikes, "field 'mLinearLikes'", LinearLayout.class);
    target.mIvLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'mIvLikes'", ImageView.class);
    target.mTvLikesCount = Utils.findRequiredViewAsType(source, R.id.mLikesCountTv, "field 'mTvLikesCount'", TextView.class);
    // The field is mLinearshare with a lower-case s, and the activity's field must keep that exact
    // name for this assignment to compile.
    target.mLinearshare = Utils.findRequiredViewAsType(source, R.id.mLinearShare, "field 'mLinearshare'", LinearLayout.class);
    target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.mShareCountTv, "field 'mTvShareCount'", TextView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mLinearEt = Utils.findRequiredViewAsType(source, R.id.linear_et, "field 'mLinearEt'", LinearLayout.class);
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
    target.mLinearTopUser = Utils.findRequiredViewAsType(source, R.id.linear_top_user, "field 'mLinearTopUser'", LinearLayout.class);
    // The author head is looked up as a CircleImageView, so the layout must use that class here or
    // the typed lookup fails.
    target.mIvTopUserHead = Utils.findRequiredViewAsType(source, R.id.iv_top_user_head, "field 'mIvTopUserHead'", CircleImageView.class);
    target.mTvTopUserName = Utils.findRequiredViewAsType(source, R.id.tv_top_user_name, "field 'mTvTopUserName'", TextView.class);
    target.mTvTopUserJob = Utils.findRequiredViewAsType(source, R.id.tv_top_user_job, "field 'mTvTopUserJob'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleSubjectDetailActivity target = this.target;
    // Guards against a second unbind: the first one cleared target, so repeating it throws instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtComment = null;
    target.mLinearComment = null;
    target.mTvCommentCount = null;
    target.mLinearLikes = null;
    target.mIvLikes = null;
    target.mTvLikesCount = null;
    target.mLinearshare = null;
    target.mTvShareCount = null;
    target.mLinearBottom = null;
    target.mLinearEt = null;
    target.mLinearBack = null;
    target.mLinearMore = null;
    target.mLinearTopUser = null;
    target.mIvTopUserHead = null;
    target.mTvTopUserName = null;
    target.mTvTopUserJob = null;
    target.mTvSend = null;

    // The base class is unbound last, after this class's fields are cleared.
    super.unbind();
  }
}
