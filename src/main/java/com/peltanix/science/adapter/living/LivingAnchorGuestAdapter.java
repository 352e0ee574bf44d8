/*
 * Shows each anchor or guest in a live room with an avatar, a certification badge, a shortened
 * name and a microphone icon. The full bind sets the icon from the audio status. The payload bind
 * handles volume updates: when the payload starts with VOLUME and the user's audio status is 1, it
 * shows the speaking icon and schedules a runnable that restores the status icon 400 ms later.
 */
package com.peltanix.science.adapter.living;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;

import java.util.List;

public class LivingAnchorGuestAdapter extends BaseQuickAdapter<LivingAnchorUsersBean.DataBean, BaseViewHolder> {
    private final Context mContext;
    public static final String VOLUME = "volume";

    public LivingAnchorGuestAdapter(Context context) {
        super(R.layout.item_living_anchor_guest);
        mContext = context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, LivingAnchorUsersBean.DataBean item) {
        GlideUtil.displayImageAvatar(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.img_user_head));
        // Certification status 2 shows the badge; every other value hides it.
        if (item.getUserInfo().getCertStatus() == 2){
            helper.getView(R.id.iv_auth).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_auth).setVisibility(View.GONE);
        }
        // Names longer than three characters after trimming keep the first three characters of the
        // untrimmed name plus an ellipsis, so "ABCDE" becomes "ABC...".
        if (item.getUserInfo().getRealName().trim().length() > 3) {
            String realName = item.getUserInfo().getRealName().substring(0, 3);
            helper.setText(R.id.tv_user_name, realName + "...");
        } else {
            helper.setText(R.id.tv_user_name, item.getUserInfo().getRealName());
        }
        // Status 1 and 0 pick the two mute icons; any other value leaves the icon unset.
        if (item.getAudioStatus() == 1) {
            helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_mute);
        } else if (item.getAudioStatus() == 0) {
            helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_jbmute);
        }
    }

    /**
     * 控制图标显示'发言中'与取消显示
     */
    public void setVolume(BaseViewHolder helper, Runnable mRunnable, boolean isTalk) {
        helper.setImageResource(R.id.img_speak, isTalk ? R.mipmap.play_icon_speaking : R.mipmap.play_icon_mute);
        if (isTalk) {
            // Removing this runnable before posting it again keeps that one instance from being
            // queued twice on the view.
            helper.getView(R.id.img_speak).removeCallbacks(mRunnable);
            helper.getView(R.id.img_speak).postDelayed(mRunnable, 400);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingAnchorUsersBean.DataBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // Only the first payload is checked.
        if (!EmptyUtils.isEmpty(payloads) && VOLUME.equals(payloads.get(0))) {
            final Runnable mRunnable = () -> {
                if (item.getAudioStatus() == 1) {
                    helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_mute);
                } else if (item.getAudioStatus() == 0) {
                    helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_jbmute);
                }
            };
            if (item.getAudioStatus() == 1) {
                setVolume(helper, mRunnable, item.isTalk());
            }
        }
    }
}
