package com.peltanix.science.ui.me.groupChat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.ui.contacts.message.ContactsDatabaseFragmentDialog;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/**
 * The chat of GroupChatMessageDetailActivity: the messages of the chat given as the "chatInfo"
 * argument, its input line, and the library button that sends a file or paper of the user's
 * library into the chat (ContactsDatabaseFragmentDialog).
 */
public class GroupChatMessageDetailFragment extends BaseFragment {

    private View mBaseView;
    private GroupChatLayout mChatLayout;
    private ChatInfo mChatInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mBaseView = inflater.inflate(R.layout.fragment_group_chat_message_detail, container, false);
        return mBaseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment must be created with a ChatInfo under "chatInfo". Without arguments,
        // getArguments() is null and this line throws.
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        mChatLayout = view.findViewById(R.id.chat_layout);
        mChatLayout.setChatInfo(mChatInfo);
        TextView mTvSendData = view.findViewById(R.id.tv_send_data);
        mTvSendData.setOnClickListener(v -> {
            // The dialog is given this chat layout so the chosen item is sent into this chat. The
            // child manager ties the dialog to this fragment.
            ContactsDatabaseFragmentDialog dialog = new ContactsDatabaseFragmentDialog(mChatLayout);
            dialog.show(getChildFragmentManager(), "ContactsDatabaseFragmentDialog");
        });
    }
}
