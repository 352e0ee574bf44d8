/*
 * Loads paged paper-communication search results for a fixed keyword and runs the two requests
 * behind entering a live room. List replies go to an ILoadDataView, page 1 to loadData and later
 * pages to loadMoreData, with nextPage holding the next page to request. getStatus and
 * enterRoomByLiveNumber pass their replies to an ISearchPaperCommunicationView; the fragment's
 * live-status callback is what calls enterRoomByLiveNumber.
 */
package com.peltanix.science.ui.search.paper;

import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.SearchPaperCommunicationBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 搜索界面
 * 搜索-所有内容Presenter
 */

public class SearchPaperCommunicationPresenter implements IBasePresenter {

    private final ILoadDataView mView;
    /**
     * Example: a refresh loads page 1 and sets 2; two load-mores request pages 2 and 3, leaving 4;
     * a refresh resets it to 2.
     */
    private int nextPage = 2;
    private final ISearchPaperCommunicationView mOtherView;
    /**
     * Set once in the constructor; a different search needs a new presenter.
     */
    private final String keyword;

    public SearchPaperCommunicationPresenter(ILoadDataView view, ISearchPaperCommunicationView tempView, String keyword) {
        mView = view;
        mOtherView = tempView;
        this.keyword = keyword;
    }

    /**
     * 获取搜索列表-All内容
     */
    @Override
    public void getData(boolean isRefresh) {
        // isRefresh only decides whether the loading overlay appears; the request is always page
        // 1.
        RetrofitService.getSearchSelectedList(keyword, 1).subscribe(new Observer<SearchPaperCommunicationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(SearchPaperCommunicationBean bean) {
                mView.loadData(bean);
                // Reset after the page-1 reply, so paging restarts from page 2 after any refresh.
                nextPage = 2;
            }

            @Override
            public void onError(Throwable e) {
                // hideLoading only runs when onSubscribe showed the overlay; finishRefresh stops
                // the pull header either way.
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

    /**
     * 加载更多搜索列表-All内容
     */
    @Override
    public void getMoreData() {
        RetrofitService.getSearchSelectedList(keyword, nextPage).subscribe(new Observer<SearchPaperCommunicationBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchPaperCommunicationBean bean) {
                mView.loadMoreData(bean);
                // Advanced after every reply, even an empty one; on error it stays, so the next
                // load-more asks for the same page.
                nextPage = nextPage + 1;
            }

            @Override
            public void onError(Throwable e) {

                // Both ending paths stop the load-more footer, including after a failed page.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    /**
     * 使用直播编号进房间
     *
     * @param liveNumber
     */
    void enterRoomByLiveNumber(String liveNumber) {
        // Only a reply reaches the view; on error no callback runs and no room opens.
        RetrofitService.enterRoomByLiveNumber(liveNumber).subscribe(new Observer<EnterLivingBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(EnterLivingBean commonDataBean) {

                mOtherView.enterRoomByLiveNumber(commonDataBean);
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
     * 获取直播状态
     *
     * @param liveId
     */
    void getStatus(int liveId) {
        // The reply goes to getLiveStatus, which uses the status to decide whether to request room
        // entry; on error no callback runs.
        RetrofitService.getStatus(liveId).subscribe(new Observer<LiveStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LiveStatusBean liveStatusBean) {
                mOtherView.getLiveStatus(liveStatusBean);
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
