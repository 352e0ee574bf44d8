/*
 * Binds paper list items to rows of four view types in a RecyclerView adapter, where each item's
 * own type picks the layout registered in the constructor. Types 1 and 3 are header rows that show
 * a total count and a recommended count as HTML with the numbers colored, and they toggle the
 * tv_null view. Types 2 and 4 share the paper row layout and fill the title, author, journal, post
 * date and comment count. On every bind the title language comes from the value SPUtil returns for
 * the "is_chinese" key. Titles carrying sub or sup tags are rewritten so a custom tag handler can
 * size their contents.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.ui.publish.HtmlTagHandler;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.SPUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The multi-item base class inflates the layout registered for the type each item reports, so an
 * item must report a type from 1 to 4 to get a row from this adapter.
 */
public class PaperListAdapter extends BaseMultiItemQuickAdapter<PaperListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;
    private final boolean isPaper;

    public PaperListAdapter(Context context, boolean isPaper) {
        // Passing null starts the adapter with no data; items are supplied later through the base
        // class.
        super(null);
        this.mContext = context;
        this.isPaper = isPaper;
        // Types 1 and 3 use the sticky today and sticky history header layouts. Types 2 and 4 both
        // inflate item_parper_list and are bound by the same steps below.
        addItemType(1, R.layout.item_paper_sticky_today);
        addItemType(2, R.layout.item_parper_list);
        addItemType(3, R.layout.item_paper_sticky_history);
        addItemType(4, R.layout.item_parper_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaperListBean.DataBean.ItemsBean item) {
        // The view type is read from the holder, so it always matches the layout inflated for this
        // row.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                // A formatter is built on each bind. Its format uses the device's default time
                // zone, so the "today" wording switches at local midnight.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date today = new Date(System.currentTimeMillis());
                // When the item's date node string equals today's date in yyyy-MM-dd form, the
                // header uses the "today" wording; otherwise the date node itself starts the
                // sentence. The test is plain string equality, so a node written in any other
                // format always takes the else branch.
                if (item.getCurrentDateNode().equals(sdf.format(today))) {
                    // Html.fromHtml turns the font tags into color spans, so only the two counts
                    // appear in orange.
                    baseViewHolder.setText(R.id.tv_count, Html.fromHtml("今日共收录<font color='#FF9500'>" + item.getTotal() + "</font>篇，当前显示推荐<font color='#FF9500'>" + item.getRecommendCount() + "</font>篇"));
                } else {
                    baseViewHolder.setText(R.id.tv_count, Html.fromHtml(item.getCurrentDateNode() + "共收录<font color='#FF9500'>" + item.getTotal() + "</font>篇，当前显示推荐<font color='#FF9500'>" + item.getRecommendCount() + "</font>篇"));
                }
                // Visibility is set in both branches because view holders are reused; setting it
                // only in one branch would leave a recycled header with the previous item's
                // tv_null state.
                if (item.isNullToday()) {
                    baseViewHolder.getView(R.id.tv_null).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.tv_null).setVisibility(View.GONE);
                }
                break;
            case 2:
                // The value stored under "is_chinese" is cast to boolean and chooses between the
                // translated title and the original title.
                if ((boolean) SPUtil.get(mContext, "is_chinese", false)) {
                    // A title with neither tag is set as plain text, so it is not parsed as HTML.
                    if (!item.getTranslatedTitle().contains("<sub>") && !item.getTranslatedTitle().contains("<sup>")) {
                        baseViewHolder.setText(R.id.tv_title, item.getTranslatedTitle());
                    } else {
                        // The outer check guarantees that at least one tag is present, so one of
                        // the three branches below always assigns content.
                        String content = null;
                        if (item.getTranslatedTitle().contains("<sub>") && item.getTranslatedTitle().contains("<sup>")) {
                            // replaceAll takes a regex, but these tag strings contain no special
                            // characters, so each occurrence is replaced literally; for example
                            // "H<sub>2</sub>O" becomes "H<sub><myfont
                            // size='40px'>2</myfont></sub>O".
                            String content_one = item.getTranslatedTitle().replaceAll("<sub>", "<sub><myfont size='40px'>");
                            String content_two = content_one.replaceAll("</sub>", "</myfont></sub>");
                            String content_three = content_two.replaceAll("<sup>", "<sup><myfont size='40px'>");
                            // Every sub or sup element now wraps a myfont element nested inside
                            // it, so the closing tags stay in the reverse order of their openings.
                            content = content_three.replaceAll("</sup>", "</myfont></sup>");
                        } else if (item.getTranslatedTitle().contains("<sub>")) {
                            String content_one = item.getTranslatedTitle().replaceAll("<sub>", "<sub><myfont size='40px'>");
                            content = content_one.replaceAll("</sub>", "</myfont></sub>");
                        } else if (item.getTranslatedTitle().contains("<sup>")) {
                            String content_one = item.getTranslatedTitle().replaceAll("<sup>", "<sup><myfont size='40px'>");
                            content = content_one.replaceAll("</sup>", "</myfont></sup>");
                        }
                        // Html.fromHtml handles sub and sup itself and passes the unknown myfont
                        // tags to the HtmlTagHandler built for that tag name.
                        baseViewHolder.setText(R.id.tv_title, Html.fromHtml(content, null, new HtmlTagHandler("myfont")));
                    }
                } else {
                    // When "is_chinese" is false, the same rewrite is applied to the original
                    // title.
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
                // A null author name is shown as an empty string instead of being passed to the
                // view.
                baseViewHolder.setText(R.id.tv_author, item.getAuthorName() == null ? "" : item.getAuthorName());
                baseViewHolder.setText(R.id.tv_periodical, item.getJournalName());
                baseViewHolder.setText(R.id.tv_time, "发表时间：" + item.getPostDate());
                // A nonzero comment count is formatted by ConvertUtil.formatNum with false as its
                // second argument; a count of zero shows the comment label instead of a number.
                if (item.getCommentCount() != 0) {
                    baseViewHolder.setText(R.id.tv_comment, ConvertUtil.formatNum(String.valueOf(item.getCommentCount()), false));
                } else {
                    baseViewHolder.setText(R.id.tv_comment, "评论");
                }
                break;
            case 3:
                // The history header always uses the fixed history wording with no date check;
                // otherwise it matches the type 1 header.
                baseViewHolder.setText(R.id.tv_count, Html.fromHtml("历史共收录<font color='#FF9500'>" + item.getTotal() + "</font>篇，当前显示推荐<font color='#FF9500'>" + item.getRecommendCount() + "</font>篇"));
                if (item.isNullToday()) {
                    baseViewHolder.getView(R.id.tv_null).setVisibility(View.VISIBLE);
                } else {
                    baseViewHolder.getView(R.id.tv_null).setVisibility(View.GONE);
                }
                break;
            case 4:
                // Type 4 rows are bound by the same steps as type 2 rows, so a change to one
                // branch has to be copied to the other to keep both row kinds alike.
                if ((boolean) SPUtil.get(mContext, "is_chinese", false)) {
                    if (!item.getTranslatedTitle().contains("<sub>") && !item.getTranslatedTitle().contains("<sup>")) {
                        baseViewHolder.setText(R.id.tv_title, item.getTranslatedTitle());
                    } else {
                        String content = null;
                        if (item.getTranslatedTitle().contains("<sub>") && item.getTranslatedTitle().contains("<sup>")) {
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
                baseViewHolder.setText(R.id.tv_author, item.getAuthorName() == null ? "" : item.getAuthorName());
                baseViewHolder.setText(R.id.tv_periodical, item.getJournalName());
                baseViewHolder.setText(R.id.tv_time, "发表时间：" + item.getPostDate());
                if (item.getCommentCount() != 0) {
                    baseViewHolder.setText(R.id.tv_comment, ConvertUtil.formatNum(String.valueOf(item.getCommentCount()), false));
                } else {
                    baseViewHolder.setText(R.id.tv_comment, "评论 ");
                }
                break;
        }
    }
}
