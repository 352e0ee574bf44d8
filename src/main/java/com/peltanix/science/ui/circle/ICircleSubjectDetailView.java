/*
 * Declares the callbacks a circle subject detail screen receives, one per request, each handed the
 * bean for that result: liking the subject or a comment, saving or deleting comments, loading the
 * subject detail, sharing, following or unfollowing, and adding to or deleting from the knowledge
 * base.
 */
package com.peltanix.science.ui.circle;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleSubjectDetailBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.module.IBaseView;

public interface ICircleSubjectDetailView extends IBaseView {
    void likesTheme(LikesBean bean);
    void deleteDatabase(CommonJavaDataBean bean);
    void likesComment(LikesBean bean);
    void saveComment(SaveCommentBean bean);
    void getThemeDetail(CircleSubjectDetailBean bean);
    void deleteComment(CommonBean bean);
    void getShareUrl(ArticleShareBean bean);
    void follow(FollowBean bean);
    void unFollow(CommonDataBean bean);
    //添加到知识库
    void addDatabase(NoteAndMinutesDetailBean bean);
}
