/*
 * Loads the followed-circle list page by page for an ILoadDataView. getData always requests page 1
 * and resets nextPage to 2 when that page arrives. getMoreData requests nextPage and advances it
 * after each delivered page. Pages are therefore fetched in the order 1, 2, 3 and onward until a
 * refresh starts over.
 */
package com.peltanix.science.ui.communication.remind;

import com.peltanix.science.bean.FollowCircleListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FollowCirclePresenter implements IBasePresenter {

    /**
     * The page number that getMoreData requests next. It starts at 2 because getData fetches page
     * 1.
     */
    private int nextPage = 2;
    private final ILoadDataView mView;

    public FollowCirclePresenter(ILoadDataView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getFollowCircleList(defaultPage)
                .subscribe(new Observer<FollowCircleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full loading indicator is used only for initial loads, since a
                        // pull-to-refresh already shows its own animation.
                        if(!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(FollowCircleListBean bean) {
                        mView.loadData(bean);
                        // Reset after page 1 loads, so the next load-more asks for page 2 again
                        // even after earlier paging.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if(!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getFollowCircleList(nextPage)
                .subscribe(new Observer<FollowCircleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowCircleListBean bean) {
                        mView.loadMoreData(bean);
                        // Advanced only when a page arrives, so a failed request keeps nextPage
                        // and the next gesture asks for the same page. Example: after page 3
                        // loads, nextPage becomes 4.
                        nextPage ++;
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
