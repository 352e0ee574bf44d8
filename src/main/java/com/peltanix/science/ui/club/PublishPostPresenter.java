/*
 * Presenter for the post-publishing screen. Each method sends one request through RetrofitService
 * and subscribes an anonymous Observer that passes the response bean, unchanged, to the matching
 * IPublishPostView callback. Loading state and bindToLife go through the separate ILoadDataView.
 * publishPost, getVirtualInfo and getClubTopicList hide the loading indicator on both error and
 * completion. The history, explain and token requests touch only the publish view. The requests do
 * not depend on each other, so the screen can start them in any order.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.CircleHistoryBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.bean.PublishPostBean;
import com.peltanix.science.bean.TopicSquareAllBean;
import com.peltanix.science.bean.UploadFileTokenBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PublishPostPresenter implements IBasePresenter {
    private final  ILoadDataView mView;
    private final IPublishPostView mIPublishPostView;
    private int nextPage = 2;
    private final String clubTitle;

    /**
     * mView receives loading and lifecycle calls, and mIPublishPostView receives the result beans;
     * both are final and set only here.
     */
    public PublishPostPresenter(ILoadDataView mView, IPublishPostView mIPublishPostView,String clubTitle) {
        this.mView = mView;
        this.mIPublishPostView = mIPublishPostView;
        this.clubTitle = clubTitle;
    }

    @Override
    public void getData(final boolean isRefresh) { }

    @Override
    public void getMoreData() { }

    /**
     * All arguments go to RetrofitService.publishPost as given. The resulting bean is forwarded
     * whatever its response code, so the view must check success itself.
     */
    void  publishPost(int clubId, Integer[] topicIds, String content, String[] picList, int postsId, String title,String virtualUserId){
        RetrofitService.publishPost(clubId,topicIds,content,picList,postsId,title,virtualUserId)
                .subscribe(new Observer<PublishPostBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs as soon as the subscription starts, before any response arrives.
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(PublishPostBean publishPostBean) {
                        // Each emitted bean is forwarded directly, with no checks here.
                        mIPublishPostView.publishPost(publishPostBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava delivers exactly one of onError or onComplete, so hiding the
                        // indicator in both clears it whichever way the request ends.
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

   void getVirtualInfo(){
        // Loading is shown on subscribe and hidden on either terminal event, so the indicator
        // spans exactly the request's lifetime.
        RetrofitService.getVirtualInfo().subscribe(new Observer<UserVirtualInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(UserVirtualInfoBean userVirtualInfoBean) {
                mIPublishPostView.getVirtualInfo(userVirtualInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    void getCircleHistoryList() {
        // The bean is forwarded to the view as received; the subscribe, error and completion
        // callbacks do nothing.
        RetrofitService.getCircleHistoryList().subscribe(new Observer<CircleHistoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CircleHistoryBean bean) {
                mIPublishPostView.getCircleHistoryList(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    void getExplain() {
        // The argument is a fixed value passed straight to the service; the result goes to the
        // view's getExplain.
        RetrofitService.getExplain(4).subscribe(new Observer<ExplainBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ExplainBean bean) {
                mIPublishPostView.getExplain(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getToken() {
        // Fetches an upload token bean and hands it to the view's getToken.
        RetrofitService.getToken().subscribe(new Observer<UploadFileTokenBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadFileTokenBean bean) {
                mIPublishPostView.getToken(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    void getClubTopicList(Integer clubId) {
        // Only the first page is ever requested here, so the view receives at most one page of
        // topics per call.
        int defaultPage = 1;
        RetrofitService.getClubTopicList(clubId, defaultPage).subscribe(new Observer<TopicSquareAllBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Shows loading and calls bindToLife on subscribe; either terminal callback hides
                // loading again.
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(TopicSquareAllBean topicSquareAllBean) {
                mIPublishPostView.getClubTopicList(topicSquareAllBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }
}
