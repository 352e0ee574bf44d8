/*
 * Lists shared meeting materials, setting each row's title text and a "from" line built from the
 * item's name. How the title is built depends on the item's type.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MeetingDataListBean;

/**
 * 功能描述: 会议资料分享-资料库
 */

public class MeetingDataAdapter extends BaseQuickAdapter<MeetingDataListBean.Data, BaseViewHolder> {

    private final Context mContext;

    public MeetingDataAdapter(Context context) {
        super(R.layout.item_data_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetingDataListBean.Data item) {
        // Types 1 and 3 show the raw title as-is. Any other type is treated as HTML, and
        // concatenating or calling toString on the Html.fromHtml result drops the markup.
        if (item.getType()==1||item.getType()==3){
            helper.setText(R.id.tv_title,item.getTitle());
        }else {
            // When a translated title exists, it goes on the first line and the original title
            // goes on the second, separated by a newline.
            if (item.getTranslatedTitle()!=null){
                helper.setText(R.id.tv_title,Html.fromHtml(item.getTranslatedTitle())+"\n"+Html.fromHtml(item.getTitle()).toString());
            }else {
                helper.setText(R.id.tv_title,Html.fromHtml(item.getTitle()).toString());
            }
        }
        helper.setText(R.id.tv_name,"来自："+item.getName());
    }
}
