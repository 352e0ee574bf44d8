/*
 * Fetches a club's posts page by page and passes them to the view, and also runs the like,
 * share-link and pinned-post requests. List results go to an ILoadDataView and the other three go
 * to an IClubView; both are passed in through the constructor together with clubId and type.
 * nextPage is the only state kept between calls: getData always asks for page 1 and resets it to
 * 2, while getMoreData asks for nextPage and moves it on after each page. Refresh and load-more
 * endings are also reported to the refresh layout of ClubDetailActivity.getInstance().
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonClubPostListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.TopPostBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommonClubPresenter implements IBasePresenter {
    private ILoadDataView mView;
    private IClubView mIClubView;
    /**
     * For example, after a refresh, two successful load-more calls request pages 2 and 3 and leave
     * this at 4; a failed call leaves it unchanged, so the same page is requested again.
     */
    private int nextPage = 2;
    private int clubId;
    private int type;

    public CommonClubPresenter(IClubView mIClubView, ILoadDataView mView, int clubId, int type) {
        this.mIClubView = mIClubView;
        this.mView = mView;
        this.clubId = clubId;
        this.type = type;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getPostListByClubId(clubId, type, defaultPage).subscribe(new Observer<CommonClubPostListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading indicator is shown only for loads that are not refreshes, and
                // hideLoading below uses the same test so that show and hide stay paired.
                if (!isRefresh) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(CommonClubPostListBean commonClubPostListBean) {
                mView.loadData(commonClubPostListBean);
                nextPage = 2;
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh) {
                    mView.hideLoading();
                }
                // The view and the shared layout are told to stop refreshing on error as well as
                // on completion.
                mView.finishRefresh();
                mView.showNetError();
                ClubDetailActivity.getInstance().mSmartRefreshLayout.finishRefresh();
            }

            @Override
            public void onComplete() {
                if (!isRefresh) {
                    mView.hideLoading();
                }
                mView.finishRefresh();
                ClubDetailActivity.getInstance().mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getPostListByClubId(clubId, type, nextPage).subscribe(new Observer<CommonClubPostListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonClubPostListBean commonClubPostListBean) {
                mView.loadMoreData(commonClubPostListBean);
                nextPage++;
            }

            @Override
            public void onError(Throwable e) {
                // Paging shows no loading indicator; only the load-more footer is closed, on error
                // as on completion.
                mView.finishLoadMore();
                ClubDetailActivity.getInstance().mSmartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
                ClubDetailActivity.getInstance().mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    void likesTheme(int event, String targetId) {
        // Only onNext reaches the view, so for this request and for the share and pinned-post
        // requests a failure produces no view callback.
        RetrofitService.likesAll(event, targetId, 7).subscribe(new Observer<LikesBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LikesBean bean) {
                mIClubView.likesTheme(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getPostShareUrl(String subjectId) {
        RetrofitService.getShareSbujectUrl(subjectId).subscribe(new Observer<ArticleShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArticleShareBean articleShareBean) {
                mIClubView.getShareUrl(articleShareBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //根据小组号获取置顶帖
    void getTopPostByClubId(int clubId) {
        // Uses the clubId argument, not the field set in the constructor.
        RetrofitService.getTopPostByClubId(clubId).subscribe(new Observer<TopPostBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TopPostBean bean) {
                mIClubView.getTopPostByClubId(bean);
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
