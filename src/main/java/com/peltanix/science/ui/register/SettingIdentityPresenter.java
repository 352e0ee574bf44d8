/*
 * Runs the personal-info screen's requests for ISettingIdentityView: loading identity types,
 * saving the role and name, and fetching a user signature. Each subscription binds to the view's
 * lifetime first, and the save call also wraps itself in showLoading and hideLoading. The view
 * checks response codes and chains the signature request after a successful save, while transport
 * failures here end in a toast.
 */
package com.peltanix.science.ui.register;

import android.os.Handler;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SettingIdentityPresenter implements IBasePresenter {
    private final ISettingIdentityView mView;

    public SettingIdentityPresenter(ISettingIdentityView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    void getIdentityType() {
        RetrofitService.getIdentityType().subscribe(new Observer<IdentityTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(IdentityTypeBean mBean) {
                mView.getIdentityType(mBean);
            }

            @Override
            public void onError(Throwable e) {
                // The screen has no error layout, so showNetError would show nothing.
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * role_id is the chosen identity type ID and real_name the trimmed nickname; the response goes
     * to the view's setPersonInfo.
     */
    void setPersonInfo(String token,int role_id,String real_name) {
        RetrofitService.setPersonInfo(token,role_id,real_name).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(CommonJavaDataBean mBean) {
                mView.setPersonInfo(mBean);
            }

            @Override
            public void onError(Throwable e) {
                // On error the loading view is hidden at once, because onComplete never follows
                // onError.
                mView.hideLoading();
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {
                // On success hiding waits 300 ms, posted through a new Handler on the current
                // thread's Looper.
                new Handler().postDelayed(mView::hideLoading, 300);
            }
        });
    }

    /**
     * The view calls this only after setPersonInfo succeeds; the returned signature feeds the
     * login in loadUserSig.
     */
    void getTxCloudUserSig(String user_id) {
        RetrofitService.getTxCloudUserSig(user_id).subscribe(new Observer<TxUserSigBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(TxUserSigBean mBean) {
                mView.loadUserSig(mBean);
            }

            @Override
            public void onError(Throwable e) {
                // The screen has no error layout, so showNetError would show nothing.
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
