/*
 * Loads one comment's replies page by page and sends replies, likes, deletions and virtual-user
 * lookups to the server. Paged loading reports to the generic load-data view; the other requests
 * report to the comment-detail view. getData fetches page 1 and resets the page counter, and
 * getMoreData reads and advances it, so a refresh must come first for the pages to line up.
 */
package com.peltanix.science.ui.comment;

import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentDetailPresenter implements IBasePresenter {
    /**
     * Receives the outcomes of the send, like, delete and virtual-info requests; list loading goes
     * to mView instead.
     */
    private final ICommentDetailView mICommentDetailView;
    private final ILoadDataView mView;
    /**
     * Comment whose replies are listed, fixed for the presenter's lifetime; only the two paging
     * methods read it, since saveComment and deleteComment take their own commentId.
     */
    private final int commentId;
    //加载更多时从第二页开始
    private int nextPage = 2;

    public CommentDetailPresenter(ICommentDetailView ICommentDetailView, ILoadDataView loadDataView, int commentId) {
        mView = loadDataView;
        mICommentDetailView = ICommentDetailView;
        this.commentId = commentId;
    }

    @Override
    public void getData(final boolean isRefresh) {
        RetrofitService.getDetailCommentList(commentId, 1)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a non-refresh load shows the loading view, and onError and
                        // onComplete hide it under the same condition, so showing and hiding stay
                        // paired.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean bean) {
                        mView.loadData(bean);
                        // Page 1 is now on screen, so the next load-more asks for page 2 again and
                        // drops any later position from before the refresh.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // finishRefresh runs on either terminal event, refresh or not, so the
                        // refresh indicator stops in both cases.
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                    }
                });
    }


    @Override
    public void getMoreData() {
        // Example: after a refresh nextPage is 2; two successful load-mores fetch pages 2 and 3
        // and leave it at 4.
        RetrofitService.getDetailCommentList(commentId, nextPage)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean bean) {
                        mView.loadMoreData(bean);
                        // Advanced only after data arrives, so a failed request leaves nextPage
                        // unchanged and the next load-more asks for the same page.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * 评论回复
     *
     * @param content       评论内容
     * @param commentId     被回复的评论id
     * @param targetId      评论或回复的目标ID
     * @param virtualUserId 虚拟用户ID
     * @param targetType    评论类型
     */
    void saveComment(String content, int commentId, String targetId, String virtualUserId,int targetType) {
        // The commentId parameter is the comment being replied to and shadows the field. Arguments
        // go on in the order content, commentId, targetId, targetType, virtualUserId. This is the
        // only request whose failure reaches the view, through saveCommentError.
        RetrofitService.saveComment(content, commentId, targetId, targetType, virtualUserId).subscribe(new Observer<SaveCommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SaveCommentBean saveCommentBean) {
                mICommentDetailView.saveComment(saveCommentBean);
            }

            @Override
            public void onError(Throwable e) {
                mICommentDetailView.saveCommentError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 点赞评论
     *
     * @param event    点赞事件
     * @param targetId 评论ID
     */
    void likesDataComment(int event, String targetId) {
        // Sends the event and target id with a fixed third argument of 2. The result goes to
        // likesDataComment, and a failure produces no view callback.
        RetrofitService.likesAll(event, targetId, 2).subscribe(new Observer<LikesBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LikesBean likesBeans) {
                mICommentDetailView.likesDataComment(likesBeans);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 点赞回复
     *
     * @param event    点赞事件
     * @param targetId 评论回复ID
     */
    void likesComment(int event, String targetId) {
        // Makes the same request as likesDataComment, including the argument 2. The two differ
        // only in which view method gets the result, which lets the view tell a like on the top
        // comment from a like on a reply.
        RetrofitService.likesAll(event, targetId, 2).subscribe(new Observer<LikesBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LikesBean likesBeans) {
                mICommentDetailView.likesComment(likesBeans);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //删除评论或回复
    void deleteComment(int commentId) {
        // The commentId parameter shadows the field and may name a reply. The CommonBean result
        // goes to the view, and a failure produces no callback.
        RetrofitService.deleteComment(commentId).subscribe(new Observer<CommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonBean commonBean) {
                mICommentDetailView.deleteComment(commonBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //查询虚拟用户信息
    void getVirtualInfo() {
        // Sends no arguments and passes the returned virtual-user info to the view; a failure
        // produces no callback.
        RetrofitService.getVirtualInfo().subscribe(new Observer<UserVirtualInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserVirtualInfoBean list) {
                mICommentDetailView.getVirtualInfo(list);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
