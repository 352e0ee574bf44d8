/*
 * Binds each top-level article comment to a row inflated from item_article_comment_list: the
 * author block, the comment text and time, the like count and like state, and a preview of up to
 * three replies. BaseQuickAdapter calls convert once per bound row, and the reply section takes
 * one of four layouts chosen from replyCount. Each reply line is a plain string in which the
 * replier's name and, when present, the replied-to name carry ClickableSpans. A tap on a span
 * sends that user's id to the listener stored by setOnClickName, but only when that user's
 * virtualStatus is 0. Every span in every row reads that one listener field at tap time, so it
 * must be set before a name can be tapped.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.MyLinkedMovementMethod;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.widget.PersonalInfoView;

/**
 * Item type is ArticleCommenntListBean.DataBean, one per top-level comment; its childList holds
 * the reply entries that convert reads by index, while replyCount alone decides how many preview
 * lines are shown and what the summary line says.
 */
public class ArticleCommentListAdapter extends BaseQuickAdapter<ArticleCommenntListBean.DataBean, BaseViewHolder> {

    /**
     * Held for the adapter's lifetime and used only to resolve color resources, both in convert
     * and inside each span's updateDrawState, which runs whenever a span is drawn.
     */
    private final Context mContext;
    //点击用户名回调
    private ArticleCommentListAdapter.onClickName onClickName;

    /**
     * The context given here must be able to resolve the dt_color_* color resources read during
     * binding and drawing.
     */
    public ArticleCommentListAdapter(Context mContext) {
        // BaseQuickAdapter inflates this layout for each new view holder, so every id looked up in
        // convert must exist in it.
        super(R.layout.item_article_comment_list);
        this.mContext = mContext;
    }

    /**
     * Runs for each row as it is bound, with helper wrapping a view that may be reused from
     * another comment, so each step below sets a value rather than relying on what the view held
     * before. Author block, text, time and like state come first; then the reply section is filled
     * from replyCount: 0 hides it, 1, 2 and 3 each show that many lines, and any other value shows
     * three lines plus a summary.
     */
    @Override
    protected void convert(BaseViewHolder helper, ArticleCommenntListBean.DataBean item) {


        // PersonalInfoView is the author block; it is filled only when all three checks below
        // pass.
        PersonalInfoView plView = helper.getView(R.id.pl_view);

        // User info, its avatar and its real name must all be present; if the info is null, or
        // TextUtils.isEmpty finds either string null or empty, the block is hidden instead of
        // filled.
        if ((item.getCommentUserInfo() != null) && (!TextUtils.isEmpty(item.getCommentUserInfo().getAvatar())) &&
                (!TextUtils.isEmpty(item.getCommentUserInfo().getRealName()))) {
            // Visibility is set back to VISIBLE here because a reused row may still carry
            // INVISIBLE from a comment that lacked an avatar or name.
            plView.setVisibility(View.VISIBLE);
            // certStatus and virtualStatus are passed through as the bean holds them, together
            // with the avatar and real name checked above.
            plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getCommentUserInfo().getAvatar(), item.getCommentUserInfo().getRealName(), "",item.getCommentUserInfo().getCertStatus(),item.getCommentUserInfo().getVirtualStatus()));
        } else {
            // INVISIBLE, not GONE, so the block keeps its layout space and the rest of the row
            // stays in place.
            plView.setVisibility(View.INVISIBLE);
        }

        // The content is shown exactly as the bean holds it, with no trimming or length limit
        // applied here.
        helper.setText(R.id.tv_content, item.getContent());

        // The creation time string is shown unchanged; no date formatting happens in this adapter.
        helper.setText(R.id.tv_time, item.getCreateTime());


        // A zero count shows the word 点赞 in place of a number; any other count, including a
        // negative one, is passed to ConvertUtil.formatNum as a decimal string, with false as its
        // second argument.
        if (item.getLikeCount() != 0) {
            helper.setText(R.id.tv_likes, ConvertUtil.formatNum(String.valueOf(item.getLikeCount()), false));
        } else {
            // Setting the text in both branches matters on a reused row, which could otherwise
            // keep the number from an earlier comment.
            helper.setText(R.id.tv_likes, "点赞");
        }


        // tvLikes is the same view filled just above; it is fetched again here only to set its
        // color.
        ImageView ivLikes = helper.getView(R.id.iv_likes);
        TextView tvLikes = helper.getView(R.id.tv_likes);

        // isLike 0 selects icon_find_likes with dt_color_ff959 text; every other value, not only
        // 1, selects icon_find_liked with dt_color_ffff9.
        if (item.getIsLike() == 0) {
            ivLikes.setImageResource(R.mipmap.icon_find_likes);
            tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
        } else {
            ivLikes.setImageResource(R.mipmap.icon_find_liked);
            tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
        }

        //有二级评论
        if (item.getReplyCount() != 0) {
            // The reply container is made visible again on each bind because a reused row may have
            // hidden it for a comment with no replies.
            helper.getView(R.id.linear_sub_comment).setVisibility(View.VISIBLE);

            // Three preview lines plus a summary line; every branch below sets the visibility of
            // all four, so no line from a previously bound comment stays on screen.
            TextView tvSubOne = helper.getView(R.id.tv_sub_comment_one);
            TextView tvSubTwo = helper.getView(R.id.tv_sub_comment_two);
            TextView tvSubThree = helper.getView(R.id.tv_sub_comment_three);
            TextView tvSubCount = helper.getView(R.id.tv_sub_comment_detail);

            //如果有1个回复
            if (item.getReplyCount() == 1) {

                // One reply: only the first line shows; the second and third lines and the summary
                // are GONE, so they take no space.
                tvSubOne.setVisibility(View.VISIBLE);
                tvSubTwo.setVisibility(View.GONE);
                tvSubThree.setVisibility(View.GONE);
                tvSubCount.setVisibility(View.GONE);

                // A transparent highlight keeps a pressed span from being painted with the view's
                // highlight color.
                tvSubOne.setHighlightColor(Color.TRANSPARENT);
                // A ClickableSpan reacts only when the TextView's movement method passes touches
                // to it, so the shared MyLinkedMovementMethod instance is installed on each
                // visible line before its spans are attached.
                tvSubOne.setMovementMethod(MyLinkedMovementMethod.getInstance());
                // Long-press is turned off for the line, so a long touch does not start the view's
                // long-click handling.
                tvSubOne.setLongClickable(false);

                // The reply form is used only when replyUserInfo and its real name are both
                // non-null; otherwise the line falls back to the plain form. childList must hold
                // at least one entry here, since index 0 is read without a size check, and the
                // replier's user info must be non-null because its real name is read directly.
                if (item.getChildList().get(0).getReplyUserInfo() != null && item.getChildList().get(0).getReplyUserInfo().getRealName() != null) {
                    // The string is replier name, then 回复, then the replied-to name, a colon, two
                    // spaces and the content; with Ann, Bob and Hi it reads Ann回复Bob:  Hi.
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(0).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    // name and relyname are read from the same fields used in str so their lengths
                    // give exact span bounds; name must be non-null because name.length() is
                    // called below.
                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(0).getReplyUserInfo().getRealName();

                    // Span over the replier's name; it is created anew on each bind, so its
                    // handler refers to the item of this bind rather than to an earlier comment
                    // shown in the same row.
                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // A user whose virtualStatus is not 0 gets a colored name but no
                            // callback; the user id is looked up from childList at tap time, and
                            // onClickName must be non-null by then because it is called without a
                            // check.
                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }
                        }

                        // super sets the link color and underline on the paint, and both are
                        // overwritten right after, so the name is drawn in dt_color_0f3 with no
                        // underline.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    // Span over the replied-to name; it reads replyUserInfo, which the enclosing
                    // check found non-null when the row was bound.
                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // Same rule as the replier span: the callback fires only for
                            // virtualStatus 0, and it passes the replied-to user's id, not the
                            // replier's.
                            if (item.getChildList().get(0).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getReplyUserInfo().getUserId());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Span bounds: the replier span covers 0 up to name.length(), and the
                    // replied-to span starts two characters later, past 回复. With Ann and Bob, Ann
                    // covers 0 to 3, 回复 covers 3 to 5, and Bob covers 5 to 8; the colon and
                    // content stay plain. The result goes to loadView with tvSubOne as its target.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubOne);

                } else {
                    // Without a replied-to user the line is the replier name, a colon, two spaces
                    // and the content, for example Ann:  Hi, and only the name carries a span.
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();


                    // Same click rule as the reply form: the callback fires only when the
                    // replier's virtualStatus is 0.
                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // A single span from 0 to name.length(); for Ann that covers characters 0 to
                    // 3, leaving the colon and the content plain.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubOne);
                }


                //如果有2个回复
            } else if (item.getReplyCount() == 2) {

                // Two replies: the first two lines show, while the third line and the summary are
                // GONE; childList must hold at least two entries, since index 1 is read below.
                tvSubOne.setVisibility(View.VISIBLE);
                tvSubTwo.setVisibility(View.VISIBLE);
                tvSubThree.setVisibility(View.GONE);
                tvSubCount.setVisibility(View.GONE);

                // Each visible line gets the same highlight, movement method and long-click setup
                // as in the one-reply case, before its spans are attached.
                tvSubOne.setHighlightColor(Color.TRANSPARENT);
                tvSubOne.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubOne.setLongClickable(false);

                tvSubTwo.setHighlightColor(Color.TRANSPARENT);
                tvSubTwo.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubTwo.setLongClickable(false);

                // The first line is built from index 0 exactly as in the one-reply branch,
                // choosing between the reply form and the plain form.
                if (item.getChildList().get(0).getReplyUserInfo() != null && item.getChildList().get(0).getReplyUserInfo().getRealName() != null) {
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(0).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(0).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(0).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getReplyUserInfo().getUserId());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Bounds come from the index 0 names; the second line below computes its own
                    // bounds from index 1.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubOne);

                } else {
                    // Plain form for the first entry, used when it has no replied-to user or no
                    // replied-to name.
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubOne);

                }


                // The second line reads index 1 and makes the reply-or-plain choice on its own, so
                // the two lines may use different forms.
                if (item.getChildList().get(1).getReplyUserInfo() != null && item.getChildList().get(1).getReplyUserInfo().getRealName() != null) {
                    // Same layout as the first line; with replier Carol and replied-to Ann the
                    // string reads Carol回复Ann:  followed by the content.
                    String str = item.getChildList().get(1).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(1).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(1).getContent();

                    String name = item.getChildList().get(1).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(1).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getReplyUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Offsets come from the index 1 names: with Carol (5 characters) 回复 covers 5
                    // to 7 and Ann covers 7 to 10.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubTwo);

                } else {
                    // Plain form for the second entry; only the replier name is clickable.
                    String str = item.getChildList().get(1).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(1).getContent();

                    String name = item.getChildList().get(1).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getCommentUserInfo().getUserId());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Written into tvSubTwo, so the first line's text set above is left untouched.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubTwo);
                }


                //如果有3个回复
            } else if (item.getReplyCount() == 3) {
                // Three replies: all three lines are visible and the summary is GONE, since every
                // reply fits in the preview; childList must hold at least three entries for the
                // index 2 reads below.
                tvSubOne.setVisibility(View.VISIBLE);
                tvSubTwo.setVisibility(View.VISIBLE);
                tvSubThree.setVisibility(View.VISIBLE);
                tvSubCount.setVisibility(View.GONE);

                // All three lines get the same click setup before any spans are attached, because
                // each may carry a clickable name.
                tvSubOne.setHighlightColor(Color.TRANSPARENT);
                tvSubOne.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubOne.setLongClickable(false);

                tvSubTwo.setHighlightColor(Color.TRANSPARENT);
                tvSubTwo.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubTwo.setLongClickable(false);

                // The third line needs this setup too; without a movement method its spans would
                // be drawn but would not respond to taps.
                tvSubThree.setHighlightColor(Color.TRANSPARENT);
                tvSubThree.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubThree.setLongClickable(false);

                // Each of the three lines repeats the per-entry logic with index 0, 1 and 2, and
                // each entry's own replyUserInfo decides its form.
                if (item.getChildList().get(0).getReplyUserInfo() != null && item.getChildList().get(0).getReplyUserInfo().getRealName() != null) {
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(0).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(0).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(0).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getReplyUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Written into tvSubOne; the entries at index 1 and 2 below fill tvSubTwo and
                    // tvSubThree in that order.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubOne);

                } else {
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubOne);
                }


                // Second entry, index 1, with its own reply-or-plain choice.
                if (item.getChildList().get(1).getReplyUserInfo() != null && item.getChildList().get(1).getReplyUserInfo().getRealName() != null) {
                    String str = item.getChildList().get(1).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(1).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(1).getContent();

                    String name = item.getChildList().get(1).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(1).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getReplyUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Bounds here are computed from the index 1 names, independent of the first
                    // line.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubTwo);

                } else {
                    String str = item.getChildList().get(1).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(1).getContent();

                    String name = item.getChildList().get(1).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubTwo);
                }


                // Third entry, index 2; this and the more-than-three branch are the only places
                // tvSubThree is filled.
                if (item.getChildList().get(2).getReplyUserInfo() != null && item.getChildList().get(2).getReplyUserInfo().getRealName() != null) {
                    // Same layout as the other lines: replier, 回复, replied-to name, colon, two
                    // spaces, content.
                    String str = item.getChildList().get(2).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(2).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(2).getContent();

                    String name = item.getChildList().get(2).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(2).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(2).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(2).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(2).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(2).getReplyUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Same offsets rule: replier span from 0, replied-to span from name.length() +
                    // 2, written into tvSubThree.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubThree);

                } else {
                    // Plain form for the third entry when it has no replied-to name.
                    String str = item.getChildList().get(2).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(2).getContent();

                    String name = item.getChildList().get(2).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(2).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(2).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Single span on the replier name, for example 0 to 3 for Ann.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubThree);
                }

                //如果回复超过3个
            } else {
                // Any other nonzero count lands here, including values above 3 and negative ones:
                // three lines plus the summary are shown. Only the first three childList entries
                // are drawn, and the list must still hold at least three of them.
                tvSubOne.setVisibility(View.VISIBLE);
                tvSubTwo.setVisibility(View.VISIBLE);
                tvSubThree.setVisibility(View.VISIBLE);
                // The summary line is visible only in this branch; the 1, 2 and 3 branches set it
                // GONE.
                tvSubCount.setVisibility(View.VISIBLE);

                // Same click setup on all three lines as in the three-reply branch.
                tvSubOne.setHighlightColor(Color.TRANSPARENT);
                tvSubOne.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubOne.setLongClickable(false);

                tvSubTwo.setHighlightColor(Color.TRANSPARENT);
                tvSubTwo.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubTwo.setLongClickable(false);

                tvSubThree.setHighlightColor(Color.TRANSPARENT);
                tvSubThree.setMovementMethod(MyLinkedMovementMethod.getInstance());
                tvSubThree.setLongClickable(false);

                // The three preview lines are built exactly as in the three-reply branch, from
                // index 0, 1 and 2.
                if (item.getChildList().get(0).getReplyUserInfo() != null && item.getChildList().get(0).getReplyUserInfo().getRealName() != null) {
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(0).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(0).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(0).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getReplyUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Written into tvSubOne, with bounds from the index 0 names.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubOne);

                } else {
                    String str = item.getChildList().get(0).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(0).getContent();

                    String name = item.getChildList().get(0).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(0).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(0).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubOne);
                }


                // Second preview line from index 1; entries past index 2 are never read for
                // display.
                if (item.getChildList().get(1).getReplyUserInfo() != null && item.getChildList().get(1).getReplyUserInfo().getRealName() != null) {
                    String str = item.getChildList().get(1).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(1).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(1).getContent();

                    String name = item.getChildList().get(1).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(1).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(1).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getReplyUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Written into tvSubTwo, with bounds from the index 1 names.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubTwo);

                } else {
                    String str = item.getChildList().get(1).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(1).getContent();

                    String name = item.getChildList().get(1).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            if (item.getChildList().get(1).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(1).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubTwo);
                }


                // Third preview line from index 2, after which only the summary tells the user
                // more replies exist.
                if (item.getChildList().get(2).getReplyUserInfo() != null && item.getChildList().get(2).getReplyUserInfo().getRealName() != null) {
                    String str = item.getChildList().get(2).getCommentUserInfo().getRealName() + "回复" + item.getChildList().get(2).getReplyUserInfo().getRealName() + ":  " + item.getChildList().get(2).getContent();

                    String name = item.getChildList().get(2).getCommentUserInfo().getRealName();
                    String relyname = item.getChildList().get(2).getReplyUserInfo().getRealName();

                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(2).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(2).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };

                    ClickableSpan replyNameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(2).getReplyUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(2).getReplyUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    // Written into tvSubThree, with bounds from the index 2 names.
                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .addClickSpan(name.length() + 2, name.length() + 2 + relyname.length(), replyNameSpan)
                            .loadView(tvSubThree);

                } else {
                    // Plain form for the third entry when it has no replied-to name.
                    String str = item.getChildList().get(2).getCommentUserInfo().getRealName() + ":  " + item.getChildList().get(2).getContent();

                    String name = item.getChildList().get(2).getCommentUserInfo().getRealName();


                    ClickableSpan nameSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {

                            if (item.getChildList().get(2).getCommentUserInfo().getVirtualStatus() == 0) {
                                onClickName.onName(item.getChildList().get(2).getCommentUserInfo().getUserId());
                            }

                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false); //去掉下划线
                        }
                    };


                    SpannableStringUtils.getInstance()
                            .setString(str)
                            .addClickSpan(0, name.length(), nameSpan)
                            .loadView(tvSubThree);
                }

                // The summary uses replyCount, not the childList size, so it can report more
                // replies than the list carries; for replyCount 7 it reads 查看全部7条回复.
                tvSubCount.setText("查看全部" + item.getReplyCount() + "条回复");
            }
        } else {//没有二级评论
            // Only the container is hidden; the lines inside keep whatever text and visibility an
            // earlier bind left, and the next bind with replies resets them.
            helper.getView(R.id.linear_sub_comment).setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户名回调
     *
     * @param onClickName onClickName
     */
    public void setOnClickName(ArticleCommentListAdapter.onClickName onClickName) {
        // Replaces any earlier listener; spans already built read this field at tap time, so the
        // new listener takes effect without rebinding, and a null value makes a tap on an eligible
        // name fail.
        this.onClickName = onClickName;
    }


    /**
     * 评论列表中点击用户名
     */
    public interface onClickName {
        //点击用户名回调接口
        void onName(String userId);
    }
}
