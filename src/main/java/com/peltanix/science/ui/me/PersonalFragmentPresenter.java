/*
 * Fetches a user's profile page by id through RetrofitService.userProfile and hands the result to
 * IPersonalFragmentView. The loading indicator is shown when the request is subscribed and hidden
 * on error or completion, so each request pairs one show with one hide. getData and getMoreData
 * are empty; callers use getPersonalInfo.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonalFragmentPresenter implements IBasePresenter {
    private IPersonalFragmentView mView;

    public PersonalFragmentPresenter(IPersonalFragmentView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {
    }

    /*business*/

    /**
     * 获取个人主页数据
     *
     * @param userId
     */
    void getPersonalInfo(String userId) {
        // userId is passed on as a string unchanged, with no parsing here.
        RetrofitService.userProfile(userId)
                .subscribe(new Observer<UserProfileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(UserProfileBean data) {
                        mView.userProfile(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the indicator is hidden and userProfile is not called, so
                        // the screen keeps its earlier contents.
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }


}
