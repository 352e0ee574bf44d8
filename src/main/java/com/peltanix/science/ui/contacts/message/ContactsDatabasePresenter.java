/*
 * Fetches knowledge-list pages for the database fragment. getData always loads page one and resets
 * the page counter, while getMoreData loads the counter's page and advances it only when a page
 * arrives. The view's loading, refresh and load-more indicators are ended in both the error and
 * the completion callbacks.
 */
package com.peltanix.science.ui.contacts.message;

import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ContactsDatabasePresenter implements IBasePresenter {

    private final ILoadDataView mView;
    /**
     * Page the next load-more asks for; after a reload it is 2, and two successful load-mores
     * leave it at 4.
     */
    private int nextPage = 2;


    public ContactsDatabasePresenter(ILoadDataView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getKnowledgeList(defaultPage).subscribe(new Observer<KnowledgeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Pull-to-refresh shows its own indicator, so the loading dialog appears only for
                // loads that are not pulls.
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(KnowledgeBean knowledgeBean) {
                mView.loadData(knowledgeBean);
                // The counter is reset only here, not on error, so a failed reload keeps the old
                // counter.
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
        RetrofitService.getKnowledgeList(nextPage).subscribe(new Observer<KnowledgeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(KnowledgeBean knowledgeBean) {
                mView.loadMoreData(knowledgeBean);
                // Advanced only after a page is delivered, so a failed request asks for the same
                // page next time.
                nextPage++;
            }

            @Override
            public void onError(Throwable e) {
                // A failed load-more shows no error view; only the footer is stopped.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }
}
