/*
 * Loads data for the club screen through RetrofitService and passes each reply to the view: the
 * post feed goes to ILoadDataView, and activities, joined clubs, likes and share links go to
 * IClubView. getData and getMoreData share nextPage, the page the next load-more requests, so
 * every refresh restarts paging from page 2. Only the two feed requests drive the loading, refresh
 * and error views. The other four calls forward onNext and ignore errors.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.ClubActivityListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.MyJoinClubListBean;
import com.peltanix.science.bean.RecommendClubPostListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 小组P
 */
public class ClubPresenter implements IBasePresenter {

    private final IClubView mIClubView;
    /**
     * 加载数据接口
     */
    private final ILoadDataView mView;
    /**
     * 分页数
     */
    private int nextPage = 2;

    public ClubPresenter(IClubView mIClubView, ILoadDataView view) {
        this.mIClubView = mIClubView;
        this.mView = view;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // The requested page is always 1, whatever isRefresh is; isRefresh only suppresses
        // showLoading and hideLoading. nextPage starts at 2 for the same reason.
        int defaultPage = 1;
        RetrofitService.getClubRecPostList(defaultPage)
                .subscribe(new Observer<RecommendClubPostListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(RecommendClubPostListBean bean) {
                        mView.loadData(bean);
                        // The page counter is reset after a fresh first page: after pages 2 and 3
                        // have loaded nextPage is 4, and a refresh sets it back to 2.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Both error and completion end the pull-to-refresh animation, and an
                        // error also shows the network error view.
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
        RetrofitService.getClubRecPostList(nextPage)
                .subscribe(new Observer<RecommendClubPostListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(RecommendClubPostListBean bean) {
                        mView.loadMoreData(bean);
                        // The page advances only after a reply is delivered, so a failed request
                        // leaves nextPage unchanged and the next load-more asks for the same page.
                        // It also advances after an empty page that loadMoreData treats as the
                        // end.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // finishLoadMore runs on both error and completion, so the footer stops
                        // either way.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * 点赞
     *
     * @param event
     */
    void likesTheme(int event, String targetId) {
        // The reply goes to the fragment, which applies the like only on a success code. Request
        // errors are dropped, so a failed call leaves the post as it was.
        RetrofitService.likesAll(event, targetId, 7)
                .subscribe(new Observer<LikesBean>() {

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

    /**
     * 获取分享链接
     *
     * @param subjectId
     */
    void getPostShareUrl(String subjectId) {
        // Only onNext does anything, so a failed request shows no share dialog.
        RetrofitService.getShareSbujectUrl(subjectId)
                .subscribe(new Observer<ArticleShareBean>() {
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

    /**
     * 获取小组活动列表
     */
    void getClubActivityList() {
        // Errors are ignored, so the activity section keeps whatever it last showed.
        RetrofitService.getClubActivityList()
                .subscribe(new Observer<ClubActivityListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClubActivityListBean bean) {
                        mIClubView.getClubActivityList(bean);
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
     * 获取我加入的小组（轮播）
     */
    void getUserClubListForSwiper() {
        // As with activities, only a delivered reply reaches the view, and a failure leaves the
        // strip unchanged.
        RetrofitService.getUserClubListForSwiper()
                .subscribe(new Observer<MyJoinClubListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyJoinClubListBean bean) {
                        mIClubView.getUserClubListForSwiper(bean);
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
