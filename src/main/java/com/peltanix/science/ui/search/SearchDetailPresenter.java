/*
 * Drives the paper detail screen over RetrofitService. It loads the paper, pages through its
 * comments, and sends user actions to the server: posting and deleting comments, likes, adding to
 * or removing from the knowledge database, follow, share and translation feedback. Each method
 * subscribes an anonymous Observer to one request and hands the parsed bean to a view. Comment
 * paging reports to the ILoadDataView, and everything else reports mainly to the
 * ISearchDetailView. The only mutable state is nextPage, which getData and getMoreData share:
 * getData fetches page 1 and resets the counter to 2, and getMoreData fetches nextPage and then
 * advances it.
 */
package com.peltanix.science.ui.search;

import android.os.Handler;

import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FeedbackTranslateBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.PaperDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchDetailPresenter implements IBasePresenter {
    /**
     * Receives the paper detail and the results of each user action. Its bindToLife is called only
     * when the paper detail request subscribes.
     */
    private final ISearchDetailView mISearchDetailView;
    /**
     * Receives the comment pages and controls the loading, pull-to-refresh and load-more
     * indicators. deleteKnowledge also reports its errors here.
     */
    private final ILoadDataView mView;
    /**
     * Identifies the paper for the comment list, paper detail and save-comment requests, and never
     * changes for the presenter's lifetime.
     */
    private final String paperId;
    /**
     * Page that the next getMoreData call asks for. getData always loads page 1, so the counter
     * starts at 2 and each successful getData sets it back to 2. For example, after getData and
     * two successful getMoreData calls it holds 4.
     */
    private int nextPage=2;

    public SearchDetailPresenter(ISearchDetailView view, ILoadDataView mView, String paperId) {
        this.mISearchDetailView = view;
        this.mView = mView;
        this.paperId = paperId;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Always asks for page 1, passing the fixed argument 2 alongside paperId, so a refresh
        // replaces the list instead of appending to it.
        RetrofitService.getArticleCommentList(paperId, 2, 1)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The full-screen loader appears only on a first load. A pull-to-refresh
                        // has its own indicator, which finishRefresh closes.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean articleCommenntListBean) {
                        mView.loadData(articleCommenntListBean);
                        // The reset happens only after a page arrives, so a failed refresh leaves
                        // the previous paging position untouched.
                        nextPage=2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the indicators close immediately, with hideLoading only when
                        // showLoading was used, and then the error view is shown.
                        if (!isRefresh){
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Closing waits 2000 ms after completion. The no-argument Handler posts to
                        // the Looper of the thread running onComplete, and Android throws if that
                        // thread has none.
                        new Handler().postDelayed(() -> {
                            if (!isRefresh){
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                        },2000);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Requests the page stored in nextPage, using the same fixed argument 2 as getData.
        RetrofitService.getArticleCommentList(paperId, 2, nextPage)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleCommenntListBean articleCommenntListBean) {
                        mView.loadMoreData(articleCommenntListBean);
                        // Advancing only after a page arrives means a failed load-more asks for
                        // the same page again on the next call.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more only stops the load-more indicator and shows no error
                        // view.
                        mView.finishLoadMore();

                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * Fetches the paper itself. Success goes to getPaperDetail, failure to showNetError, and
     * bindToLife is invoked as soon as the request subscribes.
     */
    void getPapersDetail() {
        RetrofitService.getPaperDetail(paperId)
                .subscribe(new Observer<PaperDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mISearchDetailView.bindToLife();
                    }

                    @Override
                    public void onNext(PaperDetailBean paperDetailBean) {
                        mISearchDetailView.getPaperDetail(paperDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISearchDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a comment on this paper. The caller supplies the content and types, while the 2 and
     * the empty string are sent unchanged. A failure calls saveCommentError, so the view can
     * handle a failed post apart from the network errors of the other actions.
     */
    void saveComment(String content, int types) {
        RetrofitService.saveComment(content, types, paperId, 2, "")
                .subscribe(new Observer<SaveCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SaveCommentBean saveCommentBean) {
                        mISearchDetailView.saveComment(saveCommentBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISearchDetailView.saveCommentError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls likesAll with the third argument 3, whereas likesComment uses 2. The ids string comes
     * from the caller, not from paperId.
     */
    void likesPaper(int types, String ids) {
        RetrofitService.likesAll(types, ids, 3)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mISearchDetailView.likesPaper(likesBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void likesComment(int types, String id) {
        // Shares likesAll with likesPaper, differing only in the third argument 2 and in the view
        // callback that receives the LikesBean.
        RetrofitService.likesAll(types, id, 2)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mISearchDetailView.likesComment(likesBean);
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
     * Sends the given id with the fixed argument 2 and delivers the resulting
     * NoteAndMinutesDetailBean to addDatabase. A failure shows the detail view's network error.
     */
    void addDatabase(String id) {
        RetrofitService.addDatabase(id, 2)
                .subscribe(new Observer<NoteAndMinutesDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoteAndMinutesDetailBean noteAndMinutesDetailBean) {
                        mISearchDetailView.addDatabase(noteAndMinutesDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISearchDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same fixed argument 2 as addDatabase. A failure is reported through mView, the list
     * view, rather than through mISearchDetailView.
     */
    void deleteKnowledge(String id) {
        RetrofitService.deleteDatabase(id, 2)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean noteAndMinutesDetailBean) {
                        mISearchDetailView.deleteDatabase(noteAndMinutesDetailBean);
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
     * Keyed by the target's id, whereas unFollow takes a separate followId. Both report failure
     * through the detail view's showNetError.
     */
    void follow(String targetId) {
        RetrofitService.follow(targetId)
                .subscribe(new Observer<FollowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowBean followBean) {
                        mISearchDetailView.follow(followBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISearchDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void unFollow(String followId) {
        RetrofitService.unFollow(followId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonBean) {
                        mISearchDetailView.unFollow(commonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mISearchDetailView.showNetError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a share link for the id passed in, which need not be paperId. Only a successful
     * result reaches the view.
     */
    void getShareUrl(String id) {
        RetrofitService.getShareDissertationUrl(id).subscribe(new Observer<ArticleShareBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArticleShareBean bean) {
                mISearchDetailView.getShareUrl(bean);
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
     * Takes an int comment id, unlike the String ids of the other actions. Only a successful
     * deletion reaches the view.
     */
    void deleteComment(int commentId) {
        RetrofitService.deleteComment(commentId).subscribe(new Observer<CommonBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonBean commonBean) {
                mISearchDetailView.deleteComment(commonBean);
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
     * Sends a translation feedback request for the given id. Only a successful result reaches
     * feedbackTranslate.
     */
    void feedbackTranslate(String id) {
        RetrofitService.feedbackTranslate(id).subscribe(new Observer<FeedbackTranslateBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FeedbackTranslateBean bean) {
                mISearchDetailView.feedbackTranslate(bean);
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
