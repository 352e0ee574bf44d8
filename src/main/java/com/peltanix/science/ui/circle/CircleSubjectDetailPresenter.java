/*
 * Loads the paged comment list of one topic and runs the topic detail screen's actions. These are
 * fetching the topic, posting comments, liking the topic and its comments, adding to and removing
 * from the knowledge base, following the author, getting the share link and deleting comments.
 * List requests report to the ILoadDataView and drive loading, refresh and load-more state; the
 * action requests hand their results to the ICircleSubjectDetailView. nextPage is shared by
 * getData and getMoreData. subjectId, fixed at construction, feeds the list, the topic detail and
 * both comment posts.
 */
package com.peltanix.science.ui.circle;

import android.os.Handler;

import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleSubjectDetailBean;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CircleSubjectDetailPresenter implements IBasePresenter {

    private final ILoadDataView mView;

    private final ICircleSubjectDetailView mICircleSubjectDetailView;
    /**
     * Next comment page to fetch; getData always loads page 1 and resets this to 2 on success.
     */
    private int nextPage = 2;  // 定义下一页的页码
    private final String subjectId;

    public CircleSubjectDetailPresenter(ICircleSubjectDetailView ICircleSubjectDetailView, ILoadDataView iLoadDataView, String subjectId) {
        this.mView = iLoadDataView;
        this.mICircleSubjectDetailView = ICircleSubjectDetailView;
        this.subjectId = subjectId;
    }

    @Override
    public void getData(boolean isRefresh) {
        // The comment list is requested with the constant 3 as its second argument, the same
        // constant saveComment, addDatabase and deleteKnowledge also pass.
        RetrofitService.getArticleCommentList(subjectId,3,1)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The loading view is shown only for a non-refresh load, matching the
                        // hideLoading guards in onError and onComplete.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean debaterListBean) {
                        mView.loadData(debaterListBean);
                        // Reset only on a delivered result, so a failed reload keeps the current
                        // page position.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Errors end loading and refresh immediately and show the network error
                        // view.
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Completion is handled after a 2000 ms delay while errors end loading at
                        // once, so on success the indicator stays up for two more seconds. new
                        // Handler() binds to the current thread's Looper, so this callback must
                        // arrive on a thread that has one.
                        new Handler().postDelayed(() -> {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            // finishRefresh runs in the delayed task as well, so the refresh state
                            // also ends two seconds after completion.
                            mView.finishRefresh();
                        }, 2000);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Example: right after a successful getData the first load-more asks for page 2 and leaves
        // nextPage at 3; a failed request leaves it unchanged, so the same page is asked for
        // again.
        RetrofitService.getArticleCommentList(subjectId,3,nextPage)
                .subscribe(new Observer<ArticleCommenntListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(ArticleCommenntListBean debaterListBean) {
                        // Each delivered page goes to loadMoreData before nextPage moves on.
                        mView.loadMoreData(debaterListBean);
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both terminal callbacks end the load-more state, and no error view is
                        // shown on failure.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    //获取主题详情数据
    void getThemeDetail(int targetType){
        // targetType goes straight to the request, and errors are shown as a toast.
        RetrofitService.getCircleThemeDetail(subjectId,targetType)
                .subscribe(new Observer<CircleSubjectDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // bindToLife is called on the detail view here, the only request in this
                        // presenter that does so.
                        mICircleSubjectDetailView.bindToLife();
                    }

                    @Override
                    public void onNext(CircleSubjectDetailBean detailBean) {
                        // The detail bean is passed unchanged to the view's getThemeDetail; the
                        // comments are loaded separately by getData.
                        mICircleSubjectDetailView.getThemeDetail(detailBean);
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

    /**
     * 给主题发布评论
     */
    void saveComment(String content,int commentId){
        // Posts to this presenter's subjectId with 3 as the target argument and an empty last
        // argument; commentId is passed as given, so the caller decides what it refers to.
        RetrofitService.saveComment(content,commentId, subjectId,3,"")
                .subscribe(new Observer<SaveCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SaveCommentBean bean) {
                        // The view's saveComment receives the response; failures produce no
                        // callback, so the view is not told that a post failed.
                        mICircleSubjectDetailView.saveComment(bean);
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
     * 给教案发布评论
     */
    void saveCommentMould(String content,int commentId){
        // Identical to saveComment except that 6 replaces 3 as the target argument; both report to
        // the view's saveComment, so the view gets the same callback for either.
        RetrofitService.saveComment(content,commentId, subjectId,6,"")
                .subscribe(new Observer<SaveCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SaveCommentBean bean) {
                        mICircleSubjectDetailView.saveComment(bean);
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
     * 主题点赞/取消点赞
     */
    void likesTheme(int event, String postId){
        // The third argument, 4 here and 6 in likesThemeMould, is the only difference between the
        // two; both forward to the view's likesTheme.
        RetrofitService.likesAll(event,postId,4)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mICircleSubjectDetailView.likesTheme(likesBean);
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
     * 主题点赞/取消点赞
     */
    void likesThemeMould(int event, String postId){
        RetrofitService.likesAll(event,postId,6)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mICircleSubjectDetailView.likesTheme(likesBean);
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
     * 评论点赞/取消点赞
     */
    void likesComment(int event, String postId){
        // Uses 2 as the third argument and reports to likesComment, which keeps comment likes
        // apart from topic likes in the view.
        RetrofitService.likesAll(event,postId,2)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mICircleSubjectDetailView.likesComment(likesBean);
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
     * 添加知识库
     */
    void addDatabase(String articleSubjectId){
        // Takes the id as an argument rather than using the subjectId field; failure goes to the
        // detail view's showNetError.
        RetrofitService.addDatabase(articleSubjectId,3)
                .subscribe(new Observer<NoteAndMinutesDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(NoteAndMinutesDetailBean repositoryBean) {
                        mICircleSubjectDetailView.addDatabase(repositoryBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mICircleSubjectDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 从知识库中删除
     */
    void deleteKnowledge(String postId){
        RetrofitService.deleteDatabase(postId,3)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonJavaDataBean bean) {
                        // A delivered response goes to deleteDatabase on the detail view.
                        mICircleSubjectDetailView.deleteDatabase(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike addDatabase, failure here is reported through the ILoadDataView
                        // rather than the detail view.
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 给主题发布者关注
     */
    void follow(String authorId){
        // Follow and unfollow take the author id from the caller and report failures through the
        // detail view's showNetError; follow answers with a FollowBean, unfollow with a
        // CommonDataBean.
        RetrofitService.follow(authorId)
                .subscribe(new Observer<FollowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowBean followBean) {
                        mICircleSubjectDetailView.follow(followBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mICircleSubjectDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 给主题发布者取消关注
     */
    void unFollow(String authorId){
        // The result goes to the view's unFollow; the error path is the same as in follow.
        RetrofitService.unFollow(authorId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
                        mICircleSubjectDetailView.unFollow(commonDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mICircleSubjectDetailView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取主题分享的路径
    void getShareUrl(String subjectId){
        // The parameter shadows the subjectId field, so the link is fetched for the id the caller
        // passes.
        RetrofitService.getShareSbujectUrl(subjectId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleShareBean articleShareBean) {
                        mICircleSubjectDetailView.getShareUrl(articleShareBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //删除评论
    void deleteComment(int id){
        // Deletes by numeric comment id and forwards the CommonBean to the view's deleteComment; a
        // failed delete produces no callback.
        RetrofitService.deleteComment(id)
                .subscribe(new Observer<CommonBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonBean bean) {
                        mICircleSubjectDetailView.deleteComment(bean);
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
