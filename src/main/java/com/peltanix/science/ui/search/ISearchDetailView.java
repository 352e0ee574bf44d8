/*
 * Callbacks through which a presenter sends results to the paper-detail screen. They cover the
 * paper's details, likes on the paper and on comments, saving and deleting comments, following,
 * translation feedback, adding to and removing from the database, and the share link. Each method
 * receives the parsed response bean for one action.
 */
package com.peltanix.science.ui.search;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FeedbackTranslateBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.PaperDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.module.IBaseView;

public interface ISearchDetailView extends IBaseView {
    void getPaperDetail(PaperDetailBean paperDetailBean);

    void likesPaper(LikesBean likesBean);

    void likesComment(LikesBean likesBean);

    void deleteComment(CommonBean commonBean);

    void saveComment(SaveCommentBean saveCommentBean);

    /**
     * This is the one failure callback declared here. It lets the screen react to a failed comment
     * save apart from the success path.
     */
    void saveCommentError();

    void follow(FollowBean followBean);

    void unFollow(CommonDataBean commonDataBean);

    void feedbackTranslate(FeedbackTranslateBean bean);

    void deleteDatabase(CommonJavaDataBean bean);

    void addDatabase(NoteAndMinutesDetailBean noteAndMinutesBean);

    void getShareUrl(ArticleShareBean articleShareBean);
}
