/*
 * Sends the join request for a meeting number and audio status, then hands each response to the
 * view's loadEnterMeeting. Loading is shown on subscribe and hidden right away on error, or 200 ms
 * after completion.
 */
package com.peltanix.science.ui.meeting;

import android.os.Handler;

import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EnterMeetingPresenter implements IBasePresenter {
    private IEnterMeetingView mView;

    public EnterMeetingPresenter(IEnterMeetingView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * 进入会议
     */
    void enterMeeting(int mc_status, int meeting_num) {
         RetrofitService.enterMeeting(mc_status,meeting_num).subscribe(new Observer<CreateMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs before the request goes out, so the loading state covers the whole call.
                mView.showLoading();
                mView.bindToLife();
            }
            @Override
            public void onNext(CreateMeetingBean createMeetingBean) {
                mView.loadEnterMeeting(createMeetingBean);
            }
            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }
            @Override
            public void onComplete() {
                // The no-argument Handler posts to the Looper of the thread running onComplete,
                // and the delay keeps loading visible briefly after the last response reaches the
                // view.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mView.hideLoading();
                    }
                }, 200);
            }
        });
    }

}
