/*
 * Fetches literature lists page by page for PaperTotalActivity, choosing between the daily list
 * and the historical list by the type given at construction. getData always loads page 1 and
 * resets nextPage to 2. getMoreData asks for nextPage and advances it only when a page arrives.
 * Both branches use the same observer pattern: bindToLife on subscribe, the loading indicator only
 * for non-refresh loads, finishRefresh or finishLoadMore on both completion and error, and network
 * errors shown only for the first page.
 */
package com.peltanix.science.ui.paper;

import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @function :每日/历史收录文献
 */

public class PaperTotalPresenter implements IBasePresenter {
    /**
     * Raw ILoadDataView, so the beans passed to loadData and loadMoreData are not type-checked
     * here.
     */
    private final ILoadDataView mView;
    /**
     * Fixed at construction, so one presenter never switches between the two lists.
     */
    private final int type;
    /**
     * Next page for getMoreData, shared by both branches. Example: getData loads page 1 and sets
     * it to 2; two successful load-mores request pages 2 and 3 and leave it at 4. An error leaves
     * it unchanged, so the next attempt repeats the page.
     */
    private int nextPage = 2;

    public PaperTotalPresenter(ILoadDataView mView, int type) {
        this.mView = mView;
        this.type = type;
    }

    @Override
    public void getData(boolean isRefresh) {
        // type 1：每日收录，其余为历史收录
        if (type == 1) {
            // The last argument is the page; the first two stay the same in every daily request.
            int resultPage = 1;
            RetrofitService.getLiteratureListOfTheDay(0,0,resultPage)
                    .subscribe(new Observer<PaperListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Refreshes pass true and skip showLoading; the same condition in
                            // onError and onComplete keeps show and hide paired.
                            if (!isRefresh) {
                                mView.showLoading();
                            }
                            mView.bindToLife();
                        }

                        @Override
                        public void onNext(PaperListBean paperListBean) {
                            mView.loadData(paperListBean);
                            // Reset only after page 1 arrives, so a failed refresh keeps the
                            // previous paging position.
                            nextPage = 2;
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            // Both ending callbacks call finishRefresh, so the refresh state also
                            // ends on failure.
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
        } else {
            // Same flow as the daily branch, against the historical endpoint; the page is the last
            // argument, here fixed at 1 instead of held in a local variable.
            RetrofitService.getLiteratureListHistorically(1,0,1)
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

    }

    @Override
    public void getMoreData() {
        // Branches on type the same way as getData, so later pages come from the same list as page
        // 1.
        if (type == 1) {
            RetrofitService.getLiteratureListOfTheDay(0,0,nextPage)
                    .subscribe(new Observer<PaperListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.bindToLife();
                        }

                        @Override
                        public void onNext(PaperListBean paperListBean) {
                            mView.loadMoreData(paperListBean);
                            // Advanced even for an empty page; the activity treats an empty page
                            // as no more data.
                            nextPage++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures only end load-more; no network error is shown for later
                            // pages.
                            mView.finishLoadMore();
                        }

                        @Override
                        public void onComplete() {
                            mView.finishLoadMore();
                        }
                    });
        } else {
            // The historical case uses the same counter and callbacks with a different endpoint.
            RetrofitService.getLiteratureListHistorically(1,0,nextPage)
                    .subscribe(new Observer<PaperListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.bindToLife();
                        }

                        @Override
                        public void onNext(PaperListBean paperListBean) {
                            mView.loadMoreData(paperListBean);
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
}
