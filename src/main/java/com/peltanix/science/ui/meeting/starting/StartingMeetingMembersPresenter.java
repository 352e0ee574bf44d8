/*
 * Loads a meeting's member list for an IStartingMeetingMembersView. getMeetingMembers subscribes
 * to the network call, calls bindToLife on subscribe and passes the result to loadMeetingMembers.
 * getData and getMoreData do nothing.
 */
package com.peltanix.science.ui.meeting.starting;

import com.peltanix.science.bean.MeetingMembersListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StartingMeetingMembersPresenter implements IBasePresenter {

    private IStartingMeetingMembersView mView;

    public StartingMeetingMembersPresenter(IStartingMeetingMembersView mView){
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * No loading indicator is shown here, unlike MeetingPresenter's member call, and the view gets
     * no callback if the request fails.
     */
    void getMeetingMembers(int meeting_num) {
        RetrofitService.getMeetingMembers(meeting_num)
                .subscribe(new Observer<MeetingMembersListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(MeetingMembersListBean baseBean) {
                        mView.loadMeetingMembers(baseBean);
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
