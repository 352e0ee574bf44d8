/*
 * Sends the registration screen's network requests through RetrofitService and reports each
 * response to the IRegisterSixView given at construction. Every request subscribes an Observer
 * whose onNext passes the bean to the matching view callback, so the view decides what each
 * response code means. The sequence of send code, check code and register is driven by the view
 * calling back in. Error handling differs per call: some calls show a toast, register also hides
 * its loader, and checkMobile and h5Url ignore failures.
 */
package com.peltanix.science.ui.register;

import android.os.Handler;
import android.util.Log;

import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.RegisterSixBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterSixPresenter implements IBasePresenter {

    private IRegisterSixView mView;

    public RegisterSixPresenter(IRegisterSixView mView) {
        this.mView = mView;
    }

    /**
     * Left empty, because this presenter loads nothing on refresh or paging.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    /**
     * 发送验证码
     *
     * @param countryCode
     * @param mobile
     */
    void getRegisterCode(String countryCode, String mobile) {
        // The view's getRegisterCode runs for every delivered response, whether it reports success
        // or a server error. Only a thrown error skips that call.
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
                        // A failed send is logged and shown; no countdown starts.
                        Log.e("TAG",String.valueOf(e.getMessage()));
                        ToastUtils.showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 验证码校验
     *
     * @param countryCode
     * @param mobile
     * @param smsCode
     */
    void checkMobileSmsCode(String countryCode, String mobile, String smsCode) {
        // A response with any code goes to the view, which continues to register only on success.
        // A failed request just shows a toast.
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
                        ToastUtils.showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册
     *
     * @param countryCode
     * @param mobile
     * @param smsCode
     */
    void register(String countryCode, String mobile, String smsCode) {
        RetrofitService.register(countryCode, mobile, smsCode)
                .subscribe(new Observer<RegisterSixBean>() {
                    // Loading appears as soon as the request is subscribed. On completion it is
                    // hidden 300 ms later through a Handler, while on error it is hidden at once,
                    // before the toast.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(RegisterSixBean registerSixBean) {
                        // The view treats WEB_RESP_CODE_REGISTERED here as a silent outcome, so a
                        // response with that code shows nothing.
                        mView.register(registerSixBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        ToastUtils.showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        new Handler().postDelayed(() -> mView.hideLoading(), 300);
                    }
                });
    }

    /**
     * Public, unlike the other requests. A failed check leaves no trace, so the view simply gets
     * no checkMobile call.
     */
    public void checkMobile(String countryCode, String mobile) {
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

    void h5Url() {
        // Fetches both agreement page URLs in one bean, and the view picks one using its own
        // index. Failures are dropped silently, so a tapped link may open nothing.
        RetrofitService.h5Url()
                .subscribe(new Observer<H5Bean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(H5Bean bean) {
                        mView.getH5Url(bean);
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
