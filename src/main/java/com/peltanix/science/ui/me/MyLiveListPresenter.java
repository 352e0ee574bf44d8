/*
 * Fetches a user's live list page by page and books a live session through RetrofitService,
 * passing each response to IMyLiveListView. getLiveListData always asks for page 1 and resets
 * nextPage to 2 once a response arrives. getMoreLiveListData requests nextPage and advances it
 * after each response, which keeps page numbers in step with the rows shown. The isRefresh flag
 * decides whether the loading indicator is shown or only the refresh header is closed. The
 * IBasePresenter methods getData and getMoreData are empty; the fragment calls the package-private
 * methods directly.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyLiveListPresenter implements IBasePresenter {
    private final IMyLiveListView mView;
    /**
     * Next page to request on load-more; it starts at 2 because the first load always fetches page
     * 1. Example: after a first load it is 2, two load-mores fetch pages 2 and 3 and leave it at
     * 4, and a refresh sets it back to 2.
     */
    private int nextPage = 2;


    public MyLiveListPresenter(IMyLiveListView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {
    }

    /**
     * 获取直播列表数据
     *
     * @param targetUserId
     */
    void getLiveListData(boolean isRefresh, int targetUserId) {
        int defaultPage = 1;
        RetrofitService
                .getMyLiveList(defaultPage, targetUserId)
                .subscribe(new Observer<ScienceLiveListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A pull-to-refresh already shows its own header, so the loading dialog is
                        // shown only for other loads; onError and onComplete check the same flag
                        // so each show is matched by a hide.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ScienceLiveListBean data) {
                        mView.getLiveListData(data);
                        nextPage = 2;

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }

                        // The refresh header is finished on both the error and the completion
                        // path.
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

    void getMoreLiveListData(int targetUserId) {
        RetrofitService
                .getMyLiveList(nextPage, targetUserId)
                .subscribe(new Observer<ScienceLiveListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ScienceLiveListBean data) {
                        mView.getMoreLiveListData(data);
                        // The counter moves after every response, including an empty one that made
                        // the view stop paging.
                        nextPage = nextPage + 1;

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error nextPage is left as it was, so the next load-more asks for the
                        // same page again.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * 预约直播
     *
     * @param liveId 预约直播间id
     */
    void booking(int liveId) {
        // Only a response reaches the view through booking(); errors and completion make no view
        // call, so after a failure the row keeps its earlier state.
        RetrofitService
                .booking(liveId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonDataBean data) {
                        mView.booking(data);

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
