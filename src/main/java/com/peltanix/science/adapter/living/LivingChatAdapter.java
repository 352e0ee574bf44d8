/*
 * Renders each chat message as one styled line: the sender in grey followed by ": ", then the
 * message text, parsed with Html.fromHtml.
 */
package com.peltanix.science.adapter.living;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.LivingChatBean;

public class LivingChatAdapter extends BaseQuickAdapter<LivingChatBean, BaseViewHolder> {
    private Context mContext;

    public LivingChatAdapter(Context context) {
        super(R.layout.item_living_chat);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingChatBean item) {
        StringBuilder str = new StringBuilder();
        str.append("<font color=" + "\"#959AAF\">");
        // Both values are HTML-encoded, so markup characters in a name or message show as text and
        // are not parsed as tags. String.valueOf turns a null into "null".
        str.append(TextUtils.htmlEncode(String.valueOf(item.getSender())));
        str.append(": ");
        str.append("</font>");
        str.append(TextUtils.htmlEncode(String.valueOf(item.getInfo())));
        String strMsg = str.toString();
        helper.setText(R.id.tv_info, Html.fromHtml(strMsg));
    }
}
