/*
 * Runs the about screen's two network requests and hands each response to the view. Both methods
 * follow one pattern. Loading is shown on subscribe and the response is passed to the view
 * unchanged. Loading is hidden on completion or on error, and an error also shows the network
 * error. Neither keeps the Disposable or ties the request to the view's lifecycle, and getData and
 * getMoreData do nothing.
 */
package com.peltanix.science.ui.aboutus;

import com.peltanix.science.bean.VersionBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AboutUsPresenter implements IBasePresenter {
    /**
     * Given by the constructor; every callback in both requests reports to it.
     */
    private IAboutUsView mIAboutUsView;

    public AboutUsPresenter(IAboutUsView mIAboutUsView) {
        this.mIAboutUsView = mIAboutUsView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * versionName is the installed version; the view, not the presenter, compares it with the
     * server's answer.
     */
    void checkVersion(String versionName) {
        RetrofitService.checkVersion(versionName)
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIAboutUsView.showLoading();
                    }

                    @Override
                    public void onNext(VersionBean bean) {
                        mIAboutUsView.checkVersion(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Under the RxJava contract onComplete does not run after onError, so
                        // loading must also be hidden here.
                        mIAboutUsView.hideLoading();
                        mIAboutUsView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mIAboutUsView.hideLoading();
                    }
                });
    }

    void h5Url() {
        RetrofitService.h5Url()
                .subscribe(new Observer<H5Bean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIAboutUsView.showLoading();
                    }

                    @Override
                    public void onNext(H5Bean bean) {
                        mIAboutUsView.h5Url(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here as well, for the same reason as in checkVersion.
                        mIAboutUsView.hideLoading();
                        mIAboutUsView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mIAboutUsView.hideLoading();
                    }
                });
    }
}
