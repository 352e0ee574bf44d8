/*
 * Binds note and minutes rows in BaseQuickAdapter. When a row has no title, its content moves into
 * the title slot. Rows of type 2 also name their meeting after the time.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.NoteAndMinutesBean;

public class NoteAndMinutesAdapter extends BaseQuickAdapter<NoteAndMinutesBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public NoteAndMinutesAdapter(Context context) {
        super(R.layout.item_note_and_minutes);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteAndMinutesBean.DataBean.ItemsBean item) {
        // An empty or null title shows contentStr in tv_title and hides tv_content, so the text is
        // never shown twice.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.getView(R.id.tv_content).setVisibility(View.GONE);
            helper.setText(R.id.tv_title, item.getContentStr());
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
            // tv_content is set visible again here because the view may be recycled from an
            // untitled row, where it was hidden.
            if (TextUtils.isEmpty(item.getContentStr())) {
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_content, item.getContentStr());
            }
        }
        // Type 2 appends a fixed run of spaces and a meeting label to the time, e.g. time "10:00"
        // and meeting "M" give "10:00        来自会议：M". Other types show only the time.
        if (item.getType() == 2) {
            helper.setText(R.id.tv_time, item.getTime() + "        来自会议：" + item.getMeetingName());
        } else {
            helper.setText(R.id.tv_time, item.getTime());
        }
    }
}
