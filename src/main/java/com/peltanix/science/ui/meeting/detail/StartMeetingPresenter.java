/*
 * Runs the server calls behind a not-yet-started meeting's detail screen. Each call goes through
 * RetrofitService and an Observer that forwards the single answer to a matching IStartMeetingView
 * method. Every call binds itself to the view's lifecycle as it subscribes. Only the detail, start
 * and enter calls show and hide the loading state; booking, the share link and cancelling only
 * forward their answer. The detail call alone turns a failed request into the network-error state.
 */
package com.peltanix.science.ui.meeting.detail;

import android.os.Handler;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.NoStartMeetingDetailBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The calls of a not-started meeting's detail: the detail, booking, the share link, starting,
 * entering and cancelling; each answer goes to IStartMeetingView as it is.
 */
public class StartMeetingPresenter implements IBasePresenter {
    private final IStartMeetingView mView;

    public StartMeetingPresenter(IStartMeetingView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    /**
     * The loader shows from subscribe until complete or error. On error, hideLoading comes before
     * showNetError, so the loader is gone before the error state appears.
     */
    void getNoStartMeetingDetail(int meeting_id) {
        RetrofitService.getNoStartMeetingDetail(meeting_id).subscribe(new Observer<NoStartMeetingDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(NoStartMeetingDetailBean bean) {
                mView.loadMeetingDetailData(bean);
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

    /**
     * stype 1 books the meeting, 2 cancels the booking.
     */
    void subscribeMeeting(int meeting_id, int stype) {
        // Booking and cancelling give the same kind of answer, and operateSubscribe receives it
        // without the stype, so the view has to know which of the two it asked for.
        RetrofitService.subscribeMeeting(meeting_id, stype).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(CommonDataBean bean) {
                mView.operateSubscribe(bean);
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
     * The meeting id here is a String, unlike the int ids of the other calls, and is passed to the
     * server as given.
     */
    void getShareMeetingUrl(String meetingId) {
        RetrofitService.getShareMeetingUrl(meetingId).subscribe(new Observer<ArticleShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(ArticleShareBean bean) {
                mView.getShareMeetingUrl(bean);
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
     * Starts the meeting on the server; the quality is the video quality the room opens with.
     */
    void startMeeting(int quality, int meeting_num) {
        RetrofitService.startMeeting(meeting_num).subscribe(new Observer<CreateMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(CreateMeetingBean bean) {
                mView.loadStartMeeting(bean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                // On completion the loader is hidden 200 ms later, which gives loadStartMeeting
                // its turn first; an error hides it at once. new Handler() binds to the Looper of
                // the thread running onComplete, so that thread must have one.
                new Handler().postDelayed(mView::hideLoading, 200);
            }
        });
    }

    /**
     * mc_status is sent together with the meeting number, both as given. The answer goes to
     * loadEnterMeeting.
     */
    void enterMeeting(int mc_status, int meeting_num) {
        RetrofitService.enterMeeting(mc_status, meeting_num).subscribe(new Observer<CreateMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(CreateMeetingBean bean) {
                mView.loadEnterMeeting(bean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                // The same 200 ms delayed hide as when starting. An error hides the loader at
                // once, with no network-error state.
                new Handler().postDelayed(mView::hideLoading, 200);
            }
        });
    }

    void cancelMeeting(int meeting_num) {
        RetrofitService.cancelMeeting(meeting_num).subscribe(new Observer<CreateMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(CreateMeetingBean bean) {
                // The cancel answer reaches the view's cancelMeeting whatever its code.
                mView.cancelMeeting(bean);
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
