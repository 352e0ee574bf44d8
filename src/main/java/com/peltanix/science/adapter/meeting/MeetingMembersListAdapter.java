/*
 * Lists the members of the live meeting, with a personal-info view, a microphone icon and a
 * device-type icon on each row. The initiator's name gets a suffix marking them as the meeting's
 * initiator.
 */
package com.peltanix.science.adapter.meeting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.MemberEntity;
import com.peltanix.science.widget.PersonalInfoView;

/**
 * 功能描述: 会议成员adapter
 */

public class MeetingMembersListAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    /**
     * This field is shared by all rows: convert overwrites it for self_created 1 or 2, and for any
     * other value it keeps what the previously bound row set.
     */
    private String realName;

    public MeetingMembersListAdapter() {
        super(R.layout.item_memebers_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        if (item.getSelf_created() == 1) {
            realName = item.getReal_name() + "（发起人）";
        } else if(item.getSelf_created() == 2){
            realName = item.getReal_name();
        }
        PersonalInfoView plView = (PersonalInfoView) helper.getView(R.id.pl_view);
        // The view is filled only when avatar and real name are both non-empty; otherwise it is
        // hidden, so the row never shows another member.
        if (item.getAvatar() != null && !TextUtils.isEmpty(item.getAvatar()) && item.getReal_name() != null && !TextUtils.isEmpty(item.getReal_name())) {
            // The last argument is passed as 0 for every row.
            CommPersonalInfoBean commPersonalInfoBean = new CommPersonalInfoBean(item.getAvatar(), realName, item.getShowInfo(), item.getCert_status(),0);
            plView.setVisibility(View.VISIBLE);
            plView.setInfoIncludingAll(commPersonalInfoBean);
        } else {
            plView.setVisibility(View.INVISIBLE);
        }
        ImageView mIvAudio = helper.getView(R.id.img_audio);
        if (item.isAudioAvailable()) {
            mIvAudio.setImageResource(R.mipmap.icon_member_open_microphone);
        } else {
            mIvAudio.setImageResource(R.mipmap.icon_member_close_microphone);
        }
        ImageView mIvTerminal = helper.getView(R.id.iv_from);
        // terminal_type 1 or 2 gets the mobile icon; every other value, including unknown ones,
        // gets the computer icon.
        if (item.getTerminal_type()==1||item.getTerminal_type()==2){
            mIvTerminal.setImageResource(R.mipmap.icon_mobile);
        }else {
            mIvTerminal.setImageResource(R.mipmap.icon_computer);
        }
    }
}
