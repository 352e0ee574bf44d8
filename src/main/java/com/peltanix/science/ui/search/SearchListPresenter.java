/*
 * Loads paper search results for one keyword into an ILoadDataView, page by page. getData fetches
 * page 1 and resets nextPage to 2, and getMoreData fetches nextPage and advances it after each
 * page arrives. Both requests call bindToLife when they subscribe.
 */
package com.peltanix.science.ui.search;

import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchListPresenter implements IBasePresenter {
    private final ILoadDataView mView;
    private final String keyword;
    /**
     * Next page for getMoreData. It starts at 2 because getData always loads page 1, and each
     * successful getData resets it, so a new search restarts from page 2.
     */
    private int nextPage=2;

    public SearchListPresenter(ILoadDataView view, String keyword) {
        this.mView = view;
        this.keyword = keyword;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getSearchPaperList(keyword,1)
                .subscribe(new Observer<PaperListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(PaperListBean paperListBean) {
                        mView.loadData(paperListBean);
                        // The reset is placed after the data arrives, so a failed refresh keeps
                        // the earlier paging position.
                        nextPage=2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isRefresh == false) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Indicators close as soon as the request completes, without the 2000 ms
                        // delay that SearchDetailPresenter applies.
                        if (isRefresh == false) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getSearchPaperList(keyword,nextPage)
                .subscribe(new Observer<PaperListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(PaperListBean paperListBean) {
                        mView.loadMoreData(paperListBean);
                        // Incrementing only on success makes a failed load-more retry the same
                        // page on the next call.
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
}
