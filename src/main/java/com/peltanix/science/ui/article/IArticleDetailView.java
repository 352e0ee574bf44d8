/*
 * Callbacks through which an article detail screen receives server replies: the article itself,
 * likes on the article and on comments, following and unfollowing, saving and deleting comments, a
 * share link, and adding or removing a database entry. Each method takes the reply bean of one
 * request, on top of what IBaseView declares.
 */
package com.peltanix.science.ui.article;

import com.peltanix.science.bean.ArticleDetailBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.module.IBaseView;

public interface IArticleDetailView extends IBaseView {
    void getArticleDetail(ArticleDetailBean bean);

    void likesArticle(LikesBean likesBean);

    void follow(FollowBean followBean);

    void saveComment(SaveCommentBean bean);

    void likesComment(LikesBean likesBean);

    void deleteComment(CommonBean bean);

    void unFollow(CommonDataBean bean);

    void getShareUrl(ArticleShareBean bean);

    void addDatabase(NoteAndMinutesDetailBean noteAndMinutesDetailBean);

    void deleteDatabase(CommonJavaDataBean commonJavaDataBean);
}
