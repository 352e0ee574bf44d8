/*
 * Drives a paged meeting list and the meeting actions shown in it. getData fetches page 1, from
 * the square list when type is 1 or from a keyword search otherwise, and getMoreData fetches
 * nextPage from the same source. Both push results to the ILoadDataView and close its refresh or
 * load-more state when the request ends. The shared nextPage counter links them: each successful
 * getData resets it to 2 and each successful getMoreData advances it by one. subscribeMeeting and
 * enterMeeting send their results to the IMeetingListView instead.
 */
package com.peltanix.science.ui.found;

import android.os.Handler;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.SquareListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MeetingListPresenter implements IBasePresenter {

    /**
     * Receives only the results of subscribeMeeting and enterMeeting; list loading goes to mView.
     */
    private IMeetingListView mIMeetingListView;
    private ILoadDataView mView;
    /**
     * Picks the source in getData and getMoreData: 1 requests the square list, and any other value
     * runs a search with keyword, which is read only in that case.
     */
    private int type;     //1是推荐  2是搜索
    private String keyword;

    /**
     * Page that the next getMoreData requests; it starts at 2 because page 1 comes from getData. A
     * failed request leaves it unchanged, so a retry asks for the same page again.
     */
    private int nextPage = 2;

    public MeetingListPresenter(IMeetingListView mIMeetingListView,ILoadDataView mView,  int type, String keyword) {
        this.mIMeetingListView = mIMeetingListView;
        this.mView = mView;
        this.type = type;
        this.keyword = keyword;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // A refresh always restarts from the first page, whatever nextPage holds.
        int defaultPage = 1;
        if (type==1){
            RetrofitService.getSquareList(defaultPage).subscribe(new Observer<SquareListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The full loading view is shown only when isRefresh is false, and each
                    // hideLoading below is guarded the same way so show and hide stay paired.
                    if (!isRefresh) {
                        mView.showLoading();
                    }
                    mView.bindToLife();
                }

                @Override
                public void onNext(SquareListBean bean) {
                    mView.loadData(bean);
                    // Example: after pages 2 and 3 were appended, nextPage is 4; reloading page 1
                    // puts it back to 2, so the next load-more continues the fresh list.
                    nextPage = 2;
                }

                @Override
                public void onError(Throwable e) {
                    if (!isRefresh) {
                        mView.hideLoading();
                    }
                    // finishRefresh runs on both error and completion, so the refresh state ends
                    // whichever way the request finishes.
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
        } else {
            // Same callbacks as the square-list branch, with the search keyword added to the
            // request.
            RetrofitService.getSearchMeetingList(keyword,defaultPage).subscribe(new Observer<SquareListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (!isRefresh) {
                        mView.showLoading();
                    }
                    mView.bindToLife();
                }

                @Override
                public void onNext(SquareListBean bean) {
                    mView.loadData(bean);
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
    }

    @Override
    public void getMoreData() {
        if (type == 1){
            RetrofitService.getSquareList(nextPage).subscribe(new Observer<SquareListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // No loading view is shown for paging; the load-more state is closed by
                    // finishLoadMore in both terminal callbacks.
                    mView.bindToLife();
                }

                @Override
                public void onNext(SquareListBean bean) {
                    mView.loadMoreData(bean);
                    // Advancing only after a page is delivered keeps nextPage pointing at the
                    // first page not yet shown.
                    nextPage++;
                }

                @Override
                public void onError(Throwable e) {
                    // Only the load-more state is closed here; unlike getData, no network error
                    // view is shown.
                    mView.finishLoadMore();
                }

                @Override
                public void onComplete() {
                    mView.finishLoadMore();
                }
            });
        } else {
            RetrofitService.getSearchMeetingList(keyword,nextPage).subscribe(new Observer<SquareListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    mView.bindToLife();
                }

                @Override
                public void onNext(SquareListBean bean) {
                    mView.loadMoreData(bean);
                    nextPage++;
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
    }

    /**
     * 取消预约活动
     */
    void subscribeMeeting(int meeting_num,int type) {
        // The type parameter is passed to this request and hides the type field, which this method
        // does not read. Only a delivered result reaches the view; error and completion call
        // nothing.
        RetrofitService.subscribeMeeting(meeting_num,type).subscribe(new Observer<CommonDataBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mIMeetingListView.cancelSubscribe(commonDataBean);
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
     * 进入视频会议
     */
    void enterMeeting(int mc_status,int meeting_num) {
        // Shows the view's loading state on subscribe and hides it on error, or on completion
        // after loadEnterMeeting has received the result.
        RetrofitService.enterMeeting(mc_status,meeting_num).subscribe(new Observer<CreateMeetingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIMeetingListView.showLoading();
            }

            @Override
            public void onNext(CreateMeetingBean createMeetingBean) {
                mIMeetingListView.loadEnterMeeting(createMeetingBean);
            }

            @Override
            public void onError(Throwable e) {
                mIMeetingListView.hideLoading();
            }

            @Override
            public void onComplete() {
                // The no-argument Handler posts to the Looper of the thread running onComplete, so
                // that thread must have one. The loading state is hidden 200 ms after completion.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIMeetingListView.hideLoading();
                    }
                }, 200);
            }
        });
    }
}
