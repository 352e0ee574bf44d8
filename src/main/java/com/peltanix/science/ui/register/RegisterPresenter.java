/*
 * Runs two RetrofitService checks and passes each result to the matching IRegisterView method.
 * Errors and completion are ignored, and no loading indicator is shown. Only checkShareCode calls
 * the view's bindToLife when it subscribes.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the name, unit and position step; it checks the mobile number and the share code.
 */
public class RegisterPresenter implements IBasePresenter {

    /**
     * The only target of results, set once in the constructor.
     */
    private IRegisterView mView;

    public RegisterPresenter(IRegisterView mView) {
        this.mView = mView;
    }

    /**
     * Left empty: the screen drives its requests through checkMobile and checkShareCode.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Checks the number and hands the CheckMobileBean to the view; a failed request leaves the
     * view without any callback.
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
     * Validates the share code and hands the CommonDataBean to checkShareCode.
     */
    void checkShareCode(String shareCode) {
        RetrofitService.checkShareCode(shareCode)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before any result arrives, because onSubscribe comes first.
                        mView.bindToLife();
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
}
