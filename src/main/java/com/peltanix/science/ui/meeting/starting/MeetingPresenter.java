/*
 * Turns the meeting screen's requests into network calls and hands each reply back to the
 * IMeetingView given to the constructor. Each method subscribes an Observer to a RetrofitService
 * call and forwards the onNext bean to a matching view callback. No state other than the view
 * reference is kept between calls. Error handling differs per method: only the member list reports
 * failures to the view, two methods log them, and the rest drop them. getMeetingMembers and
 * getTxCloudUserSig are the only calls that touch the view when subscribing.
 */
package com.peltanix.science.ui.meeting.starting;

import android.util.Log;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.MeetingMemberInfoBean;
import com.peltanix.science.bean.MeetingMembersListBean;
import com.peltanix.science.bean.MicPhoneStatusBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.meeting.impl.base.TRTCLogger;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MeetingPresenter implements IBasePresenter {

    /**
     * Receives every result. It is set once in the constructor and is not checked for null before
     * callbacks.
     */
    IMeetingView mView;

    public MeetingPresenter(IMeetingView mView) {
        this.mView = mView;
    }

    /**
     * Left empty, as is getMoreData. This presenter loads data only through the package-private
     * methods below.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Fetches the member list for a meeting. isRefresh controls the loading indicator: a first
     * load (false) shows it in onSubscribe and hides it in onError or onComplete, while a refresh
     * (true) never shows it.
     */
    void getMeetingMembers(int meeting_num,boolean isRefresh) {
        RetrofitService.getMeetingMembers(meeting_num)
                .subscribe(new Observer<MeetingMembersListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) mView.showLoading();
                    }

                    @Override
                    public void onNext(MeetingMembersListBean baseBean) {
                        mView.loadMeetingMembers(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the indicator only if onSubscribe showed it. The network error is
                        // reported to the view in both modes.
                        if (!isRefresh) mView.hideLoading();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // On success onComplete follows onNext, so the indicator stays up until
                        // the list has been handed to the view.
                        if (!isRefresh) mView.hideLoading();
                    }
                });
    }

    /**
     * Looks up one member's info by meeting number and user id. Failures are only logged, so the
     * view gets no callback on error.
     */
    void getMeetingUser(int meeting_num, int user_id){
        RetrofitService.getMeetingUser(meeting_num,user_id)
                .subscribe(new Observer<MeetingMemberInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeetingMemberInfoBean bean) {
                        mView.getMeetingUser(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null"
                        // before logging.
                        Log.e("TAG", String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Ends the meeting on the server and passes the reply to the view. Errors are ignored, so the
     * view hears nothing if the call fails.
     */
    void endMeeting(int meeting_num) {
        RetrofitService.endMeeting(meeting_num)
                .subscribe(new Observer<CreateMeetingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreateMeetingBean createMeetingBean) {
                        mView.endMeeting(createMeetingBean);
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
     * Leaves the meeting and gets the same reply type as endMeeting. Failures go to the meeting
     * logger instead of the view.
     */
    void leaveMeeting(int meeting_num) {
        RetrofitService.leaveMeeting(meeting_num)
                .subscribe(new Observer<CreateMeetingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreateMeetingBean bean) {
                        mView.leaveMeeting(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        TRTCLogger.e("tag", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the status code mc_status for the meeting. The reply bean goes to the view and errors
     * are dropped.
     */
    void micPhoneStatus(int meeting_num,int mc_status) {
        RetrofitService.micPhoneStatus(meeting_num,mc_status)
                .subscribe(new Observer<MicPhoneStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MicPhoneStatusBean bean) {
                        mView.micPhoneStatus(bean);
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
     * Fetches the user signature bean for user_id and passes it to loadUserSig. Errors leave the
     * view without a callback.
     */
    void getTxCloudUserSig(String user_id) {
        RetrofitService.getTxCloudUserSig(user_id)
                .subscribe(new Observer<TxUserSigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TxUserSigBean bean) {
                        mView.loadUserSig(bean);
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
     * Requests a share link for the meeting. The id here is a String, unlike the int meeting
     * numbers above, and the bean is forwarded to the view.
     */
    void getShareMeetingUrl(String meetingId) {
        RetrofitService.getShareMeetingUrl(meetingId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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

}
