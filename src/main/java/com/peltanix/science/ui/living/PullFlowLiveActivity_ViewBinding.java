/*
 * Binds the views in PullFlowLiveActivity's layout to that activity's fields, and releases them
 * again. The constructor looks up each view by resource id under a source view and casts it to the
 * field's type; unbind later nulls those same fields. BaseMeetingActivity_ViewBinding binds its
 * own fields first in the constructor and is released last in unbind, so the base views exist for
 * the whole life of this binding. unbind may be called only once per instance.
 */
package com.peltanix.science.ui.living;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseMeetingActivity_ViewBinding;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PullFlowLiveActivity_ViewBinding extends BaseMeetingActivity_ViewBinding {
  /**
   * The activity being bound. It is non-null from construction until unbind, and finding it null
   * is how a repeated unbind is detected.
   */
  private PullFlowLiveActivity target;

  /**
   * Searches from the window's decor view, the root of the activity's view tree. The content view
   * must therefore be set before this runs, or the required lookups throw.
   */
  public PullFlowLiveActivity_ViewBinding(PullFlowLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: findRequiredViewAsType throws IllegalStateException when the id is
   * absent or the view has another type, and the quoted field name goes into that message. For
   * example, a layout without R.id.rl2 fails here naming 'mRl2', instead of leaving mRl2 null for
   * later code.
   */
  public PullFlowLiveActivity_ViewBinding(PullFlowLiveActivity target, View source) {
    // The base bindings run first, so the shared meeting views are set before this class's fields.
    super(target, source);

    this.target = target;

    target.mRbAudio = Utils.findRequiredViewAsType(source, R.id.rb_audio, "field 'mRbAudio'", AppCompatRadioButton.class);
    target.mRbChat = Utils.findRequiredViewAsType(source, R.id.rb_chat, "field 'mRbChat'", AppCompatRadioButton.class);
    target.mRbLock = Utils.findRequiredViewAsType(source, R.id.rb_lock, "field 'mRbLock'", AppCompatRadioButton.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mListRv'", RecyclerView.class);
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mListChat = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mListChat'", RecyclerView.class);
    target.mIvData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'mIvData'", ImageView.class);
    target.mIvAnchorAudio = Utils.findRequiredViewAsType(source, R.id.iv_anchor_audio, "field 'mIvAnchorAudio'", ImageView.class);
    // iv_head must be declared as a CircleImageView in the layout; a plain ImageView there makes
    // the typed lookup throw.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'mTvAnchor'", TextView.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    target.mRlLiving = Utils.findRequiredViewAsType(source, R.id.rl_living, "field 'mRlLiving'", RelativeLayout.class);
    target.mIvShareAudio = Utils.findRequiredViewAsType(source, R.id.iv_share_audio, "field 'mIvShareAudio'", ImageView.class);
    target.mTvShareAnchor = Utils.findRequiredViewAsType(source, R.id.tv_share_anchor, "field 'mTvShareAnchor'", TextView.class);
    // This field and mContainerFl are bound as TXCloudVideoView, so the layout must use that type
    // at both fl_container_anchor and fl_container.
    target.mContainerFlAnchor = Utils.findRequiredViewAsType(source, R.id.fl_container_anchor, "field 'mContainerFlAnchor'", TXCloudVideoView.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mLlAnchor = Utils.findRequiredViewAsType(source, R.id.ll_anchor, "field 'mLlAnchor'", LinearLayout.class);
    target.mLlLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'mLlLiving'", LinearLayout.class);
    target.mLlChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
    target.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'mTvMeetingTime'", TextView.class);
    target.mLlExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'mLlExit'", LinearLayout.class);
    target.mTvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'mTvSpeaker'", TextView.class);
    target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFl'", TXCloudVideoView.class);
    target.mRlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'mRlAudio'", RelativeLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlNoStart = Utils.findRequiredViewAsType(source, R.id.rl_no_start, "field 'mRlNoStart'", RelativeLayout.class);
    target.mIvFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mFlMember = Utils.findRequiredViewAsType(source, R.id.fl_member, "field 'mFlMember'", FrameLayout.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'mLl1'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvLivingTitle = Utils.findRequiredViewAsType(source, R.id.tv_living_title, "field 'mTvLivingTitle'", TextView.class);
    target.mTvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
    target.mTvLiveTips = Utils.findRequiredViewAsType(source, R.id.tv_live_tips, "field 'mTvLiveTips'", TextView.class);
    target.mRl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'mRl2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local and clears the field before anything else, so a second call
    // sees null and throws instead of clearing the fields twice.
    PullFlowLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, one for one and in the same order, so the activity
    // stops holding references to the views after unbind.
    target.mRbAudio = null;
    target.mRbChat = null;
    target.mRbLock = null;
    target.mListRv = null;
    target.mEtChat = null;
    target.mTvSend = null;
    target.mListChat = null;
    target.mIvData = null;
    target.mIvAnchorAudio = null;
    target.mIvHead = null;
    target.mTvAnchor = null;
    target.mRlShare = null;
    target.mRlLiving = null;
    target.mIvShareAudio = null;
    target.mTvShareAnchor = null;
    target.mContainerFlAnchor = null;
    target.mLlTab = null;
    target.mLlAnchor = null;
    target.mLlLiving = null;
    target.mLlChat = null;
    target.mTvMeetingTime = null;
    target.mLlExit = null;
    target.mTvSpeaker = null;
    target.mContainerFl = null;
    target.mRlAudio = null;
    target.mRlTitle = null;
    target.mRlNoStart = null;
    target.mIvFullScreen = null;
    target.mFl = null;
    target.mFlMember = null;
    target.mLlRight = null;
    target.mLlBack = null;
    target.mLl1 = null;
    target.mTvStartTime = null;
    target.mTvLivingTitle = null;
    target.mTvSubscribe = null;
    target.mTvLiveTips = null;
    target.mRl2 = null;

    // The base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
