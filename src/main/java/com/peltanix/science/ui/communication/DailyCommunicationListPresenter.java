/*
 * Fetches pages of the daily live list and runs per-session requests, passing each reply to a view
 * callback. A refresh always asks for page 1 and resets nextPage to 2. Each page that arrives
 * through load-more then moves nextPage on by one, so it always names the page after the last one
 * shown. List replies go to mView and action replies go to mIScienceLiveView; the four action
 * requests have empty error handlers, so a failed one reaches no view callback.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DailyCommunicationListPresenter implements IBasePresenter {
    private ILoadDataView mView;
    /**
     * Page for the next load-more: after a refresh it is 2, a load-more fetches page 2 and sets it
     * to 3, and the next one fetches page 3.
     */
    private int nextPage = 2;
    private IScienceLiveView mIScienceLiveView;

    /**
     * The list view and the action view are held separately and are called from the reply
     * callbacks below.
     */
    public DailyCommunicationListPresenter(ILoadDataView mView, IScienceLiveView iScienceLiveView) {
        this.mView = mView;
        this.mIScienceLiveView = iScienceLiveView;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getDailyLiveList(1).subscribe(new Observer<ScienceLiveListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A pull-to-refresh (true) already shows the refresh header, so the loading
                // indicator appears only for other loads. onError and onComplete hide it under the
                // same condition, so every show is paired with a hide.
                if (!isRefresh){
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(ScienceLiveListBean bean) {
                    mView.loadData(bean);
                // Resetting here keeps load-more in step once page 1 has replaced the list.
                nextPage = 2;
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh){
                    mView.hideLoading();
                }
                // finishRefresh runs on both error and completion, so the header is closed however
                // the request ends.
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
        // Each call sends the current nextPage value and does not show a loading indicator.
        RetrofitService.getDailyLiveList(nextPage).subscribe(new Observer<ScienceLiveListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ScienceLiveListBean bean) {
                mView.loadMoreData(bean);
                // Moves on only after a page arrives; after an error nextPage stays the same, so
                // the next load-more asks for that page again.
                nextPage = nextPage + 1;
            }

            @Override
            public void onError(Throwable e) {
                // Closes the footer on failure without any message to the user.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    /**
     * 预约
     */
    void booking(int liveId) {
        RetrofitService.bookingDaily(liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                // Every reply, whatever its code, goes to the view, which checks the code itself.
                mIScienceLiveView.booking(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 取消预约
     */
    void cancelBook(int liveId) {
        RetrofitService.cancelBookDaily(liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                // The reply is passed on unchanged, whatever its code.
                mIScienceLiveView.cancelBook(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 通过房间号进入直播间
     */
    void enterRoomByLiveNumber(String number) {
        RetrofitService.enterRoomByLiveNumberDaily(number).subscribe(new Observer<EnterLivingBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EnterLivingBean commonDataBean) {
                // The view opens the room only if this reply's code is success.
                mIScienceLiveView.enterRoomByLiveNumber(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取每日交流会直播状态
     */
    void getStatus(int liveId) {
        RetrofitService.getDailyStatus(liveId).subscribe(new Observer<LiveStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LiveStatusBean liveStatusBean) {
                // The view reads status and role from this reply to decide whether to send the
                // enter request.
                mIScienceLiveView.getLiveStatus(liveStatusBean);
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
