/*
 * Loads and pages the posts of one topic, and runs the topic's detail, club follow, like and
 * share-link requests, handing each response to a view callback. Post paging reports to the
 * ILoadDataView. getData fetches page 1 and getMoreData fetches the page held in nextPage, the one
 * piece of mutable state the two share. The detail, follow, like and share requests report to the
 * ITopicDetailView instead. Each call subscribes to a RetrofitService observable and reacts in the
 * Observer callbacks.
 */
package com.peltanix.science.ui.club.topic;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.TopicDetailBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TopicDetailPresenter implements IBasePresenter {
    private final ITopicDetailView mITopicDetailView;
    private final ILoadDataView mView;
    /**
     * Topic whose posts are paged; it is fixed for the presenter's lifetime.
     */
    private final Integer topicId;


    /**
     * Page that getMoreData will request next. After a refresh it is 2; two successful load-mores
     * request pages 2 and 3 and leave it at 4.
     */
    private int nextPage = 2;

    public TopicDetailPresenter(ITopicDetailView ITopicDetailView, ILoadDataView view,
            Integer topicId) {
        this.mITopicDetailView = ITopicDetailView;
        mView = view;
        this.topicId = topicId;
    }


    @Override
    public void getData(boolean isRefresh) {
        // A refresh or first load always restarts at page 1, whatever nextPage currently holds.
        int defaultPage = 1;
        RetrofitService.getPostsListByTopicId(topicId, defaultPage)
                .subscribe(new Observer<TopicDetailPostsListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading view is shown only for a non-refresh load. The same test in
                        // onError and onComplete hides it only in that case, keeping show and hide
                        // paired.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TopicDetailPostsListBean homeBean) {
                        mView.loadData(homeBean);
                        // Reset only when page 1 actually arrives, so a failed refresh leaves the
                        // paging position where it was.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        mView.showNetError();
                        // Besides the view callback, the refresh indicator on the activity
                        // returned by TopicDetailActivity.getInstance() is stopped directly, here
                        // and in onComplete.
                        TopicDetailActivity.getInstance().mSmartRefreshLayout.finishRefresh();

                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        TopicDetailActivity.getInstance().mSmartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getPostsListByTopicId(topicId, nextPage)
                .subscribe(new Observer<TopicDetailPostsListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TopicDetailPostsListBean homeBean) {
                        mView.loadMoreData(homeBean);
                        // Advanced only on success. After an error nextPage is unchanged, so the
                        // next load-more asks for the same page again.
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The load-more indicator is ended on both failure and completion.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * @desc 获取话题详情
     * @return void
     */
    void getTopicDetailById(Integer topicId) {
        // Uses the topicId argument rather than the field, and sends the detail result to
        // ITopicDetailView rather than the paging view.
        RetrofitService.getTopicDetailById(topicId)
                .subscribe(new Observer<TopicDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mITopicDetailView.bindToLife();
                    }

                    @Override
                    public void onNext(TopicDetailBean topicDetailBean) {
                        mITopicDetailView.getTopicDetailById(topicDetailBean);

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
     * @desc 关注社团
     * @return void
     */
    void followClub(String newClubId) {
        // Passes the club id straight through; the view receives the raw CommonDataBean and
        // decides what it means.
        RetrofitService.followClub(newClubId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean commonDataBean) {
                        mITopicDetailView.followClub(commonDataBean);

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
     * @desc 点赞话题
     * @return void
     */
    void likesTheme(int event, String targetId) {
        // event and targetId are passed through together with the constant 7 as the third argument
        // of likesAll; the LikesBean result goes to the view's likesTheme.
        RetrofitService.likesAll(event, targetId, 7)

                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean commonDataBean) {
                        mITopicDetailView.likesTheme(commonDataBean);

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
     * @desc 获取分享链接
     * @return void
     */
    void getPostShareUrl(String subjectId) {
        // Requests the share data for subjectId and forwards the ArticleShareBean to getShareUrl
        // on the view.
        RetrofitService.getShareSbujectUrl(subjectId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArticleShareBean data) {
                        mITopicDetailView.getShareUrl(data);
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
