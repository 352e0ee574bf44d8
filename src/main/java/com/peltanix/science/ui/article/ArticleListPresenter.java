/*
 * Fetches the article list page by page and hands each result to the list view. It also sends
 * article and post deletions, whose replies go to IArticleListView. nextPage is the only state
 * kept across calls: each successful getData resets it to 2, and each getMoreData response raises
 * it by one. The loading, refresh and load-more indicators are ended in onComplete or onError, so
 * a request ends them whatever its outcome.
 */
package com.peltanix.science.ui.article;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FoundRecommendListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ArticleListPresenter implements IBasePresenter {
    private final ILoadDataView mView;

    /**
     * Page that getMoreData asks for next. Page one always comes from getData, so after a reload
     * the sequence runs 2, 3, 4 as load-more fires.
     */
    private int nextPage = 2;

    private final IArticleListView mIArticleListView;

    public ArticleListPresenter(ILoadDataView mILoadDataView, IArticleListView mIArticleListView) {
        this.mView = mILoadDataView;
        this.mIArticleListView = mIArticleListView;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // Always page one, for the first load and for pull-to-refresh alike.
        RetrofitService.getCommonArticlesList(1)
                .subscribe(new Observer<FoundRecommendListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog is used only when isRefresh is false, since a
                        // pull-to-refresh already shows the refresh header; onError and onComplete
                        // hide it under the same condition.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(FoundRecommendListBean bean) {
                        mView.loadData(bean);
                        // Resetting here means a load-more after any reload asks for page 2 again,
                        // not for the page after the last one scrolled to.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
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
        RetrofitService.getCommonArticlesList(nextPage)
                .subscribe(new Observer<FoundRecommendListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(FoundRecommendListBean bean) {
                        mView.loadMoreData(bean);
                        // Raised after any response arrives, even an empty one: if page 3 comes
                        // back empty, loadNoData runs and nextPage still becomes 4. A failed
                        // request leaves it unchanged.
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only stops the footer spinner; no error is shown for
                        // load-more.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }


    /**
     * The reply goes to IArticleListView.deleteArticle, which checks the code itself; a network
     * failure shows the net-error state instead.
     */
    void deleteArticle(String articleId) {
        RetrofitService.deleteArticle(articleId)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean commonJavaDataBean) {
                        mIArticleListView.deleteArticle(commonJavaDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIArticleListView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Same flow as deleteArticle, against the post delete request, replying through deleteTheme.
     */
    void deleteTheme(String targetId) {
        RetrofitService.deleteTheme(targetId)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean commonJavaDataBean) {
                        mIArticleListView.deleteTheme(commonJavaDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIArticleListView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
