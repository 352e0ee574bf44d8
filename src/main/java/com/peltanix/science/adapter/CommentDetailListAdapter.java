/*
 * Binds each comment to a row: author header, content, time and like state. When the comment
 * replies to a named user, the text is prefixed with "回复", the name and a colon, and the name
 * becomes a link that passes the reply user's id to the onClickName listener. setOnClickName has
 * to be called before such a name is tapped, because the click calls the listener without a check.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.widget.PersonalInfoView;

public class CommentDetailListAdapter extends BaseQuickAdapter<ArticleCommenntListBean.DataBean,BaseViewHolder> {

    private final Context mContext;
    /**
     * Receiver of name taps; set through setOnClickName and held until replaced.
     */
    private  onClickName onClickName;

    public CommentDetailListAdapter(Context context) {
        super(R.layout.item_comment_detail_list);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleCommenntListBean.DataBean item) {
        PersonalInfoView plView = helper.getView(R.id.pl_view);
        // Both avatar and name must be present, otherwise the header is hidden so a recycled row
        // shows no old user info.
        if (item.getCommentUserInfo() != null && item.getCommentUserInfo().getAvatar() != null &&
                !TextUtils.isEmpty(item.getCommentUserInfo().getAvatar()) &&
                item.getCommentUserInfo().getRealName() != null &&
                !TextUtils.isEmpty(item.getCommentUserInfo().getRealName())) {
            plView.setVisibility(View.VISIBLE);
            plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getCommentUserInfo().getAvatar(),
                    item.getCommentUserInfo().getRealName(),
                    "",
                    item.getCommentUserInfo().getCertStatus(),item.getCommentUserInfo().getVirtualStatus()));
        } else {
            plView.setVisibility(View.INVISIBLE);
        }
        TextView tvContent = helper.getView(R.id.tv_content);
        // The reply prefix is built only when a reply user with a non-null name exists; otherwise
        // the plain content is shown.
        if (item.getReplyUserInfo() != null&&item.getReplyUserInfo().getRealName()!=null){
            // A transparent highlight removes the tap highlight on the link, LinkMovementMethod
            // routes taps to the span, and long clicks are turned off on the text.
            tvContent.setHighlightColor(Color.TRANSPARENT);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setLongClickable(false);
            // Example: name "Ann" and content "hi" give "回复Ann:  hi"; the span from 2 to 5 covers
            // exactly "Ann" after the two-character prefix.
            String string = "回复" + item.getReplyUserInfo().getRealName() + ":" + "  "+item.getContent();
            final String key1 = item.getReplyUserInfo().getRealName();
            final ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Only reply users whose virtual status is 0 forward their id; taps on other
                    // names do nothing.
                    if (item.getReplyUserInfo().getVirtualStatus()==0){
                        onClickName.onName(item.getReplyUserInfo().getUserId());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.dt_color_0f3));
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };
            SpannableStringUtils
                    .getInstance()
                    .setString(string)
                    .addClickSpan(2, key1.length()+2,clickableSpan1)
                    .loadView(tvContent);
        }else {
            tvContent.setText(item.getContent());
        }
        //评论时间
        helper.setText(R.id.tv_time, item.getCreateTime());
        //评论点赞数
        if (item.getLikeCount()!=0){
            // Unlike ClubAdapter, the count is shown as the raw number with no formatting; zero
            // shows the label instead.
            helper.setText(R.id.tv_likes, "" + item.getLikeCount());
        }else {
            helper.setText(R.id.tv_likes, "点赞");
        }
        //评论点赞--
        ImageView ivLikes = helper.getView(R.id.iv_likes);
        TextView tvLikes = helper.getView(R.id.tv_likes);
        // isLike 0 shows the empty icon and muted color; any other value shows the liked icon and
        // highlight color.
        if (item.getIsLike() == 0) {//0--点赞
            ivLikes.setImageResource(R.mipmap.icon_find_likes);
            tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
        } else {
            ivLikes.setImageResource(R.mipmap.icon_find_liked);
            tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
        }
    }
    /**
     * Replaces any earlier listener; one listener serves all rows.
     */
    public void setOnClickName(onClickName onClickName){
        this.onClickName=onClickName;
    }
    /**
     * Callback for taps on a reply user's name, receiving that user's id.
     */
    public interface onClickName {
        void onName(String id);
    }
}
