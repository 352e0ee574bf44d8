/*
 * Drives the phone or email login screen: it holds the account and code given at construction and
 * turns each view request into one RetrofitService call whose result goes back to IPhoneEmailView.
 * The login request and the policy-link request show a loading indicator from subscription until
 * completion or error. The code, preference and signature requests report only successful results.
 * No subscription is kept, so every call is independent and all of them reach the view through the
 * same mView.
 */
package com.peltanix.science.ui.login;

import android.os.Handler;

import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PhoneEmailPresenter implements IBasePresenter {

    private IPhoneEmailView mView;

    /**
     * Both values come from the constructor; mobileLogin sends account and code together, while
     * getPhoneCode sends only account.
     */
    private String account,code;

    public PhoneEmailPresenter(IPhoneEmailView mView, String account, String code) {
        this.mView = mView;
        this.account = account;
        this.code = code;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void mobileLogin(String countryCode) {
        RetrofitService.mobileLogin(countryCode,account,code).subscribe(new Observer<UserInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(UserInfoBean userInfoBean) {
                mView.loadLoginData(userInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the indicator is hidden, and nothing is passed to the view.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                // On success, loadLoginData has already run in onNext, and the indicator is hidden
                // 200 ms later through a Handler on the looper of the thread running onComplete.
                new Handler().postDelayed(() -> mView.hideLoading(),200);
            }
        });
    }

    void getPhoneCode(String countryCode) {
        // Requests a code for countryCode and account; only a delivered result reaches the view,
        // while subscription and errors are left empty.
        RetrofitService.getCode(countryCode,account).subscribe(new Observer<SmsCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SmsCodeBean smsCodeBean) {
                mView.loadCodeData(smsCodeBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getUserPreferenceNum(String token) {
        RetrofitService.getUserPreferenceNum(token).subscribe(new Observer<UserPreferenceNumBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserPreferenceNumBean userPreferenceNumBean) {
                mView.getUserPreferenceNum(userPreferenceNumBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    void getTxCloudUserSig(String user_id){
        // Fetches the signature for user_id and hands it to loadUserSig; bindToLife is called at
        // subscription as in mobileLogin, but no loading indicator is shown.
        RetrofitService.getTxCloudUserSig(user_id).subscribe(new Observer<TxUserSigBean>() {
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

            }

            @Override
            public void onComplete() {

            }
        });
    }
    void h5Url(){
        RetrofitService.h5Url().subscribe(new Observer<H5Bean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(H5Bean bean) {
                mView.h5Url(bean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // Unlike the other requests here, a failure both hides the indicator and calls
                // showNetError.
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

}
