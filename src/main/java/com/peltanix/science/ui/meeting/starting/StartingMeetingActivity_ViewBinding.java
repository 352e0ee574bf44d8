/*
 * Connects StartingMeetingActivity's fields to views in its layout and disconnects them again. The
 * constructor first lets the base binding fill the fields it owns, then looks up each view here by
 * id and casts it to the field's type. unbind nulls these fields and then hands over to the base
 * class. The activity's layout must be in place before this binding is built, because every lookup
 * is required.
 */
package com.peltanix.science.ui.meeting.starting;

import android.view.View;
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

public class StartingMeetingActivity_ViewBinding extends BaseMeetingActivity_ViewBinding {
    /**
     * Kept so that unbind knows which activity to clear. It is null after unbind.
     */
    private StartingMeetingActivity target;

    public StartingMeetingActivity_ViewBinding(StartingMeetingActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public StartingMeetingActivity_ViewBinding(StartingMeetingActivity target, View source) {
        // Base fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field if the id is missing
        // or the view is of another type, so the layout and the field types must stay in step.
        target.mAudioImg = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'mAudioImg'", AppCompatRadioButton.class);
        target.mVideoImg = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'mVideoImg'", AppCompatRadioButton.class);
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mListRv'", RecyclerView.class);
        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mLlChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'mLlChat'", LinearLayout.class);
        target.mLlData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
        target.mLlMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'mLlMember'", LinearLayout.class);
        target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.ll_invite, "field 'mLlInvite'", LinearLayout.class);
        target.mLlTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'mLlTab'", LinearLayout.class);
        target.mTvMeetingTheme = Utils.findRequiredViewAsType(source, R.id.tv_meeting_theme, "field 'mTvMeetingTheme'", TextView.class);
        target.mTvMeetingTime = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'mTvMeetingTime'", TextView.class);
        target.mTvMeetingEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvMeetingEnd'", TextView.class);
        target.mTvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'mTvSpeaker'", TextView.class);
        // The container is bound as a TXCloudVideoView, so the view with id fl_container must be
        // that class.
        target.mContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerFl'", TXCloudVideoView.class);
        target.mFlGroup = Utils.findRequiredViewAsType(source, R.id.fl_group, "field 'mFlGroup'", FrameLayout.class);
        target.mRlShareScreen = Utils.findRequiredViewAsType(source, R.id.rl_share_screen, "field 'mRlShareScreen'", RelativeLayout.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mTvShareScreenUser = Utils.findRequiredViewAsType(source, R.id.tv_share_screen_user, "field 'mTvShareScreenUser'", TextView.class);
        target.mIvFullScreen = Utils.findRequiredViewAsType(source, R.id.iv_full_screen, "field 'mIvFullScreen'", ImageView.class);
        target.mIvSmallScreen = Utils.findRequiredViewAsType(source, R.id.iv_small_screen, "field 'mIvSmallScreen'", ImageView.class);
    }

    @Override
    public void unbind() {
        StartingMeetingActivity target = this.target;
        // A first unbind clears target, so any later call throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views; the fields are cleared in the same order
        // they were bound.
        target.mAudioImg = null;
        target.mVideoImg = null;
        target.mListRv = null;
        target.mLlBack = null;
        target.mLlChat = null;
        target.mLlData = null;
        target.mLlMember = null;
        target.mLlInvite = null;
        target.mLlTab = null;
        target.mTvMeetingTheme = null;
        target.mTvMeetingTime = null;
        target.mTvMeetingEnd = null;
        target.mTvSpeaker = null;
        target.mContainerFl = null;
        target.mFlGroup = null;
        target.mRlShareScreen = null;
        target.mRlTitle = null;
        target.mTvShareScreenUser = null;
        target.mIvFullScreen = null;
        target.mIvSmallScreen = null;

        // Base fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
