/*
 * Shows live anchors and guests with an avatar, a name cut to three characters, and a mic icon
 * chosen by audio status, 0 for muted and 1 for speaking. A "volume" payload bind shows the
 * speaking icon briefly when the status is 1 and the member is talking. After 400 ms the icon goes
 * back to the one that matches the member's status at that moment.
 */
package com.peltanix.science.adapter.living;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;

import java.util.List;

public class PullFlowLivingAnchorGuestAdapter extends BaseQuickAdapter<LivingAnchorUsersBean.DataBean, BaseViewHolder> {

    public static final String VOLUME = "volume";

    private Context mContext;

    public PullFlowLivingAnchorGuestAdapter(Context context) {
        super(R.layout.item_pull_flow_living_anchor_guest);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingAnchorUsersBean.DataBean item) {

        //im用户'头像
        GlideUtil.displayImageAvatar(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.img_user_head));
        // The length test uses the trimmed name and substring cuts the untrimmed one, so
        // "Alexander" becomes "Ale...". getUserInfo and getRealName must not be null.
        if(item.getUserInfo().getRealName().trim().length()>3){
            String name3 = item.getUserInfo().getRealName().substring(0,3);
            helper.setText(R.id.tv_user_name, name3+"...");
        }else{
            helper.setText(R.id.tv_user_name, item.getUserInfo().getRealName());
        }

        // intValue throws on a null status. A status other than 0 or 1 sets no icon, so the
        // recycled view keeps its previous one.
        switch (item.getAudioStatus().intValue()){
            case 0:{//静音
                helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_jbmute);
            }
            break;
            case 1:{//说话
                helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_mute);
            }
            break;
        }

    }

    /**
     * When isTalk is false this only sets the muted-but-available icon. When it is true it shows
     * the speaking icon and posts the given runnable on img_speak to run 400 ms later.
     */
    public void setVolume(BaseViewHolder helper, Runnable mRunnable, boolean isTalk) {
        helper.setImageResource(R.id.img_speak, isTalk ? R.mipmap.play_icon_speaking : R.mipmap.play_icon_mute);
        if (isTalk) {
            helper.getView(R.id.img_speak).removeCallbacks(mRunnable);
            helper.getView(R.id.img_speak).postDelayed(mRunnable, 400);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingAnchorUsersBean.DataBean item, List<?> payloads) {
        super.convert(helper, item, payloads);

        // Only the first payload is checked. Members whose status is not 1 keep their current
        // icon.
        if (!EmptyUtils.isEmpty(payloads) && VOLUME.equals(payloads.get(0))) {
            // The runnable reads getAudioStatus again when it runs, so a status change within the
            // 400 ms decides the icon it restores.
            Runnable mRunnable = () -> {
                switch (item.getAudioStatus()){
                    case 0:{//静音
                        helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_jbmute);
                    }
                    break;
                    case 1:{//说话
                        helper.setImageResource(R.id.img_speak, R.mipmap.play_icon_mute);
                    }
                    break;
                }
            };
            if (item.getAudioStatus() == 1) {
                setVolume(helper, mRunnable, item.isTalk());
            }
        }
    }

}
