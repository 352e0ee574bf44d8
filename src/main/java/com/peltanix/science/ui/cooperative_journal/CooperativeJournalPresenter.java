/*
 * Loads pages of cooperative journal papers for the list view, keeping the number of the next page
 * to fetch. getData always asks for page 1 and resets the counter, and getMoreData asks for the
 * stored page and advances it.
 */
package com.peltanix.science.ui.cooperative_journal;

import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CooperativeJournalPresenter implements IBasePresenter {
    private final ILoadDataView mView;
    /**
     * Starts at 2 because the first load always fetches page 1.
     */
    private int nextPage = 2;

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getCooperateList(1).subscribe(new Observer<PaperListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A pull-to-refresh passes true and relies on the refresh header instead of the
                // loading view.
                if (!isRefresh) mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(PaperListBean bean) {
                mView.loadData(bean);
                // Reset only after a reply arrives: after refreshing, the next load-more asks for
                // page 2 again.
                nextPage = 2;
            }

            @Override
            public void onError(Throwable e) {
                // The refresh gesture is finished on error as well as on completion, so the header
                // never stays spinning.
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
        RetrofitService.getCooperateList(nextPage).subscribe(new Observer<PaperListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(PaperListBean bean) {
                mView.loadMoreData(bean);
                // Advanced only on success: loading page 2 moves the counter to 3, while a failed
                // request leaves it at 2 so a retry asks for the same page.
                nextPage += 1;
            }

            @Override
            public void onError(Throwable e) {
                // Failure only ends the load-more gesture; unlike getData, no network error is
                // shown.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    public CooperativeJournalPresenter(ILoadDataView iLoadDataView) {
        this.mView = iLoadDataView;
    }
}
