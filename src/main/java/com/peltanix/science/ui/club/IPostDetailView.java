/*
 * Callbacks for a post detail screen, each receiving the response bean of one request. They cover
 * post detail, comment saving, likes on the post or a comment, following a club, comment deletion,
 * share links, virtual identity info, and live and exchange status, details and room entry. A
 * failed comment save has its own callback, saveCommentError, and getShareUrl also carries a
 * boolean flag.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PostDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.module.IBaseView;

public interface IPostDetailView extends IBaseView {
    void getPostDetail(PostDetailBean bean);
    void saveComment(SaveCommentBean bean);
    /**
     * 评论保存失败
     */
    void saveCommentError();
    //点赞帖子
    void likesTheme(LikesBean bean);
    //点赞评论
    void likesComment(LikesBean bean);
    void followClub(CommonDataBean bean);
    void deleteComment(CommonBean bean);
    void getShareUrl(ArticleShareBean bean,boolean isComment);
    void getVirtualInfo(UserVirtualInfoBean virtualInfoBean);
    void getLiveStatus(LiveStatusBean bean);
    void loadLiveDetail(LiveDetailBean bean);
    void loadExchangeDetail(LiveDetailBean bean);
    void getExchangeStatus(LiveStatusBean bean);
    void enterRoomByLiveNumber(EnterLivingBean enterLivingBean);
    void enterRoomByExchangeNumber(EnterLivingBean enterLivingBean);
}
