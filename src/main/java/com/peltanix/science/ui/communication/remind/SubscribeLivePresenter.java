/*
 * Drives SubscribeLiveActivity through two view interfaces: ILoadDataView for the paged
 * booked-live lists and ISubscribeLiveView for the academic live list. getBookLiveList requests
 * the academic list and forwards each result to ISubscribeLiveView. getData fetches page 1 of
 * getBookEndLiveList and resets nextPage to 2, while getMoreData fetches nextPage and advances it
 * after a page arrives.
 */
package com.peltanix.science.ui.communication.remind;

import com.peltanix.science.bean.BookLiveCommonListBean;
import com.peltanix.science.bean.BookLiveListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SubscribeLivePresenter implements IBasePresenter {

    private ILoadDataView mView;
    private ISubscribeLiveView mISubscribeLiveView;


    /**
     * Page requested by the next getMoreData call; getData always covers page 1.
     */
    private int nextPage = 2;

    public SubscribeLivePresenter(ILoadDataView view,ISubscribeLiveView subscribeLiveView) {
        mView = view;
        mISubscribeLiveView = subscribeLiveView;
    }


    @Override
    public void getData(final boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getBookEndLiveList(defaultPage)
                .subscribe(new Observer<BookLiveCommonListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        // Of the three requests here, only this one calls bindToLife when it
                        // subscribes.
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(BookLiveCommonListBean bean) {
                        mView.loadData(bean);
                        // Resetting after each first page lets load-more resume at page 2: after
                        // pages 1 to 3 have loaded, nextPage is 4, and a refresh returns it to 2.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Both error and completion stop the refresh header; only error also shows
                        // the network error view.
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
        RetrofitService.getBookEndLiveList(nextPage)
                .subscribe(new Observer<BookLiveCommonListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BookLiveCommonListBean bean) {
                        mView.loadMoreData(bean);
                        // The counter moves only on a received page, so a failed load-more asks
                        // for the same page again.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more only stops the footer.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    //学术直播
    void getBookLiveList() {
        RetrofitService.getBookLiveList().subscribe(new Observer<BookLiveListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BookLiveListBean bookLiveListBean) {
                // The result is forwarded whatever its response code; the view checks the code and
                // then starts getData. Errors and completion send nothing to the view.
                mISubscribeLiveView.getBookLiveList(bookLiveListBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
