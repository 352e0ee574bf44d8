/*
 * Binds twenty-four views of a PostDetailActivity to its fields and releases them again. The
 * constructor calls the base binding first. It then looks up each view by id in the source view
 * and assigns it to the matching field, failing on the first id that is absent or whose view is
 * not of the requested type. unbind reverses this: it clears the stored target, nulls every field
 * it set and only then calls the base unbind, so these fields are released before the base class
 * releases its own.
 */
package com.peltanix.science.ui.club;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PostDetailActivity target;

  /**
   * Searches the activity's whole window through its decor view, so every id below must be present
   * in the activity's current content.
   */
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostDetailActivity_ViewBinding(PostDetailActivity target, View source) {
    // The base binding runs before any field here is set, so its own bindings are in place first.
    super(target, source);

    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    // mEtComment is bound as a TextView, so the view with id et_comment only has to be a TextView
    // or a subclass of one.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", TextView.class);
    target.mLinearComment = Utils.findRequiredViewAsType(source, R.id.mLinearComment, "field 'mLinearComment'", LinearLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.mCommentCountTv, "field 'mTvCommentCount'", TextView.class);
    target.mLinearLikes = Utils.findRequiredViewAsType(source, R.id.mLinearLikes, "field 'mLinearLikes'", LinearLayout.class);
    target.mIvLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'mIvLikes'", ImageView.class);
    target.mTvLikesCount = Utils.findRequiredViewAsType(source, R.id.mLikesCountTv, "field 'mTvLikesCount'", TextView.class);
    target.mLinearShare = Utils.findRequiredViewAsType(source, R.id.mLinearShare, "field 'mLinearShare'", LinearLayout.class);
    target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.mShareCountTv, "field 'mTvShareCount'", TextView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mLinearSelectStatus = Utils.findRequiredViewAsType(source, R.id.linear_select_status, "field 'mLinearSelectStatus'", LinearLayout.class);
    // mIvSelectUserHead must be a CircleImageView, while mIvTopUserHead below only needs to be an
    // ImageView.
    target.mIvSelectUserHead = Utils.findRequiredViewAsType(source, R.id.iv_select_user_head, "field 'mIvSelectUserHead'", CircleImageView.class);
    target.mLinearEt = Utils.findRequiredViewAsType(source, R.id.linear_et, "field 'mLinearEt'", LinearLayout.class);
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mLinearTopUser = Utils.findRequiredViewAsType(source, R.id.linear_top_user, "field 'mLinearTopUser'", LinearLayout.class);
    target.mIvTopUserHead = Utils.findRequiredViewAsType(source, R.id.iv_top_user_head, "field 'mIvTopUserHead'", ImageView.class);
    target.mTvTopUserName = Utils.findRequiredViewAsType(source, R.id.tv_top_user_name, "field 'mTvTopUserName'", TextView.class);
    target.mTvTopUserJob = Utils.findRequiredViewAsType(source, R.id.tv_top_user_job, "field 'mTvTopUserJob'", TextView.class);
    // The field names spell Buttom while the ids spell button. Each view is matched by the id
    // given in its call, not by the field name.
    target.mLinearButtom = Utils.findRequiredViewAsType(source, R.id.linear_button, "field 'mLinearButtom'", LinearLayout.class);
    target.mIvButtom = Utils.findRequiredViewAsType(source, R.id.iv_button, "field 'mIvButtom'", ImageView.class);
    target.mTvButtom = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButtom'", TextView.class);
  }

  @Override
  public void unbind() {
    PostDetailActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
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
    target.mLinearShare = null;
    target.mTvShareCount = null;
    target.mLinearBottom = null;
    target.mLinearSelectStatus = null;
    target.mIvSelectUserHead = null;
    target.mLinearEt = null;
    target.mLinearBack = null;
    target.mLinearMore = null;
    target.mIvMore = null;
    target.mLinearTopUser = null;
    target.mIvTopUserHead = null;
    target.mTvTopUserName = null;
    target.mTvTopUserJob = null;
    target.mLinearButtom = null;
    target.mIvButtom = null;
    target.mTvButtom = null;

    // Called last, after every field above has been nulled.
    super.unbind();
  }
}
