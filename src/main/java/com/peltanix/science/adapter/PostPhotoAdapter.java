/*
 * Shows a list of image strings, handing each one to GlideUtil.displayImage with the adapter's
 * context and the iv_photo view of item_post_photo.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.utils.GlideUtil;

public class PostPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context mContext;

    /**
     * The context is kept so it can be passed to GlideUtil on every bind.
     */
    public PostPhotoAdapter(Context context) {
        super(R.layout.item_post_photo);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String item) {
        GlideUtil.displayImage(mContext, item, (ImageView) baseViewHolder.getView(R.id.iv_photo));
    }
}
