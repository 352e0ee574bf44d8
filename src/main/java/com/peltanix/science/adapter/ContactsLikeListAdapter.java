/*
 * Binds each item of a like list into a row with a PersonalInfoView and either a communicate icon
 * or an expressed-intention text. The int type given at construction is fixed for the adapter's
 * life and chooses which of the two display rules applies.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.ContactsLikeListBean;
import com.peltanix.science.widget.PersonalInfoView;

public class ContactsLikeListAdapter extends BaseQuickAdapter<ContactsLikeListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;
    /**
     * Fixed display mode; with value 1 the item status is ignored.
     */
    private final int type;

    public ContactsLikeListAdapter(Context context, int type) {
        super(R.layout.item_contacts_like);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsLikeListBean.DataBean.ItemsBean item) {
        PersonalInfoView plView = (PersonalInfoView) helper.getView(R.id.pl_view);
        // Only null is checked here, so an empty avatar or name still makes the view visible. A
        // missing userInfo hides the view but keeps its space.
        if (item.getUserInfo() != null && item.getUserInfo().getAvatar() != null && item.getUserInfo().getRealName() != null) {
            plView.setVisibility(View.VISIBLE);
            plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getUserInfo().getAvatar(), item.getUserInfo().getRealName(), item.getUserInfo().getShowInfo(), item.getUserInfo().getCertStatus(), 0));
        } else {
            plView.setVisibility(View.INVISIBLE);
        }
        // type 为 1 时总是显示沟通图标；否则 status 为 0 时显示表达意向文字
        ImageView ivCommunicate = helper.getView(R.id.iv_communicate);
        TextView tvExpressedIntention = helper.getView(R.id.tv_expressed_intention);
        // Every branch sets the visibility of both the icon and the text, so a recycled row never
        // shows both or neither.
        if (type == 1) {
                ivCommunicate.setVisibility(View.VISIBLE);
                tvExpressedIntention.setVisibility(View.GONE);
                ivCommunicate.setImageResource(R.mipmap.icon_contants_like_communicate);
        } else {
            if (item.getStatus() == 0) {
                ivCommunicate.setVisibility(View.GONE);
                tvExpressedIntention.setVisibility(View.VISIBLE);
            } else {
                ivCommunicate.setVisibility(View.VISIBLE);
                tvExpressedIntention.setVisibility(View.GONE);
                ivCommunicate.setImageResource(R.mipmap.icon_contants_like_communicate);
            }
        }
    }
}
