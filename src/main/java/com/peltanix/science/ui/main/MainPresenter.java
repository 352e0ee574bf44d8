/*
 * Runs two one-shot requests for the main screen and passes each result to IMainView. checkVersion
 * sends the current version name and hands the VersionBean to cheakVersion. getFriendsRequestCount
 * hands its bean to friendRequestCount. Both bind to the view's lifecycle on subscribe and ignore
 * errors.
 */
package com.peltanix.science.ui.main;

import com.peltanix.science.bean.FriendsRequestCountBean;
import com.peltanix.science.bean.VersionBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Main screen presenter: the version check and the count of unread friend requests and likes.
 */
public class MainPresenter implements IBasePresenter {

    private final IMainView mIMainView;

    public MainPresenter(IMainView iMainView) {
        this.mIMainView = iMainView;
    }

    /**
     * Paging methods of IBasePresenter do nothing here; the main screen uses only the two requests
     * below.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * versionName is the app's current version; deciding whether to prompt is left to the view.
     */
    public void checkVersion(String versionName) {
        RetrofitService.checkVersion(versionName)
                .subscribe(new Observer<VersionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIMainView.bindToLife();
                    }

                    @Override
                    public void onNext(VersionBean bean) {
                        mIMainView.cheakVersion(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getFriendsRequestCount() {
        RetrofitService.getFriendsRequestCount()
                .subscribe(new Observer<FriendsRequestCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Bound to the view's lifecycle so the request ends with the screen.
                        mIMainView.bindToLife();
                    }

                    @Override
                    public void onNext(FriendsRequestCountBean bean) {
                        // The count bean goes to the view unchanged; the view decides how to show
                        // it.
                        mIMainView.friendRequestCount(bean);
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
