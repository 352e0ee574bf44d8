/*
 * Loads a paged list of scholars matching one real name into a load-data view. getData fetches
 * page 1 and resets the page counter, while getMoreData fetches the page held in nextPage and
 * advances it after each delivered result. Both subscribe to the same query, tie the subscription
 * to the view through bindToLife, and end the view's indicator on completion or error.
 */
package com.peltanix.science.ui.me.auth;

import com.peltanix.science.bean.ScholarListByNameBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScholarListPresenter implements IBasePresenter {
    private ILoadDataView mView;
    /**
     * Next page for getMoreData; it starts at 2 because getData always requests page 1. For
     * example, after a reload, one load-more requests page 2 and leaves this at 3.
     */
    private int nextPage = 2;
    private String realName;

    public ScholarListPresenter(ILoadDataView mView, String realName) {
        this.mView = mView;
        this.realName = realName;
    }

    @Override
    public void getData(final boolean isRefresh) {
        RetrofitService.getScholarListByName(1, realName)
                .subscribe(new Observer<ScholarListByNameBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a non-refresh load shows the loading indicator; a refresh instead
                        // relies on finishRefresh to end its own indicator.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ScholarListByNameBean scholarListByNameBean) {
                        mView.loadData(scholarListByNameBean);
                        // Resetting here makes the next load-more continue from page 2 after any
                        // reload.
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
        RetrofitService.getScholarListByName(nextPage, realName)
                .subscribe(new Observer<ScholarListByNameBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ScholarListByNameBean scholarListByNameBean) {
                        mView.loadMoreData(scholarListByNameBean);
                        // Advanced only when a result arrives, so a failed load-more retries the
                        // same page.
                        nextPage = nextPage + 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load-more errors only stop the indicator; no network error is shown.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

}
