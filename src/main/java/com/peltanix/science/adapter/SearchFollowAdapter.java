/*
 * Fills one row of a follow-search result list per item, showing the avatar, name, workplace with
 * job title, and a follow button styled by follow status. The context given at construction is
 * kept for avatar loading and resource lookups, so it must stay valid while rows are bound.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SearchFollowBean;
import com.peltanix.science.utils.GlideUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class SearchFollowAdapter extends BaseQuickAdapter<SearchFollowBean.DataBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public SearchFollowAdapter(Context context) {
        super(R.layout.item_my_follow);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFollowBean.DataBean.ItemsBean item) {
        CircleImageView mIvHead = helper.getView(R.id.iv_head);
        GlideUtil.displayImageAvatar(mContext, item.getAvatar(), mIvHead);

        // A highlighted name, when present, is parsed as HTML so its markup styles the matched
        // text; otherwise the plain real name is used.
        helper.setText(R.id.tv_name, item.getHighlightrealName() == null ? item.getRealName() : Html.fromHtml(item.getHighlightrealName()));
        // Two spaces separate the fields, and string concatenation turns a null field into the
        // text null.
        helper.setText(R.id.tv_from, item.getWorkplace() + "  " + item.getJobTitle());

        TextView tvFollow = helper.getView(R.id.tv_follow);
        // Statuses 1 and 3 share one outlined style and differ only in label, while status 2 uses
        // another style; any other value leaves the button untouched.
        if (item.getFollowStatus() == 1) {
            tvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffbdc_radius4_shape);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.dt_color_ffbdc,null));
            tvFollow.setText("已关注");

        } else if (item.getFollowStatus() == 2) {
            tvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffe97_radius4_shape);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.dt_color_ffff9,null));
            tvFollow.setText("关注");
        } else if (item.getFollowStatus() == 3) {
            tvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffbdc_radius4_shape);
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.dt_color_ffbdc,null));
            tvFollow.setText("相互关注");
        }

    }
}
