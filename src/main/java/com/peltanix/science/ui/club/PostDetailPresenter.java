/*
 * Drives the post detail screen by issuing each network request for one post through
 * RetrofitService and passing the result to one of two views. mView receives the paged comment
 * list through getData and getMoreData, which share the nextPage counter. mOtherView receives
 * everything else, from the post itself, comments, likes and share links to live and exchange room
 * details and club follows. Every request subscribes an Observer straight away. For most of them
 * only onNext reaches a view, so a failure or an empty stream leaves the view as it was.
 */
package com.peltanix.science.ui.club;

import android.os.Handler;

import com.peltanix.science.bean.ArticleCommenntListBean;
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
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PostDetailPresenter implements IBasePresenter {

    /**
     * Receives the paged comment list and the loading, refresh and error states tied to it.
     */
    private final ILoadDataView mView;
    /**
     * Receives the results of every request other than the comment list pages.
     */
    private final IPostDetailView mOtherView;
    /**
     * Page for the next getMoreData call; getData loads page 1 and resets this to 2.
     */
    private int nextPage = 2;
    /**
     * The post that every request is about, fixed at construction. getShareUrl is the one method
     * that takes its own id instead.
     */
    private final String postId;

    public PostDetailPresenter(IPostDetailView otherView, ILoadDataView view, String postId) {
        this.mView = view;
        this.mOtherView = otherView;
        this.postId = postId;
    }

    @Override
    public void getData(boolean isRefresh) {
        int page = 1;
        // The same 7 goes to getMoreData and saveComment for this post, and to likesPost, while
        // likesComment passes 2 to likesAll.
        RetrofitService.getArticleCommentList(postId, 7, page).
                subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean commenntListBean) {
                        mView.loadData(commenntListBean);
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the loading and refresh state at once, then show the network
                        // error.
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // On success the loading indicator and refresh are ended 2000 ms later
                        // rather than at once, so even a fast response keeps them on screen for
                        // two more seconds. new Handler() binds to the looper of the thread that
                        // delivers onComplete, so that thread must have one.
                        new Handler().postDelayed(() -> {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                        }, 2000);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Requests nextPage of the same comment list. finishLoadMore is called on both error and
        // completion.
        RetrofitService.getArticleCommentList(postId, 7, nextPage).
                subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean commenntListBean) {
                        mView.loadMoreData(commenntListBean);
                        // Advanced only when a page arrives, so a failed load-more retries the
                        // same page.
                        nextPage = nextPage + 1;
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
     * Loads the post itself for mOtherView. Of the mOtherView requests, only this one calls
     * bindToLife.
     */
    void getPostDetail() {
        RetrofitService.getPostDetail(postId).
                subscribe(new Observer<PostDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mOtherView.bindToLife();
                    }

                    @Override
                    public void onNext(PostDetailBean postDetailBean) {
                        mOtherView.getPostDetail(postDetailBean);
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
     * pid and anonymousUserCode are passed through unchanged together with this presenter's
     * postId. A failure is reported through saveCommentError rather than showNetError.
     */
    void saveComment(String content, int pid, String anonymousUserCode) {
        RetrofitService.saveComment(content, pid, postId, 7, anonymousUserCode).
                subscribe(new Observer<SaveCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SaveCommentBean saveCommentBean) {
                        mOtherView.saveComment(saveCommentBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mOtherView.saveCommentError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * likesPost and likesComment call the same likesAll endpoint with the same isAppraise and id
     * arguments. They differ only in the third argument, 7 here and 2 in likesComment, and in
     * which view method gets the reply.
     */
    void likesPost(int isAppraise, String id) {
        RetrofitService.likesAll(isAppraise, id, 7).
                subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mOtherView.likesTheme(likesBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void likesComment(int isAppraise, String id) {
        RetrofitService.likesAll(isAppraise, id, 2).
                subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mOtherView.likesComment(likesBean);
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
     * The postId argument shadows the field of the same name, so the link is fetched for the id
     * passed in. isShareTheme is not sent; it is only handed back to the view with the result.
     */
    void getShareUrl(String postId, boolean isShareTheme) {
        RetrofitService.getShareSbujectUrl(postId).
                subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleShareBean bean) {
                        mOtherView.getShareUrl(bean, isShareTheme);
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
     * Takes a numeric comment id, while likesComment takes its id as a string.
     */
    void deleteComment(int commentId) {
        RetrofitService.deleteComment(commentId).
                subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonBean bean) {
                        mOtherView.deleteComment(bean);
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
     * Sends no argument from this presenter; the reply goes to getVirtualInfo on mOtherView.
     */
    void getVirtualInfo() {
        RetrofitService.getVirtualInfo().
                subscribe(new Observer<UserVirtualInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserVirtualInfoBean userVirtualInfoBean) {
                        mOtherView.getVirtualInfo(userVirtualInfoBean);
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
     * getScienceLiveDetail and loadExchangeDetail both yield a LiveDetailBean. They use different
     * endpoints and report to different view methods, loadLiveDetail and loadExchangeDetail.
     */
    void getScienceLiveDetail(int detailId) {
        RetrofitService.getScienceLiveDetail(detailId).
                subscribe(new Observer<LiveDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveDetailBean liveDetailBean) {
                        mOtherView.loadLiveDetail(liveDetailBean);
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
     * getLiveStatus and getExchangeStatus both return a LiveStatusBean from separate endpoints.
     * Their results go to the view's getLiveStatus and getExchangeStatus respectively.
     */
    void getLiveStatus(int liveId) {
        RetrofitService.getStatus(liveId).
                subscribe(new Observer<LiveStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveStatusBean liveStatusBean) {
                        mOtherView.getLiveStatus(liveStatusBean);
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
     * The pwd string is sent as the live number and the reply goes to enterRoomByLiveNumber.
     * enterRoomByExchangeNumber uses the daily endpoint instead.
     */
    void enterRoomByLiveNumber(String pwd) {
        RetrofitService.enterRoomByLiveNumber(pwd).
                subscribe(new Observer<EnterLivingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterLivingBean livingBean) {
                        mOtherView.enterRoomByLiveNumber(livingBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void loadExchangeDetail(int detailId) {
        RetrofitService.getDailyLiveDetail(detailId).
                subscribe(new Observer<LiveDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveDetailBean liveDetailBean) {
                        mOtherView.loadExchangeDetail(liveDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void enterRoomByExchangeNumber(String number) {
        RetrofitService.enterRoomByLiveNumberDaily(number).
                subscribe(new Observer<EnterLivingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterLivingBean livingBean) {
                        mOtherView.enterRoomByExchangeNumber(livingBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void getExchangeStatus(int liveId) {
        RetrofitService.getDailyStatus(liveId).
                subscribe(new Observer<LiveStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveStatusBean liveStatusBean) {
                        mOtherView.getExchangeStatus(liveStatusBean);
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
     * Along with saveComment, this is the only mOtherView request that reports failure, here
     * through showNetError.
     */
    void followClub(String clubId) {
        RetrofitService.followClub(clubId).
                subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean data) {
                        mOtherView.followClub(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mOtherView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
