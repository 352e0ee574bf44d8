/*
 * Loads club pages for one fixed category and hands them to the load-data view, and forwards
 * category-list and follow or unfollow replies to ICircleSquareView. cateId is set at
 * construction, so switching category means building a new presenter. getData always fetches page
 * 1 and resets nextPage; getMoreData fetches nextPage and advances it only when a page arrives.
 * Only the two paging calls report loading, refresh and error states to the view.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.CircleCateListBean;
import com.peltanix.science.bean.ClubListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CircleSquarePresenter implements IBasePresenter {
    private ILoadDataView mView;
    private final ICircleSquareView mICircleSquareView;
    private int cateId = 0;
    /**
     * Page the next load-more asks for. It starts at 2 because getData supplies page 1. Trace:
     * getData loads page 1 and sets 2; getMoreData loads page 2 and sets 3. A failed load-more
     * leaves it unchanged, so a retry asks for the same page.
     */
    private int nextPage = 2;

    public CircleSquarePresenter(ILoadDataView pView, ICircleSquareView mICircleSquareView, int cateId) {
        this.mView = pView;
        this.mICircleSquareView = mICircleSquareView;
        this.cateId = cateId;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Page 1 is requested whether or not this is a refresh.
        int defaultPage = 1;
        RetrofitService
                .getClubByCateId(cateId, defaultPage)
                .subscribe(new Observer<ClubListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading indicator is used only for non-refresh loads. Both kinds of
                        // load end with finishRefresh in onError and in onComplete.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ClubListBean bean) {
                        mView.loadData(bean);
                        // Resetting after page 1 is delivered means a refresh part-way through
                        // paging restarts load-more at page 2.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        // Under the RxJava contract, onComplete does not follow onError, so this
                        // branch must stop the refresh itself as well as show the network error.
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
        RetrofitService
                .getClubByCateId(cateId, nextPage)
                .subscribe(new Observer<ClubListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ClubListBean bean) {
                        mView.loadMoreData(bean);
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The load-more footer is stopped on both end paths, and nextPage is left
                        // as it was.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * No loading state or lifecycle binding is used here. onError is empty, so a failed request
     * leaves the screen as it was.
     */
    void getCateList() {
        RetrofitService
                .getCateList()
                .subscribe(new Observer<CircleCateListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleCateListBean bean) {
                        mICircleSquareView.getCateList(bean);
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
     * Only onNext reaches the view, with whatever code the server returned, and the view decides
     * between success and failure. A transport error produces no callback.
     */
    void followClub(String clubId) {
        RetrofitService
                .followClub(clubId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean bean) {
                        mICircleSquareView.followClub(bean);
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
     * Mirrors followClub: the reply goes to ICircleSquareView.unFollowClub, and errors produce no
     * callback.
     */
    void unFollowClub(String clubId) {
        RetrofitService
                .unFollowClub(clubId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean bean) {
                        mICircleSquareView.unFollowClub(bean);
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
