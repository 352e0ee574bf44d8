/*
 * Plugs two custom chat message kinds, file and paper, into the IM chat UI kit.
 * createCommonInfoFromTimMessage recognises them by the businessID in the message's JSON payload
 * and tags them with a private view type. createCommonViewHolder builds a holder for that type,
 * and bindCommonViewHolder delegates drawing to CustomMessageDraw, which hands the data to
 * CustomDatabaseTIMUIController. HelloConversationController turns the same messages into
 * conversation-list preview text. The JSON payload is parsed again at each of these steps rather
 * than carried along.
 */
package com.peltanix.science.ui.me.groupChat;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.peltanix.science.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

public class CustomDatabaseChatController implements TUIChatControllerListener {
    private static final String TAG = CustomDatabaseChatController.class.getSimpleName();
    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // Returns null, so this controller registers no actions of its own.
        return null;
    }

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage) {
        // Only custom elements carry the JSON payload, so every other element type yields null
        // here.
        if (timMessage.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        V2TIMCustomElem elem = timMessage.getCustomElem();
        if (elem == null || elem.getData() == null) {
            return null;
        }
        CustomDatabaeMessage data = null;
        try {
            // Decodes the payload bytes with the platform default charset and parses them as JSON.
            // Bad JSON is logged and leaves data null, which ends in the null return below.
            data = new Gson().fromJson(new String(elem.getData()), CustomDatabaeMessage.class);
        } catch (Exception e) {
            Log.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
        }
        if (data != null && data.businessID != null) {
            // 只处理 自定义消息
            if (!TextUtils.equals(data.businessID, "DT_loyi_file") && !TextUtils.equals(data.businessID, "DT_loyi_paper")) {
                return null;
            }
            MessageInfo info = new HelloMessageInfo();
            // createCommonViewHolder switches on this type. bindCommonViewHolder relies on the
            // HelloMessageInfo instance check.
            info.setMsgType(HelloMessageInfo.MSG_TYPE_HELLO);
            // Copies the common attributes and the underlying message onto info. CustomMessageDraw
            // later reads the payload back through getTimMessage.
            MessageInfoUtil.setMessageInfoCommonAttributes(info, timMessage);

            Context context = TUIKit.getAppContext();
            // The extra text is set only when the kit has an application context; the text itself
            // does not use the context.
            if (context != null) {
                info.setExtra("[自定义消息]");
            }
            return info;
        }
        return null;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        IBaseViewHolder baseViewHolder = null;
        // Only MSG_TYPE_HELLO gets a holder; other view types, or a null parent, return null.
        switch (viewType) {
            case HelloMessageInfo.MSG_TYPE_HELLO:
                if (parent == null) {
                    return null;
                }
                // Inflates the shared message item layout. The file or paper content is added into
                // it later, during onDraw.
                View v = LayoutInflater.from(TUIKit.getAppContext()).inflate(R.layout.message_adapter_item_content, parent, false);
                baseViewHolder = new HelloViewHolder(v);
                break;
        }
        return baseViewHolder;
    }

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder baseHolder, IBaseInfo baseInfo, int position) {
        // Handles only holders that accept custom content and infos built by
        // createCommonInfoFromTimMessage, returning false for anything else.
        if (baseHolder instanceof ICustomMessageViewGroup && baseInfo instanceof HelloMessageInfo) {
            ICustomMessageViewGroup holder = (ICustomMessageViewGroup) baseHolder;
            MessageInfo info = (MessageInfo) baseInfo;

            // A new drawer is made per bind; it keeps no state between calls.
            IOnCustomMessageDrawListener listener = new CustomMessageDraw();
            listener.onDraw(holder, info, position);
            return true;
        }
        return false;
    }

    static class HelloViewHolder extends MessageCustomHolder {
        public HelloViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class HelloMessageInfo extends MessageInfo {
        /**
         * Must match the case in createCommonViewHolder and the type set in
         * createCommonInfoFromTimMessage.
         */
        public static final int MSG_TYPE_HELLO = 100002;
    }

    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup viewGroup, MessageInfo messageInfo, int position) {
            // Re-reads the payload from the underlying message rather than using anything cached
            // on info.
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }

            V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
            CustomDatabaeMessage data = null;
            try {
                data = new Gson().fromJson(new String(elem.getData()), CustomDatabaeMessage.class);
            } catch (Exception e) {
                Log.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }

            if (data == null) {
                Log.e(TAG, "No Custom Data: " + new String(elem.getData()));
                return;
            }

            // The same two businessIDs as in createCommonInfoFromTimMessage; anything else is
            // logged and nothing is drawn.
            switch (data.businessID) {
                case "DT_loyi_file":
                case "DT_loyi_paper":
                    // 根据自定义消息的不同，加载不同的UI
                    if (viewGroup instanceof MessageBaseHolder) {
                        // Passes the holder's item listener along, so long presses on the custom
                        // content reach the chat's message long-click handling.
                        MessageLayout.OnItemLongClickListener onItemLongClickListener = ((MessageBaseHolder) viewGroup).getOnItemClickListener();
                        CustomDatabaseTIMUIController.onDraw(viewGroup, data, position, onItemLongClickListener, messageInfo);
                    }
                    break;
                default:
                    // 不支持的自定义消息，应该是版本不匹配造成的
                    Log.w(TAG, "unsupported version: " + data);
                    break;
            }
        }
    }

    public static class HelloConversationController implements TUIConversationControllerListener {

        @Override
        public CharSequence getConversationDisplayString(IBaseInfo baseInfo) {
            // The preview is the file name for file messages and the paper title for paper
            // messages; other infos give null.
            if (baseInfo instanceof HelloMessageInfo) {
                MessageInfo info = (MessageInfo) baseInfo;
                V2TIMCustomElem elem = info.getTimMessage().getCustomElem();
                CustomDatabaeMessage data = new Gson().fromJson(new String(elem.getData()), CustomDatabaeMessage.class);
                if (TextUtils.equals(data.businessID, "DT_loyi_file")) {
                    return data.fileName;
                } else if (TextUtils.equals(data.businessID, "DT_loyi_paper")) {
                    return data.paperTitle;
                }
            }
            return null;
        }
    }
}
