/*
 * Loads the members of one finished meeting and sends follow and unfollow requests through
 * RetrofitService. The list goes to the ILoadDataView, while follow and unfollow replies go to the
 * IFinishedMeetingMembersView, which receives only the server reply and no row position. Each
 * request binds itself to the receiving view's lifecycle in onSubscribe.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @Despciption 已结束会议的参会成员列表界面的Presenter
 */
public class FinishedMeetingMembersPresenter implements IBasePresenter{
    private final IFinishedMeetingMembersView mIFinishedMeetingMembersView;
    private final ILoadDataView mView;
    private final int meetingId;

    public FinishedMeetingMembersPresenter(IFinishedMeetingMembersView iFinishedMeetingMembersView, ILoadDataView iLoadDataView, int meetingId){
        mIFinishedMeetingMembersView=iFinishedMeetingMembersView;
        mView=iLoadDataView;
        this.meetingId=meetingId;
    }


    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getFinishedMeetingMembers(meetingId).subscribe(new Observer<FinishedMeetingMembersListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(FinishedMeetingMembersListBean finishedMeetingMembersListBean) {
                mView.loadData(finishedMeetingMembersListBean);
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh) {
                    mView.hideLoading();
                }
                mView.finishRefresh();
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                if (!isRefresh) {
                    mView.hideLoading();
                }
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void getMoreData() {

    }

    /**
     * Follows the user with the given id and hands the reply to the view; onError is empty, so on
     * failure the view gets no callback and its row stays as it was.
     */
    void follow(String userId) {
        RetrofitService.follow(userId).subscribe(new Observer<FollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIFinishedMeetingMembersView.bindToLife();
            }

            @Override
            public void onNext(FollowBean bean) {
                mIFinishedMeetingMembersView.follow(bean);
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
     * Same pattern as follow, for unfollowing; a failed request again gives the view no callback.
     */
    void unFollow(String userId) {
        RetrofitService.unFollow(userId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIFinishedMeetingMembersView.bindToLife();
            }

            @Override
            public void onNext(CommonDataBean bean) {
                mIFinishedMeetingMembersView.unFollow(bean);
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
