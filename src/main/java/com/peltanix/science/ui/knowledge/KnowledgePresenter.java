/*
 * Loads a paged knowledge list and deletes entries, reporting to two views. List data and progress
 * go to the load-data view, and delete replies go to the knowledge view. nextPage is the only
 * state, and it links a first-page load to the load-more calls that follow it.
 */
package com.peltanix.science.ui.knowledge;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class KnowledgePresenter implements IBasePresenter {
    /**
     * Next page for getMoreData; getData always takes page 1, so this starts at 2 and returns to 2
     * after each first-page load.
     */
    private int nextPage;
    private IKnowledgeView mIKnowledgeView;
    private ILoadDataView mView;

    public KnowledgePresenter(IKnowledgeView iKnowledgeView, ILoadDataView ILoadDataView) {
        nextPage = 2;
        this.mIKnowledgeView = iKnowledgeView;
        this.mView = ILoadDataView;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Always requests page 1; when isRefresh is true the loading indicator is skipped, and
        // finishRefresh alone ends the request.
        RetrofitService.getKnowledgeList(1).subscribe(new Observer<KnowledgeBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                if (!isRefresh) {
                    mView.showLoading();
                }

            }

            @Override
            public void onNext(KnowledgeBean knowledgeBean) {
                mView.loadData(knowledgeBean);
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

            }

            @Override
            public void onNext(KnowledgeBean bean) {
                mView.loadMoreData(bean);
                // Advanced only once a page arrives, so a failed load more asks for the same page
                // again; after pages 2 and 3 load, nextPage is 4.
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

    /**
     * Package-private; the reply bean goes to the knowledge view as received, and a failure shows
     * the network error.
     */
    void deleteKnowledge(String id, int materialType) {
        RetrofitService.deleteDatabase(id, materialType).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean bean) {

                mIKnowledgeView.deleteKnowledge(bean);
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
