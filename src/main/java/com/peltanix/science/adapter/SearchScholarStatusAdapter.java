/*
 * Binds one scholar row in search results: a square avatar, the name, workplace, academic title,
 * research areas and personal profile. Workplace, title, research areas and profile fall back to
 * "--" when null or empty, so those lines never show blank.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SearchScholarStatusBean;
import com.peltanix.science.utils.GlideUtil;

public class SearchScholarStatusAdapter extends BaseQuickAdapter<SearchScholarStatusBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public SearchScholarStatusAdapter(Context context) {
        super(R.layout.item_scholar_status);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchScholarStatusBean.DataBean.ItemsBean item) {
        GlideUtil.displaySquareAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getRealName());
        helper.setText(R.id.tv_workplace, item.getWorkplace() == null || TextUtils.isEmpty(item.getWorkplace()) ? "--" : item.getWorkplace());
        helper.setText(R.id.tv_official_capacity, item.getAcademicTitle() == null || TextUtils.isEmpty(item.getAcademicTitle()) ? "--" : item.getAcademicTitle());
        helper.setText(R.id.tv_scientific_research_field, item.getResearchAreas() == null || TextUtils.isEmpty(item.getResearchAreas()) ? "--" : item.getResearchAreas());
        // The profile follows a fixed label wrapped in a font tag, and the whole string is parsed
        // with Html.fromHtml. The label therefore takes its own color, and any markup inside the
        // profile text is interpreted rather than shown literally.
        CharSequence userProfile = Html.fromHtml(item.getPersonalProfile() == null || TextUtils.isEmpty(item.getPersonalProfile()) ? "<font color='#666666'>个人简介：</font>--"
                : "<font color='#666666'>个人简介：</font>" + item.getPersonalProfile());
        helper.setText(R.id.tv_personal_profile, userProfile);
    }
}
