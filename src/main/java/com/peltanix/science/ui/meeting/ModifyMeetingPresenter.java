/*
 * Sends a meeting change, with id, title and start and end in seconds, and forwards each reply to
 * the view's modifyMeeting. Unlike the join presenter it shows no loading state; a failed request
 * only shows a toast, and completion does nothing.
 */
package com.peltanix.science.ui.meeting;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ModifyMeetingPresenter implements IBasePresenter {

    private IModifyMeetingView mView;

    public ModifyMeetingPresenter(IModifyMeetingView mView) {
        this.mView = mView;
    }


    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * 修改会议
     */
    void modifyMeeting(int meeting_id, String title, long start_time, long end_time) {
         RetrofitService.modifyMeeting(meeting_id, title, start_time, end_time).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                // Replies with success and failure codes both reach the view, which decides what
                // to show.
                mView.modifyMeeting(commonDataBean);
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
