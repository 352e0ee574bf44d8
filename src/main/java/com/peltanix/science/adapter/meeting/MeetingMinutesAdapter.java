/*
 * Shows the meeting minutes as rows with the author's avatar, a certification badge, name, time
 * and content. Content is rendered from HTML through RichText when present, otherwise set as plain
 * text.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MeetingMinutesListBean;
import com.peltanix.science.utils.GlideUtil;
import com.zzhoujay.richtext.RichText;

/**
 * 功能描述: 会议纪要adapter
 */

public class MeetingMinutesAdapter extends BaseQuickAdapter<MeetingMinutesListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public MeetingMinutesAdapter(Context context) {
        super(R.layout.item_meeting_minutes);

        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MeetingMinutesListBean.DataBean.ItemsBean item) {
        GlideUtil.displayImageAvatar(mContext,item.getAvatar(),(ImageView) helper.getView(R.id.iv_head));
        // certStatus 2 shows the badge and any other value hides it with GONE, so it takes no
        // space.
        if (item.getCertStatus()==2){
            helper.getView(R.id.iv_auth).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.iv_auth).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name,item.getUserName());
        // A null time leaves tv_time as it is rather than clearing it.
        if (item.getTime()!=null){
            helper.setText(R.id.tv_time,item.getTime());
        }
        // HTML content takes precedence over contentStr. If both are empty, tv_content is not set
        // at all.
        if (!TextUtils.isEmpty(item.getContent())){
            RichText.fromHtml(item.getContent()).into((TextView) helper.getView(R.id.tv_content));
        }else if (!TextUtils.isEmpty(item.getContentStr())){
            helper.setText(R.id.tv_content,item.getContentStr());
        }
    }
}
