/*
 * Fetches the user's club list from the network page by page and hands each page to the view.
 * getData always requests page 1 and, once a page arrives, resets nextPage to 2. getMoreData
 * requests nextPage and moves it on only after a page is delivered. isRefresh decides whether the
 * loading indicator is shown and hidden, while finishRefresh is called either way.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.UserClubListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyClubListPresenter implements IBasePresenter {

    private ILoadDataView mView;

    /**
     * Page requested by the next getMoreData call. Example: after getData and two successful
     * load-mores it is 4.
     */
    private int nextPage = 2;

    public MyClubListPresenter(ILoadDataView view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        int page = 1;
        RetrofitService.getUserClubList(page).
                subscribe(new Observer<UserClubListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(UserClubListBean clubListBean) {
                        mView.loadData(clubListBean);
                        // A new first page restarts paging, so the next load-more asks for page 2
                        // again.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        // On error the refresh state is ended before the network error is shown.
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
        RetrofitService.getUserClubList(nextPage).
                subscribe(new Observer<UserClubListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(UserClubListBean clubListBean) {
                        mView.loadMoreData(clubListBean);
                        // Not advanced on error, so a failed load-more asks for the same page next
                        // time.
                        nextPage = nextPage + 1;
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
