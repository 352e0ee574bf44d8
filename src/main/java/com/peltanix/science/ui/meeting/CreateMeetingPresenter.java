/*
 * Runs the two network calls for the create-meeting screen and passes their results back to the
 * view. createMeeting shows loading on subscribe, forwards each response to loadCreateMeeting, and
 * hides loading either at once on error or 200 ms after completion. getExplain forwards its
 * response to the view's getExplain and ignores errors. getData and getMoreData do nothing.
 */
package com.peltanix.science.ui.meeting;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CreateMeetingPresenter implements IBasePresenter {
    private ICreateMeetingView mView;

    public CreateMeetingPresenter(ICreateMeetingView iCreateMeetingView) {
        mView = iCreateMeetingView;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {

    }

    /*
    创建会议
     */
    @SuppressLint("CheckResult")
    void createMeeting(int type, String title, long start_time, long end_time) {
        // start_time and end_time are in seconds, as CreateMeetingActivity computes them.
        RetrofitService.createMeeting(type, title, start_time, end_time)
                .subscribe(new Observer<CreateMeetingBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CreateMeetingBean bean) {
                        mView.loadCreateMeeting(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the loading indicator; no message is shown and
                        // loadCreateMeeting is not called.
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        // new Handler() binds to the looper of the thread running onComplete, so
                        // that thread must have a Looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoading();
                            }
                        }, 200);
                    }
                });
    }

    @SuppressLint("CheckResult")
    void getExplain() {
        // Requests explanation content with argument 1; on error nothing happens, so the
        // explanation list stays empty.
        RetrofitService.getExplain(1)
                .subscribe(new Observer<ExplainBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ExplainBean bean) {
                        mView.getExplain(bean);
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
