/*
 * Binds friend-request rows: the requester's header, the validation message and a status area. The
 * status picks one of three mutually exclusive views: ll_operate for status 1, tv_added for status
 * 2 and tv_ignore for status 3. The header is filled through PersonalInfoView only when both the
 * avatar and the real name are present.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.FriendsRequestListBean;
import com.peltanix.science.widget.PersonalInfoView;

import org.jetbrains.annotations.NotNull;

/**
 * 验证好友请求 适配器
 */
public class VerifyFriendsRequestListAdapter extends BaseQuickAdapter<FriendsRequestListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public VerifyFriendsRequestListAdapter(Context context) {
        super(R.layout.item_friend_request_list);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FriendsRequestListBean.DataBean.ItemsBean item) {
        //头像 实名认证
        PersonalInfoView plView = helper.getView(R.id.pl_view);
        // The info view is filled only when both avatar and name are non-empty; otherwise it is
        // hidden, so a recycled row never shows its previous person.
        if (item.getAvatar() != null && !TextUtils.isEmpty(item.getAvatar()) && item.getRealName() != null && !TextUtils.isEmpty(item.getRealName())) {
            plView.setVisibility(View.VISIBLE);
            // The fifth argument is a fixed 0, whereas TopicDetailPostsListAdapter passes the
            // post's virtual state in that position.
            plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getAvatar(), item.getRealName(), item.getShowInfo(), item.getCertStatus(), 0));
        } else {
            // INVISIBLE keeps the header's space in the layout, while TopicDetailPostsListAdapter
            // uses GONE for the same case.
            plView.setVisibility(View.INVISIBLE);
        }
        //验证信息
        helper.setText(R.id.tv_verify_info, "验证信息：" + item.getValidMessages());
        //操作事件
        if (item.getStatus() == 1) {
            // For each matched status, exactly one of the three views is made visible and the
            // other two are hidden.
            helper.setGone(R.id.ll_operate, false);
            helper.setGone(R.id.tv_added, true);
            helper.setGone(R.id.tv_ignore, true);
        } else if (item.getStatus() == 2) {
            helper.setGone(R.id.ll_operate, true);
            helper.setGone(R.id.tv_added, false);
            helper.setGone(R.id.tv_ignore, true);
        } else if (item.getStatus() == 3) {
            helper.setGone(R.id.ll_operate, true);
            helper.setGone(R.id.tv_added, true);
            helper.setGone(R.id.tv_ignore, false);
        }
    }
}
