/*
 * Loads the friends list in one request for the friends activity and passes the whole response to
 * loadData. getData and getMoreData are left empty, so getFriendsList is the only path here that
 * fetches.
 */
package com.peltanix.science.ui.contacts.message;

import com.peltanix.science.bean.FriendsListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FriendsListPresenter implements IBasePresenter {
    private final ILoadDataView mView;

    public FriendsListPresenter(ILoadDataView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Package-private; the activity's updateViews calls it.
     */
    void getFriendsList() {
        RetrofitService.getFriendsList().subscribe(new Observer<FriendsListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Shows the loading dialog for the friends request; onError and onComplete
                // hide it.
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(FriendsListBean bean) {
                // Passes the response through unchanged; the activity decides how to treat null or
                // empty data.
                mView.loadData(bean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
                // Hides the loading dialog before showing the error view, just as onComplete hides
                // it.
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

}
