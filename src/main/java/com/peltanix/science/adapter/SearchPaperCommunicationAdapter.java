/*
 * Binds one search-result row for papers or communications: a title, an introduction, an optional
 * cover image and up to three tag labels. The base adapter inflates the layout passed to the
 * constructor and calls convert for each visible row. Rows are recycled, so each image and tag
 * branch sets visibility both ways. The stored context is used only for image loading.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SearchPaperCommunicationBean;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;

public class SearchPaperCommunicationAdapter extends BaseQuickAdapter<SearchPaperCommunicationBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public SearchPaperCommunicationAdapter(Context context) {
        super(R.layout.item_search_paper_communication);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchPaperCommunicationBean.DataBean.ItemsBean item) {
        if (!TextUtils.isEmpty(item.getTopic())) {
            // A non-null highlight topic is parsed as HTML so the marked search match renders
            // styled; otherwise the plain topic is shown. When the topic is empty the title view
            // is not written at all.
            helper.setText(R.id.tv_paper_title, item.getHighlightTopic() == null ? item.getTopic() : Html.fromHtml(item.getHighlightTopic()));
        }
        helper.setText(R.id.tv_paper_content, item.getIntroduction());

        TextView tv1 = helper.getView(R.id.tv1);
        TextView tv2 = helper.getView(R.id.tv2);
        TextView tv3 = helper.getView(R.id.tv3);

        // Only the first image of the list is loaded; with no images the image view is removed
        // from the layout instead of showing a blank space.
        if (!EmptyUtils.isEmpty(item.getImageList())) {
            helper.setGone(R.id.iv_paper, false);
            GlideUtil.displayImage(mContext, item.getImageList().get(0).getImageUrl(), (ImageView) helper.getView(R.id.iv_paper));
        } else {
            helper.setGone(R.id.iv_paper, true);
        }

        if (!EmptyUtils.isEmpty(item.getTagList())) {
            helper.setGone(R.id.ll_paper_tag, false);
            // Up to three tags are bound. With four or more, only the first three are shown.
            if (item.getTagList().size() == 1) {
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                // Each label is the tag name and the tag value joined by one space, so name "IF"
                // with value "5.2" gives "IF 5.2".
                helper.setText(R.id.tv1, item.getTagList().get(0).getTagName() + " " + item.getTagList().get(0).getTagValue());
            } else if (item.getTagList().size() == 2) {
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                helper.setText(R.id.tv1, item.getTagList().get(0).getTagName() + " " + item.getTagList().get(0).getTagValue());
                helper.setText(R.id.tv2, item.getTagList().get(1).getTagName() + " " + item.getTagList().get(1).getTagValue());
            } else {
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
    }
}
