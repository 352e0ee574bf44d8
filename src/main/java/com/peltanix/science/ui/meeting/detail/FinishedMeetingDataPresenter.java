/*
 * Fetches the materials list of one meeting and pushes the result to the view. getData subscribes
 * to the network call for the stored meeting id, and each emitted response goes to loadData.
 * Completion and error both stop the refresh indicator, and on a non-refresh load they also hide
 * the loading view. An error additionally reports a network failure.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FinishedMeetingDataPresenter implements IBasePresenter {

    /**
     * Raw view type, so responses are handed to loadData without a generic type check.
     */
    private ILoadDataView mView;

    private int meeting_id;

    public FinishedMeetingDataPresenter(ILoadDataView mView, int meeting_id) {
        this.mView = mView;
        this.meeting_id = meeting_id;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getMeetingDataList(meeting_id).subscribe(new Observer<MeetingDataListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Only a non-refresh load shows the full loading view. A refresh load is closed
                // only through finishRefresh.
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(MeetingDataListBean meetingDataListBean) {
                mView.loadData(meetingDataListBean);
            }

            @Override
            public void onError(Throwable e) {
                // The error path closes the same indicators as onComplete before reporting the
                // network error, so both ways of ending leave the view in the same state.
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
}
