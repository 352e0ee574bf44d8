/*
 * Loads the data for the user's own page: own profile, unread message count, share code,
 * certification status and a web URL chosen by type. Each method makes one RetrofitService call
 * and passes its result to the matching IMyView method. The calls do not depend on each other and
 * share no state but the view reference, so they can run in any order. Loading indicator handling
 * differs: userProfile shows it on subscribe and hides it on error or 300 ms after completion,
 * getShareCode only hides it, and the others leave it alone.
 */
package com.peltanix.science.ui.me;

import android.os.Handler;
import android.util.Log;

import com.peltanix.science.bean.InfoBaseSelfBean;
import com.peltanix.science.bean.NewWebUrlBean;
import com.peltanix.science.bean.NoReadNumBean;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyPresenter implements IBasePresenter {
    private IMyView mIMyView;

    public MyPresenter(IMyView IMyView) {
        mIMyView = IMyView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {
    }

    /*business*/

    /**
     * 用户自己个人信息
     *
     * @param userId
     */
    void userProfile(String userId) {


        RetrofitService.getInfoBaseSelf()
                .subscribe(new Observer<InfoBaseSelfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIMyView.showLoading();
                    }

                    @Override
                    public void onNext(InfoBaseSelfBean data) {
                        mIMyView.userProfile(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIMyView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // The hide waits 300 ms after completion, so the indicator stays briefly
                        // after onNext has shown the data; an error hides it at once.
                        new Handler().postDelayed(() -> {
                            mIMyView.hideLoading();
                        }, 300);

                    }
                });
    }

    /**
     * 获取未读消息
     */
    void getNoReadNum() {
        RetrofitService.getNoReadNum()
                .subscribe(new Observer<NoReadNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NoReadNumBean data) {
                        // Only a response updates the unread count; on failure the view keeps what
                        // it showed before.
                        mIMyView.loadNoNum(data);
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
     * 获取个人分享码信息
     */
    void getShareCode() {
        RetrofitService.getShareCode()
                .subscribe(new Observer<ShareCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This call never shows the indicator but hides it on both paths, so it
                        // also closes one left open by another call such as userProfile.
                        mIMyView.bindToLife();
                    }

                    @Override
                    public void onNext(ShareCodeBean data) {
                        mIMyView.getShareCode(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIMyView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mIMyView.hideLoading();
                    }

                });
    }

    /**
     * The certification status reaches the view only on a response; errors and completion are
     * ignored.
     */
    void getUserCertStatus() {
        RetrofitService.getUserCertStatus()
                .subscribe(new Observer<UserCertStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIMyView.bindToLife();
                    }

                    @Override
                    public void onNext(UserCertStatusBean data) {
                        mIMyView.getUserCertStatus(data);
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
     * urlType goes into the request unchanged; a response reaches getWebUrlNew, while a failure is
     * only written to the log with a fixed tag and message.
     */
    void getWebUrlNew(Integer urlType) {
        RetrofitService.getWebUrlNew(urlType)
                .subscribe(new Observer<NewWebUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIMyView.bindToLife();
                    }

                    @Override
                    public void onNext(NewWebUrlBean data) {
                        mIMyView.getWebUrlNew(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("tag", "tag");
                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }


}
