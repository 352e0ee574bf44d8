/*
 * Fetches recommended articles for one category page by page and sends each result to the view. It
 * also sends follow, like and share-URL requests whose responses go to IRecommendListView. getData
 * always loads page 1 and resets the page counter, while getMoreData loads the counter's page and
 * advances it only after a page arrives. List results go through ILoadDataView, which also gets
 * the loading, refresh and load-more end signals. Errors from follow, like and share requests
 * produce no call to either view.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.FoundRecommendListBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecommendListPresenter implements IBasePresenter {

    private final IRecommendListView mIRecommendListView;
    private final ILoadDataView mView;
    /**
     * Page that getMoreData asks for next: after page 1 loads it is 2, and each loaded extra page
     * adds 1, so two load-mores after a refresh ask for pages 2 then 3.
     */
    private int nextPage = 2;
    private final int classifyId;

    public RecommendListPresenter(IRecommendListView mIRecommendListView, ILoadDataView mView,int classifyId) {
        this.mIRecommendListView = mIRecommendListView;
        this.mView = mView;
        this.classifyId = classifyId;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getRecommendArticleList(classifyId,1).subscribe(new Observer<FoundRecommendListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A pull-to-refresh passes true and gets no loading view; other loads show it here
                // and hide it again in onError or onComplete.
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(FoundRecommendListBean postListBean) {
                mView.loadData(postListBean);
                // Reset after each first page so the next load-more continues from page 2.
                nextPage = 2;
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh) {
                    mView.hideLoading();
                }

                mView.finishRefresh();
                // A failed load ends the refresh and shows the network error view; the list data
                // is left as it was.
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
        RetrofitService.getRecommendArticleList(classifyId,nextPage).subscribe(new Observer<FoundRecommendListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(FoundRecommendListBean mBean) {
                mView.loadMoreData(mBean);
                // Advanced only after a page arrives, so a failed load-more asks for the same page
                // next time.
                nextPage++;
            }

            @Override
            public void onError(Throwable e) {
                // The load-more indicator is ended whether the request failed or completed; the
                // no-more-data state is set by the view when a page is empty.
                mView.finishLoadMore();
            }

            @Override
            public void onComplete() {
                mView.finishLoadMore();
            }
        });
    }

    void follow(String userId) {
        RetrofitService.follow(userId).subscribe(new Observer<FollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FollowBean bean) {
                // Passed on whatever its code; the view checks for the success code.
                mIRecommendListView.follow(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void likesArticle(int event,String targetId) {
        RetrofitService.likesAll(event,targetId, 1).subscribe(new Observer<LikesBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(LikesBean bean) {
                mIRecommendListView.likes(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getShareUrl(String articleId) {
        RetrofitService.getShareUrl(articleId).subscribe(new Observer<ArticleShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArticleShareBean articleShareBean) {
                mIRecommendListView.getShareUrl(articleShareBean);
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
