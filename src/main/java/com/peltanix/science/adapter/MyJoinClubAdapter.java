/*
 * Binds the rows of a club list in BaseQuickAdapter, with each row drawn in one of two modes
 * chosen by its club id.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MyJoinClubListBean;
import com.peltanix.science.utils.GlideUtil;

public class MyJoinClubAdapter extends BaseQuickAdapter<MyJoinClubListBean.DataBean.ClubListBean, BaseViewHolder> {

    private final Context mContext;

    public MyJoinClubAdapter(Context context) {
        super(R.layout.item_my_join_club);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyJoinClubListBean.DataBean.ClubListBean item) {
        // A clubId of 0 marks a row with no club data. It hides ll_info and shows only
        // iv_my_club_more. Any other id shows the grey rounded icon and the title. Both branches
        // set both visibilities, so a recycled holder never keeps the other mode's layout.
        if (item.getClubId() != 0) {
            helper.setGone(R.id.ll_info, false);
            helper.setGone(R.id.iv_my_club_more, true);
            GlideUtil.displayImageGrayRoundCorner(mContext, 10, item.getIcon(), helper.getView(R.id.iv_club));
            helper.setText(R.id.tv_club_name, item.getTitle());
        } else {
            helper.setGone(R.id.ll_info, true);
            helper.setGone(R.id.iv_my_club_more, false);
        }

    }
}
