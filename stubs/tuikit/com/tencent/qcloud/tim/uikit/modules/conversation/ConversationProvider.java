// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the conversation list's rows; the adapter it is given follows its changes.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConversationProvider {
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private IConversationAdapter mAdapter;

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    /** Takes the row with this conversation ID out of the list (not out of IM). */
    public boolean deleteConversation(String conversationId) {
        for (int i = 0; i < mDataSource.size(); i++) {
            if (mDataSource.get(i).getConversationId().equals(conversationId)) {
                mDataSource.remove(i);
                changed();
                return true;
            }
        }
        return false;
    }

    void setDataSource(List<ConversationInfo> infos) {
        mDataSource.clear();
        mDataSource.addAll(infos);
        changed();
    }

    void attachAdapter(IConversationAdapter adapter) {
        mAdapter = adapter;
    }

    private void changed() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
