/*
 * Presenter for the friend request list that fetches pages through RetrofitService and hands the
 * results to the view. getData always requests page 1 and resets nextPage to 2 for each delivered
 * page. getMoreData requests nextPage and advances it after each delivered page, so it stays in
 * sequence only after an initial load. verifyFriendsRequest sends an accept or ignore decision and
 * forwards the server's reply to the second view interface.
 */
package com.peltanix.science.ui.contacts.message;

import com.peltanix.science.bean.FriendsRequestListBean;
import com.peltanix.science.bean.VerifyFriendsBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * <p>Description  : 好友请求.</p>
 */
public class FriendsRequestListPresenter implements IBasePresenter {

    private final ILoadDataView mView;
    private final IFriendsRequestListView mIFriendsRequestListView;
    /**
     * Next page for load-more. For example, after a refresh it is 2; a load-more then fetches page
     * 2 and sets it to 3.
     */
    private int nextPage = 2;

    public FriendsRequestListPresenter(ILoadDataView view,IFriendsRequestListView friendsRequestListView){
        this.mView = view;
        this.mIFriendsRequestListView = friendsRequestListView;
    }


    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getFriendsRequestList(1)
                .subscribe(new Observer<FriendsRequestListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The blocking loading indicator is used only for first loads, since a
                        // pull-to-refresh already shows its header; the matching hideLoading calls
                        // apply the same check.
                        if (!isRefresh){
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(FriendsRequestListBean data) {
                        mView.loadData(data);
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh){
                            mView.hideLoading();
                        }
                        // finishRefresh runs on both error and completion, so the refresh header
                        // stops whichever way the request ends.
                        mView.finishRefresh();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh){
                            mView.hideLoading();
                        }
                        mView.finishRefresh();
                    }
                });
    }


    @Override
    public void getMoreData() {
        RetrofitService.getFriendsRequestList(nextPage)
                .subscribe(new Observer<FriendsRequestListBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }


                    @Override
                    public void onNext(FriendsRequestListBean response) {
                        mView.loadMoreData(response);
                        // Incremented even when the page was empty and loadMoreData ended paging.
                        // On error it is left unchanged, so the next load-more retries the same
                        // page.
                        nextPage = nextPage + 1;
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
    /**
     * applyOpt is 2 to accept and 3 to ignore, as the activity sends it; auditId is the request's
     * id, not the sender's user id.
     */
    void verifyFriendsRequest(int applyOpt,int auditId){
        RetrofitService.verifyFriendsRequest(applyOpt, auditId)
                .subscribe(new Observer<VerifyFriendsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyFriendsBean bean) {
                        mIFriendsRequestListView.verifyFriendsRequest(bean);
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
