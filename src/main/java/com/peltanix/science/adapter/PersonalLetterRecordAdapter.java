/*
 * Binds one chat record per row and lays it out by sender. A record whose sender id, as a string,
 * equals the logged-in user id from ProfileManager goes to the end side with the blue bubble and
 * the right-hand time. Every other record goes to the start side with the plain bubble and the
 * left-hand time. The title and content views are then shown or hidden according to which of the
 * two texts is non-empty.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.RecordMessageListBean;
import com.peltanix.science.cache.ProfileManager;

public class PersonalLetterRecordAdapter extends BaseQuickAdapter<RecordMessageListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public PersonalLetterRecordAdapter(Context context) {
        super(R.layout.item_personal_letter_record);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecordMessageListBean.DataBean.ItemsBean item) {
        LinearLayout mLlContent = (LinearLayout) baseViewHolder.getView(R.id.ll_content);
        LinearLayout mLlTop = (LinearLayout) baseViewHolder.getView(R.id.ll_top);
        TextView mTvTitle = (TextView) baseViewHolder.getView(R.id.tv_title);
        TextView mTvContent = (TextView) baseViewHolder.getView(R.id.tv_content);
        // getFromId is converted to a string and compared with String.equals, which returns false
        // for a null argument, so a missing user id lays out every record as received.
        if (String.valueOf(item.getFromId()).equals(ProfileManager.getInstance().getUserId())) {
            mLlTop.setGravity(Gravity.END);
            mLlContent.setBackgroundResource(R.mipmap.private_letter_icon_bg_blue);
            baseViewHolder.setVisible(R.id.tv_left_time, false);
            baseViewHolder.setVisible(R.id.tv_right_time, true);
            baseViewHolder.setText(R.id.tv_right_time, item.getSendTime());

            // Text inside an outgoing bubble is aligned to the start, while text in incoming
            // bubbles is aligned to the end. Both branches set every one of these properties, so a
            // recycled row does not keep the other side's layout.
            mTvTitle.setGravity(Gravity.START);
            mTvContent.setGravity(Gravity.START);
        } else {
            mLlTop.setGravity(Gravity.START);
            mLlContent.setBackgroundResource(R.mipmap.private_letter_icon_bg);
            baseViewHolder.setVisible(R.id.tv_left_time, true);
            baseViewHolder.setVisible(R.id.tv_right_time, false);
            baseViewHolder.setText(R.id.tv_left_time, item.getSendTime());

            mTvTitle.setGravity(Gravity.END);
            mTvContent.setGravity(Gravity.END);
        }
        // When both title and content are present, both views are shown again, since a recycled
        // row may have hidden one.
        if (!TextUtils.isEmpty(item.getTitle()) && !TextUtils.isEmpty(item.getContent())) {
            baseViewHolder.setGone(R.id.tv_title, false);
            baseViewHolder.setGone(R.id.tv_content, false);
            baseViewHolder.setText(R.id.tv_title, item.getTitle());
            baseViewHolder.setText(R.id.tv_content, item.getContent());
        } else {
            // When both texts are empty, the first check hides the title, and the second then
            // shows the title again and hides the content. The row ends with an empty title view
            // visible.
            if (TextUtils.isEmpty(item.getTitle())) {
                baseViewHolder.setGone(R.id.tv_title, true);
                baseViewHolder.setGone(R.id.tv_content, false);
                baseViewHolder.setText(R.id.tv_content, item.getContent());
            }
            if (TextUtils.isEmpty(item.getContent())) {
                baseViewHolder.setGone(R.id.tv_title, false);
                baseViewHolder.setGone(R.id.tv_content, true);
                baseViewHolder.setText(R.id.tv_title, item.getTitle());
            }
        }
    }
}
