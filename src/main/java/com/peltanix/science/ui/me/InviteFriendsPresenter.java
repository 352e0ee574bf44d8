/*
 * Requests the current user's share code and passes each reply to the view. The view's loading
 * state is shown on subscription and hidden on completion or error.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 邀请好友：获取自己的邀请链接
 */
public class InviteFriendsPresenter implements IBasePresenter {

    /**
     * Receives the loading, error and share-code callbacks, and is held for the presenter's whole
     * life.
     */
    private final IInviteFriendsView mView;

    public InviteFriendsPresenter(IInviteFriendsView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        // The Disposable given to onSubscribe is not kept, so this request cannot be cancelled
        // from here.
        RetrofitService.getShareCode()
                .subscribe(new Observer<ShareCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(ShareCodeBean bean) {
                        // Every emitted reply goes to the view, success code or not; the view
                        // decides by the code.
                        mView.getShareCode(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow onError, so this is where loading is hidden
                        // on failure, before the error view is shown.
                        mView.hideLoading();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getMoreData() {

    }
}
