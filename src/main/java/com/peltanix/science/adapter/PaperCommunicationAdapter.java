/*
 * Binds paper rows in BaseQuickAdapter. Each row has an optional live section, a title with a
 * leading icon, an introduction, one image, up to three tags and up to three host names. The first
 * entry of the live list alone drives the live section, with its status picking the status text,
 * colours, icon and the enter-button style. A non-empty live list also hides the host-name strip,
 * so live info and host info never show together. Most blocks set visibility in both branches,
 * which lets a recycled holder be reused without stale content.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.PaperCommunicationListBean;
import com.peltanix.science.utils.CenterAlignImageSpan;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;

public class PaperCommunicationAdapter extends BaseQuickAdapter<PaperCommunicationListBean.DataBean.SelectedListBean, BaseViewHolder> {

    private final Context mContext;

    public PaperCommunicationAdapter(Context context) {
        super(R.layout.item_paper_communication);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperCommunicationListBean.DataBean.SelectedListBean item) {
        // These views are fetched once so the status branches below can restyle them directly.
        TextView mTvLiveStatus = helper.getView(R.id.tv_paper_status);
        ImageView mIvLiveStatus = helper.getView(R.id.iv_paper_status);
        TextView mTvEnterLive = helper.getView(R.id.tv_enter_live);
        // Only index 0 of the live list is read. Later entries do not affect the row.
        if (!EmptyUtils.isEmpty(item.getLiveList())) {
            helper.setGone(R.id.ll_circle, false);
            // tv_all_discussion is hidden in this branch and in the empty branch, so it never
            // shows from this adapter.
            helper.setGone(R.id.tv_all_discussion, true);
            helper.setGone(R.id.rl_live, false);
            helper.setText(R.id.tv_paper_time, item.getLiveList().get(0).getLiveTime());
            // The author and expert badges are hidden when the live entry's matching flag is
            // false.
            helper.setGone(R.id.iv_author, !item.getLiveList().get(0).getHasAuthor());
            helper.setGone(R.id.iv_expert, !item.getLiveList().get(0).getHasExpert());
            // Status 0 (not started) and status 1 (in progress) give the enter button the same
            // text and style. They differ only in the status colour and icon.
            if (item.getLiveList().get(0).getLiveStatus() == 0) {
                mTvLiveStatus.setText("直播待开始");
                mTvEnterLive.setText("加入交流直播间");
                mTvEnterLive.setTextColor(mContext.getColor(R.color.dt_color_9500));
                mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
                mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9500));
                mIvLiveStatus.setVisibility(View.VISIBLE);
                mIvLiveStatus.setImageResource(R.mipmap.home_icon_time);
            } else if (item.getLiveList().get(0).getLiveStatus() == 1) {
                mTvLiveStatus.setText("直播进行中");
                mTvEnterLive.setText("加入交流直播间");
                mTvEnterLive.setTextColor(mContext.getColor(R.color.dt_color_9500));
                mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
                mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_88f3));
                mIvLiveStatus.setVisibility(View.VISIBLE);
                // The in-progress icon is an animated image that Glide loads from a fixed remote
                // address on every bind.
                Glide.with(mContext).load("https://image.example/app/img/live.gif").into(mIvLiveStatus);
            } else if (item.getLiveList().get(0).getLiveStatus() == 2) {
                mTvLiveStatus.setText("直播已结束");
                if (!TextUtils.isEmpty(item.getLiveList().get(0).getOptVideoUrl())) {
                    mTvEnterLive.setText("直播回看");
                    mTvEnterLive.setTextColor(mContext.getColor(R.color.dt_color_9500));
                    mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
                } else {
                    mTvEnterLive.setText("回看生成中");
                    mTvEnterLive.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
                    mTvEnterLive.setBackgroundResource(R.drawable.bg_live_status_2);
                }
                mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_c1d6));
                mIvLiveStatus.setVisibility(View.GONE);
            } else if (item.getLiveList().get(0).getLiveStatus() == 3) {
                mTvLiveStatus.setText("直播已取消");
                mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_c1d6));
                mIvLiveStatus.setVisibility(View.GONE);
            }
        } else {
            helper.setGone(R.id.rl_live, true);
            helper.setGone(R.id.ll_circle, true);
            helper.setGone(R.id.tv_all_discussion, true);
        }
        // An empty topic clears the title, so a recycled view does not keep the previous
        // row's title.
        if (!TextUtils.isEmpty(item.getTopic())) {
            Drawable drawable = mContext.getDrawable(R.mipmap.home_icon_unscramble);
            // An ImageSpan draws its drawable at its bounds, so the bounds are set to the
            // drawable's minimum size before use.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The leading character and space are placeholders. The image span covers index 0 to
            // 1, the first character, so the icon replaces it while the space separates icon from
            // topic.
            SpannableString spannableString = new SpannableString("补 " + item.getTopic());
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            spannableString.setSpan(imageSpan, 0, 1, 1);
            helper.setText(R.id.tv_paper_title, spannableString);
        } else {
            helper.setText(R.id.tv_paper_title, "");
        }
        helper.setText(R.id.tv_paper_content, item.getIntroduction());
        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);
        // Only the first image of the list is shown. An empty list hides iv_paper.
        if (!EmptyUtils.isEmpty(item.getImageList())) {
            helper.setGone(R.id.iv_paper, false);
            GlideUtil.displayImage(mContext, item.getImageList().get(0).getImageUrl(), helper.getView(R.id.iv_paper));
        } else {
            helper.setGone(R.id.iv_paper, true);
        }
        // Each tag shows as its name and value joined by one space, e.g. name "A" and value "B"
        // give "A B". Only lists of size 1, 2 or 3 update tv1 to tv3. A longer list keeps the
        // three views' previous visibility and text.
        if (!EmptyUtils.isEmpty(item.getTagList())) {
            helper.setGone(R.id.ll_paper_tag, false);
            if (item.getTagList().size() == 1) {
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                helper.setText(R.id.tv1, item.getTagList().get(0).getTagName() + " " + item.getTagList().get(0).getTagValue());
            } else if (item.getTagList().size() == 2) {
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                helper.setText(R.id.tv1, item.getTagList().get(0).getTagName() + " " + item.getTagList().get(0).getTagValue());
                helper.setText(R.id.tv2, item.getTagList().get(1).getTagName() + " " + item.getTagList().get(1).getTagValue());
            } else if (item.getTagList().size() == 3) {
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv1, item.getTagList().get(0).getTagName() + " " + item.getTagList().get(0).getTagValue());
                helper.setText(R.id.tv2, item.getTagList().get(1).getTagName() + " " + item.getTagList().get(1).getTagValue());
                helper.setText(R.id.tv3, item.getTagList().get(2).getTagName() + " " + item.getTagList().get(2).getTagValue());
            }
        } else {
            helper.setGone(R.id.ll_paper_tag, true);
        }
        TextView tvTheme2 = helper.getView(R.id.tv_theme2);
        TextView tvTheme3 = helper.getView(R.id.tv_theme3);
        TextView tvTheme4 = helper.getView(R.id.tv_theme4);
        // Host names appear only when the row has no live list and has hosts. The same 1 to 3 size
        // rule as the tags applies, so a fourth host is never shown.
        if (!EmptyUtils.isEmpty(item.getLiveList())) {
            helper.setGone(R.id.ll_circle_theme, true);
        } else if (!EmptyUtils.isEmpty(item.getClubHostList())) {
            helper.setGone(R.id.ll_circle_theme, false);
            if (item.getClubHostList().size() == 1) {
                tvTheme2.setVisibility(View.VISIBLE);
                tvTheme3.setVisibility(View.GONE);
                tvTheme4.setVisibility(View.GONE);
                helper.setText(R.id.tv_theme2, item.getClubHostList().get(0));
            } else if (item.getClubHostList().size() == 2) {
                tvTheme2.setVisibility(View.VISIBLE);
                tvTheme3.setVisibility(View.VISIBLE);
                tvTheme4.setVisibility(View.GONE);
                helper.setText(R.id.tv_theme2, item.getClubHostList().get(0));
                helper.setText(R.id.tv_theme3, item.getClubHostList().get(1));
            } else if (item.getClubHostList().size() == 3) {
                tvTheme2.setVisibility(View.VISIBLE);
                tvTheme3.setVisibility(View.VISIBLE);
                tvTheme4.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_theme2, item.getClubHostList().get(0));
                helper.setText(R.id.tv_theme3, item.getClubHostList().get(1));
                helper.setText(R.id.tv_theme4, item.getClubHostList().get(2));
            }
        } else {
            helper.setGone(R.id.ll_circle_theme, true);
        }
    }
}
