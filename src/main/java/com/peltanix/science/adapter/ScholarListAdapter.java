/*
 * Binds scholar search results: avatar and name, then workplace, academic title, research areas
 * and profile, each showing "--" when null or empty.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScholarListByNameBean;
import com.peltanix.science.utils.GlideUtil;

public class ScholarListAdapter extends BaseQuickAdapter<ScholarListByNameBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public ScholarListAdapter(Context context) {
        super(R.layout.item_scholar_status);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScholarListByNameBean.DataBean.ItemsBean item) {
        GlideUtil.displaySquareAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getRealName());
        helper.setText(R.id.tv_workplace, item.getWorkplace() == null || TextUtils.isEmpty(item.getWorkplace()) ? "--" : item.getWorkplace());
        helper.setText(R.id.tv_official_capacity, item.getAcademicTitle() == null || TextUtils.isEmpty(item.getAcademicTitle()) ? "--" : item.getAcademicTitle());
        helper.setText(R.id.tv_scientific_research_field, item.getResearchAreas() == null || TextUtils.isEmpty(item.getResearchAreas()) ? "--" : item.getResearchAreas());
        // The profile is built as HTML so the "个人简介：" (personal profile) label is grey (#666666)
        // with the text or "--" after it; the profile itself is parsed as HTML too, so any markup
        // in it is rendered.
        helper.setText(R.id.tv_personal_profile, Html.fromHtml(item.getPersonalProfile() == null || TextUtils.isEmpty(item.getPersonalProfile()) ? "<font color='#666666'>个人简介：</font>--" : "<font color='#666666'>个人简介：</font>" + item.getPersonalProfile()));
    }
}
