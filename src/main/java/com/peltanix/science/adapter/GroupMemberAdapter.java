/*
 * Binds each group member into a row with avatar, name, a group-leader badge shown only for role
 * 1, and a line holding workplace and job title.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.GroupMemberBean;
import com.peltanix.science.utils.GlideUtil;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMemberBean.DataBean, BaseViewHolder> {
    private final Context mContext;

    public GroupMemberAdapter(Context context) {
        super(R.layout.item_group_member);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupMemberBean.DataBean item) {
        GlideUtil.displayImageAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getRealName());
        //角色为 1 时显示群主标识
        if (item.getRole() == 1) {
            // Both branches set visibility, so a recycled row does not keep a leader badge from
            // its previous member.
            helper.getView(R.id.iv_group_leader).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_group_leader).setVisibility(View.GONE);
        }
        // The two parts are joined with two spaces whatever their values, so an empty workplace
        // leaves the spaces at the start of the line.
        helper.setText(R.id.tv_from, item.getWorkplace() + "  " + item.getJobTitle());
    }
}
