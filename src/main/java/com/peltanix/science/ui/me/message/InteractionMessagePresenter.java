/*
 * Fetches paged interaction messages, plus follow, unfollow and parent-comment replies, from
 * RetrofitService and hands each result to one of two views. List calls go through mView and drive
 * the loading, refresh and load-more indicators. The other three calls pass only delivered replies
 * to mIInteractionMessageView and ignore errors. nextPage is the only state, and getData and
 * getMoreData share it to keep paging in step.
 */
package com.peltanix.science.ui.me.message;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.InteractionMessageBean;
import com.peltanix.science.bean.ParentCommentInfoBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class InteractionMessagePresenter implements IBasePresenter {

    /**
     * The page the next load-more requests; page 1 always comes from getData. For example, after a
     * refresh nextPage is 2, and a load-more fetches page 2 and leaves it at 3.
     */
    private int nextPage = 2;

    private ILoadDataView mView;
    private IInteractionMessageView mIInteractionMessageView;

    /**
     * List callbacks and follow or comment callbacks go to separate references, which may point to
     * the same object.
     */
    public InteractionMessagePresenter(ILoadDataView view, IInteractionMessageView mIInteractionMessageView) {
        this.mView = view;
        this.mIInteractionMessageView = mIInteractionMessageView;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getInteractionMessageList(1)
                .subscribe(new Observer<InteractionMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Pull-to-refresh has its own indicator, so the loading view is shown only
                        // for non-refresh loads. onError and onComplete hide it under the same
                        // condition.
                        if (!isRefresh)
                            mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(InteractionMessageBean bean) {
                        mView.loadData(bean);
                        // Paging resets after any delivered first page, whatever its response
                        // code, so the next load-more continues from page 2.
                        nextPage = 2;

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh)
                            mView.hideLoading();
                        mView.finishRefresh();
                        // Errors also end the refresh animation before the network failure is
                        // reported.
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh)
                            mView.hideLoading();
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getInteractionMessageList(nextPage)
                .subscribe(new Observer<InteractionMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InteractionMessageBean bean) {
                        mView.loadMoreData(bean);
                        // Advances even when the page held no items or its code was not a success.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes end the load-more spinner. After an error nextPage stays
                        // put, so the next load-more asks for the same page again.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    //关注
    void follow(String userId) {
        // onError is empty, so a failed request tells the view nothing and the row keeps its old
        // status.
        RetrofitService.follow(userId).subscribe(new Observer<FollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FollowBean bean) {
                mIInteractionMessageView.follow(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //不再关注
    void unFollow(String userId) {
        // The view hears only of delivered replies and judges success from the response code
        // itself.
        RetrofitService.unFollow(userId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean bean) {
                mIInteractionMessageView.unFollow(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //根据评论ID获取父评论详情
    void getParentCommentInfo(int targetId) {
        // targetId is the value the activity parsed from the row. The view opens the comment
        // detail screen only when the reply carries a success code.
        RetrofitService.getParentCommentInfo(targetId).subscribe(new Observer<ParentCommentInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ParentCommentInfoBean bean) {
                mIInteractionMessageView.getParentCommentInfo(bean);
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
