/*
 * Shows each banner's picture in iv_banner, loaded with Glide into a rounded-corner image.
 */
package com.peltanix.science.adapter.living;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.BannerListBean;

public class LivingHeaderAdapter extends BaseQuickAdapter<BannerListBean.DataBean, BaseViewHolder> {

    private final Context mContext;

    public LivingHeaderAdapter(Context context) {
        super(R.layout.item_live_header);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerListBean.DataBean item) {
        ImageView mIv =helper.getView(R.id.iv_banner);
        // The same placeholder appears while the image loads and when loading fails.
        // RoundedCorners takes its radius in pixels, so 20 px gives different visual sizes on
        // different screen densities.
        Glide.with(mContext).load(item.getPicture())
                .placeholder(R.mipmap.img_big_placeholder)
                .error(R.mipmap.img_big_placeholder)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into(mIv);
    }
}
