/*
 * Requests the identity-type data from RetrofitService and passes it to the IRegisterSecondView
 * given at construction, with the view's loading indicator shown from subscription until the
 * stream completes or fails. The refresh and paging hooks required by IBasePresenter do nothing,
 * so getIdentityType is the only method here that does work.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegisterSecondPresenter implements IBasePresenter {

    private IRegisterSecondView mView;

    public RegisterSecondPresenter(IRegisterSecondView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * A success delivers each emitted bean to the view and then hides the loader on completion. A
     * failure ends with hideLoading followed by showNetError, and getIdentityType is not called on
     * the view.
     */
    void getIdentityType() {
        RetrofitService.getIdentityType()
                // Binding is applied before subscribing, so the view owns the request's lifetime
                // from the start.
                .compose(mView.<IdentityTypeBean>bindToLife())
                .subscribe(new Observer<IdentityTypeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(IdentityTypeBean identityTypeBean) {
                        mView.getIdentityType(identityTypeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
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
