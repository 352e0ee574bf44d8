/*
 * Loads the post list for the fragment and runs its like and share requests. getData fetches page
 * 1, from either the signed-in user's posts or the posts for userId, and resets nextPage to 2.
 * getMoreData fetches nextPage and advances it when a response arrives. List results go to the
 * ILoadDataView, and like and share replies go to the ICommonArticlesView. nextPage is the only
 * state that carries from one call to the next.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommonArticlesPresenter implements IBasePresenter {
    private ICommonArticlesView mICommonArticlesView;
    private ILoadDataView mView;
    /**
     * The next page to request on load more. getData always fetches page 1, so this starts at 2.
     * For example, after a refresh it is 2, and two successful load-more replies leave it at 4.
     */
    private int nextPage = 2;
    private boolean isMyself;
    private String userId;

    public CommonArticlesPresenter(ICommonArticlesView iCommonArticlesView, ILoadDataView view, boolean isMyself, String userId) {
        this.mICommonArticlesView = iCommonArticlesView;
        this.mView = view;
        this.isMyself = isMyself;
        this.userId = userId;
    }

    @Override
    public void getData(boolean isRefresh) {
        // isMyself selects between the two endpoints. In the other branch userId must parse as an
        // int; otherwise Integer.parseInt throws before any request is made.
        if (isMyself) {
            RetrofitService.getMyPostsList(1)
                    .subscribe(new Observer<TopicDetailPostsListBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading view is shown only when isRefresh is false. A refresh is
                            // ended through finishRefresh below instead.
                            if (!isRefresh) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(TopicDetailPostsListBean bean) {
                            mView.loadData(bean);
                            // Resetting after a page-1 reply makes load more continue from page 2,
                            // however many pages were loaded before.
                            nextPage = 2;
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            // finishRefresh runs on both error and completion, so the refresh
                            // header closes however the request ends.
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
        } else {
            // Uses the same callbacks as the branch above. Only the endpoint differs, and it needs
            // the page plus the parsed user id.
            RetrofitService.getPostsListByUserId(1, Integer.parseInt(userId))
                    .subscribe(new Observer<TopicDetailPostsListBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            if (!isRefresh) {
                                mView.showLoading();
                            }
                        }

                        @Override
                        public void onNext(TopicDetailPostsListBean bean) {
                            mView.loadData(bean);
                            nextPage = 2;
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
    }

    @Override
    public void getMoreData() {
        if (isMyself) {
            RetrofitService
                    .getMyPostsList(nextPage)
                    .subscribe(new Observer<TopicDetailPostsListBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(TopicDetailPostsListBean bean) {
                            mView.loadMoreData(bean);
                            // nextPage advances only when a response is delivered. On error it
                            // stays the same, so the next load more asks for the same page again.
                            nextPage++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error only closes the load-more footer; no error view is shown,
                            // unlike in getData.
                            mView.finishLoadMore();
                        }

                        @Override
                        public void onComplete() {
                            mView.finishLoadMore();
                        }
                    });
        } else {
            RetrofitService
                    .getPostsListByUserId(nextPage, Integer.parseInt(userId))
                    .subscribe(new Observer<TopicDetailPostsListBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(TopicDetailPostsListBean bean) {
                            mView.loadMoreData(bean);
                            nextPage++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.finishLoadMore();
                        }

                        @Override
                        public void onComplete() {
                            mView.finishLoadMore();
                        }
                    });
        }
    }

    /**
     * Only a delivered LikesBean reaches the view. Errors are ignored, so the fragment keeps its
     * pending like values and the row stays unchanged.
     */
    void likesArticle(int isLike, String targetId) {
        RetrofitService.likesAll(isLike, targetId, 1)
                .subscribe(new Observer<LikesBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LikesBean likesBean) {

                        mICommonArticlesView.likes(likesBean);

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
     * As in likesArticle, only onNext reports to the view. The fragment checks the code and data
     * before sharing.
     */
    void getShareUrl(String articleId) {
        RetrofitService.getShareUrl(articleId)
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
