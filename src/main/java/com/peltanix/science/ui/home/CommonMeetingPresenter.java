/*
 * Loads pages of meetings and runs meeting actions for the list screen, passing replies to the two
 * view interfaces given in the constructor. getData and getMoreData feed ILoadDataView and share
 * nextPage: a refresh always fetches page 1 and resets the counter, and each delivered load-more
 * page moves it forward. enterMeeting, cancelMeeting and subscribeMeeting report through
 * ICommonMeetingView, and in CommonMeetingListFragment those callbacks check the reply code
 * themselves.
 */
package com.peltanix.science.ui.home;

import android.os.Handler;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonMeetingBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommonMeetingPresenter implements IBasePresenter {

    private ILoadDataView mView;
    private ICommonMeetingView mICommonMeetingView;
    /**
     * Page the next load-more will request. Example: a refresh sets it to 2, two load-mores fetch
     * pages 2 and 3 and leave it at 4, and the next refresh sets it back to 2.
     */
    private int nextPage = 2;


    public CommonMeetingPresenter(ICommonMeetingView iCommonMeetingView, ILoadDataView iLoadDataView) {
        this.mICommonMeetingView = iCommonMeetingView;
        this.mView = iLoadDataView;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getNoStartMeetingList(defaultPage).subscribe(new Observer<CommonMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading view is shown only when isRefresh is false; pull-to-refresh passes
                // true and relies on the refresh layout's own indicator, stopped by finishRefresh.
                if (!isRefresh)
                    mView.showLoading();
                    }

                    @Override
                    public void onNext(CommonMeetingBean commonMeetingBean) {
                        mView.loadData(commonMeetingBean);
                        // Reset only after a page-1 reply arrives, so a failed refresh keeps the
                        // current paging position.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure both indicators are stopped and the network-error view is
                        // shown.
                        if (!isRefresh)
                            mView.hideLoading();
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Handler() binds to the looper of the thread running onComplete, so that
                        // thread must have one; the 150 ms delay keeps the indicators up briefly
                        // after the data is shown.
                        new Handler().postDelayed(() -> {
                            if (!isRefresh)
                                mView.hideLoading();
                            mView.finishRefresh();
                        }, 150);
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getNoStartMeetingList(nextPage)
                .subscribe(new Observer<CommonMeetingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonMeetingBean commonMeetingBean) {
                        mView.loadMoreData(commonMeetingBean);
                        // Advances for every delivered page, an empty one included; a failed
                        // request leaves it unchanged, so the same page is asked for next time.
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both endings stop the load-more footer.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * mc_status is forwarded as given; the list fragment passes 1.
     */
    void enterMeeting(int mc_status,int meeting_num) {
        RetrofitService.enterMeeting(mc_status,meeting_num)
                .subscribe(new Observer<CreateMeetingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown and bindToLife called before the request runs; loading
                        // is hidden at once on error, or 200 ms after completion.
                        mICommonMeetingView.showLoading();
                        mICommonMeetingView.bindToLife();
                    }

                    @Override
                    public void onNext(CreateMeetingBean createMeetingBean) {
                        mICommonMeetingView.loadEnterMeeting(createMeetingBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mICommonMeetingView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mICommonMeetingView.hideLoading();
                            }
                        }, 200);
                    }
                });
    }

    void cancelMeeting(int meeting_num){
        // The reply goes to the view's cancelMeeting, which removes the remembered row on success.
        RetrofitService.cancelMeeting(meeting_num)
                .subscribe(new Observer<CreateMeetingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CreateMeetingBean createMeetingBean) {
                        mICommonMeetingView.cancelMeeting(createMeetingBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void subscribeMeeting(int meeting_id,int type){
        // The reply goes to cancelSubscribe, so a type 2 call from the list fragment removes the
        // remembered row on success.
        RetrofitService.subscribeMeeting(meeting_id,type)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
                        mICommonMeetingView.cancelSubscribe(commonDataBean);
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
