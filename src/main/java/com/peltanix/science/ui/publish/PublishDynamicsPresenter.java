/*
 * Sends the publish screen's network requests through RetrofitService and routes each result to
 * one of two views. getData and getMoreData page through the circle search for clubTitle, report
 * to the ILoadDataView and share nextPage as their page cursor. The other package-private methods
 * each send one request and pass its response to IPublishDynamicsView. Each request subscribes
 * with its own anonymous Observer.
 */
package com.peltanix.science.ui.publish;

import com.peltanix.science.bean.CircleHistoryBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.bean.PublishArticleBean;
import com.peltanix.science.bean.RecommendClassifyBean;
import com.peltanix.science.bean.SearchCircleBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PublishDynamicsPresenter implements IBasePresenter {
    /**
     * Receives the paged search results and the loading, refresh and error states; only getData
     * and getMoreData use it.
     */
    private final ILoadDataView mView;
    /**
     * Search text sent unchanged with every page request; it is fixed when the presenter is built.
     */
    private final String clubTitle;
    /**
     * Page that getMoreData will request next. getData always loads page 1, so a successful load
     * resets this to 2, and each successful extra page moves it on, e.g. from 2 to 3 after page 2
     * arrives.
     */
    private int nextPage = 2;
    /**
     * Receives the result of every non-paged request.
     */
    private final IPublishDynamicsView mIPublishDynamicsView;

    public PublishDynamicsPresenter(IPublishDynamicsView iPublishDynamicsView, ILoadDataView mView, String search) {
        this.mIPublishDynamicsView = iPublishDynamicsView;
        this.mView = mView;
        this.clubTitle = search;
    }


    @Override
    public void getData(final boolean isRefresh) {

        // Always restarts from page 1, whether or not this is a refresh.
        RetrofitService.getSearchCircleList(clubTitle, 1)
                .subscribe(new Observer<SearchCircleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // During a refresh, finishRefresh ends the indicator instead, so the
                        // loading view shows only for non-refresh loads. onError and onComplete
                        // use the same check when hiding it.
                        if (!isRefresh)
                            mView.showLoading();
                    }

                    @Override
                    public void onNext(SearchCircleBean searchCircleBean) {
                        mView.loadData(searchCircleBean);
                        // The reset happens only after data arrives, so a failed load keeps the
                        // previous cursor.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh)
                            mView.hideLoading();
                        // Rx calls either onError or onComplete, never both, so finishRefresh is
                        // needed in each to stop the refresh however the request ends.
                        mView.finishRefresh();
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
        // The cursor is read here and advanced only in onNext.
        RetrofitService.getSearchCircleList(clubTitle, nextPage)
                .subscribe(new Observer<SearchCircleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchCircleBean searchCircleBean) {
                        mView.loadMoreData(searchCircleBean);
                        // A failed page leaves nextPage unchanged, so the next call asks for the
                        // same page again. No loading or error state is shown for extra pages.
                        nextPage++;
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
     * The remaining requests report only onNext to the view; completion is dropped, and so are the
     * errors of the lists and the explanation. A failed publish or note save is shown as a toast.
     */
    void getAllowClassifyList() {
        RetrofitService.getAllowClassifyList().subscribe(new Observer<RecommendClassifyBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RecommendClassifyBean recommendClassifyBean) {
                mIPublishDynamicsView.getAllowClassifyList(recommendClassifyBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void publishDynamics(String title, String content, int classifyId) {
        RetrofitService.publishDynamics(title, content, classifyId).subscribe(new Observer<PublishArticleBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PublishArticleBean articleBean) {
                mIPublishDynamicsView.publishDynamics(articleBean);
            }

            @Override
            public void onError(Throwable e) {
                // The screen has no error layout, so showNetError would show nothing.
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Unlike publishDynamics, the club id comes first and there is no classification id.
     */
    void publishTheme(String clubId, String title, String content) {
        RetrofitService.publishTheme(clubId, title, content).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean commonDataBean) {

                mIPublishDynamicsView.publishTheme(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {
                // The screen has no error layout, so showNetError would show nothing.
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getCircleHistoryList() {
        RetrofitService.getCircleHistoryList().subscribe(new Observer<CircleHistoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CircleHistoryBean circleHistoryBean) {
                mIPublishDynamicsView.getCircleHistoryList(circleHistoryBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void saveNotes(String title, String content, String id, String meetingId, int type) {
        RetrofitService.saveNotes(title, content, id, meetingId, type).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean commonDataBean) {
                mIPublishDynamicsView.saveNotes(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {
                // The screen has no error layout, so showNetError would show nothing.
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getExplain() {
        RetrofitService.getExplain(4).subscribe(new Observer<ExplainBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ExplainBean explainBean) {
                mIPublishDynamicsView.getExplain(explainBean);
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
