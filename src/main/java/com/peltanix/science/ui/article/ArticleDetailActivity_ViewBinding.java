/*
 * Binds the article detail activity's views to its fields and clears them again, following
 * ButterKnife's view-binding pattern. The constructor first lets the base binding bind its own
 * fields. It then looks up each required view by id under the source view and casts it to the
 * field's type. unbind sets the same fields back to null and then lets the base binding clear its
 * fields. A binding can be cleared only once; a second unbind throws.
 */
package com.peltanix.science.ui.article;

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

public class ArticleDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null marks a binding already cleared.
   */
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // For an activity the window's decor view is the root, so every view in its layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    // The base class binds its own fields before this class binds the article screen's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error that names the field when the id is absent or the
    // view is of another type; the string argument is that name.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mLinearComment = Utils.findRequiredViewAsType(source, R.id.mLinearComment, "field 'mLinearComment'", LinearLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.mCommentCountTv, "field 'mTvCommentCount'", TextView.class);
    target.mLinearLikes = Utils.findRequiredViewAsType(source, R.id.mLinearLikes, "field 'mLinearLikes'", LinearLayout.class);
    target.mIvLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'mIvLikes'", ImageView.class);
    target.mTvLikesCount = Utils.findRequiredViewAsType(source, R.id.mLikesCountTv, "field 'mTvLikesCount'", TextView.class);
    target.mLinearCollect = Utils.findRequiredViewAsType(source, R.id.mLinearCollect, "field 'mLinearCollect'", LinearLayout.class);
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.mCollectCountTv, "field 'mTvCollectCount'", TextView.class);
    target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
    target.mLinearEt = Utils.findRequiredViewAsType(source, R.id.linear_et, "field 'mLinearEt'", LinearLayout.class);
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mLinearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'mLinearMore'", LinearLayout.class);
    target.mLinearTopUser = Utils.findRequiredViewAsType(source, R.id.linear_top_user, "field 'mLinearTopUser'", LinearLayout.class);
    // The top user head is bound as a CircleImageView, so the layout must declare that type for
    // this id.
    target.mIvTopUserHead = Utils.findRequiredViewAsType(source, R.id.iv_top_user_head, "field 'mIvTopUserHead'", CircleImageView.class);
    target.mTvTopUserName = Utils.findRequiredViewAsType(source, R.id.tv_top_user_name, "field 'mTvTopUserName'", TextView.class);
    target.mTvTopUserJob = Utils.findRequiredViewAsType(source, R.id.tv_top_user_job, "field 'mTvTopUserJob'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // repeated unbind hits the null check and throws instead of clearing twice.
    ArticleDetailActivity target = this.target;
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
    target.mLinearCollect = null;
    target.mIvCollect = null;
    target.mTvCollectCount = null;
    target.mLinearBottom = null;
    target.mLinearEt = null;
    target.mLinearBack = null;
    target.mLinearMore = null;
    target.mLinearTopUser = null;
    target.mIvTopUserHead = null;
    target.mTvTopUserName = null;
    target.mTvTopUserJob = null;
    target.mTvSend = null;

    // The base binding clears its own fields last, mirroring the constructor's order.
    super.unbind();
  }
}
