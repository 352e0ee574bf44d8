/*
 * Binds paper search results to item_parper_search rows. The title uses the highlighted version
 * when one is present. When the title contains <sub> or <sup> tags, their contents are wrapped in
 * a custom myfont tag carrying a size, and the text is parsed with an HtmlTagHandler for that tag.
 * Author, journal and date lines show "--" after the label when the value is null.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.ui.publish.HtmlTagHandler;

public class SearchPaperAdapter extends BaseQuickAdapter<PaperListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public SearchPaperAdapter(Context context) {
        super(R.layout.item_parper_search);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperListBean.DataBean.ItemsBean item) {

        // An empty or null highlight falls back to the plain title in the else branch.
        if (!TextUtils.isEmpty(item.getHighlightTitle())) {
            if (item.getHighlightTitle().contains("<sub>") || item.getHighlightTitle().contains("<sup>")){
                String title = null;
                // Example: "H<sub>2</sub>O" becomes "H<sub><myfont size='40px'>2</myfont></sub>O".
                // The tag strings contain no regex metacharacters, so replaceAll matches them
                // literally. The three branches differ only in which of the two tag pairs get
                // wrapped.
                if (item.getHighlightTitle().contains("<sub>") && item.getHighlightTitle().contains("<sup>")){
                    String s = item.getHighlightTitle().replaceAll("<sub>", "<sub><myfont size=\'40px\'>");
                    String s1 = s.replaceAll("</sub>", "</myfont></sub>");
                    String s2 = s1.replaceAll("<sup>", "<sup><myfont size=\'40px\'>");
                    title = s2.replaceAll("</sup>", "</myfont></sup>");
                } else if (item.getHighlightTitle().contains("<sub>")){
                    String s = item.getHighlightTitle().replaceAll("<sub>", "<sub><myfont size=\'40px\'>");
                    title = s.replaceAll("</sub>", "</myfont></sub>");
                } else if (item.getHighlightTitle().contains("<sup>")){
                    String s = item.getHighlightTitle().replaceAll("<sup>", "<sup><myfont size=\'40px\'>");
                    title = s.replaceAll("</sup>", "</myfont></sup>");
                }
                // Html.fromHtml passes the unknown myfont tag to the HtmlTagHandler, which is
                // built with that tag name.
                helper.setText(R.id.tv_title, Html.fromHtml(title, null, new HtmlTagHandler("myfont")));
            }else {
                // A highlight without sub or sup tags is still parsed as HTML so its markup
                // renders.
                helper.setText(R.id.tv_title, Html.fromHtml(item.getHighlightTitle()));
            }
        } else {
            if (item.getTitle().contains("<sub>") || item.getTitle().contains("<sup>")){
                String title = null;
                if (item.getTitle().contains("<sub>") && item.getTitle().contains("<sup>")){
                    String s = item.getTitle().replaceAll("<sub>", "<sub><myfont size=\'40px\'>");
                    String s1 = s.replaceAll("</sub>", "</myfont></sub>");
                    String s2 = s1.replaceAll("<sup>", "<sup><myfont size=\'40px\'>");
                    title = s2.replaceAll("</sup>", "</myfont></sup>");
                } else if (item.getTitle().contains("<sub>")){
                    String s = item.getTitle().replaceAll("<sub>", "<sub><myfont size=\'40px\'>");
                    title = s.replaceAll("</sub>", "</myfont></sub>");
                } else if (item.getTitle().contains("<sup>")){
                    String s = item.getTitle().replaceAll("<sup>", "<sup><myfont size=\'40px\'>");
                    title = s.replaceAll("</sup>", "</myfont></sup>");
                }
                helper.setText(R.id.tv_title, Html.fromHtml(title, null, new HtmlTagHandler("myfont")));
            }else {
                // A plain title without those tags is set as raw text and is not parsed as HTML.
                helper.setText(R.id.tv_title, item.getTitle());
            }
        }
        // Each null value becomes "--" after its label.
        helper.setText(R.id.tv_author, item.getAuthorName() == null ? "作者：--" : "作者: " + item.getAuthorName());
        helper.setText(R.id.tv_periodical, item.getJournalName() == null ? "期刊：--" : "期刊：" + item.getJournalName());
        helper.setText(R.id.tv_time, item.getPostDate() == null ? "发表时间：--" : "发表时间：" + item.getPostDate());

        // A dissertation type of 0 shows iv_choice, and any other value hides it.
        if (item.getDissertationType() == 0) {
            helper.getView(R.id.iv_choice).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_choice).setVisibility(View.GONE);
        }
    }
}
