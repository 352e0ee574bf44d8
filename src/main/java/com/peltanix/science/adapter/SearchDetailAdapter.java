/*
 * Binds literature search results to item_search_detail rows, highlighting the search key in the
 * title, authors, journal and brief. Each of these texts is first stripped of HTML with
 * Html.fromHtml(...).toString(). It is then passed, with the key held from construction, to
 * KeyWordUtil.matcherSearchTitle along with a fixed highlight color. Rows for authors, journal,
 * brief, add-to-database, PDF and publish year are shown or hidden for each item.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SearchListBean;
import com.peltanix.science.utils.KeyWordUtil;

public class SearchDetailAdapter extends BaseQuickAdapter<SearchListBean.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Search key used for highlighting. It is set only in the constructor, so a different key
     * needs a new adapter.
     */
    private String mKey;
    private Context mContext;

    public SearchDetailAdapter(Context context, String key) {
        super(R.layout.item_search_detail);
        mContext = context;
        mKey = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.DataBean.ItemsBean item) {
        String title = Html.fromHtml(item.getTitle()).toString();
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Checked items get a different title color from unchecked ones. Both branches set the
        // color, so a reused row does not keep the previous one.
        if (item.isCheck()){
            tvTitle.setTextColor(mContext.getColor(R.color.dt_color_ff888));
        }else{
            tvTitle.setTextColor(mContext.getColor(R.color.dt_color_ff081));
        }
        if (null != title && title.length() > 0) {
            SpannableString ssTitle = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff9500"), title, mKey);
            tvTitle.setText(ssTitle);
        }
        if (!TextUtils.isEmpty(item.getAuthors())) {
            helper.getView(R.id.tv_author).setVisibility(View.VISIBLE);
            String authors = Html.fromHtml(item.getAuthors()).toString();
            TextView tvAuthor = helper.getView(R.id.tv_author);
            if (null != authors && authors.length() > 0) {
                // The label prefix is part of the string handed to matcherSearchTitle, so
                // highlighting runs over the prefixed text.
                SpannableString ssAuthors = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff9500"), "作者：" + authors, mKey);
                tvAuthor.setText(ssAuthors);
            }
        } else {
            helper.getView(R.id.tv_author).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getJournal_name())) {
            helper.getView(R.id.tv_journal).setVisibility(View.VISIBLE);
            String journal = Html.fromHtml(item.getJournal_name()).toString();
            TextView tvJournal = helper.getView(R.id.tv_journal);
            if (null != journal && journal.length() > 0) {
                SpannableString ssJournal = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff9500"), "期刊：" + journal, mKey);
                tvJournal.setText(ssJournal);
            }
        } else {
            helper.getView(R.id.tv_journal).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getBrief())) {
            helper.getView(R.id.tv_brief).setVisibility(View.VISIBLE);
            String brief = Html.fromHtml(item.getBrief()).toString();
            TextView tvBrief = helper.getView(R.id.tv_brief);
            if (null != brief && brief.length() > 0) {
                SpannableString ssBrief = KeyWordUtil.matcherSearchTitle(Color.parseColor("#ff9500"), "摘要：" + brief, mKey);
                tvBrief.setText(ssBrief);
            }
        } else {
            helper.getView(R.id.tv_brief).setVisibility(View.GONE);
        }

        // An is_object of 1 hides the add-to-database row, and any other value shows it.
        if (item.getIs_object() == 1) {
            helper.getView(R.id.linear_add_database).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.linear_add_database).setVisibility(View.VISIBLE);
        }

        // The PDF row is shown only when a download link string is present.
        if (!TextUtils.isEmpty(item.getDownload_pdf())){
            helper.getView(R.id.linear_pdf).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.linear_pdf).setVisibility(View.GONE);
        }

        // post_date holds seconds. Multiplying by 1000L makes the product a long even if the
        // getter returns int. For example, 1600000000 becomes 1600000000000 ms, which formats with
        // "yyyy" as 2020. A value of 0 hides the year row.
        if (item.getPost_date() != 0){
            helper.getView(R.id.linear_publish_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_publish_time, "发表年份：" + TimeUtils.millis2String(item.getPost_date() * 1000L, "yyyy"));
        }else {
            helper.getView(R.id.linear_publish_time).setVisibility(View.GONE);
        }
    }
}
