/*
 * Loads paged user search results for one keyword and sends friend requests. List pages go to
 * mView, and friend-request responses go to mISearchFollowView. getData always fetches page 1 and
 * resets nextPage to 2. getMoreData fetches nextPage and advances it only when a page arrives, so
 * a failed page is asked for again on the next load-more. The matching Observer callbacks open and
 * close the loading view, the refresh header and the load-more footer.
 */
package com.peltanix.science.ui.search.follow;

import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.bean.SearchUserListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SearchFollowPresenter implements IBasePresenter {

    private final ILoadDataView mView;
    /**
     * The page that getMoreData asks for next. It starts at 2 because getData always loads page 1.
     * Example: getData sets it to 2, a successful getMoreData loads page 2 and moves it to 3, and
     * a failed one leaves it at 2.
     */
    private int nextPage = 2;
    private final ISearchFollowView mISearchFollowView;
    // 搜索关键字
    private final String keyword;
    private int type;

    public SearchFollowPresenter(ISearchFollowView mISearchFollowView, ILoadDataView mView, String keyword) {
        this.mISearchFollowView = mISearchFollowView;
        this.mView = mView;
        this.keyword = keyword;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Every getData call, refresh or not, starts again from page 1.
        int defaultPage = 1;
        RetrofitService.getSearchUserList(keyword, defaultPage)
                .subscribe(new Observer<SearchUserListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Refresh calls come from the pull-to-refresh gesture, which has its own
                        // header, so the full loading view is shown only for non-refresh loads;
                        // onError and onComplete hide it under the same condition.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        //绑定生命周期
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(SearchUserListBean bean) {
                        mView.loadData(bean);
                        // Resets paging so the next load-more asks for page 2 of this result set.
                        nextPage = defaultPage + 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Both endings stop the refresh header; on error a network error view is
                        // also shown.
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
        RetrofitService.getSearchUserList(keyword, nextPage)
                .subscribe(new Observer<SearchUserListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //绑定生命周期
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(SearchUserListBean deCoursePageInfoBean) {
                        mView.loadMoreData(deCoursePageInfoBean);
                        // Advanced only after a page is delivered, so an error keeps the same page
                        // for the next attempt.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page only closes the load-more footer; no error is shown.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    /**
     * 申请添加好友请求
     *
     * @param friendId 目标用户id
     * @param validMsg 申请信息
     */
    public void applyFriendsRequest(int friendId, String validMsg) {

        // The result reaches the view only through onNext. Errors are ignored, so after a network
        // failure the view gets no answer and its dialog stays open.
        RetrofitService.applyFriendsRequest(friendId, validMsg)
                .subscribe(new Observer<ApplyFriendRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApplyFriendRequestBean applyFriendRequestBean) {
                        mISearchFollowView.applyFriendsRequest(applyFriendRequestBean);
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
