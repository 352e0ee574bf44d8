/*
 * Fetches pages of circle subjects and sends like and share-link requests, routing results to two
 * view callbacks. getData always loads page 1 and resets the page counter, and getMoreData
 * requests the counter's page and advances it. mView gets list, loading and refresh-state calls,
 * and mOtherView gets like and share results. Like and share errors are dropped without calling
 * either view.
 */
package com.peltanix.science.ui.circle.communication;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 小组主题List
 */
public class CircleSubjectListPresenter implements IBasePresenter {
    /**
     * Page getMoreData asks for. It is reset to 2 after each first-page result and incremented
     * after each more-page result, so refresh sets 2, loading page 2 gives 3, then page 3 gives 4.
     */
    private int nextPage = 2;
    private final ILoadDataView mView;
    private final ICircleSubjectListView mOtherView;

    /**
     * The first argument becomes mOtherView and the second mView.
     */
    public CircleSubjectListPresenter(ICircleSubjectListView iCircleSubjectListView, ILoadDataView loadOtherView) {
        this.mView = loadOtherView;
        this.mOtherView = iCircleSubjectListView;
    }

    @Override
    public void getData(boolean lazyLoad) {
        int defaultPage = 1;
        RetrofitService.getCommunicationCircleSubjectList(defaultPage)
                .subscribe(new Observer<CircleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loading indicator only for a non-lazy load, and onError and
                        // onComplete hide it under the same condition.
                        if (!lazyLoad) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CircleListBean bean) {
                        mView.loadData(bean);
                        // A refresh restarts paging, so the next load-more asks for page 2 again.
                        nextPage = defaultPage + 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!lazyLoad) {
                            mView.hideLoading();
                        }
                        // The refresh indicator is stopped on both error and completion, and an
                        // error also shows the network-error view.
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if (!lazyLoad) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getCommunicationCircleSubjectList(nextPage)
                .subscribe(new Observer<CircleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CircleListBean bean) {
                        mView.loadMoreData(bean);
                        // Advanced only when a page arrives, so after an error the next load-more
                        // asks for the same page again.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The load-more indicator is stopped whether the request fails or
                        // completes.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * event 1 likes and 0 unlikes, as the fragment passes; targetId is the subject id as a string.
     */
    void likesTheme(int event, String targetId) {
        RetrofitService.likesAll(
                event,
                targetId,
                4)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LikesBean bean) {
                        // Errors reach no callback, so on failure the fragment's row keeps its old
                        // state.
                        mOtherView.likesTheme(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    void getShareUrlSbuject(String subjectId) {
        // The share bean goes to mOtherView, and errors are dropped without calling any view.
        RetrofitService.getShareSbujectUrl(subjectId).subscribe(new Observer<ArticleShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArticleShareBean articleShareBean) {
                mOtherView.getShareUrl(articleShareBean);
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
