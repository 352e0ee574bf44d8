/*
 * Fetches a single meeting minute and routes the result to the view. On subscribe, the view shows
 * its loader and binds the request to its lifecycle. The answer goes to loadMinuteDetail
 * unchanged. Completion or an error hides the loader, and an error also shows the network-error
 * state.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.MeetingMinutesDetailBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads one minute of a finished meeting for MinuteDetailActivity.
 */
public class MinuteDetailPresenter implements IBasePresenter {
    private final IMinuteDetailView mView;

    public MinuteDetailPresenter(IMinuteDetailView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * The bean reaches the view whatever its code; checking for success is left to
     * loadMinuteDetail.
     */
    void getMinuteDetail(int id) {
        RetrofitService.getMeetingMinutesDetail(id).subscribe(new Observer<MeetingMinutesDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(MeetingMinutesDetailBean bean) {
                mView.loadMinuteDetail(bean);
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
