/*
 * Renders the live meeting's member grid and attaches each member's video to the TRTC engine held
 * by StartingMeetingActivity. Position 0 is treated as the local user, whose camera preview is
 * started or stopped; other rows start or stop the member's remote stream. Full binds set video,
 * avatar, name, creator badge and microphone icon. Partial binds with the VOLUME or AUDIO payload
 * update only the microphone icon.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MemberEntity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

/**
 * 功能描述: 会议成员adapter
 */

public class MeetingMembersAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    private Context mContext;
    /**
     * Payload keys passed to notifyItemChanged. VOLUME triggers the temporary speaking icon, and
     * AUDIO refreshes the mute state without rebinding video.
     */
    public static final String VOLUME = "volume";
    public static final String AUDIO = "audio";

    public MeetingMembersAdapter(Context context) {
        super(R.layout.trtcmeeting_item_meeting_member);
        mContext = context;

    }


    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        TXCloudVideoView mTXCloudVideoView = (TXCloudVideoView) helper.getView(R.id.tc_video);
        // Layout position 0 is reserved for the local user, so it drives the local camera preview
        // rather than a remote stream.
        if (helper.getLayoutPosition() == 0) {
            //本地视频显示设置
            if (item.isVideoAvailable()) {
                // setGone(id, true) hides the view, so with video on the avatar is hidden and the
                // video view is shown; the else branch swaps them.
                helper.setGone(R.id.img_user_head, true);
                helper.setGone(R.id.tc_video, false);
                // Both the activity instance and its mTRTCCloud are checked, so binding before the
                // engine exists only toggles visibility.
                if (StartingMeetingActivity.getInstance()!=null && StartingMeetingActivity.getInstance().mTRTCCloud != null) {
                    StartingMeetingActivity.getInstance().mTRTCCloud.startLocalPreview(true, mTXCloudVideoView);
                }
            } else {
                helper.setGone(R.id.img_user_head, false);
                helper.setGone(R.id.tc_video, true);
                if (StartingMeetingActivity.getInstance()!=null && StartingMeetingActivity.getInstance().mTRTCCloud != null) {
                    StartingMeetingActivity.getInstance().mTRTCCloud.stopLocalPreview();
                }
            }
        } else {
            if (item.isVideoAvailable()) {
                helper.setGone(R.id.img_user_head, true);
                helper.setGone(R.id.tc_video, false);
                if (StartingMeetingActivity.getInstance()!=null &&StartingMeetingActivity.getInstance().mTRTCCloud != null) {
                    // Each remote row renders the member's big stream, keyed by user id, into this
                    // row's video view.
                    StartingMeetingActivity.getInstance().mTRTCCloud.startRemoteView(item.getUser_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, mTXCloudVideoView);
                }
            } else {
                helper.setGone(R.id.img_user_head, false);
                helper.setGone(R.id.tc_video, true);
                if (StartingMeetingActivity.getInstance()!=null &&  StartingMeetingActivity.getInstance().mTRTCCloud != null) {
                    StartingMeetingActivity.getInstance().mTRTCCloud.stopRemoteView(item.getUser_id(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            }
        }
        GlideUtil.displayImageAvatar(mContext, item.getAvatar(), helper.getView(R.id.img_user_head));
        // The creator icon is shown only when self_created is 1.
        helper.setGone(R.id.iv_creator,item.getSelf_created()==1?false:true);
        // The length check uses the trimmed name, and longer names keep their first three
        // characters plus an ellipsis; for example, "Alexander" is shown as "Ale...".
        if (item.getReal_name().trim().length()>3){
            String realName = item.getReal_name().substring(0, 3);
            helper.setText(R.id.tv_user_name,realName+"...");
        }else {
            helper.setText(R.id.tv_user_name,item.getReal_name());
        }

        if (item.isAudioAvailable()){
            helper.setImageResource(R.id.img_speak,R.mipmap.icon_item_open_microphone);
        }else{
            helper.setImageResource(R.id.img_speak,R.mipmap.icon_item_close_microphone);
        }

    }

    /**
     * Shows the speaking icon while isTalk is true and schedules mRunnable to restore the
     * microphone icon 400 ms later. When isTalk is false, the icon is set straight to the open
     * microphone.
     */
    public void setVolume(BaseViewHolder helper, Runnable mRunnable, boolean isTalk) {
        helper.setImageResource(R.id.img_speak, isTalk ? R.drawable.trtcmeeting_ic_speak : R.mipmap.icon_item_open_microphone);
        if (isTalk) {
            // Removing the pending callback first means repeated volume updates restart the 400 ms
            // timer instead of stacking restores, so the speaking icon stays until 400 ms after
            // the last update.
            helper.getView(R.id.img_speak).removeCallbacks(mRunnable);
            helper.getView(R.id.img_speak).postDelayed(mRunnable, 400);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // Only the first payload is examined; an empty payload list leaves the row untouched.
        if(!EmptyUtils.isEmpty(payloads)){
            if(VOLUME.equals(payloads.get(0))){
                // The restore runnable re-reads isAudioAvailable when it runs, so a mute that
                // happens during the 400 ms shows the closed microphone.
                Runnable mRunnable = () -> {
                    if (item.isAudioAvailable()) {
                        helper.setImageResource(R.id.img_speak, R.mipmap.icon_item_open_microphone);
                    } else {
                        helper.setImageResource(R.id.img_speak, R.mipmap.icon_item_close_microphone);
                    }
                };
                // Muted members get no speaking animation for a volume update.
                if (item.isAudioAvailable()) {
                    setVolume(helper, mRunnable, item.isTalk());
                }

            } else if (AUDIO.equals(payloads.get(0))){
                if (item.isAudioAvailable()){
                    helper.setImageResource(R.id.img_speak,R.mipmap.icon_item_open_microphone);
                }else{
                    helper.setImageResource(R.id.img_speak,R.mipmap.icon_item_close_microphone);
                }
            }
        }


    }
}
