/*
 * Feeds advertising entries to a banner, one picture per page, loaded through the app's banner
 * image helper.
 */
package com.peltanix.science.ui.contacts.chance;

import android.content.Context;

import com.peltanix.science.bean.AdvertisingSpaceBean;
import com.peltanix.science.utils.GlideUtil;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The ads above the chances list: one picture a page.
 */
public class ChanceBannerAdapter extends BannerImageAdapter<AdvertisingSpaceBean.DataBean> {
    private final Context mContext;

    public ChanceBannerAdapter(List<AdvertisingSpaceBean.DataBean> datas, Context context) {
        super(datas);
        mContext = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, AdvertisingSpaceBean.DataBean data, int position, int size) {
        // Each page shows its entry's picture in the holder's image view, loaded with the context
        // given at construction.
        GlideUtil.displayImageBanner(mContext, data.getPicture(), holder.imageView);
    }
}
