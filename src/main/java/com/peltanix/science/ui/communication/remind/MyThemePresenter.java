/*
 * Loads pages of circle subject notification lists through RetrofitService and hands each response
 * to an ILoadDataView. getData always asks for page 1, and on success it resets nextPage to 2 so
 * that later getMoreData calls continue from the second page. getMoreData asks for nextPage and
 * advances it only after a page arrives. The isRefresh flag decides whether the full loading view
 * is shown and hidden, while the refresh and load-more indicators are finished on both completion
 * and error.
 */
package com.peltanix.science.ui.communication.remind;

import com.peltanix.science.bean.CircleSubjectNotifyListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyThemePresenter implements IBasePresenter {

    private final ILoadDataView mView;

    /**
     * Page that the next getMoreData call requests; it starts at 2 because getData always covers
     * page 1.
     */
    private int nextPage = 2;

    public MyThemePresenter(ILoadDataView view) {
        mView = view;
    }


    @Override
    public void getData(final boolean isRefresh) {
        // A refresh restarts from the first page no matter how many pages were loaded before.
        int defaultPage = 1;

        RetrofitService.getCircleSubjectnotifyList(defaultPage)
                .subscribe(new Observer<CircleSubjectNotifyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // During a pull-to-refresh the refresh header is already visible, so the
                        // loading view appears only for a non-refresh load.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(CircleSubjectNotifyListBean bean) {
                        mView.loadData(bean);
                        // Resetting here keeps paging consistent: after pages 1 to 4 have loaded,
                        // nextPage is 5, and a new first page sets it back to 2.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Called on both error and completion, so the refresh header stops either
                        // way.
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
        RetrofitService.getCircleSubjectnotifyList(nextPage)
                .subscribe(new Observer<CircleSubjectNotifyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleSubjectNotifyListBean bean) {
                        mView.loadMoreData(bean);
                        // nextPage advances only when a page arrives, so a failed request is
                        // retried with the same page number.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more only stops the footer and shows no error view.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }
}
