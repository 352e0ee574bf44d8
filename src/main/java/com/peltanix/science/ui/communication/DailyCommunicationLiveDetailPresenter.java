/*
 * Connects a live-detail screen, seen through ILiveDetailView, to the daily variants of the
 * RetrofitService requests. Each package-private method starts one request by subscribing an
 * anonymous Observer, and that observer's onNext hands the returned bean unchanged to the view
 * callback of the same purpose. Only getScienceLiveDetail drives the loading indicator: it shows
 * it on subscribe and hides it on error or completion. The view in mView is the only state, and no
 * method reads another's result, so the requests can be made in any order.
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

public class DailyCommunicationLiveDetailPresenter implements IBasePresenter {


    /**
     * The view must be non-null, because every observer below calls it without a check.
     */
    public DailyCommunicationLiveDetailPresenter(ILiveDetailView view) {
        mView = view;
    }

    private ILiveDetailView mView;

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
     * Loads the detail for liveId from the daily endpoint and passes it to loadLiveDetail; it is
     * the only request here that shows and hides the loading indicator.
     */
    void getScienceLiveDetail(final int liveId) {
        RetrofitService.getDailyLiveDetail(liveId).subscribe(new Observer<LiveDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs before any value arrives, so the indicator is already up while the request
                // is in flight; bindToLife is called right after showLoading.
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(LiveDetailBean value) {
                mView.loadLiveDetail(value);
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the indicator; loadLiveDetail is then never called, so the
                // view gets no detail for this id.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                // Completion follows onNext, so the detail is already loaded when the indicator
                // goes away.
                mView.hideLoading();
            }
        });
    }

    /**
     * Asks for room entry by live number and forwards the EnterLivingBean; errors and completion
     * make no view call, so a failed request leaves the screen as it was.
     */
    void enterRoomByLiveNumber(String liveNumber) {
        RetrofitService.enterRoomByLiveNumberDaily(liveNumber).subscribe(new Observer<EnterLivingBean>() {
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
     * Sends the live number together with the id, and passes the CommonDataBean to applySeat
     * whatever it contains.
     */
    void applySeat(String live_number, int id) {
        RetrofitService.applySeatDaily(live_number, id).subscribe(new Observer<CommonDataBean>() {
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
     * Sends the id to the daily booking endpoint and passes the CommonDataBean response straight
     * to booking.
     */
    void booking(int id) {
        RetrofitService.bookingDaily(id).subscribe(new Observer<CommonDataBean>() {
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
     * Mirrors booking against the daily cancel endpoint, reporting through cancelBook.
     */
    void cancelBook(int id) {
        RetrofitService.cancelBookDaily(id).subscribe(new Observer<CommonDataBean>() {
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
        // The second argument is fixed at 2 here, while PaperCommunicationDetailPresenter passes 3
        // to the same call; the list goes to getInformationList.
        RetrofitService.getInformationList(id, 2).subscribe(new Observer<RelatedDataListBean>() {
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
     * Fetches the status through getDailyStatus and reports it with getLiveStatus.
     */
    void getStatus(int id) {
        RetrofitService.getDailyStatus(id).subscribe(new Observer<LiveStatusBean>() {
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
     * Fetches the share URL bean from the daily share endpoint for getLiveShareUrl.
     */
    void getLiveShareUrl(int id) {
        RetrofitService.getDailyLiveShareUrl(id).subscribe(new Observer<CommonShareUrlBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonShareUrlBean value) {
                mView.getLiveShareUrl(value);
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
