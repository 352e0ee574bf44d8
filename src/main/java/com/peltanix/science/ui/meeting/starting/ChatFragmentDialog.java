/*
 * Opens the meeting chat. After the base panel inflates the layout, it wires the close button and
 * takes the group and room ids from StartingMeetingActivity.getInstance. It then joins that IM
 * group. Only after the join succeeds, or fails with the already-member code, does the chat layout
 * get its ChatInfo and start showing the conversation.
 */
package com.peltanix.science.ui.meeting.starting;

import android.os.Bundle;
import android.view.View;

import com.peltanix.science.R;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.ui.meeting.widget.base.BaseSettingChatFragmentDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The meeting's chat panel: the IM group of the meeting (its group_id), which the user joins on
 * opening the panel, with its messages and an input line.
 */
public class ChatFragmentDialog extends BaseSettingChatFragmentDialog {

    private static final String TAG = "ChatFragmentDialog";

    @Override
    protected int getLayoutId() {
        return R.layout.trtcmeeting_fragment_chat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.ll_close).setOnClickListener(v -> dismissAllowingStateLoss());
        GroupChatLayout chatLayout = view.findViewById(R.id.chat_layout);
        StartingMeetingActivity activity = StartingMeetingActivity.getInstance();
        // Without the activity there is no group id to join, so the layout is left without
        // ChatInfo and shows nothing.
        if (activity == null) {
            return;
        }
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        chatInfo.setId(activity.mGroupId);
        // The chat's shown name is the room id, not a group name.
        chatInfo.setChatName(activity.mRoomId);
        // 10013: already a member, as after opening the panel once before.
        V2TIMManager.getInstance().joinGroup(activity.mGroupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                chatLayout.setChatInfo(chatInfo);
            }

            @Override
            public void onError(int code, String desc) {
                // Every failure is logged. Any code other than 10013 leaves the chat layout
                // without ChatInfo.
                TRTCLogger.e(TAG, "join group " + code + " " + desc);
                if (code == 10013) {
                    chatLayout.setChatInfo(chatInfo);
                }
            }
        });
    }
}
