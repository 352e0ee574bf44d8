/*
 * Fetches a club's topic list page by page for an ILoadDataView. getData always requests page 1
 * and, once it arrives, resets nextPage to 2. getMoreData requests nextPage and advances it by one
 * for each page delivered, so the two calls share only that counter.
 */
package com.peltanix.science.ui.club.topic;

import com.peltanix.science.bean.TopicSquareAllBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TopicSquarePresenter implements IBasePresenter {

    private ILoadDataView mView;
    private Integer clubId;


    /**
     * For example, after a refresh it is 2, and two successful load-mores request pages 2 and 3
     * and leave it at 4. A failed load-more leaves it unchanged, so the same page is asked for
     * again.
     */
    private int nextPage = 2;

    public TopicSquarePresenter(ILoadDataView view, Integer clubId) {
        mView = view;
        this.clubId = clubId;
    }


    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getClubTopicList( clubId, defaultPage)
                .subscribe(new Observer<TopicSquareAllBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view appears only when this is not a pull refresh. onError
                        // and onComplete hide it under the same test.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TopicSquareAllBean allClubTitleBean) {
                        mView.loadData(allClubTitleBean);
                        nextPage =  2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // The refresh indicator is finished on both error and completion; only the
                        // error path also reports a network error.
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
        RetrofitService.getClubTopicList( clubId, nextPage)
                .subscribe(new Observer<TopicSquareAllBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TopicSquareAllBean allClubTitleBean) {
                        mView.loadMoreData(allClubTitleBean);
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Either ending stops the load-more indicator. The view's loadMoreData
                        // decides whether there is no more data.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }
}
