/*
 * Loads the system notification list one page at a time and pushes each response into the
 * ILoadDataView it was built with. getData always fetches page 1 and resets the page counter.
 * getMoreData fetches the counter's page and then advances it, so load-more pages follow on from
 * the last refresh.
 */
package com.peltanix.science.ui.me.notification;

import com.peltanix.science.bean.SysNotificationBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SystemNotificationPresenter implements IBasePresenter {
    //当前缓存下一页页数
    private int nextPage = 2;

    private ILoadDataView mView;

    public SystemNotificationPresenter(ILoadDataView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;

        RetrofitService.getSySNotificationList(defaultPage)
                .subscribe(new Observer<SysNotificationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A refresh already shows its own header progress, so the loading
                        // indicator is shown and hidden only for non-refresh loads.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(SysNotificationBean bean) {
                        mView.loadData(bean);
                        // 1 + 1 = 2, so after a refresh the next load-more asks for page 2 even if
                        // earlier load-mores had moved the counter to, say, 5.
                        nextPage = defaultPage + 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // finishRefresh runs on error as well as on completion, so the refresh
                        // header is ended either way.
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
        RetrofitService.getSySNotificationList(nextPage)
                .subscribe(new Observer<SysNotificationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SysNotificationBean bean) {
                        mView.loadMoreData(bean);
                        // Advances after every response, empty or not; once page 3 arrives
                        // nextPage is 4.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only ends the load-more footer. No error view is shown and
                        // nextPage is unchanged, so the next load-more asks for the same page
                        // again.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

}
