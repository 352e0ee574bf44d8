/*
 * Makes the network calls for the live list screen and hands each reply to one of two view
 * interfaces. List paging goes to ILoadDataView, while booking, banner, upcoming count, status and
 * room-entry replies go to IScienceLiveView. The paging state is nextPage: a first-page reply
 * resets it to 2 and each more-load reply increments it. Only the two list calls drive the loading
 * and refresh indicators. The other calls forward onNext and have empty error and completion
 * handlers.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.BannerListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.LivingAdvanceNumBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScienceLivePresenter implements IBasePresenter {

    private ILoadDataView mView;
    private IScienceLiveView mIScienceLiveView;
    /**
     * Page number for the next getMoreData call. Page 1 always comes from getData, so this starts
     * at 2; after page 1 and two more-load replies it is 4.
     */
    private int nextPage = 2;

    public ScienceLivePresenter(ILoadDataView view, IScienceLiveView mIScienceLiveView) {
        this.mView = view;
        this.mIScienceLiveView = mIScienceLiveView;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Always asks for page 1, both on the first load and on pull-to-refresh.
        RetrofitService.getScienceLiveList(1)
                .subscribe(new Observer<ScienceLiveListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the spinner only for a non-refresh load, since a pull already
                        // shows the refresh header. onError and onComplete use the same check, so
                        // every show is paired with a hide.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ScienceLiveListBean bean) {
                        mView.loadData(bean);
                        // Reset after any first-page reply, whatever its response code, so the
                        // next load-more asks for page 2.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Called on both error and completion so the pull header stops either way.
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
        // No loading indicator is shown. nextPage advances only in onNext, so after a failed
        // request the same page is asked for again. It also advances when a reply is empty or has
        // a failure code.
        RetrofitService.getScienceLiveList(nextPage).subscribe(new Observer<ScienceLiveListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ScienceLiveListBean bean) {
                mView.loadMoreData(bean);
                nextPage++;
            }

            @Override
            public void onError(Throwable e) {
                // The load-more footer is stopped on both the error and the completion path.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    /**
     * The reply goes to the view's booking callback. Errors are dropped, so the fragment gets no
     * callback and the row stays unbooked.
     */
    void booking(int liveId) {
        RetrofitService.booking(liveId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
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
     * Sends a cancel request for liveId and forwards the reply to the view's cancelBook.
     */
    void cancelBook(int liveId) {
        RetrofitService.cancelBook(liveId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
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
     * Fetches the banner strip for the list header and forwards the reply to loadBannerList.
     */
    void getBannerList() {
        RetrofitService.getBannerList()
                .subscribe(new Observer<BannerListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BannerListBean bannerListBean) {
                        mIScienceLiveView.loadBannerList(bannerListBean);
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
     * Fetches the number of upcoming sessions; the fragment calls this on every resume.
     */
    void getFutureLivingNum() {
        RetrofitService.getFutureLivingNum()
                .subscribe(new Observer<LivingAdvanceNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LivingAdvanceNumBean livingAdvanceNumBean) {
                        mIScienceLiveView.getFutureLivingNum(livingAdvanceNumBean);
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
     * Asks the server to enter the room identified by liveNumber. A successful reply lets the
     * fragment open the activity that matches its stored channelType.
     */
    void enterRoomByLiveNumber(String liveNumber) {
        RetrofitService.enterRoomByLiveNumber(liveNumber)
                .subscribe(new Observer<EnterLivingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EnterLivingBean commonDataBean) {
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
     * The reply drives the fragment's getLiveStatus, which may chain into enterRoomByLiveNumber. A
     * network error ends the flow with no message.
     */
    void getStatus(int liveId) {
        RetrofitService.getStatus(liveId)
                .subscribe(new Observer<LiveStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LiveStatusBean liveStatusBean) {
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
