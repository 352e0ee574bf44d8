/*
 * Fetches the letters of one friend and hands each response to the view, keeping the next page
 * number between calls. getData always asks for page 1 and resets the counter. getMoreData asks
 * for the counter's page and advances it when a response arrives.
 */
package com.peltanix.science.ui.letter;

import com.peltanix.science.bean.RecordMessageListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Pages the letters exchanged with one friend. Pages are 1-based; page 1 is always loaded by
 * getData.
 */
public class PersonalLetterRecordPresenter implements IBasePresenter {
    private ILoadDataView mView;
    private final int friendId;
    /**
     * Example: getData loads page 1 and sets 2; two load-mores request pages 2 and 3, leaving 4.
     */
    private int nextPage = 2;

    public PersonalLetterRecordPresenter(ILoadDataView view, int friendId) {
        this.mView = view;
        this.friendId = friendId;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getRecord(friendId, defaultPage).subscribe(new Observer<RecordMessageListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A refresh already shows the pull indicator, so the loading dialog is only for a
                // plain first load.
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(RecordMessageListBean bean) {
                mView.loadData(bean);
                // Reset after every page-1 response, so paging restarts after a refresh.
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
        RetrofitService.getRecord(friendId, nextPage).subscribe(new Observer<RecordMessageListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(RecordMessageListBean bean) {
                mView.loadMoreData(bean);
                // Advances on any delivered response, including an empty page.
                ++nextPage;
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the load-more spinner stops; nextPage is unchanged, so the next
                // try asks for the same page.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }
}
