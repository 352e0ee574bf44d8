/*
 * Fetches paper lists and related data for a paper-list screen and passes each response to one of
 * two views. getData loads the first page and resets the paging counter, and getMoreData requests
 * the next page and advances that counter. type, fixed at construction, chooses the starting page
 * and which list load-more uses. The other methods each send one request and forward a successful
 * response to IPaperListView. The nextPage counter shared by the list calls assumes getData runs
 * before the first getMoreData.
 */
package com.peltanix.science.ui.found;

import android.os.Handler;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TopStatisticsBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * mView drives loading, refresh and error display for the list, while mIPaperListView receives
 * likes, follows, share links, subject tags and statistics.
 */
public class PaperListPresenter implements IBasePresenter {
    private final IPaperListView mIPaperListView;
    private final ILoadDataView mView;
    private final int type;
    /**
     * Page to request on the next load-more; the first page is fetched by getData, so paging
     * starts at 2, except with type 2, whose historical list starts at page 1.
     */
    private int nextPage = 2;

    public PaperListPresenter(IPaperListView iPaperListView, ILoadDataView mView, int type) {
        this.mIPaperListView = iPaperListView;
        this.mView = mView;
        this.type = type;
        // Set the same way in getData's onNext, so a freshly built presenter and a just-refreshed
        // one page identically.
        this.nextPage = type == 2 ? 1 : 2;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // The first page always comes from the day list with page 1, whatever type is; isRefresh
        // only decides whether the loading indicator is shown, because a pull-to-refresh has its
        // own indicator.
        RetrofitService.getLiteratureListOfTheDay(0, 1, 1)
                .subscribe(new Observer<PaperListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(PaperListBean bean) {
                        mView.loadData(bean);
                        //重置page
                        nextPage = type == 2 ? 1 : 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the indicators stop at once, without the delay used on
                        // completion, and the network error view is shown.
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        // Stopping the indicators is delayed 500 ms after completion. The
                        // no-argument Handler binds to the Looper of the thread delivering
                        // onComplete, so that thread needs one.
                        new Handler().postDelayed(() -> {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                        }, 500);
                    }
                });
    }

    @Override
    public void getMoreData() {
        // Only type 1 pages through the day list. Every other value, not just 2, falls to the
        // historical list.
        if (type == 1) {
            RetrofitService.getLiteratureListOfTheDay(0, 1, nextPage)
                    .subscribe(new Observer<PaperListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.bindToLife();
                        }

                        @Override
                        public void onNext(PaperListBean bean) {
                            mView.loadMoreData(bean);
                            // The counter advances only when a page arrives; after an error it
                            // stays put, so the next load-more asks for the same page again.
                            // Example: type 1 starts at 2, a success moves it to 3, a failure
                            // leaves it at 3.
                            nextPage++;
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Both error and completion end the load-more state, so the footer
                            // stops spinning either way.
                            mView.finishLoadMore();
                        }

                        @Override
                        public void onComplete() {
                            mView.finishLoadMore();
                        }
                    });
        } else {
            // With type 2 the first load-more asks for page 1 of the historical list.
            RetrofitService.getLiteratureListHistorically(1, 1, nextPage)
                    .subscribe(new Observer<PaperListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mView.bindToLife();
                        }

                        @Override
                        public void onNext(PaperListBean bean) {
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
     * event and targetID are passed straight through with a fixed third argument. Only a
     * successful response reaches the view; an error or an empty stream produces no callback.
     */
    void likesPaper(int event, String targetID) {
        RetrofitService.likesAll(event, targetID, 3)//点赞
                .subscribe(new Observer<LikesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LikesBean likesBean) {
                        mIPaperListView.likes(likesBean);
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
     * As with likes, the view is told only on success; failures produce no callback.
     */
    void follow(String userid) {
        RetrofitService.follow(userid)//关注
                .subscribe(new Observer<FollowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FollowBean followBean) {
                        mIPaperListView.follow(followBean);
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
     * Forwards the share link response for translateId; failures produce no callback.
     */
    void getShareUrl(String translateId){
        RetrofitService.getShareDissertationUrl(translateId)
                .subscribe(new Observer<ArticleShareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleShareBean articleShareBean) {
                        mIPaperListView.getShareUrl(articleShareBean);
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
     * Fetches the top-level subject tags and forwards them unchanged.
     */
    void getLevel1TagSubjectList(){
        RetrofitService.getLevel1TagSubjectList()
                .subscribe(new Observer<SubjectBaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubjectBaseBean bean) {
                        mIPaperListView.getLevel1TagSubjectList(bean);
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
     * The day and historical statistics use separate requests and separate view callbacks, so the
     * view can tell them apart.
     */
    void getStatisticsOfTheDay() {
        RetrofitService.getStatisticsOfTheDay()
                .subscribe(new Observer<TopStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopStatisticsBean bean) {
                        mIPaperListView.getStatisticsOfTheDay(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void getStatisticsHistorically(){
        RetrofitService.getStatisticsHistorically()
                .subscribe(new Observer<TopStatisticsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopStatisticsBean bean) {
                        mIPaperListView.getStatisticsHistorically(bean);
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
