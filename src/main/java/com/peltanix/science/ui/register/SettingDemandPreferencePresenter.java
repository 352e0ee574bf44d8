/*
 * Runs the preference screen's network requests and hands each response to
 * ISettingDemandPreferenceView. Every request ties itself to the view's lifetime with bindToLife
 * when it subscribes. The save call also shows loading at that point and hides it 300 ms after
 * completion, or at once on error. Server response codes are left for the view to check, and
 * transport failures of the list and save calls end in a toast here.
 */
package com.peltanix.science.ui.register;

import android.os.Handler;

import com.peltanix.science.bean.SettingDemandPreferenceBean;
import com.peltanix.science.bean.SettingPreferenceBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Relays the preference screen's network calls to its view; a failed list load or save is shown
 * as a toast.
 */
public class SettingDemandPreferencePresenter implements IBasePresenter {
    private final ISettingDemandPreferenceView mView;

    public SettingDemandPreferencePresenter(ISettingDemandPreferenceView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * The result goes to the view's getPreferenceList, which checks the response code itself.
     */
    void getPreferenceList(String token) {
        RetrofitService.getPreferenceList(token).subscribe(new Observer<SettingDemandPreferenceBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(SettingDemandPreferenceBean mBean) {
                mView.getPreferenceList(mBean);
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
     * label_id is the array of selected tag IDs built by the activity; the response goes to the
     * view's setUserPreference.
     */
    void setUserPreference(String token, Integer[] label_id) {
        RetrofitService.setUserPreference(token, label_id).subscribe(new Observer<SettingPreferenceBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(SettingPreferenceBean mBean) {
                mView.setUserPreference(mBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                ToastUtils.showToast("请求失败，请稍后重试");
            }

            @Override
            public void onComplete() {
                // Hiding waits 300 ms after completion and is posted through a new Handler on the
                // current thread's Looper.
                new Handler().postDelayed(mView::hideLoading, 300);
            }
        });
    }

    /**
     * Fetches a user signature for user_id and passes it to the view's loadUserSig.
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

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
