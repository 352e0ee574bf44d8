/*
 * Sends the network requests for the daily living room and passes each response bean, unchanged,
 * to the matching ILivingView callback. Each method subscribes an anonymous RxJava Observer to a
 * RetrofitService call, and onNext forwards the bean so the view can read its result code. Only
 * the anchor and guest list request drives a loading indicator; that request and the user
 * signature request show a network error on failure, while errors from exitRoom, updateAudioStatus
 * and booking are ignored. getData and getMoreData do nothing.
 */
package com.peltanix.science.ui.living;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DailyCommunicationLivingPresenter implements IBasePresenter {
    ILivingView mView;
    public DailyCommunicationLivingPresenter(ILivingView view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * When isRefresh is true the loading indicator is neither shown nor hidden, but a failure
     * still shows the network error; with false the indicator covers the whole request.
     */
    void getLivingAnchorGuestUsers(int liveId, boolean isRefresh){
        RetrofitService.getDailyLivingAnchorGuestUsers(liveId)
                .subscribe(new Observer<LivingAnchorUsersBean>(){

                    @Override
                    public void onSubscribe(Disposable d) {
                        if(!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(LivingAnchorUsersBean livingAnchorUsersBean) {
                        mView.getLivingAnchorGuestUsers(livingAnchorUsersBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden before the error is shown. onError and
                        // onComplete are mutually exclusive in RxJava, so the indicator is hidden
                        // exactly once per request.
                        if(!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if(!isRefresh) {
                            mView.hideLoading();
                        }
                    }
                });
    }

    /**
     * The view is called back only when a response arrives; a failed request produces no callback
     * and no error display.
     */
    void exitRoom(int liveId){
        RetrofitService.exitRoomDaily(liveId)
                .subscribe(new Observer<CommonDataBean>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
                        mView.exitRoom(commonDataBean);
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
     * audioStatus and liveId are passed through to the request in that order, and the view
     * receives the raw result bean.
     */
    void updateAudioStatus(int audioStatus,int liveId){
        RetrofitService.updateDailyAudioStatus(audioStatus,liveId)
                .subscribe(new Observer<CommonDataBean>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
                        mView.updateAudioStatus(commonDataBean);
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
     * Calls mView.bindToLife() when the subscription starts and ignores its return value; on
     * success the signature bean goes to loadUserSig.
     */
    void getTxCloudUserSig(String userId) {
        RetrofitService.getTxCloudUserSig(userId)
                .subscribe(new Observer<TxUserSigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();

                    }

                    @Override
                    public void onNext(TxUserSigBean txUserSigBean) {
                        mView.loadUserSig(txUserSigBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Books the item with the given id; as with exitRoom, failures are ignored and no callback is
     * made.
     */
    void booking(int id) {
        RetrofitService.bookingDaily(id)
                .subscribe(new Observer<CommonDataBean>() {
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
}
