/*
 * Sends the logout request and reports its course to ISettingView. A loading state is shown on
 * subscribe and hidden when the stream completes or fails, and each response bean goes to the
 * view's logout.
 */
package com.peltanix.science.ui.setting;

import com.peltanix.science.bean.LogoutBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 设置：退出登录
 */
public class SettingPresenter implements IBasePresenter {

    private final ISettingView mView;

    public SettingPresenter(ISettingView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void logout() {
        RetrofitService.logout()
                .subscribe(new Observer<LogoutBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(LogoutBean bean) {
                        // The bean is passed on as is, and the view decides what it means; the
                        // loader is left up until onComplete.
                        mView.logout(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete and never both,
                        // so the loader must be hidden here as well.
                        mView.hideLoading();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
