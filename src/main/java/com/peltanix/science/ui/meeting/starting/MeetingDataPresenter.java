/*
 * Runs the network requests behind DataFragment's two modes and routes each response back. Library
 * pages go to the ILoadDataView, while meeting materials and import results go to the
 * IMeetingDataView. Each request subscribes an RxJava Observer whose onSubscribe calls bindToLife,
 * and whose onError and onComplete close the loading or refresh state. The nextPage field is the
 * only state kept between calls, and it links the first-page load to later load-more requests.
 */
package com.peltanix.science.ui.meeting.starting;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MeetingDataPresenter implements IBasePresenter {

    private final IMeetingDataView mIMeetingDataView;

    private final ILoadDataView mView;

    /**
     * One object may fill both roles, since DataFragment implements both interfaces.
     */
    public MeetingDataPresenter(IMeetingDataView IMeetingDataView, ILoadDataView view) {
        this.mIMeetingDataView = IMeetingDataView;
        mView=view;
    }

    /**
     * Page requested by the next load-more. getData always fetches page one, so after it succeeds
     * this is 2, and each successful load-more moves it on, e.g. 2 then 3. A failed load-more
     * leaves it unchanged, so the same page is asked for again.
     */
    private int nextPage=2;

    @Override
    public void getData(boolean isRefresh) {
        // Always requests page one. isRefresh only decides whether the loading indicator is shown,
        // because pull-to-refresh has its own spinner.
        RetrofitService.getKnowledgeList(1)
                .subscribe(new Observer<KnowledgeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh)
                            mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(KnowledgeBean homeBean) {
                        mView.loadData(homeBean);
                        // Reset after page one is delivered, so the next load-more continues from
                        // page 2.
                        nextPage=2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the indicators close and the network error state is shown;
                        // nextPage keeps its value.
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
        RetrofitService.getKnowledgeList(nextPage).subscribe(new Observer<KnowledgeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(KnowledgeBean homeBean) {
                mView.loadMoreData(homeBean);
                nextPage=nextPage+1;
            }

            @Override
            public void onError(Throwable e) {
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }



    /**
     * 获取会议资料
     */
    void getMeetingDataList(int meeting_id){
        RetrofitService.getMeetingDataList(meeting_id).subscribe(new Observer<MeetingDataListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Meeting list requests always show the loading indicator, whatever triggered
                // them.
                mIMeetingDataView.showLoading();
                mIMeetingDataView.bindToLife();
            }

            @Override
            public void onNext(MeetingDataListBean meetingDataListBean) {
                mIMeetingDataView.loadMeetingData(meetingDataListBean);
            }

            @Override
            public void onError(Throwable e) {
                mIMeetingDataView.hideLoading();
                mIMeetingDataView.finishRefresh();
            }

            @Override
            public void onComplete() {
                mIMeetingDataView.hideLoading();
                mIMeetingDataView.finishRefresh();
            }
        });
    }

    /**
     * 导入会议资料
     */
    void importMeetingData(int meetingId, List<KnowledgeBean.DataBean.ItemsBean> list){
        RetrofitService.importMeetingData(meetingId,list).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIMeetingDataView.showLoading();
                mIMeetingDataView.bindToLife();
            }

            @Override
            public void onNext(CommonJavaDataBean commonDataBean) {
                mIMeetingDataView.importMeetingData(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failed import only hides loading, and importMeetingData is never called, so
                // the fragment keeps its current selection.
                mIMeetingDataView.hideLoading();
            }

            @Override
            public void onComplete() {
                mIMeetingDataView.hideLoading();
            }
        });
    }

}
