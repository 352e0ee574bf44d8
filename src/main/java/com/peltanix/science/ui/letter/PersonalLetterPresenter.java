/*
 * Loads the paged letter list for the view. getData always requests page 1 and resets the page
 * counter. getMoreData requests the page stored in nextPage and advances it after each reply.
 */
package com.peltanix.science.ui.letter;

import com.peltanix.science.bean.MessageListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonalLetterPresenter implements IBasePresenter {
    private ILoadDataView mView;
    /**
     * Page the next load-more will request; it starts at 2 because page 1 comes from getData.
     */
    private int nextPage = 2;

    public PersonalLetterPresenter(ILoadDataView view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getMessageList(defaultPage).subscribe(new Observer<MessageListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading dialog is used only when isRefresh is false, since a pull already
                // shows the refresh header.
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(MessageListBean bean) {
                mView.loadData(bean);
                // A refresh restarts paging; e.g. after pages 1 to 4 were loaded, nextPage drops
                // from 5 back to 2.
                nextPage = 2;
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh) {
                    mView.hideLoading();
                }
                mView.finishRefresh();
                // On error the refresh header closes and the network error view is shown.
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
        RetrofitService.getMessageList(nextPage).subscribe(new Observer<MessageListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(MessageListBean bean) {
                mView.loadMoreData(bean);
                // The counter advances on every delivered reply, including an empty page.
                ++nextPage;
            }

            @Override
            public void onError(Throwable e) {
                // Error and completion both close the load-more footer; an empty page has already
                // set the no-more-data state through loadNoData.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }
}
