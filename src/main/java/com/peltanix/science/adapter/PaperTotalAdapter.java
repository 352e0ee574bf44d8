/*
 * Binds paper items to the single row layout item_parper_list, using the same field mapping as the
 * paper rows of PaperListAdapter. Each bind reads the "is_chinese" value from SPUtil to choose the
 * translated or the original title. A title containing sub or sup tags gets a myfont tag with a
 * 40px size attribute and is parsed by Html.fromHtml with HtmlTagHandler. Author, journal, post
 * date and comment count follow; a null author is shown empty and a zero count shows the comment
 * label.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.ui.publish.HtmlTagHandler;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.SPUtil;

public class PaperTotalAdapter extends BaseQuickAdapter<PaperListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;
    private final boolean isPaper;

    public PaperTotalAdapter(Context context, boolean isPaper) {
        // Every item is inflated from the one layout passed to the base class, so there is no view
        // type handling.
        super(R.layout.item_parper_list);
        this.mContext = context;
        this.isPaper = isPaper;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaperListBean.DataBean.ItemsBean item) {
        if ((boolean) SPUtil.get(mContext, "is_chinese", false)) {
            // A title with neither tag skips HTML parsing and is set as raw text.
            if (!item.getTranslatedTitle().contains("<sub>") && !item.getTranslatedTitle().contains("<sup>")) {
                baseViewHolder.setText(R.id.tv_title, item.getTranslatedTitle());
            } else {
                // The outer check guarantees that at least one tag is present, so one of the
                // branches below always assigns content.
                String content = null;
                if (item.getTranslatedTitle().contains("<sub>") && item.getTranslatedTitle().contains("<sup>")) {
                    // Each opening tag gains a myfont child and each closing tag gains that
                    // child's end, so "x<sup>2</sup>" becomes "x<sup><myfont
                    // size='40px'>2</myfont></sup>".
                    String content_one = item.getTranslatedTitle().replaceAll("<sub>", "<sub><myfont size='40px'>");
                    String content_two = content_one.replaceAll("</sub>", "</myfont></sub>");
                    String content_three = content_two.replaceAll("<sup>", "<sup><myfont size='40px'>");
                    content = content_three.replaceAll("</sup>", "</myfont></sup>");
                } else if (item.getTranslatedTitle().contains("<sub>")) {
                    String content_one = item.getTranslatedTitle().replaceAll("<sub>", "<sub><myfont size='40px'>");
                    content = content_one.replaceAll("</sub>", "</myfont></sub>");
                } else if (item.getTranslatedTitle().contains("<sup>")) {
                    String content_one = item.getTranslatedTitle().replaceAll("<sup>", "<sup><myfont size='40px'>");
                    content = content_one.replaceAll("</sup>", "</myfont></sup>");
                }
                // Html.fromHtml passes the unknown myfont tags to the HtmlTagHandler created for
                // that tag name.
                baseViewHolder.setText(R.id.tv_title, Html.fromHtml(content, null, new HtmlTagHandler("myfont")));
            }
        } else {
            if (!item.getTitle().contains("<sub>") && !item.getTitle().contains("<sup>")) {
                baseViewHolder.setText(R.id.tv_title, item.getTitle());
            } else {
                String content = null;
                if (item.getTitle().contains("<sub>") && item.getTitle().contains("<sup>")) {
                    String content_one = item.getTitle().replaceAll("<sub>", "<sub><myfont size='40px'>");
                    String content_two = content_one.replaceAll("</sub>", "</myfont></sub>");
                    String content_three = content_two.replaceAll("<sup>", "<sup><myfont size='40px'>");
                    content = content_three.replaceAll("</sup>", "</myfont></sup>");
                } else if (item.getTitle().contains("<sub>")) {
                    String content_one = item.getTitle().replaceAll("<sub>", "<sub><myfont size='40px'>");
                    content = content_one.replaceAll("</sub>", "</myfont></sub>");
                } else if (item.getTitle().contains("<sup>")) {
                    String content_one = item.getTitle().replaceAll("<sup>", "<sup><myfont size='40px'>");
                    content = content_one.replaceAll("</sup>", "</myfont></sup>");
                }
                baseViewHolder.setText(R.id.tv_title, Html.fromHtml(content, null, new HtmlTagHandler("myfont")));
            }
        }
        // A null author is replaced by an empty string.
        baseViewHolder.setText(R.id.tv_author, item.getAuthorName() == null ? "" : item.getAuthorName());
        baseViewHolder.setText(R.id.tv_periodical, item.getJournalName());
        baseViewHolder.setText(R.id.tv_time, "发表时间：" + item.getPostDate());
        // A nonzero count is formatted by ConvertUtil.formatNum with false; a count of zero shows
        // the comment label.
        if (item.getCommentCount() != 0) {
            baseViewHolder.setText(R.id.tv_comment, ConvertUtil.formatNum(String.valueOf(item.getCommentCount()), false));
        } else {
            baseViewHolder.setText(R.id.tv_comment, "评论");
        }
    }
}
