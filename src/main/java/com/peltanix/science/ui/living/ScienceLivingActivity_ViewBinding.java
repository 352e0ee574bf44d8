/*
 * Binds the views in ScienceLivingActivity's layout to that activity's fields, and clears them
 * again on unbind. The constructor first lets BaseMeetingActivity_ViewBinding bind its fields,
 * then finds each view by id under the source view and casts it to the declared field type. unbind
 * reverses this: it nulls this class's fields, then calls the base unbind. A single instance
 * supports one unbind; a second call throws.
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

public class ScienceLivingActivity_ViewBinding extends BaseMeetingActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; being null afterwards is the guard against clearing
   * twice.
   */
  private ScienceLivingActivity target;

  /**
   * Uses the decor view as the search root, which covers the whole window. It must run after
   * setContentView, or none of the required ids can be found.
   */
  public ScienceLivingActivity_ViewBinding(ScienceLivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes findRequiredViewAsType throw
   * IllegalStateException naming the field, such as 'mRl2'. A layout mismatch therefore shows up
   * at bind time rather than as a null field later.
   */
  public ScienceLivingActivity_ViewBinding(ScienceLivingActivity target, View source) {
    // Runs before the fields below, so the views bound by the base are already in place when these
    // are set.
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
    // The layout must declare iv_head as a CircleImageView, or this cast-checked lookup throws.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    // iv_auth is bound as a plain ImageView and is just as required as every other view here.
    target.mIvAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'mIvAuth'", ImageView.class);
    target.mTvAnchor = Utils.findRequiredViewAsType(source, R.id.tv_anchor, "field 'mTvAnchor'", TextView.class);
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    target.mRlLiving = Utils.findRequiredViewAsType(source, R.id.rl_living, "field 'mRlLiving'", RelativeLayout.class);
    target.mIvShareAudio = Utils.findRequiredViewAsType(source, R.id.iv_share_audio, "field 'mIvShareAudio'", ImageView.class);
    target.mTvShareAnchor = Utils.findRequiredViewAsType(source, R.id.tv_share_anchor, "field 'mTvShareAnchor'", TextView.class);
    // Both video containers, this one and mContainerFl, are bound as TXCloudVideoView, so the
    // layout must declare that type at those ids.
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
    target.mTvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
    target.mTvLiveTips = Utils.findRequiredViewAsType(source, R.id.tv_live_tips, "field 'mTvLiveTips'", TextView.class);
    target.mRl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'mRl2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and nulls the field at once. A repeated unbind then fails fast
    // with "Bindings already cleared."
    ScienceLivingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field the constructor set, matching it field for field, so the activity
    // keeps no references to its views after unbind.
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
    target.mIvAuth = null;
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
    target.mTvSubscribe = null;
    target.mTvLiveTips = null;
    target.mRl2 = null;

    // Releases the base fields last, mirroring the constructor, which bound them first.
    super.unbind();
  }
}
