/*
 * Runs two RetrofitService requests and passes their results to the view given to the constructor.
 * getTalentInfo shows loading on subscribe, hands each emitted bean to the view, and hides loading
 * on error or completion. resumeSwitch passes the result back with no loading UI and on error only
 * logs. getData and getMoreData do nothing.
 */
package com.peltanix.science.ui.me.talent;

import android.util.Log;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.TalentResumeInfoBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyResumePresenter implements IBasePresenter {
    private final IMyResumeView mView;

    public MyResumePresenter(IMyResumeView view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isReset) {

    }

    @Override
    public void getMoreData() {

    }

    //获取人才简历信息
    void getTalentInfo() {
        // Each emitted bean goes to the view's getTalentInfo, which checks the code and updates
        // the screen.
        RetrofitService.getTalentInfo().subscribe(new Observer<TalentResumeInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(TalentResumeInfoBean value) {
                mView.getTalentInfo(value);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the loading indicator goes; the view gets no data callback, so
                // the screen keeps its old content.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    //简历开关  0-打开 1-隐藏
    void resumeSwitch(Integer hide, Integer talentId) {
        // The caller passes 0 to show the resume and 1 to hide it.
        RetrofitService.resumeSwitch(hide, talentId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean value) {
                mView.resumeSwitch(value);
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged. The view is not called, so the activity's state and
                // icon stay unchanged.
                Log.e("tag", "yag");

            }

            @Override
            public void onComplete() {

            }
        });
    }


}
