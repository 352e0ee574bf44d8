/*
 * Fetches one user's chances page by page for the more-chance list. getData loads page 1 and
 * resets the next-page counter to 2. getMoreData loads the counter's page and advances the counter
 * only when a page arrives. Unlike ChancePresenter, first-page results end loading at once with no
 * delay, and the refresh layout is also finished through the activity's static instance.
 */
package com.peltanix.science.ui.contacts.chance;

import com.peltanix.science.bean.MoreChanceListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MoreChancePresenter implements IBasePresenter {
    private final ILoadDataView mView;
    private final String userId;

    /**
     * Page number for the next load-more. For example, after pages 1 and 2 arrive it is 3. A
     * failed request leaves it unchanged, so that page is requested again.
     */
    private int nextPage = 2;

    public MoreChancePresenter(ILoadDataView mView, String userId) {
        this.mView = mView;
        this.userId = userId;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getMoreChanceList(userId, defaultPage)
                .subscribe(new Observer<MoreChanceListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a non-refresh load shows the loading view, and the same check later
                        // hides it.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(MoreChanceListBean bean) {
                        mView.loadData(bean);
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        mView.showNetError();
                        // Reaches the activity through its static instance to end the
                        // pull-to-refresh, in addition to the view's finishRefresh. This depends
                        // on initViews having set that instance.
                        MoreChanceActivity.getInstance().mSmartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        MoreChanceActivity.getInstance().mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getMoreChanceList(userId, nextPage)
                .subscribe(new Observer<MoreChanceListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(MoreChanceListBean bean) {
                        mView.loadMoreData(bean);
                        // Incremented only after a page is delivered.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both end paths only close the footer; an error shows no message.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }
}
