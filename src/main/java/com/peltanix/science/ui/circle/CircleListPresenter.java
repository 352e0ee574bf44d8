/*
 * Loads the paged topic list of one circle and runs the circle's side actions through
 * RetrofitService observables: detail, likes, follow, delete, share link, live room entry and
 * status. The list calls report to the ILoadDataView, which drives loading, refresh and load-more
 * state, while every other call hands its result to the ICirclelListView. The only mutable state
 * is nextPage, shared by getData and getMoreData. A full load always asks for page 1 and resets
 * it, and each successful load-more advances it. The club id is fixed at construction and used by
 * the list and detail requests.
 */
package com.peltanix.science.ui.circle;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleDetailBean;
import com.peltanix.science.bean.CircleListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CircleListPresenter implements IBasePresenter {

    private final ILoadDataView mView;

    private final ICirclelListView mICirclelListView;
    /**
     * Next page for getMoreData; starts at 2 because getData always fetches page 1, and is reset
     * to 2 after each successful getData.
     */
    private int nextPage = 2;  // 定义下一页的页码
    private final String clubId;

    public CircleListPresenter(ICirclelListView ICirclelListView, ILoadDataView iLoadDataView, String clubId) {
        this.mView = iLoadDataView;
        this.mICirclelListView = ICirclelListView;
        this.clubId = clubId;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Always requests page 1. With isRefresh false the loading view is shown at subscribe and
        // hidden on error or completion; with isRefresh true it is never touched, so show and hide
        // stay paired in both cases.
        RetrofitService.getCircleThemeList(clubId,1)
                .subscribe(new Observer<CircleListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CircleListBean debaterListBean) {
                        mView.loadData(debaterListBean);
                        // Resetting here rather than before the request means a failed refresh
                        // leaves the paging position unchanged.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Both terminal callbacks call finishRefresh, so the refresh state ends
                        // whether the request fails or completes.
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
        // Requests the page in nextPage. Example: after a refresh nextPage is 2, the first
        // load-more asks for page 2 and leaves it at 3, and the next asks for page 3 and leaves it
        // at 4.
        RetrofitService.getCircleThemeList(clubId,nextPage)
                .subscribe(new Observer<CircleListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CircleListBean debaterListBean) {
                        mView.loadMoreData(debaterListBean);
                        // Only advanced on a delivered result, so a failed load-more asks for the
                        // same page next time.
                        nextPage += 1;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load-more state is ended on failure too, but no error view is shown,
                        // unlike getData.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    //获取圈详情数据
    void getCircleDetail(){
        // Uses the clubId given at construction; the detail goes to the list view with no loading
        // or error handling around it.
        RetrofitService.getCircleDetail(clubId)
                .subscribe(new Observer<CircleDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleDetailBean detailBean) {
                        mICirclelListView.getCircleDetail(detailBean);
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
        // Same request as likesThemeMould except for the constant third argument; both hand the
        // LikesBean to the same view callback, so the view cannot tell which one answered.
        RetrofitService.likesAll(event,postId,4)
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mICirclelListView.likesTheme(likesBean);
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
                        mICirclelListView.likesTheme(likesBean);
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
     * 圈子关注
     */
    void followClub(String clubId){
        // The parameter shadows the clubId field, so this follows whatever id the caller passes,
        // not necessarily the circle this presenter was built for.
        RetrofitService.followClub(clubId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonDataBean bean) {
                        mICirclelListView.followClub(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Follow, unfollow and delete report failures through the list view's
                        // showNetError; the other side actions here give no feedback on failure.
                        mICirclelListView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 圈子取消关注
     */
    void unFollowClub(String clubId){
        // Mirrors followClub, with the result going to unFollowClub on the view; it too takes the
        // id from the parameter rather than the field.
        RetrofitService.unFollowClub(clubId)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonDataBean bean) {
                        mICirclelListView.unFollowClub(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mICirclelListView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 删除主题
     */
    void deleteTheme(String subjectId){
        // The subject id comes from the caller, and the CommonJavaDataBean response is passed
        // unchanged to the view's deleteTheme.
        RetrofitService.deleteTheme(subjectId)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean bean) {
                        mICirclelListView.deleteTheme(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mICirclelListView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取分享的路径
    void getShareSbujectUrl(String subjectId){
        // Fetches the share link for the given subject and passes the ArticleShareBean to the
        // view's getShareUrl.
        RetrofitService.getShareSbujectUrl(subjectId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleShareBean articleShareBean) {
                        mICirclelListView.getShareUrl(articleShareBean);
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
     * 用直播编号进入直播间
     */
    void enterRoomByLiveNumber(String liveNumber){
        // Looks up a live room by its number; the view's enterRoomByLiveNumber receives the
        // EnterLivingBean.
        RetrofitService.enterRoomByLiveNumber(liveNumber)
                .subscribe(new Observer<EnterLivingBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(EnterLivingBean commonDataBean) {
                        mICirclelListView.enterRoomByLiveNumber(commonDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    void getStatus(int liveId){
        // Takes a numeric live id, unlike the string used by enterRoomByLiveNumber, and forwards
        // the LiveStatusBean to the view's getLiveStatus.
        RetrofitService.getStatus(liveId)
                .subscribe(new Observer<LiveStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LiveStatusBean liveStatusBean) {
                        mICirclelListView.getLiveStatus(liveStatusBean);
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
