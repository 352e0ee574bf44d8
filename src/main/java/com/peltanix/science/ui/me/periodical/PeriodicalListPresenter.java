/*
 * Fetches one user's papers page by page and sends like and share requests for single papers. Page
 * results go to the ILoadDataView, and like and share results go to the ICommonArticlesView; both
 * may be the same fragment. getData always asks for page 1 and resets nextPage to 2. getMoreData
 * asks for nextPage and then advances it, so load-more continues from the last first-page load.
 */
package com.peltanix.science.ui.me.periodical;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.ICommonArticlesView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PeriodicalListPresenter implements IBasePresenter {
    //当前缓存下一页页数
    private int nextPage = 2;

    private ILoadDataView mView;
    private ICommonArticlesView mICommonArticlesView;
    /**
     * Kept as text and parsed with Integer.parseInt on every page request. A non-numeric id throws
     * before anything is subscribed.
     */
    private String userId;

    public PeriodicalListPresenter(ICommonArticlesView mICommonArticlesView, ILoadDataView mView, String userId) {
        this.mICommonArticlesView = mICommonArticlesView;
        this.mView = mView;
        this.userId = userId;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        RetrofitService.getDissertationListByUserId(defaultPage, Integer.parseInt(userId))
                .subscribe(new Observer<PaperListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only non-refresh loads manage the loading indicator. Refreshes rely on
                        // the refresh header, which finishRefresh ends on both success and error.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(PaperListBean bean) {
                        mView.loadData(bean);
                        // 1 + 1 = 2, so a refresh puts paging back to page 2 however far load-more
                        // had gone.
                        nextPage = defaultPage + 1;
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
        RetrofitService.getDissertationListByUserId(nextPage, Integer.parseInt(userId))
                .subscribe(new Observer<PaperListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PaperListBean bean) {
                        mView.loadMoreData(bean);
                        // Increments after every response, including an empty last page; once page
                        // 4 arrives nextPage is 5.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nextPage is unchanged, so the next load-more asks for the
                        // same page again; only the footer is ended.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }


    /**
     * 论文点赞取消点赞操作
     *
     * @param event    点赞Or 取消点赞
     * @param targetId 论文ID
     */
    void likesPaper(int event, String targetId) {
        // The fragment sends event 1 to like and 0 to unlike, and the third argument is always 3.
        // The row is updated only when likes later sees a success code.
        RetrofitService.likesAll(event, targetId, 3)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LikesBean bean) {
                        // Every response is forwarded whether or not it succeeded, and the view
                        // checks the code. Errors reach no callback, so after a network failure
                        // the fragment's row stays as it was.
                        mICommonArticlesView.likes(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    void getShareUrl(String translateId) {
        // Forwards the share response for the given translated id to the article view; network
        // errors produce no callback.
        RetrofitService.getShareDissertationUrl(translateId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleShareBean articleShareBean) {
                        mICommonArticlesView.getShareUrl(articleShareBean);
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
