/*
 * Asks RetrofitService for data about one live session and forwards each result to an
 * ILiveDetailView. The view is given once to the constructor, and every request callback reports
 * to it. Each method starts its own request when called and needs no earlier call. Only the detail
 * request drives the loading indicator and calls bindToLife; the others just pass onNext values
 * through and give the view no call on error or completion. The two IBasePresenter paging methods
 * are left empty.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScienceLiveDetailPresenter implements IBasePresenter {

    /**
     * Shared by every observer below and set only in the constructor; callbacks use it without a
     * null check.
     */
    private ILiveDetailView mView;

    public ScienceLiveDetailPresenter(ILiveDetailView view) {
        mView = view;
    }

    /**
     * Does nothing; loading for this screen goes through the named request methods below instead.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Fetches the full detail for liveId and passes the bean to loadLiveDetail. The loading
     * indicator is shown on subscription, and either terminal event hides it, so it does not stay
     * up after a failure.
     */
    void getScienceLiveDetail(int liveId) {
        RetrofitService.getScienceLiveDetail(liveId).subscribe(new Observer<LiveDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                // Called at subscription time, before any item arrives; the Disposable d itself is
                // not kept here.
                mView.bindToLife();
            }

            @Override
            public void onNext(LiveDetailBean liveDetailBean) {
                mView.loadLiveDetail(liveDetailBean);
            }

            @Override
            public void onError(Throwable e) {
                // Error and completion both end the stream, so each one hides the indicator shown
                // in onSubscribe.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Requests room entry by the live number string and hands the EnterLivingBean to the view;
     * failures produce no view callback.
     */
    void enterRoomByLiveNumber(String liveNumber) {
        RetrofitService.enterRoomByLiveNumber(liveNumber).subscribe(new Observer<EnterLivingBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EnterLivingBean commonDataBean) {
                mView.enterRoomByLiveNumber(commonDataBean);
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
     * Sends content together with liveId and passes the server's CommonDataBean reply to applySeat
     * on the view.
     */
    void applySeat(String content,int liveId) {
        RetrofitService.applySeat(content,liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mView.applySeat(commonDataBean);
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
     * booking and cancelBook below share the same shape: one request for liveId, with the reply
     * forwarded to the view method of the same name.
     */
    void booking(int liveId) {
        RetrofitService.booking(liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mView.booking(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void cancelBook(int liveId) {
        RetrofitService.cancelBook(liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mView.cancelBook(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getInformationList(int liveId) {
        // The second argument is the fixed value 2 on every call from here; only liveId varies.
        RetrofitService.getInformationList(liveId,2).subscribe(new Observer<RelatedDataListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RelatedDataListBean relatedDataListBean) {
                mView.getInformationList(relatedDataListBean);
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
     * Fetches the status for liveId and forwards it to getLiveStatus on the view.
     */
    void getStatus(int liveId) {
        RetrofitService.getStatus(liveId).subscribe(new Observer<LiveStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LiveStatusBean liveStatusBean) {
                mView.getLiveStatus(liveStatusBean);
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
     * Fetches the share URL bean for liveId and delivers it to getLiveShareUrl on the view;
     * nothing happens if the request fails.
     */
    void getLiveShareUrl(int liveId) {
        RetrofitService.getLiveShareUrl(liveId).subscribe(new Observer<CommonShareUrlBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonShareUrlBean commonShareUrlBean) {
                mView.getLiveShareUrl(commonShareUrlBean);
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
