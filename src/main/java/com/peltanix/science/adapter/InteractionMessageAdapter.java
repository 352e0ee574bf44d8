/*
 * Shows interaction messages in five view types. Type 1 (a follow) has its own layout and fills
 * avatar, time, name and a fixed reason. Types 2 to 5 share one layout and pass through
 * operateMessage. That method parses the item's JSON content, branches on the item's own type
 * value, and sets the reason, the text fields and which parts are visible.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.InteractionMessageBean;
import com.peltanix.science.utils.GlideUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractionMessageAdapter  extends BaseMultiItemQuickAdapter<InteractionMessageBean.DataBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public InteractionMessageAdapter(Context context) {
        // Passing null starts the adapter with no data. Types 2 to 5 share one layout, so every
        // branch of operateMessage sets the visibility of the comment block, the content text and
        // the thumbnail, because a reused holder keeps the last row's state.
        super(null);
        this.mContext = context;
        addItemType(1, R.layout.item_interactive_message_follow);
        addItemType(2, R.layout.item_interactive_message_other);
        addItemType(3, R.layout.item_interactive_message_other);
        addItemType(4, R.layout.item_interactive_message_other);
        addItemType(5, R.layout.item_interactive_message_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractionMessageBean.DataBean.ItemsBean item) {
        switch (helper.getItemViewType()){
            case 1:
                GlideUtil.displayImageAvatar(mContext,item.getEventUserInfo().getAvatar(),(ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_time,item.getCreateTime());
                helper.setText(R.id.name,item.getEventUserInfo().getRealName());
                helper.setText(R.id.tv_reason,"关注了你");
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // operateMessage runs first. If parsing fails, the avatar and time below are still
                // set.
                operateMessage(helper, item);
                GlideUtil.displayImageAvatar(mContext,item.getEventUserInfo().getAvatar(),(ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_time,item.getCreateTime());
                break;

        }
    }

    private void operateMessage(BaseViewHolder helper, InteractionMessageBean.DataBean.ItemsBean item) {
        try {
            // Malformed content throws JSONException here, and the catch at the end handles it.
            JSONObject jsonObject = new JSONObject(item.getContent());
            if (item.getType() == 2){
                helper.setText(R.id.tv_reason,"回复了你");
                // setGone(id, false) shows a view and setGone(id, true) hides it. Replies show
                // both the quoted comment block and the reply text.
                helper.setGone(R.id.linear_original_comments,false);
                helper.setGone(R.id.tv_content,false);
                // The top-level content goes to the quoted comment view. The nested replyComment
                // content becomes the main text.
                String content = jsonObject.optString("content");

                // getJSONObject throws JSONException when the key is absent, so content without
                // joinInfo or replyComment is caught below like any other parse failure.
                JSONObject joinInfo  = jsonObject.getJSONObject("joinInfo");
                String title = joinInfo.optString("title");
                String articleContent  = joinInfo.optString("content");
                String thumbnailUrl  =  joinInfo.optString("thumbnailUrl");

                JSONObject replyComment = jsonObject.getJSONObject("replyComment");
                String replyContent = replyComment.optString("content");
                helper.setText(R.id.tv_content,replyContent);
                helper.setText(R.id.tv_original_comments,content);
                helper.setText(R.id.tv_title,title);
                helper.setText(R.id.tv_article_content,articleContent);
                // optString returns an empty string for a missing key, so a message without
                // thumbnailUrl hides the image instead of loading nothing.
                if (!TextUtils.isEmpty(thumbnailUrl)){
                    helper.setGone(R.id.iv_article_content,false);
                    GlideUtil.displayImage(mContext,thumbnailUrl,(ImageView) helper.getView(R.id.iv_article_content));
                }else {
                    helper.setGone(R.id.iv_article_content,true);
                }


            }else if (item.getType() == 3){
                // Comments hide the quoted block and show their own content as the main text.
                helper.setText(R.id.tv_reason,"评论了你");
                helper.setGone(R.id.linear_original_comments,true);
                helper.setGone(R.id.tv_content,false);
                String content = jsonObject.optString("content");
                JSONObject joinInfo  = jsonObject.getJSONObject("joinInfo");
                String title = joinInfo.optString("title");
                String articleContent  = joinInfo.optString("content");
                String thumbnailUrl  =  joinInfo.optString("thumbnailUrl");
                helper.setText(R.id.tv_content,content);
                helper.setText(R.id.tv_title,title);
                helper.setText(R.id.tv_article_content,articleContent);
                if (!TextUtils.isEmpty(thumbnailUrl)){
                    helper.setGone(R.id.iv_article_content,false);
                    GlideUtil.displayImage(mContext,thumbnailUrl,(ImageView) helper.getView(R.id.iv_article_content));
                }else {
                    helper.setGone(R.id.iv_article_content,true);
                }

            }else if (item.getType() == 4){
                // Likes on a comment show the liked comment in the quoted block and hide the main
                // text.
                helper.setText(R.id.tv_reason,"赞了你的评论");
                helper.setGone(R.id.linear_original_comments,false);
                helper.setGone(R.id.tv_content,true);
                String content = jsonObject.optString("content");

                JSONObject joinInfo  = jsonObject.getJSONObject("joinInfo");
                String title = joinInfo.optString("title");
                String articleContent  = joinInfo.optString("content");
                String thumbnailUrl  =  joinInfo.optString("thumbnailUrl");
                helper.setText(R.id.tv_original_comments,content);
                helper.setText(R.id.tv_title,title);
                helper.setText(R.id.tv_article_content,articleContent);
                if (!TextUtils.isEmpty(thumbnailUrl)){
                    helper.setGone(R.id.iv_article_content,false);
                    GlideUtil.displayImage(mContext,thumbnailUrl,(ImageView) helper.getView(R.id.iv_article_content));
                }else {
                    helper.setGone(R.id.iv_article_content,true);
                }
            }else if (item.getType() == 5){
                // Likes on an article read title, content and thumbnail from the top level rather
                // than from joinInfo, so a missing joinInfo does not fail here. Both comment views
                // are hidden.
                helper.setText(R.id.tv_reason,"赞了你的文章");
                helper.setGone(R.id.linear_original_comments,true);
                helper.setGone(R.id.tv_content,true);
                String content = jsonObject.optString("content");
                String title = jsonObject.optString("title");
                String thumbnailUrl  =  jsonObject.optString("thumbnailUrl");

                helper.setText(R.id.tv_title,title);
                helper.setText(R.id.tv_article_content,content);
                if (!TextUtils.isEmpty(thumbnailUrl)){
                    helper.setGone(R.id.iv_article_content,false);
                    GlideUtil.displayImage(mContext,thumbnailUrl,(ImageView) helper.getView(R.id.iv_article_content));
                }else {
                    helper.setGone(R.id.iv_article_content,true);
                }
            }
        } catch (JSONException e) {
            // The failure is only logged. Any text and visibility set before the exception stay on
            // the row.
            e.printStackTrace();
        }



    }
}
