/*
 * Activity list of a club: each bean fills an item_club_activity row with its picture, title and
 * club name.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ClubActivityListBean;
import com.peltanix.science.utils.GlideUtil;

/**
 * 小组-活动列表: one club activity (a post of the club's staff) per row.
 */
public class ClubActivityAdapter extends BaseQuickAdapter<ClubActivityListBean.DataBean, BaseViewHolder> {

    private final Context mContext;

    public ClubActivityAdapter(Context context) {
        super(R.layout.item_club_activity);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubActivityListBean.DataBean item) {
        // The picture loads through GlideUtil with corner value 10 and the adapter's context,
        // which is why the context is kept.
        GlideUtil.displayImageGrayRoundCorner(mContext, 10, item.getPic(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_club_name, item.getClubName());
    }
}
