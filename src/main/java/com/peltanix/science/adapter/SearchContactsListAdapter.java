/*
 * Binds user search results to item_search_contacts rows. Each row has a PersonalInfoView with the
 * user's avatar, possibly highlighted name and info text, and an action icon whose image depends
 * on friend status and on the signed-in user's id.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.SearchUserListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.widget.PersonalInfoView;

public class SearchContactsListAdapter extends BaseQuickAdapter<SearchUserListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public SearchContactsListAdapter(Context context) {
        super(R.layout.item_search_contacts);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserListBean.DataBean.ItemsBean item) {
        PersonalInfoView plView = helper.getView(R.id.pl_view);
        CommPersonalInfoBean infoIncludingAll = null;
        // A non-null highlighted name is parsed as HTML so its markup renders. Otherwise the plain
        // real name is used. The show info always goes through Html.fromHtml.
        infoIncludingAll = new CommPersonalInfoBean(item.getAvatar(), item.getHighlightrealName() == null ? item.getRealName() : Html.fromHtml(item.getHighlightrealName()), Html.fromHtml(item.getShowInfo()), item.getCertStatus(), 0);
        plView.setInfoIncludingAll(infoIncludingAll);

        ImageView ivAdd = helper.getView(R.id.iv_add);
        // The action icon is hidden only on the signed-in user's own row, matched against the id
        // from ProfileManager. A null user id never matches. A friend status of 2 shows the
        // send-message icon, and every other value shows the apply-friend icon.
        if (item.getUserId() != null && item.getUserId().equals(ProfileManager.getInstance().getUserId())){
            ivAdd.setVisibility(View.GONE);
        }else{
            ivAdd.setVisibility(View.VISIBLE);
            if (item.getFriendStatus() == 2) {//是好友
                ivAdd.setImageResource(R.mipmap.icon_search_send_message);
            } else {
                ivAdd.setImageResource(R.mipmap.icon_search_apply_friend);
            }
        }
    }
}
