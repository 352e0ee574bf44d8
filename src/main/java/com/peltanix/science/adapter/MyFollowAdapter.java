/*
 * Binds followed users: a circular avatar, the name, the workplace and job title on one line, and
 * a follow button whose background, text color and text depend on followStatus.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.FollowListBean;
import com.peltanix.science.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowAdapter extends  BaseQuickAdapter<FollowListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public  MyFollowAdapter(Context context){
        super(R.layout.item_my_follow);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, FollowListBean.DataBean.ItemsBean item) {
        CircleImageView mIvHead = (CircleImageView) helper.getView(R.id.iv_head);
        GlideUtil.displayImageAvatar(mContext, item.getAvatar(), mIvHead);

        helper.setText(R.id.tv_name,item.getRealName());
        // Workplace and job title are joined by two spaces, so "A" and "B" give "A  B". A null
        // value is concatenated as "null".
        helper.setText(R.id.tv_from,item.getWorkplace()+"  "+item.getJobTitle());

        TextView tvFollow = (TextView) helper.getView(R.id.tv_follow);
        // Statuses 1 and 3 share one style and differ only in text. Status 2 uses the other style
        // and a string resource. Any other value leaves the button as the reused holder last had
        // it.
        if (item.getFollowStatus() == 1){
            tvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffbdc_radius4_shape);
            // getColor with a theme argument needs API 23 or higher. Null means no theme is
            // applied.
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.dt_color_ffbdc,null));
            tvFollow.setText("已关注");

        }else if (item.getFollowStatus() == 2){
            tvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffe97_radius4_shape);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.dt_color_ffff9,null));
            tvFollow.setText(R.string.dt_follow_str);

        }else if (item.getFollowStatus() == 3){
            tvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffbdc_radius4_shape);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.dt_color_ffbdc,null));
            tvFollow.setText("相互关注");
        }
    }
}
