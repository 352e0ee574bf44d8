/*
 * Each request method starts one RetrofitService call and hands its result to the matching
 * IRegisterFirstView method, so the view learns results only through those callbacks. No request
 * reports an error to the view. Only registerByShareCode shows and hides a loading indicator. Only
 * registerByShareCode and getTxCloudUserSig call bindToLife when they subscribe. No Disposable is
 * kept in any request.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Presenter of the first registration step and of the normal registration form: SMS code, code
 * check, share code, mobile check, registration and the user signature.
 */
public class RegisterFirstPresenter implements IBasePresenter {

    /**
     * The view that receives every result, set once in the constructor.
     */
    private IRegisterFirstView mView;

    public RegisterFirstPresenter(IRegisterFirstView mView) {
        this.mView = mView;
    }

    /**
     * Empty: this screen loads nothing on refresh or paging, and callers use the request methods
     * below directly.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Requests an SMS code for the number and passes the bean to getRegisterCode; if the request
     * fails, the view gets no callback.
     */
    void getRegisterCode(String countryCode, String mobile) {
        RetrofitService.getRegisterCode(countryCode, mobile)
                .subscribe(new Observer<SmsCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SmsCodeBean smsCodeBean) {
                        mView.getRegisterCode(smsCodeBean);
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
     * Sends the typed code together with the number it was sent to, and passes the server's answer
     * to checkMobileSmsCode.
     */
    void checkMobileSmsCode(String countryCode, String mobile, String smsCode) {
        RetrofitService.checkMobileSmsCode(countryCode, mobile, smsCode)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
                        mView.checkMobileSmsCode(commonDataBean);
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
     * Validates a share code; unlike the RegisterPresenter version, this one does not call
     * bindToLife.
     */
    void checkShareCode(String shareCode) {
        RetrofitService.checkShareCode(shareCode)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
                        mView.checkShareCode(commonDataBean);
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
     * Asks the server about the mobile number and passes the CheckMobileBean to the view.
     */
    void checkMobile(String countryCode, String mobile) {
        RetrofitService.checkMobile(countryCode, mobile)
                .subscribe(new Observer<CheckMobileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckMobileBean checkMobileBean) {
                        mView.checkMobile(checkMobileBean);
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
     * Registers with the share code and the profile fields; r_subjects is passed on as given.
     */
    void registerByShareCode(String country_code, String mobile, String code,
                             String real_name, String workplace, String job_title,
                             int identity_id, List<String> r_subjects) {
        RetrofitService.registerByShareCode(country_code, mobile, code, real_name, workplace,
                job_title, identity_id, r_subjects)
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before any result, so the loader is showing before
                        // register can be called.
                        mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        mView.register(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both the error path and the completion path hide the loader, so it does
                        // not stay up after a failure.
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Fetches the signature for user_id and hands it to loadUserSig; failures are silent.
     */
    void getTxCloudUserSig(String user_id) {
        RetrofitService.getTxCloudUserSig(user_id)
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

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
