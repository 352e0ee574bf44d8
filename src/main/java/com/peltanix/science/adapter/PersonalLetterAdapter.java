/*
 * Binds message list items to item_personal_letter rows. The avatar is loaded through GlideUtil,
 * the name, send time and title text are filled in, and an unread badge is shown only when the
 * count is positive.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MessageListBean;
import com.peltanix.science.utils.GlideUtil;

public class PersonalLetterAdapter extends BaseQuickAdapter<MessageListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public PersonalLetterAdapter(Context context) {
        super(R.layout.item_personal_letter);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageListBean.DataBean.ItemsBean item) {
        GlideUtil.displayImage(mContext, item.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_head));
        // The badge is hidden in an explicit branch for zero or negative counts, because a reused
        // row could still show the previous item's badge.
        if (item.getUnReadNum() > 0) {
            baseViewHolder.setVisible(R.id.tv_unread_num, true);
            // Prefixing an empty string turns the int count into text, so setText gets a string
            // instead of an int that it would read as a resource id.
            baseViewHolder.setText(R.id.tv_unread_num, "" + item.getUnReadNum());
        } else {
            baseViewHolder.setVisible(R.id.tv_unread_num, false);
        }
        baseViewHolder.setText(R.id.tv_name, item.getRealName());
        baseViewHolder.setText(R.id.tv_time, item.getSendTime());
        baseViewHolder.setText(R.id.tv_content, item.getTitle());
    }
}
