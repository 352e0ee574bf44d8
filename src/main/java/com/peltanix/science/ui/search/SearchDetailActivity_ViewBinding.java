/*
 * Connects the views of a search detail screen to the matching fields of a SearchDetailActivity,
 * and disconnects them again. The constructor first lets the base binding do its own work, then
 * looks up each layout id in the source view tree and stores the view, cast to its expected type,
 * in the activity's field. unbind clears those same fields and then calls the base unbind, and it
 * can succeed only once per binding.
 */
package com.peltanix.science.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept only so that unbind can reach the activity; setting it to null is how a finished binding
   * is marked.
   */
  private SearchDetailActivity target;

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target, View source) {
    // The base binding runs first, so fields declared in the base activity are filled before this
    // screen's fields.
    super(target, source);

    this.target = target;

    // Each lookup requires the id to be present in the tree with a compatible type; the quoted
    // field name only serves to identify the field in the failure message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", TextView.class);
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
    // The avatar is looked up as a CircleImageView rather than a plain ImageView, so the layout
    // element must be of that class.
    target.mIvTopUserHead = Utils.findRequiredViewAsType(source, R.id.iv_top_user_head, "field 'mIvTopUserHead'", CircleImageView.class);
    target.mTvTopUserName = Utils.findRequiredViewAsType(source, R.id.tv_top_user_name, "field 'mTvTopUserName'", TextView.class);
    target.mTvTopUserJob = Utils.findRequiredViewAsType(source, R.id.tv_top_user_job, "field 'mTvTopUserJob'", TextView.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDetailActivity target = this.target;
    // A second call to unbind throws here instead of doing nothing, because target was already
    // nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure part-way through still
    // leaves the binding marked as used.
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

    // The base unbind runs last, which is the reverse of the constructor's order, so this screen's
    // fields are released before the base ones.
    super.unbind();
  }
}
