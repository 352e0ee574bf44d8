/*
 * Fetches the current user's virtual identity for IVirtualIdentityView. getVirtualInfo subscribes
 * to RetrofitService.getVirtualInfo and shows the view's loading indicator on subscribe. It passes
 * each response unchanged to the view and hides the indicator on error or completion. The view
 * decides whether a response is a success.
 */
package com.peltanix.science.ui.me.virtual;

import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VirtualIdentityPresenter implements IBasePresenter {

    /**
     * Set once in the constructor; every callback of getVirtualInfo goes through it.
     */
    private IVirtualIdentityView mView;

    public VirtualIdentityPresenter(IVirtualIdentityView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * 获取虚拟身份信息
     */
    void getVirtualInfo() {
        RetrofitService.getVirtualInfo()
                .subscribe(new Observer<UserVirtualInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(UserVirtualInfoBean userVirtualInfoBean) {
                        mView.getVirtualInfo(userVirtualInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
