// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the app's hook for its own (custom) messages in the chat list: it makes their item from the IM
// message, and their view holder, and binds them.
package com.tencent.qcloud.tim.uikit.base;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public interface TUIChatControllerListener {
    List<IBaseAction> onRegisterMoreActions();

    /** null: not one of its messages. */
    IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage timMessage);

    /** null: not one of its view types. */
    IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType);

    /** false: not one of its items. */
    boolean bindCommonViewHolder(IBaseViewHolder baseViewHolder, IBaseInfo baseInfo, int position);
}
