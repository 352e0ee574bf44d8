/*
 * Runs the identity-verification requests: loading the current verification record, submitting it,
 * fetching identity types, counting scholars who share a name, and uploading an avatar by file
 * path. Each method subscribes to one RetrofitService call and passes the onNext bean to the
 * matching IIdentityAuthView callback. Only submission shows and hides the loading indicator. No
 * failure reaches a result callback, and two failures are only logged.
 */
package com.peltanix.science.ui.me.auth;

import android.util.Log;

import com.peltanix.science.bean.AuthenticationInfoBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.ScholarNumByNameBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class IdentityAuthPresenter implements IBasePresenter {

    /**
     * The view that receives every result; set once at construction.
     */
    private final IIdentityAuthView mView;

    public IdentityAuthPresenter(IIdentityAuthView view) {
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Unlike the other requests, this one does not call bindToLife when subscribing.
     */
    void getAuthInfo() {
        RetrofitService.getAuthInfo().subscribe(new Observer<AuthenticationInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AuthenticationInfoBean authenticationInfoBean) {
                mView.getAuthInfo(authenticationInfoBean);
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
     * Arguments are forwarded to RetrofitService.uploadAuthInfo in the same order, so reordering
     * either signature would silently swap the two ints or the four Strings.
     */
    void uploadAuthInfo(String authImg, int identityType, String jobTitle, String realName, int userId, String workplace) {
        RetrofitService.uploadAuthInfo(authImg, identityType, jobTitle, realName, userId, workplace)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading is shown before bindToLife and is hidden in both onError and
                        // onComplete, so it does not stay up after the request ends.
                        mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(CommonJavaDataBean commonDataBean) {
                        mView.uploadAuthInfo(commonDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    void getIdentityType() {
        RetrofitService.getIdentityType().subscribe(new Observer<IdentityTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // bindToLife is called only for its effect; its return value is not used.
                mView.bindToLife();
            }

            @Override
            public void onNext(IdentityTypeBean identityTypeBean) {
                mView.getIdentityType(identityTypeBean);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getScholarNumByName(String realName) {
        RetrofitService.getScholarNumByName(realName).subscribe(new Observer<ScholarNumByNameBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(ScholarNumByNameBean scholarNumByNameBean) {
                mView.getScholarNumByName(scholarNumByNameBean);
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged, with fixed text under the tag TAG; getScholarNumByName
                // on the view is not called.
                Log.e("TAG", "--");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * path is handed straight to the upload call; this method does not check that it names an
     * existing file.
     */
    void upLoadUserAvatar(String path) {
        RetrofitService.upLoadUserAvatar(path).subscribe(new Observer<UploadAvatarBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(UploadAvatarBean uploadAvatarBean) {
                mView.upLoadUserAvatar(uploadAvatarBean);
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null message into the text "null", so exceptions without
                // a message are still logged.
                Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
