/*
 * Binds followed journals into the same row layout used for followed users. It shows the avatar,
 * the name and the workplace only, and styles the follow button by followStatus in the same way.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.MyFollowJournalListBean;
import com.peltanix.science.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFollowJournalAdapter extends BaseQuickAdapter<MyFollowJournalListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public MyFollowJournalAdapter(Context context){
        // It reuses item_my_follow, so the view ids below match those of the user follow rows.
        super(R.layout.item_my_follow);
        this.mContext = context;

    }
    @Override
    protected void convert(BaseViewHolder helper, MyFollowJournalListBean.DataBean.ItemsBean item) {
        CircleImageView mIvHead = (CircleImageView) helper.getView(R.id.iv_head);
        GlideUtil.displayImageAvatar(mContext, item.getAvatar(), mIvHead);

        helper.setText(R.id.tv_name,item.getRealName());
        // Only the workplace is shown here, with no job title appended.
        helper.setText(R.id.tv_from,item.getWorkplace());

        TextView tvFollow = (TextView) helper.getView(R.id.tv_follow);
        // Statuses 1 and 3 share one style and differ only in text. Status 2 uses the other style
        // and a string resource. Any other value leaves the button's background, color and text
        // unchanged from the holder's previous row.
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
