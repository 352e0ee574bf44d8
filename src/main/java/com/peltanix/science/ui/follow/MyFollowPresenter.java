/*
 * Loads one of two paged user lists into a list view, chosen by the type given at construction,
 * and sends follow or unfollow requests whose results go to a separate follow view. getData and
 * getMoreData route to the list loader for that type, passing page 1 or nextPage. Both loaders
 * share the same nextPage counter and drive the same loading, refresh and load-more indicators.
 * Follow or unfollow failures show a network error on the follow view.
 */
package com.peltanix.science.ui.follow;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.FollowListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MyFollowPresenter implements IBasePresenter {

    private IMyFollowView mIMyFollowView;
    private ILoadDataView mView;
    private String keyword;

    /**
     * Next page for load-more. It is set to 2 after page 1 loads and incremented after each later
     * page, so after pages 1 and 2 it is 3. It is left as is when a page fails, so a retry asks
     * for the same page.
     */
    private int nextPage = 2;
    /**
     * 1 selects the list from getMyFollowList and 2 the one from getFollowMeList; any other value
     * makes getData and getMoreData do nothing.
     */
    private int type;

    public MyFollowPresenter(IMyFollowView iMyFollowView, ILoadDataView view, int type) {
        this.mIMyFollowView = iMyFollowView;
        this.mView = view;
        this.type = type;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Always page 1; isRefresh only tells the loader whether a pull refresh, rather than the
        // loading view, is on screen.
        if (type == 1) {
            getMyFollowList(1, isRefresh);
        } else if (type == 2) {
            getMyFollowMeList(1, isRefresh);
        }
    }

    @Override
    public void getMoreData() {
        if (type == 1) {
            // Load-more passes isRefresh as false, but the page is at least 2 here, so the flag is
            // never read.
            getMyFollowList(nextPage, false);
        } else if (type == 2) {
            getMyFollowMeList(nextPage, false);
        }
    }

    private void getMyFollowList(int pageIndex, boolean isRefresh) {
        RetrofitService.getMyFollowList(pageIndex)
                .subscribe(new Observer<FollowListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full-screen loading view appears only for a first page that was not
                        // pulled to refresh, matching the hideLoading calls in onError and
                        // onComplete.
                        if (pageIndex == 1 && !isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(FollowListBean bean) {

                        // Page 1 replaces the list and restarts paging; any other page is
                        // appended.
                        if (pageIndex == 1) {
                            mView.loadData(bean);
                            nextPage = 2;
                        } else {
                            mView.loadMoreData(bean);
                            nextPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exactly one of onError and onComplete ends the request, so the page-1
                        // indicators are closed once either way; only a failed page 1 shows the
                        // network error screen.
                        if (pageIndex == 1) {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                            mView.showNetError();

                        } else {
                            // A failed later page only stops the load-more indicator and keeps
                            // nextPage, so pulling up again retries it.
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
                        } else {
                            mView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Same flow as getMyFollowList against getFollowMeList, so both types share the page counter
     * and the view callbacks.
     */
    private void getMyFollowMeList(int pageIndex, boolean isRefresh) {
        RetrofitService.getFollowMeList(pageIndex)
                .subscribe(new Observer<FollowListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (pageIndex == 1 && !isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(FollowListBean bean) {

                        if (pageIndex == 1) {
                            mView.loadData(bean);
                            nextPage = 2;
                        } else {
                            mView.loadMoreData(bean);
                            nextPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (pageIndex == 1) {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                            mView.showNetError();

                        } else {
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
                        } else {
                            mView.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Sends the follow request for userId and passes the response bean to the follow view; a
     * failure shows the network error there instead.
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
                        mIMyFollowView.showNetError();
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
                        mIMyFollowView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
