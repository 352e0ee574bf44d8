/*
 * Binds each friend entry into a row holding a single PersonalInfoView, built from the entry's
 * avatar, real name, show-info text and certification status.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.FriendsListBean;
import com.peltanix.science.widget.PersonalInfoView;

public class ContactListAdapter extends BaseQuickAdapter<FriendsListBean.DataBean, BaseViewHolder> {
    private final Context mContext;

    public ContactListAdapter(Context context) {
        super(R.layout.item_contact_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendsListBean.DataBean item) {
        // The cast relies on the pl_view element in item_contact_list being a PersonalInfoView.
        PersonalInfoView plView = (PersonalInfoView) helper.getView(R.id.pl_view);
                    // The view is filled only when both avatar and real name are non-empty;
                    // otherwise it is hidden, so a recycled row never shows its previous person.
                    plView.setVisibility(View.INVISIBLE);
                    // Null is tested separately from emptiness for both avatar and real name. A
                    // null or empty value in either leaves the view at the INVISIBLE state set
                    // just above, which still keeps its space in the row.
                    if (item.getAvatar() != null) {
                        if (!TextUtils.isEmpty(item.getAvatar())) {
                            if (item.getRealName() != null) {
                                if (!TextUtils.isEmpty(item.getRealName())) {
                                    plView.setVisibility(View.VISIBLE);
                                    // The last argument is always 0 in this adapter.
                                    plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getAvatar(), item.getRealName(), item.getShowInfo(), item.getCertStatus(), 0));
                                }
                            }
                        }
                    }
    }
}
