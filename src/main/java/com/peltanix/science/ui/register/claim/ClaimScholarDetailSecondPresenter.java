/*
 * Runs the network calls of the second scholar-claim screen and passes each parsed reply to the
 * view. Every method subscribes straight to a RetrofitService observable and forwards onNext to
 * the view method with the same purpose. The Disposable passed to onSubscribe is never kept, so
 * calls are not cancelled from here. Only h5Url and claimByPhone drive the loading indicator: they
 * show it on subscribe and hide it on error or completion.
 */
package com.peltanix.science.ui.register.claim;

import android.util.Log;

import com.peltanix.science.bean.ClaimByShareCodeBean;
import com.peltanix.science.bean.ScholarStatusInfoBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ClaimScholarDetailSecondPresenter implements IBasePresenter {
    /**
     * The only state. It is final and set once, so each reply goes to the view that created the
     * presenter.
     */
    private final IClaimScholarDetailSecondView mView;

    public ClaimScholarDetailSecondPresenter(IClaimScholarDetailSecondView view) {
        this.mView = view;
    }

    /**
     * The paging entry points from IBasePresenter do nothing here; the screen loads through the
     * package-private methods below.
     */
    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }



    /**
     * 获取注册手机验证码
     */
    void getRegisterCode(String areaCode, String phone) {
        RetrofitService.getRegisterCode(areaCode, phone)
                .subscribe(new Observer<SmsCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SmsCodeBean data) {
                        mView.getRegisterCode(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the view gets no callback. String.valueOf
                        // turns a null message into text so the Log call still receives a string.
                        Log.e("TAG", String.valueOf(e.getMessage()), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void h5Url() {
        RetrofitService.h5Url().subscribe(new Observer<H5Bean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();

            }

            @Override
            public void onNext(H5Bean h5Bean) {
                mView.h5Url(h5Bean);
            }

            @Override
            public void onError(Throwable e) {
                // Hides the indicator before reporting the error, since onComplete does not follow
                // an onError.
                mView.hideLoading();
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();

            }
        });
    }

    void getTxCloudUserSig(String userId) {
        RetrofitService.getTxCloudUserSig(userId)
                .subscribe(new Observer<TxUserSigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The view is told to bind to its lifecycle when the request starts. On
                        // failure nothing reaches the view.
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TxUserSigBean txUserSigBean) {
                        mView.loadUserSig(txUserSigBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void getScholarStatusInfo(String scholarId) {
        RetrofitService.getScholarStatusInfo(scholarId)
                .subscribe(new Observer<ScholarStatusInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ScholarStatusInfoBean bean) {
                    // onError does nothing, so the view hears of this request only when it
                    // succeeds.
                    mView.getScholarStatusInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void claimByPhone(String areaCode, String phone, String scholarId, String smsCode) {
        RetrofitService.claimByPhone(areaCode,phone, scholarId,smsCode).subscribe(new Observer<ClaimByShareCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();

            }

            @Override
            public void onNext(ClaimByShareCodeBean codeBean) {
                mView.claimByPhone(codeBean);

            }

            @Override
            public void onError(Throwable e) {
                // Unlike h5Url, a failed claim only hides the indicator and shows no network
                // error.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();

            }
        });
    }

}
