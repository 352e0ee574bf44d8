// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the list of a chat's messages. A message of the app's own kinds gets its row from the app's hooks
// (TUIKitListenerManager); any other shows as "sender: text".
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> mMessages = new ArrayList<>();
    private OnItemLongClickListener mOnItemLongClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    /** Shows these messages, the oldest first. */
    public void setMessages(List<MessageInfo> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(mMessages.size() - 1);
    }

    public void addMessage(MessageInfo message) {
        mMessages.add(message);
        getAdapter().notifyItemInserted(mMessages.size() - 1);
        scrollToPosition(mMessages.size() - 1);
    }

    public List<MessageInfo> getMessages() {
        return mMessages;
    }

    private static final class TextHolder extends ViewHolder {
        TextHolder(View itemView) {
            super(itemView);
        }
    }

    private final class MessageAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return mMessages.get(position).getMsgType();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
                IBaseViewHolder holder = l.createCommonViewHolder(parent, viewType);
                if (holder instanceof ViewHolder) return (ViewHolder) holder;
            }
            // Built-in message kinds such as image, voice and file all fall back to this plain
            // text row; the kit gives each kind its own holder with avatar and bubble.
            TextView text = new TextView(parent.getContext());
            text.setPadding(24, 12, 24, 12);
            return new TextHolder(text);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MessageInfo info = mMessages.get(position);
            if (holder instanceof MessageBaseHolder) ((MessageBaseHolder) holder).setOnItemClickListener(mOnItemLongClickListener);
            if (holder instanceof IBaseViewHolder) {
                for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
                    if (l.bindCommonViewHolder((IBaseViewHolder) holder, info, position)) return;
                }
            }
            if (holder instanceof TextHolder) {
                // the sender's name as the IM service has it, else the account
                String name = info.getTimMessage() == null ? "" : info.getTimMessage().getNickName();
                String from = name == null || name.isEmpty() ? info.getFromUser() : name;
                ((TextView) holder.itemView).setText((info.isSelf() ? "我" : from) + ": " + info.getExtra());
                holder.itemView.setOnLongClickListener(v -> {
                    if (mOnItemLongClickListener != null) mOnItemLongClickListener.onMessageLongClick(v, position, info);
                    return true;
                });
            }
        }

        @Override
        public int getItemCount() {
            return mMessages.size();
        }
    }
}
