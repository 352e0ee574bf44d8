// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// a row a conversation: its title, its last message (the app's hooks give the text of their own
// messages) and its unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationListAdapter extends IConversationAdapter {
    ConversationListLayout mLayout;
    private ConversationProvider mProvider;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        mProvider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return mProvider.getDataSource().get(position);
    }

    @Override
    public int getItemCount() {
        return mProvider == null ? 0 : mProvider.getDataSource().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows here are two plain text views, with no avatar or time as TUIKit's rows have.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 16, 32, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationInfo info = getItem(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(info.getUnRead() > 0 ? info.getTitle() + " (" + info.getUnRead() + ")" : info.getTitle());
        ((TextView) row.getChildAt(1)).setText(lastText(info.getLastMessage()));
        row.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (mLayout != null && mLayout.mOnItemClickListener != null && at >= 0) mLayout.mOnItemClickListener.onItemClick(v, at, getItem(at));
        });
        row.setOnLongClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (mLayout != null && mLayout.mOnItemLongClickListener != null && at >= 0) mLayout.mOnItemLongClickListener.OnItemLongClick(v, at, getItem(at));
            return true;
        });
    }

    private static CharSequence lastText(MessageInfo last) {
        if (last == null) return "";
        for (TUIConversationControllerListener l : TUIKitListenerManager.getInstance().getTUIConversationListeners()) {
            CharSequence text = l.getConversationDisplayString(last);
            if (text != null) return text;
        }
        return last.getExtra() == null ? "" : last.getExtra().toString();
    }
}
