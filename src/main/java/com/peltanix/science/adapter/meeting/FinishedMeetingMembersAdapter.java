/*
 * Binds each finished-meeting member to a PersonalInfoView row. convert builds a
 * CommPersonalInfoBean from the member's avatar, real name, show info and cert status, and hands
 * it to the view in one call.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.widget.PersonalInfoView;

/**
 * 功能描述: 会议成员adapter
 */

public class FinishedMeetingMembersAdapter extends BaseQuickAdapter<FinishedMeetingMembersListBean.DataBean, BaseViewHolder> {

    private final Context mContext;

    public FinishedMeetingMembersAdapter(Context context) {
        super(R.layout.item_finished_meeting_members);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FinishedMeetingMembersListBean.DataBean item) {
        PersonalInfoView plView = (PersonalInfoView) helper.getView(R.id.pl_view);
        // The view is filled only when both avatar and real name are non-empty; otherwise it is
        // hidden, so a recycled row does not show the previous member's content.
        if (item.getAvatar() != null && !TextUtils.isEmpty(item.getAvatar()) && item.getRealName() != null && !TextUtils.isEmpty(item.getRealName())) {
            CommPersonalInfoBean commPersonalInfoBean = new CommPersonalInfoBean(item.getAvatar(), item.getRealName(), item.getShowInfo(), item.getCertStatus(), 0);
            plView.setVisibility(View.VISIBLE);
            plView.setInfoIncludingAll(commPersonalInfoBean);
        } else {
            // INVISIBLE rather than GONE keeps the view's space in the layout, so a member without
            // avatar or name still takes up a normal-height row instead of collapsing it.
            plView.setVisibility(View.INVISIBLE);
        }
    }
}
