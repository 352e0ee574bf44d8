/*
 * Loads the data for a finished meeting's detail screen through RetrofitService and passes each
 * response to one of two views. The paged minutes list goes to the ILoadDataView: getData fetches
 * page 1 and resets nextPage, and getMoreData fetches nextPage and advances it after each
 * delivered page, so load-more continues from whatever the last refresh or load-more reached. The
 * other methods fetch the meeting detail, the members and the data list, or delete a minute, and
 * hand each result to the IFinishedMeetingDetailView. Every request binds itself to the receiving
 * view's lifecycle from onSubscribe.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.FinishedMeetingDetailBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.bean.MeetingMinutesListBean;
import com.peltanix.science.bean.OperatorMeetingMinutesBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @Despciption 已结束会议详情发布会议的风采界面的Presenter
 */
public class FinishedMeetingDetailPresenter implements IBasePresenter {
    private final IFinishedMeetingDetailView mIFinishedMeetingDetailView;
    private final ILoadDataView mView;
    /**
     * Page that the next getMoreData call asks for; page 1 is fetched only by getData, so this
     * starts at 2 and goes back to 2 on every first-page result.
     */
    private int nextPage = 2;
    private final int meeting_id;
    /**
     * Passed unchanged with meeting_id to every minutes-list request, both the first page and
     * later pages.
     */
    private final String show_range;

    public FinishedMeetingDetailPresenter(IFinishedMeetingDetailView iFinishedMeetingDetailView, ILoadDataView iLoadDataView, int meeting_id, String show_range) {
        mIFinishedMeetingDetailView = iFinishedMeetingDetailView;
        mView = iLoadDataView;
        this.meeting_id = meeting_id;
        this.show_range = show_range;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getMeetingMinutesList(1, meeting_id, show_range).subscribe(new Observer<MeetingMinutesListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(MeetingMinutesListBean meetingMinutesListBean) {
                mView.loadData(meetingMinutesListBean);
                // Reset after a first-page result so the next load-more asks for page 2, even if
                // earlier load-mores had moved it on to, say, 5.
                nextPage = 2;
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
        // Requests the page held in nextPage; after a refresh that is 2, and each delivered page
        // adds one, so successive calls ask for 2, 3, 4 and so on.
        RetrofitService.getMeetingMinutesList(nextPage, meeting_id, show_range).subscribe(new Observer<MeetingMinutesListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(MeetingMinutesListBean meetingMinutesListBean) {
                mView.loadMoreData(meetingMinutesListBean);
                // Advanced only when a page is delivered, so a failed load-more asks for the same
                // page again on the next call.
                nextPage++;
            }

            @Override
            public void onError(Throwable e) {
                // The load-more state is ended on failure as well as on completion; no error view
                // is shown for a failed later page.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    /**
     * Uses the meeting_id argument rather than the field set in the constructor. Only onNext
     * reaches the view; onError and onComplete are empty, so a failed request produces no view
     * callback.
     */
    void getFinishedMeetingDetail(int meeting_id) {
        RetrofitService.getFinishedMeetingDetail(meeting_id).subscribe(new Observer<FinishedMeetingDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIFinishedMeetingDetailView.bindToLife();
            }

            @Override
            public void onNext(FinishedMeetingDetailBean finishedMeetingDetailBean) {
                mIFinishedMeetingDetailView.loadMeetingDetailData(finishedMeetingDetailBean);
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
     * Deletes the minute with the given id and passes the server reply to the detail view, which
     * decides what to do with it; a failure produces no callback.
     */
    void deleteMeetingMinute(int id) {
        RetrofitService.deleteMeetingMinute(id).subscribe(new Observer<OperatorMeetingMinutesBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIFinishedMeetingDetailView.bindToLife();
            }

            @Override
            public void onNext(OperatorMeetingMinutesBean operatorMeetingMinutesBean) {
                mIFinishedMeetingDetailView.deleteMeetingMinute(operatorMeetingMinutesBean);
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
     * Fetches the members of the given meeting for the detail screen, as opposed to
     * FinishedMeetingMembersPresenter, which feeds the full member list screen.
     */
    void getFinishedMeetingMembers(int meetingId) {
        RetrofitService.getFinishedMeetingMembers(meetingId).subscribe(new Observer<FinishedMeetingMembersListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIFinishedMeetingDetailView.bindToLife();
            }

            @Override
            public void onNext(FinishedMeetingMembersListBean finishedMeetingMembersListBean) {
                mIFinishedMeetingDetailView.loadMembersData(finishedMeetingMembersListBean);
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
     * Fetches the meeting's data list and passes it to loadMeetingData; as with the other detail
     * calls, errors are not reported to the view.
     */
    void getMeetingDataList(int meeting_id) {
        RetrofitService.getMeetingDataList(meeting_id).subscribe(new Observer<MeetingDataListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIFinishedMeetingDetailView.bindToLife();
            }

            @Override
            public void onNext(MeetingDataListBean meetingDataListBean) {
                mIFinishedMeetingDetailView.loadMeetingData(meetingDataListBean);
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
