/*
 * Runs the network requests for the circle search screen and passes each parsed response to a
 * view. Post-list loading, refresh and paging state go through mView, while circle search, like,
 * share-URL and follow results go through mOtherView. Post queries always use the keyword fixed at
 * construction, whereas getSearchCicleList takes its keyword on each call. nextPage carries the
 * paging position from getData into getMoreData.
 */
package com.peltanix.science.ui.search.circle;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonClubPostListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.SearchCircleListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchCirclePresenter implements IBasePresenter {
    private final ISearchCircleView mOtherView;
    private final ILoadDataView mView;
    private final String keyword;
    /**
     * Next page getMoreData will request. It is reset to 2 after each first-page reply and rises
     * by one after each further page: page 1, then 2, then 3.
     */
    private int nextPage = 2;

    public SearchCirclePresenter(ISearchCircleView mOtherView, ILoadDataView mView, String keyword) {
        this.mOtherView = mOtherView;
        this.mView = mView;
        this.keyword = keyword;
    }

    @Override
    public void getData(boolean isRefresh) {
        int page = 1;
        RetrofitService.getSearchPostList(keyword, page, 1)
                .subscribe(new Observer<CommonClubPostListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading overlay is shown only when isRefresh is false. onError and
                        // onComplete test the same flag before hiding it, so show and hide stay
                        // paired.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CommonClubPostListBean bean) {
                        mView.loadData(bean);
                        // Reset after delivery, so a load-more after any reload continues from
                        // page 2.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Both onError and onComplete end the refresh indicator; an error also
                        // shows the network error view.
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
        RetrofitService.getSearchPostList(keyword, nextPage, 1)
                .subscribe(new Observer<CommonClubPostListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CommonClubPostListBean bean) {
                        mView.loadMoreData(bean);
                        // nextPage advances only when a page arrives, so after an error the next
                        // load-more requests the same page again.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only stop the load-more indicator; no error is shown to the
                        // user.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * Sends a like (1) or unlike (0) for the given post id; errors are ignored, so the view's
     * pending like fields are not applied.
     */
    void likesTheme(int like, String imageId) {
        RetrofitService.likesAll(like,imageId,4)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean bean) {
                        mOtherView.likesTheme(bean);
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
     * Requests the share URL for a post id and hands the reply to the view, which performs the
     * share; errors are ignored.
     */
    void getShareUrlSbuject(String id) {
        RetrofitService.getShareSbujectUrl(id)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleShareBean bean) {
                        mOtherView.getShareUrlSubject(bean);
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
     * Always requests the first circle page. isRefresh is passed back unchanged so the view can
     * forward it to getData.
     */
    void getSearchCicleList(String keyword, boolean isRefresh) {
        RetrofitService.getSearchCicleList(keyword,1,1)
                .subscribe(new Observer<SearchCircleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchCircleListBean bean) {
                        mOtherView.getSearchCicleList(bean,isRefresh);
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
     * Unlike the like and share requests, a failed follow request reports a network error through
     * mOtherView.
     */
    void followClub(String clubId) {
        RetrofitService.followClub(clubId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean bean) {
                        mOtherView.followClub(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mOtherView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
