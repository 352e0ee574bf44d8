/*
 * Loads the user's chance list page by page and pushes the results into an ILoadDataView. getData
 * always requests page 1 and resets the paging cursor, while getMoreData requests the cursor page
 * and advances it after each delivered page. Both calls tie the request to the view's lifecycle
 * and end the matching refresh or load-more animation.
 */
package com.peltanix.science.ui.me.chance;

import com.peltanix.science.bean.MyChanceListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyChancePresenter implements IBasePresenter {
    /**
     * Page 1 comes from getData, so the first load-more asks for page 2.
     */
    private int nextPage = 2;
    private ILoadDataView mView;

    public MyChancePresenter(ILoadDataView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getMyChanceList(1).subscribe(new Observer<MyChanceListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Refreshes triggered by a pull already show the layout's own indicator, so the
                // loading overlay appears only for non-refresh loads.
                if (!isRefresh){
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(MyChanceListBean myChanceListBean) {
                mView.loadData(myChanceListBean);
                // Resets after any successful first page. For example, after loading pages 2 and 3
                // the cursor is 4, and a refresh sets it back to 2.
                nextPage=2;
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh){
                    mView.hideLoading();
                }
                // Both failure and completion end the pull animation, so the header cannot stay
                // spinning.
                mView.finishRefresh();
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                if (!isRefresh){
                    mView.hideLoading();
                }
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void getMoreData() {
        // Requests whichever page the cursor points to, with no loading overlay.
        RetrofitService.getMyChanceList(nextPage).subscribe(new Observer<MyChanceListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(MyChanceListBean myChanceListBean) {
                mView.loadMoreData(myChanceListBean);
                // Advances only when a page arrives, so a failed request is retried with the same
                // page number on the next load-more.
                nextPage++;
            }

            @Override
            public void onError(Throwable e) {
                // Errors only stop the footer animation; no network error view is shown for later
                // pages.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }
}
