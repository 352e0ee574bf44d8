/*
 * Connects a MessageActivity's views to its fields by resource id, and later clears them. The
 * constructors look up each view under the given root and cast it to the field's type. unbind
 * nulls every field of this class and then lets the base binding release its own.
 */
package com.peltanix.science.ui.contacts.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.PersonalInfoView;
import com.peltanix.science.widget.TitleView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  /**
   * Uses the window's decor view as the root, so the whole activity layout is searched.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the quoted field in its message. A layout change therefore fails here, at bind time, rather
    // than leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mLinearLike = Utils.findRequiredViewAsType(source, R.id.linear_like, "field 'mLinearLike'", LinearLayout.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mLinearSeeAll = Utils.findRequiredViewAsType(source, R.id.linear_see_all, "field 'mLinearSeeAll'", LinearLayout.class);
    target.mTvFriendRequestCount = Utils.findRequiredViewAsType(source, R.id.tv_friend_request_count, "field 'mTvFriendRequestCount'", TextView.class);
    target.mLinearFriendRequest = Utils.findRequiredViewAsType(source, R.id.linear_friend_request, "field 'mLinearFriendRequest'", LinearLayout.class);
    target.mPlView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'mPlView'", PersonalInfoView.class);
    target.mIvIgnore = Utils.findRequiredViewAsType(source, R.id.iv_ignore, "field 'mIvIgnore'", ImageView.class);
    target.mIvPass = Utils.findRequiredViewAsType(source, R.id.iv_pass, "field 'mIvPass'", ImageView.class);
    target.mTvVerifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_verify_info, "field 'mTvVerifyInfo'", TextView.class);
    target.mConversationList = Utils.findRequiredViewAsType(source, R.id.conversation_list, "field 'mConversationList'", ConversationListLayout.class);
    target.mLinearEmptyConversationList = Utils.findRequiredViewAsType(source, R.id.linear_empty_conversation_list, "field 'mLinearEmptyConversationList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLinearLike = null;
    target.mTvLikeCount = null;
    target.mLinearSeeAll = null;
    target.mTvFriendRequestCount = null;
    target.mLinearFriendRequest = null;
    target.mPlView = null;
    target.mIvIgnore = null;
    target.mIvPass = null;
    target.mTvVerifyInfo = null;
    target.mConversationList = null;
    target.mLinearEmptyConversationList = null;

    // The base unbind runs last, after every field of this class is cleared.
    super.unbind();
  }
}
