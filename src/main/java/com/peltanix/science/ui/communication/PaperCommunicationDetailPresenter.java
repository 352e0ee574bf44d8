/*
 * Connects a paper detail screen, seen through IPaperCommunicationDetailView, to the non-daily
 * RetrofitService requests. Each package-private method subscribes an anonymous Observer whose
 * onNext passes the returned bean unchanged to the callback of the same purpose. Only
 * getPaperCommunicationDetail drives the loading indicator, showing it on subscribe and hiding it
 * at once on error or 300 ms after completion through an android.os.Handler. The view in mView is
 * the only state, and no request depends on another's result, so they can run in any order.
 */
package com.peltanix.science.ui.communication;

import android.os.Handler;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PaperCommunicationDetailBean;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PaperCommunicationDetailPresenter implements IBasePresenter {


    /**
     * The view must be non-null, because every observer calls it without a check.
     */
    public PaperCommunicationDetailPresenter(IPaperCommunicationDetailView view) {
        mView = view;
    }

    private IPaperCommunicationDetailView mView;

    /**
     * Left empty, so refresh and paging calls made through IBasePresenter start no request.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Loads the paper detail for selectedId and passes it to loadDetail; it is the only request
     * here that touches the loading indicator.
     */
    void getPaperCommunicationDetail(final int selectedId) {
        RetrofitService.getPaperCommunicationDetail(selectedId).subscribe(new Observer<PaperCommunicationDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs before any value arrives, so the indicator is up while the request is in
                // flight; bindToLife follows showLoading.
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(PaperCommunicationDetailBean value) {
                mView.loadDetail(value);
            }

            @Override
            public void onError(Throwable e) {
                // An error hides the indicator at once, and loadDetail is then never called for
                // this id.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                // Hiding waits 300 ms after completion; new Handler() binds to the Looper of the
                // thread running onComplete, so that thread must have one or the constructor
                // throws.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads mView when the runnable fires, 300 ms later, not when it was
                        // posted.
                        mView.hideLoading();
                    }
                }, 300);
            }
        });
    }

    /**
     * Unlike the daily presenter, this live-detail request uses getScienceLiveDetail and leaves
     * the loading indicator alone; only a delivered value reaches loadLiveDetail.
     */
    void getScienceLiveDetail(final int liveId) {
        RetrofitService.getScienceLiveDetail(liveId).subscribe(new Observer<LiveDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LiveDetailBean value) {
                mView.loadLiveDetail(value);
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
     * Uses the non-daily room-entry endpoint; errors and completion make no view call, so a failed
     * request leaves the screen unchanged.
     */
    void enterRoomByLiveNumber(String liveNumber) {
        RetrofitService.enterRoomByLiveNumber(liveNumber).subscribe(new Observer<EnterLivingBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EnterLivingBean value) {
                mView.enterRoomByLiveNumber(value);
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
     * Sends the live number with the id and passes the CommonDataBean to applySeat whatever it
     * contains.
     */
    void applySeat(String live_number, int id) {
        RetrofitService.applySeat(live_number, id).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean value) {
                mView.applySeat(value);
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
     * Sends the id to the non-daily booking endpoint and passes the CommonDataBean response
     * straight to booking.
     */
    void booking(int id) {
        RetrofitService.booking(id).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean value) {
                mView.booking(value);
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
     * Mirrors booking against the cancel endpoint, reporting through cancelBook.
     */
    void cancelBook(int id) {
        RetrofitService.cancelBook(id).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean value) {
                mView.cancelBook(value);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getInformationList(int id) {
        // The second argument is fixed at 3 here, while the daily presenter passes 2 to the same
        // call; the list goes to getInformationList.
        RetrofitService.getInformationList(id, 3).subscribe(new Observer<RelatedDataListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RelatedDataListBean value) {
                mView.getInformationList(value);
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
     * Fetches the status through the non-daily getStatus endpoint and reports it with
     * getLiveStatus.
     */
    void getStatus(int id) {
        RetrofitService.getStatus(id).subscribe(new Observer<LiveStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LiveStatusBean value) {
                mView.getLiveStatus(value);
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
     * Fetches the paper's share URL bean and hands it to getPaperCommunicationShareUrl; the view
     * has no live share URL callback.
     */
    void getPaperCommunicationShareUrl(int id) {
        RetrofitService.getPaperCommunicationShareUrl(id).subscribe(new Observer<CommonShareUrlBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonShareUrlBean value) {
                mView.getPaperCommunicationShareUrl(value);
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
