/*
 * Loads paged scholar-status search results for one fixed keyword and hands each page to the
 * load-data view. getData always asks for page 1 and resets the page counter, while getMoreData
 * asks for the stored next page. The counter moves forward only when a page actually arrives.
 * Every load ends by calling finishRefresh or finishLoadMore on the view, whether it succeeds or
 * fails. Only a first, non-refresh load shows and hides the loading state.
 */
package com.peltanix.science.ui.register.claim;

import com.peltanix.science.bean.SearchScholarStatusBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchScholarStatusPresenter implements IBasePresenter {

    private final ISearchScholarStatusView mISearchScholarStatusView;
    private final ILoadDataView mView;
    private final String keyword;
    /**
     * Page that the next load-more asks for. It starts at 2 because getData always fetches page 1.
     */
    private int nextPage = 2;

    public SearchScholarStatusPresenter(ISearchScholarStatusView ISearchScholarStatusView, ILoadDataView view, String keyword) {
        mISearchScholarStatusView = ISearchScholarStatusView;
        mView = view;
        this.keyword = keyword;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getSearchScholarStatusList(keyword, 1)
                .subscribe(new Observer<SearchScholarStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A pull-to-refresh passes true and skips the loading overlay; the
                        // terminal callbacks then call finishRefresh to end that load.
                        if (!isRefresh) mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(SearchScholarStatusBean value) {
                        mView.loadData(value);
                        // Resetting here means a load-more after a refresh fetches page 2 again
                        // rather than continuing the old count.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the loading state and the refresh are closed before the network
                        // error is shown, so neither stays stuck on screen.
                        if (!isRefresh) mView.hideLoading();
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh) mView.hideLoading();
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getSearchScholarStatusList(keyword, nextPage)
                .subscribe(new Observer<SearchScholarStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(SearchScholarStatusBean value) {
                        mView.loadMoreData(value);
                        // The counter advances only on success. On error it keeps its value, so
                        // the next load-more asks for the same page again.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more only ends the footer, with no error shown; the user
                        // can try again.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }
}
