/*
 * Loads paged live-session search results for a fixed keyword and sends booking requests, passing
 * each server reply to the fragment. List replies go to an ILoadDataView, page 1 to loadData and
 * later pages to loadMoreData; booking replies go to an ISearchScienceLiveView. getData always
 * asks for page 1 and resets nextPage, while getMoreData asks for nextPage and advances it.
 */
package com.peltanix.science.ui.search.live;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 发现科学直播
 * 搜索Presenter-presenter
 */

public class SearchScienceLivePresenter implements IBasePresenter {

    /**
     * Receives list loading callbacks; mOtherView below receives booking callbacks.
     */
    private final ILoadDataView mView;
    /**
     * Example: a refresh loads page 1 and sets 2; two load-mores request pages 2 and 3, leaving 4;
     * the next refresh resets it to 2.
     */
    private int nextPage = 2;
    private final ISearchScienceLiveView mOtherView;
    private final String keyword;

    public SearchScienceLivePresenter(ILoadDataView view, ISearchScienceLiveView tempView, String keyword) {
        mView = view;
        mOtherView = tempView;
        this.keyword = keyword;
    }

    /**
     * 获取直播列表-All内容
     */
    @Override
    public void getData(boolean isRefresh) {
        // isRefresh only decides whether the loading overlay appears; the request is always page
        // 1.
        RetrofitService.getSearchLiveList(keyword, 1).subscribe(new Observer<ScienceLiveListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(ScienceLiveListBean bean) {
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
     * 加载更多直播列表-All内容
     */
    @Override
    public void getMoreData() {
        RetrofitService.getSearchLiveList(keyword, nextPage).subscribe(new Observer<ScienceLiveListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ScienceLiveListBean bean) {
                mView.loadMoreData(bean);
                // Advanced after every reply, even an empty one; on error it stays, so the next
                // load-more asks for the same page.
                nextPage = nextPage + 1;
            }

            @Override
            public void onError(Throwable e) {
                // Both ending paths stop the load-more footer, so it stops spinning after a failed
                // page too.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    /**
     * 设置学员预约观看直播状态
     *
     * @param liveId
     */
    void booking(int liveId) {
        // Only a reply reaches the view; on error no callback runs and the row keeps its state.
        RetrofitService.booking(liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {

                mOtherView.booking(commonDataBean);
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
     * 设置学员预取消预约观看直播状态
     *
     * @param liveId
     */
    void cancelBook(int liveId) {
        RetrofitService.cancelBook(liveId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mOtherView.cancelBook(commonDataBean);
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
