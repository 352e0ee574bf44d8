/*
 * Presenter for the living screen. Each package-private method sends one RetrofitService request
 * about a live room or user and subscribes an RxJava Observer that hands the returned bean to the
 * matching ILivingView callback. The view given to the constructor is the only state, and every
 * callback shares it. Only getLivingAnchorGuestUsers drives the loading indicator. Only it and
 * getTxCloudUserSig report failures through showNetError.
 */
package com.peltanix.science.ui.living;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public  class LivingPresenter implements IBasePresenter{

    /**
     * Set once in the constructor; every Observer created below calls back into this same view.
     */
    ILivingView mView;

    public LivingPresenter(ILivingView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Loads the guest users of room liveId. With isRefresh false, the view gets showLoading on
     * subscribe and exactly one hideLoading, from either onError or onComplete. With isRefresh
     * true, neither loading call is made and only the list or the net error reaches the view.
     */
    void getLivingAnchorGuestUsers(int liveId, boolean isRefresh){
        RetrofitService.getLivingAnchorGuestUsers(liveId)
                .subscribe(new Observer<LivingAnchorUsersBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh)mView.showLoading();
                    }

                    @Override
                    public void onNext(LivingAnchorUsersBean response) {

                        mView.getLivingAnchorGuestUsers(response);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Hides the overlay before reporting the error. RxJava never calls
                        // onComplete after onError, so this is the only hide on failure.
                        if (!isRefresh)mView.hideLoading();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh)mView.hideLoading();
                    }
                });
    }
    /**
     * Tells the server the user is leaving room liveId, then passes the server's CommonDataBean
     * reply to the view.
     */
    void exitRoom(int liveId){
        RetrofitService.exitRoom(liveId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean response) {
                        mView.exitRoom(response);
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
     * Sends voice and liveId through unchanged; the reply goes to mView.updateAudioStatus.
     */
    void updateAudioStatus(int voice, int liveId){
        RetrofitService.updateAudioStatus(voice,liveId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean response) {
                        mView.updateAudioStatus(response);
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
     * mView.bindToLife runs on subscribe, before any result arrives; the signature bean is then
     * handed to loadUserSig.
     */
    void getTxCloudUserSig(String user_id){
        RetrofitService.getTxCloudUserSig(user_id)
                .subscribe(new Observer<TxUserSigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TxUserSigBean response) {
                        mView.loadUserSig(response);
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
     * Books room liveId and forwards the server reply to mView.booking.
     */
    void booking(int liveId){
        RetrofitService.booking(liveId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean response) {
                        mView.booking(response);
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
