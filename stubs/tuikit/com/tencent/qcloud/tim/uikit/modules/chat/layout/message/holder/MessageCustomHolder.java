// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the row of a custom message: its view goes into the row's content frame (the view with id
// msg_content_fl, else the row itself).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.view.ViewGroup;

public class MessageCustomHolder extends MessageBaseHolder implements ICustomMessageViewGroup {
    public MessageCustomHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void addMessageContentView(View view) {
        int id = itemView.getResources().getIdentifier("msg_content_fl", "id", itemView.getContext().getPackageName());
        View frame = id == 0 ? null : itemView.findViewById(id);
        ViewGroup target = frame instanceof ViewGroup ? (ViewGroup) frame : (ViewGroup) itemView;
        target.removeAllViews();
        target.addView(view);
    }
}
