/*
 * Connects two network requests to the splash view. h5Url fetches an H5Bean and passes it to the
 * view, showing the loading indicator on subscribe and hiding it when the request ends.
 * getUserPreferenceNum fetches a preference count for a token and forwards only the result. Both
 * subscribe straight to RetrofitService observables. The only state is the view they report to.
 * The getData and getMoreData methods required by IBasePresenter do nothing.
 */
package com.peltanix.science.ui.main;

import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashPresenter implements IBasePresenter {

    private final ISplashView mISplashView;

    public SplashPresenter(ISplashView iSplashView){
        this.mISplashView = iSplashView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void h5Url(){
        RetrofitService.h5Url().subscribe(new Observer<H5Bean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mISplashView.showLoading();
            }

            @Override
            public void onNext(H5Bean bean) {
                mISplashView.h5Url(bean);
            }

            @Override
            public void onError(Throwable e) {
                // Loading is hidden here as well as in onComplete, because in RxJava onComplete is
                // not called after onError.
                mISplashView.hideLoading();
                mISplashView.showNetError();
            }

            @Override
            public void onComplete() {
                mISplashView.hideLoading();
            }
        });
    }

    /**
     * There is no loading indicator or error callback here. The view is called only from onNext,
     * once for each emitted bean, so a failed request gives the view no signal.
     */
    void getUserPreferenceNum(String token){
        RetrofitService.getUserPreferenceNum(token).subscribe(new Observer<UserPreferenceNumBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserPreferenceNumBean userPreferenceNumBean) {
                mISplashView.getUserPreferenceNum(userPreferenceNumBean);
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
