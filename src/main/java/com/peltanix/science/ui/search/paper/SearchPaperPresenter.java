/*
 * Loads paper search results for a fixed keyword one page at a time and passes each response to an
 * ILoadDataView. getData always asks for page 1 and sets nextPage back to 2 when a page arrives.
 * getMoreData asks for nextPage and moves it forward only after a page arrives.
 */
package com.peltanix.science.ui.search.paper;

import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchPaperPresenter implements IBasePresenter {

    private final ILoadDataView mView;
    /**
     * Starts at 2 because page 1 always comes from getData. For example, a refresh followed by two
     * successful load-mores leaves it at 4.
     */
    private int nextPage = 2;
    private final int searchType;
    private final String keyword;

    public SearchPaperPresenter(ILoadDataView mView, int searchType, String keyword) {
        this.mView = mView;
        this.searchType = searchType;
        this.keyword = keyword;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getSearchPaperList(keyword, 1)
                .subscribe(new Observer<PaperListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is shown only for non-refresh loads, because
                        // pull-to-refresh shows its own header.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(PaperListBean bean) {
                        mView.loadData(bean);
                        // Reset after each first-page load, so the next load-more asks for page 2
                        // again.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // The refresh header is finished both on error and on completion, so it
                        // never stays spinning.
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
        RetrofitService.getSearchPaperList(keyword, nextPage)
                .subscribe(new Observer<PaperListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(PaperListBean bean) {
                        mView.loadMoreData(bean);
                        // Incremented only when a page arrives. For example, if page 3 fails,
                        // nextPage stays 3 and the next pull-up asks for page 3 again.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the footer is only finished. No error message is shown.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }
}
