/*
 * Connects the daily living activity's view fields to the views in its layout, and clears them
 * again on unbind. The constructor first lets the superclass bind the fields it covers, then looks
 * up each id under the source view with Utils.findRequiredViewAsType and writes the result into
 * the activity. That call throws if a view is missing or has another type, and the quoted field
 * description appears in the message. unbind nulls every field that was set, then calls
 * super.unbind, and may run only once per instance.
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

public class DailyCommunicationLivingActivity_ViewBinding extends BaseMeetingActivity_ViewBinding {
  /**
   * Holds the activity whose fields were filled; it becomes null after unbind, which marks the
   * binding as already cleared.
   */
  private DailyCommunicationLivingActivity target;

  /**
   * Uses the window's decor view as the root, so the whole window hierarchy is searched; the
   * content view must already be set before this is called.
   */
  public DailyCommunicationLivingActivity_ViewBinding(DailyCommunicationLivingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyCommunicationLivingActivity_ViewBinding(DailyCommunicationLivingActivity target,
      View source) {
    // The superclass binds its own fields from the same source before this class binds the ones
    // below.
    super(target, source);

    this.target = target;

    // Each radio button is cast to AppCompatRadioButton, so the layout must declare that class or
    // a subclass of it for these ids.
    target.mRbAudio = Utils.findRequiredViewAsType(source, R.id.rb_audio, "field 'mRbAudio'", AppCompatRadioButton.class);
    target.mRbVideo = Utils.findRequiredViewAsType(source, R.id.rb_video, "field 'mRbVideo'", AppCompatRadioButton.class);
    target.mRbChat = Utils.findRequiredViewAsType(source, R.id.rb_chat, "field 'mRbChat'", AppCompatRadioButton.class);
    target.mRbLock = Utils.findRequiredViewAsType(source, R.id.rb_lock, "field 'mRbLock'", AppCompatRadioButton.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mListRv'", RecyclerView.class);
    target.mEtChat = Utils.findRequiredViewAsType(source, R.id.et_chat, "field 'mEtChat'", EditText.class);
    target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mTvLivingTitle = Utils.findRequiredViewAsType(source, R.id.tv_living_title, "field 'mTvLivingTitle'", TextView.class);
    target.mListChat = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mListChat'", RecyclerView.class);
    target.mIvData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'mIvData'", ImageView.class);
    // Bound as a FrameLayout; the type check fails at bind time if the layout uses another view
    // class for this id.
    target.mRlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'mRlShare'", FrameLayout.class);
    target.mRlLiving = Utils.findRequiredViewAsType(source, R.id.rl_living, "field 'mRlLiving'", RelativeLayout.class);
    // Both video containers, this one and fl_container, are TXCloudVideoView instances from the
    // Tencent real-time video SDK, used as rendering surfaces.
    target.mContainerFlAnchor = Utils.findRequiredViewAsType(source, R.id.fl_container_anchor, "field 'mContainerFlAnchor'", TXCloudVideoView.class);
    target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
    target.mLlLiving = Utils.findRequiredViewAsType(source, R.id.ll_living, "field 'mLlLiving'", LinearLayout.class);
    target.mLlChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
    target.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'mTvMeetingTime'", TextView.class);
    target.mLlExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'mLlExit'", LinearLayout.class);
    target.mTvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'mTvSpeaker'", TextView.class);
    target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFl'", TXCloudVideoView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlNoStart = Utils.findRequiredViewAsType(source, R.id.rl_no_start, "field 'mRlNoStart'", RelativeLayout.class);
    target.mIvFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mFlMember = Utils.findRequiredViewAsType(source, R.id.fl_member, "field 'mFlMember'", FrameLayout.class);
    target.mFlShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'mFlShare'", FrameLayout.class);
    target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
    target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
    target.mTvLiveTips = Utils.findRequiredViewAsType(source, R.id.tv_live_tips, "field 'mTvLiveTips'", TextView.class);
  }

  /**
   * Releases the references so the activity's fields no longer point at views after teardown.
   */
  @Override
  public void unbind() {
    DailyCommunicationLivingActivity target = this.target;
    // A second call to unbind throws IllegalStateException, because target was set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before it clears the fields.
    this.target = null;

    target.mRbAudio = null;
    target.mRbVideo = null;
    target.mRbChat = null;
    target.mRbLock = null;
    target.mListRv = null;
    target.mEtChat = null;
    target.mTvSend = null;
    target.mTvLiveStatus = null;
    target.mTvLivingTitle = null;
    target.mListChat = null;
    target.mIvData = null;
    target.mRlShare = null;
    target.mRlLiving = null;
    target.mContainerFlAnchor = null;
    target.mLlTab = null;
    target.mLlLiving = null;
    target.mLlChat = null;
    target.mTvMeetingTime = null;
    target.mLlExit = null;
    target.mTvSpeaker = null;
    target.mContainerFl = null;
    target.mRlTitle = null;
    target.mRlNoStart = null;
    target.mIvFullScreen = null;
    target.mFl = null;
    target.mFlMember = null;
    target.mFlShare = null;
    target.mLlRight = null;
    target.mLlBack = null;
    target.mTvStartTime = null;
    target.mTvSubscribe = null;
    target.mTvLiveTips = null;

    // The superclass clears the fields it bound only after this class has cleared its own.
    super.unbind();
  }
}
