/*
 * Runs every network request of the article detail screen and forwards each response to one of two
 * views. mView handles the comment list's loading, refresh, paging and error states, and
 * mIArticleDetailView receives the article, comment, like, follow, share and knowledge-base
 * results. The comment list is paged. getData loads page 1 and resets nextPage to 2, and each
 * successful getMoreData loads nextPage and then increments it. Only the article request is bound
 * to the activity lifecycle. saveComment, both like calls, getShareUrl and deleteComment have
 * empty error handlers, so when one of them fails the screen is left unchanged.
 */
package com.peltanix.science.ui.article;

import android.os.Handler;

import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleDetailBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.ToastUtils;
import com.trello.rxlifecycle.LifecycleTransformer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ArticleDetailPresenter implements IBasePresenter {
    /**
     * The list view: the loading view, refresh and load-more indicators, and the network error
     * used by the comment list.
     */
    private final ILoadDataView mView;
    /**
     * The detail view: it receives single-action results and also supplies the lifecycle
     * transformer in the constructor.
     */
    private final IArticleDetailView mIArticleDetailView;
    /**
     * Fixed at construction and used by every article-scoped request except getShareUrl, which
     * takes its own id.
     */
    private final String articleId;
    /**
     * Taken while the activity is created, so it ends the article request at destroy, also when a
     * refresh or a retry asks for the article while the screen is resumed.
     */
    private final LifecycleTransformer<ArticleDetailBean> mDetailLife;
    /**
     * The page getMoreData asks for next. Trace: getData loads page 1 and sets 2, then getMoreData
     * loads 2 and sets 3, then 3 and sets 4; a successful refresh puts it back to 2.
     */
    private int nextPage = 2;

    public ArticleDetailPresenter(IArticleDetailView mIArticleDetailView, ILoadDataView mView, String articleId) {
        this.mView = mView;
        this.mIArticleDetailView = mIArticleDetailView;
        this.articleId = articleId;
        this.mDetailLife = mIArticleDetailView.bindToLife();
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getArticleCommentList(articleId, 1, 1)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A refresh skips the loading view; both paths still end with
                        // finishRefresh.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean bean) {
                        mView.loadData(bean);
                        // Reset only when page 1 actually arrives, so a failed refresh keeps the
                        // old paging position.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // finishRefresh also runs on a first load, so the refresh layout is always
                        // settled after an error.
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // The loading view and refresh indicator close 2000 ms after completion.
                        // new Handler() binds to the looper of the thread onComplete runs on, and
                        // it throws if that thread has none.
                        new Handler().postDelayed(() -> {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                        }, 2000);
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getArticleCommentList(articleId, 1, nextPage)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleCommenntListBean bean) {
                        mView.loadMoreData(bean);
                        // Incremented only after a page arrives, so a failed load asks for the
                        // same page again next time.
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The footer is stopped on error as well as on completion, so load-more
                        // never stays spinning.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }


    void getArticleDetail() {
        RetrofitService.getArticleDetail(articleId)
                .compose(mDetailLife)
                .subscribe(new Observer<ArticleDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleDetailBean bean) {
                        mIArticleDetailView.getArticleDetail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The screen has no error layout, so showNetError would show nothing.
                        ToastUtils.showToast("请求失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void saveComment(String content, int commentId) {
        // The comment text and commentId come from the caller; the article id comes from this
        // presenter, and the last two arguments are fixed.
        RetrofitService.saveComment(content, commentId, articleId, 1, "")
                .subscribe(new Observer<SaveCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SaveCommentBean bean) {
                        mIArticleDetailView.saveComment(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void likesArticle(int event, String targetId) {
        // Identical to likesComment except for the third argument, 1 here and 2 there, and the
        // view callback that receives the result.
        RetrofitService.likesAll(event, targetId, 1)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean bean) {
                        mIArticleDetailView.likesArticle(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void likesComment(int event, String targetId) {
        RetrofitService.likesAll(event, targetId, 2)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean bean) {
                        mIArticleDetailView.likesComment(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void addDatabase(String id) {
        // addDatabase and deleteKnowledge both pass 3 as the second argument. addDatabase reports
        // errors to the detail view, while deleteKnowledge reports them to the list view.
        RetrofitService.addDatabase(id, 3)
                .subscribe(new Observer<NoteAndMinutesDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoteAndMinutesDetailBean bean) {
                        mIArticleDetailView.addDatabase(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIArticleDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void deleteKnowledge(String id) {
        RetrofitService.deleteDatabase(id, 3)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean bean) {
                        mIArticleDetailView.deleteDatabase(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * follow and unFollow send their results to separate callbacks, and both report errors through
     * the detail view's showNetError.
     */
    void follow(String userId) {
        RetrofitService.follow(userId)
                .subscribe(new Observer<FollowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowBean bean) {
                        mIArticleDetailView.follow(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIArticleDetailView.showNetError();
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
                        mIArticleDetailView.unFollow(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIArticleDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The parameter shadows the articleId field, so the link requested is for whatever id the
     * caller passes, not necessarily this screen's article.
     */
    void getShareUrl(String articleId) {
        RetrofitService.getShareUrl(articleId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleShareBean articleShareBean) {
                        mIArticleDetailView.getShareUrl(articleShareBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void deleteComment(int commentId) {
        // Comments are deleted by their numeric id alone, with no article id sent.
        RetrofitService.deleteComment(commentId)
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonBean bean) {
                        mIArticleDetailView.deleteComment(bean);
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
