/*
 * Loads the paged list of followed journals into a list view and sends follow or unfollow
 * requests, reporting each result to a separate follow view. getData always fetches page 1, and
 * getMoreData fetches the page held in nextPage. Both go through one private loader, which picks
 * replace or append by page number. The loader opens and closes the loading, refresh and load-more
 * indicators according to the page and the refresh flag.
 */
package com.peltanix.science.ui.follow;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.MyFollowJournalListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyFollowJournalPresenter implements IBasePresenter {

    private final IMyFollowView mIMyFollowView;
    private final ILoadDataView mView;

    /**
     * Page the next getMoreData requests. It is reset to 2 after each page-1 success and raised by
     * one after each later page succeeds, so pages 1 then 2 succeeding leave it at 3. A failed
     * later page leaves it unchanged, so the next load-more retries that page.
     */
    private int nextPage = 2;

    public MyFollowJournalPresenter(IMyFollowView iMyFollowView, ILoadDataView view) {
        this.mIMyFollowView = iMyFollowView;
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        getMyFollowJoutnalList(1 , isRefresh);
    }

    @Override
    public void getMoreData() {
        getMyFollowJoutnalList(nextPage , false);
    }

    // Page 1 replaces the list, later pages append to it
    private void getMyFollowJoutnalList(int pageIndex , boolean isRefresh) {
        // isRefresh matters only for page 1: a pull refresh has its own indicator, so the
        // full-screen loading view is shown and hidden only on a first, non-refresh load.
        RetrofitService.getMyFollowJournalList(pageIndex)
                .subscribe(new Observer<MyFollowJournalListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (pageIndex == 1 && !isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(MyFollowJournalListBean articleListBean) {
                        if (pageIndex == 1){
                            mView.loadData(articleListBean);
                            nextPage = 2;
                        }else {
                            mView.loadMoreData(articleListBean);
                            nextPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only one of onError and onComplete runs for a request, so each page-1
                        // request finishes the refresh exactly once; showNetError appears only
                        // when page 1 fails.
                        if (pageIndex == 1) {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                            mView.showNetError();

                        }else {
                            mView.finishLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (pageIndex == 1) {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                        }else {
                            mView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Only a successful response reaches the follow view; errors and completion are not reported
     * here.
     */
    void follow(String userId) {
        RetrofitService.follow(userId)
                .subscribe(new Observer<FollowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowBean bean) {
                        mIMyFollowView.follow(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void unFollow(String userId) {
        RetrofitService.unFollow(userId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean bean) {
                        mIMyFollowView.unFollow(bean);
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
