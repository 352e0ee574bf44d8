/*
 * Callbacks through which the comment-detail presenter returns the results of sending, liking,
 * deleting and virtual-user queries; list loading uses a separate load-data view.
 */
package com.peltanix.science.ui.comment;

import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.module.IBaseView;

public interface ICommentDetailView extends IBaseView {

    //发布回复或评论
    void saveComment(SaveCommentBean saveCommentBean);

    //发布回复或评论失败
    void saveCommentError();

    //评论点赞完成
    void likesDataComment(LikesBean likesBean);

    //回复点赞完成
    void likesComment(LikesBean likesBean);

    //删除评论或回复
    void deleteComment(CommonBean commonBean);

    //查询虚拟用户信息
    void getVirtualInfo(UserVirtualInfoBean userVirtualInfoBean);
}
