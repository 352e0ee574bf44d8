/*
 * Sends the profile screen's network requests and hands each result back to the IPersonalView
 * given at construction. Each action method subscribes to one RetrofitService call and forwards
 * its onNext value to the view method with the same purpose. Only the profile load drives the
 * loading indicator. The Disposable is never stored, so nothing here cancels a request that is
 * still in flight.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonalPresenter implements IBasePresenter {

    /**
     * The single receiver of every result; it is supplied once and never replaced.
     */
    private final IPersonalView mView;

    public PersonalPresenter(IPersonalView view) {
        mView = view;
    }

    /**
     * The IBasePresenter paging hooks are left empty; data is loaded only through the named
     * methods below.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void getPersonalInfo(String id) {     // 获取个人详细信息
        RetrofitService.userProfile(id).subscribe(new Observer<UserProfileBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Loading is shown as soon as the request is subscribed, before any response
                // arrives.
                mView.showLoading();
            }

            @Override
            public void onNext(UserProfileBean data) {
                mView.userProfile(data);
            }

            @Override
            public void onError(Throwable e) {
                // Hiding on both error and completion ends the indicator however the request
                // finishes; on error, userProfile is not called.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Follow, unfollow and profile take the user id as a String, while the two friend calls take
     * an int.
     */
    void follow(String id) {   // 关注
        RetrofitService.follow(id).subscribe(new Observer<FollowBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FollowBean data) {
                mView.follow(data);
            }

            // A failed follow produces no view callback, and there is no loading state to undo.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * msg is passed to the request unchanged, together with the numeric id.
     */
    void applyFriendsRequest(int id, String msg) {   // 申请好友
        RetrofitService.applyFriendsRequest(id, msg).subscribe(new Observer<ApplyFriendRequestBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ApplyFriendRequestBean data) {
                mView.applyFriendsRequest(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void relieveFriend(int id) {   // 删除好友

        RetrofitService.relieveFriend(id).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean data) {
                mView.relieveFriend(data);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void unFollow(String id) {    // 取消关注
        RetrofitService.unFollow(id).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean data) {
                mView.unFollow(data);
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
