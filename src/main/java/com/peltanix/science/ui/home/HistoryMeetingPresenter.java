/*
 * Fetches pages of history meetings through RetrofitService and passes them to the list view, and
 * sends delete requests whose results go to the separate IHistoryMeetingView. getData always loads
 * page 1 and resets nextPage, while getMoreData requests the nextPage page and then advances it,
 * so the two methods share that counter. For example, after a refresh nextPage is 2; the first
 * load-more fetches page 2 and leaves nextPage at 3, and the next one fetches page 3.
 */
package com.peltanix.science.ui.home;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.HistoryMeetingBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class HistoryMeetingPresenter implements IBasePresenter {
    /**
     * Page that the next load-more will request; getData always fetches page 1 itself.
     */
    private int nextPage = 2;
    private ILoadDataView mView;
    private IHistoryMeetingView mIHistoryMeetingView;

    public HistoryMeetingPresenter(IHistoryMeetingView mIHistoryMeetingView, ILoadDataView mView) {
        this.mIHistoryMeetingView = mIHistoryMeetingView;
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getHistoryMeetingList(1).subscribe(new Observer<HistoryMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator is used only when isRefresh is false, and onError and
                // onComplete hide it under the same condition; finishRefresh is called on both
                // paths.
                if (!isRefresh)
                    mView.showLoading();
            }

            @Override
            public void onNext(HistoryMeetingBean historyMeetingBean) {
                mView.loadData(historyMeetingBean);
                // Resetting after a successful first page makes the following load-more ask for
                // page 2.
                nextPage = 2;
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh)
                    mView.hideLoading();
                mView.finishRefresh();
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                if (!isRefresh)
                    mView.hideLoading();
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getHistoryMeetingList(nextPage).subscribe(new Observer<HistoryMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HistoryMeetingBean historyMeetingBean) {
                mView.loadMoreData(historyMeetingBean);
                // Advances even when the page comes back empty; in that case the view has already
                // marked the list as ended.
                nextPage++;
            }

            @Override
            public void onError(Throwable e) {
                // A failure only ends the load-more state and leaves nextPage unchanged, so the
                // next attempt requests the same page again.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    /**
     * The result goes to mIHistoryMeetingView, which checks the response code; errors are ignored,
     * so the view receives no call on failure.
     */
    void deleteHistoryMeeting(int meeting_num) {
        RetrofitService.deleteHistoryMeeting(meeting_num).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mIHistoryMeetingView.deleteHistoryMeeting(commonDataBean);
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
