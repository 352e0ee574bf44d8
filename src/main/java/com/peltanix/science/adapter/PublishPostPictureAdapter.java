/*
 * Binds picked Photo entries to item_publish_post_photo rows. An entry with an empty path shows
 * the add-photo view in place of the picture, and any other entry shows the picture frame. Glide
 * loads each entry's uri into the corner image view at 81 by 81 and falls back to
 * img_place_holder_my_club if loading fails.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.peltanix.science.R;
import com.peltanix.science.widget.CornersImageView;

public class PublishPostPictureAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {
    private final Context mContext;

    public PublishPostPictureAdapter(Context context) {
        super(R.layout.item_publish_post_photo);
        this.mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Photo item) {
        CornersImageView imageView = baseViewHolder.getView(R.id.iv_photo);
        // Both views get an explicit gone state in each branch, because a row can be reused
        // between a placeholder entry and a real photo.
        if (TextUtils.isEmpty(item.path)) {
            baseViewHolder.setGone(R.id.rl_photo, true);
            baseViewHolder.setGone(R.id.ll_add_photo, false);
        } else {
            baseViewHolder.setGone(R.id.rl_photo, false);
            baseViewHolder.setGone(R.id.ll_add_photo, true);

        }
        // The load runs for every entry, including placeholder entries. override fixes the decoded
        // size at 81 by 81 pixels, and fitCenter scales the image to fit within that size.
        Glide.with(mContext).load(item.uri).override(81, 81).fitCenter().error(R.mipmap.img_place_holder_my_club).into(imageView);
    }
}
