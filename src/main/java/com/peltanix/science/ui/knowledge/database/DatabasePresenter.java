/*
 * Loads the knowledge list page by page and deletes entries, passing each result to the views
 * given at construction. getData fetches page 1 and, on success, resets the paging counter so that
 * getMoreData next asks for page 2. Each successful getMoreData advances that counter. List
 * callbacks go to the ILoadDataView and a delete reply goes to the IDatabaseView. A failed delete
 * is reported through the ILoadDataView's network error.
 */
package com.peltanix.science.ui.knowledge.database;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.KnowledgeBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DatabasePresenter  implements IBasePresenter {
    /**
     * Page that the next load-more requests. It starts at 2 because the first fetch always covers
     * page 1, and it advances after every delivered load-more reply, even one with no items.
     */
    private int nextPage=2;
    private final ILoadDataView mView;
    private final IDatabaseView  mIDatabaseView;

    public DatabasePresenter(IDatabaseView mIDatabaseView,ILoadDataView view) {
        this.mIDatabaseView = mIDatabaseView;
        this.mView = view;
    }
    @Override
    public void getData(boolean isRefresh) {
        // The refresh flag does not affect the page: a refresh and a first load both ask for page
        // 1.
        int page=1;
        RetrofitService.getKnowledgeList(page)
                .subscribe(new Observer<KnowledgeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a first, non-pull load shows the loading indicator. The hideLoading
                        // calls in onError and onComplete are gated the same way, so show and hide
                        // stay paired.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(KnowledgeBean result) {
                        mView.loadData(result);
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
        RetrofitService.getKnowledgeList(nextPage)
                .subscribe(new Observer<KnowledgeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(KnowledgeBean result) {
                        mView.loadMoreData(result);
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only ends the load-more footer. No error is shown and nextPage
                        // stays the same, so the next load-more asks for the same page again.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }
    /**
     * 删除私库
     */
    void deleteDatabase(String id,int type){
          RetrofitService.deleteDatabase(id,type)
                  .subscribe(new Observer<CommonJavaDataBean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(CommonJavaDataBean bean) {
                          // The raw reply is forwarded whatever its code; the activity checks the
                          // code to decide whether the row is removed.
                          mIDatabaseView.deleteDatabase(bean);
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
