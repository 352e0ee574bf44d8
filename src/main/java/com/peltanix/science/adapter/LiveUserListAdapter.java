/*
 * Binds each invited expert of a live session into a PersonalInfoView row. It marks authors, then
 * fills avatar, name, info and certification status only when the user info has both an avatar and
 * a name. Otherwise it clears the row's avatar and name views.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.widget.PersonalInfoView;

/**
 * 直播专家的Adapter
 */
public class LiveUserListAdapter extends BaseQuickAdapter<LiveDetailBean.DataBean.LiveUserListBean, BaseViewHolder> {

  /**
   * The context is used only for the Glide load in the fallback branch.
   */
  private final Context mContext;
  public LiveUserListAdapter(Context context) {
    super(R.layout.item_invited_expert);
    this.mContext = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, LiveDetailBean.DataBean.LiveUserListBean item) {
    PersonalInfoView plView = (PersonalInfoView) helper.getView(R.id.pl_view);
    // The author flag is set before the check, so it also applies when the info is incomplete.
    // Only the value 1 counts as an author.
    plView.setShowAuthor(item.getIsAuthor() == 1);
    // All three conditions must hold. A blank avatar or name sends the row to the fallback even if
    // other info is present.
    if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getAvatar()) && !TextUtils.isEmpty(item.getUserInfo().getRealName()))
    {
      plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getUserInfo().getAvatar(), item.getUserInfo().getRealName(), item.getUserInfo().getShowInfo(), item.getUserInfo().getCertStatus(),0));
    } else {
      // The row goes back to the default avatar and no name, as when first shown, instead of
      // keeping the previous expert's.
      GlideUtil.displayImageAvatar(mContext, "", (ImageView) helper.getView(R.id.iv_user_head));
      helper.setText(R.id.tv_user_name, "");
    }

  }
}
