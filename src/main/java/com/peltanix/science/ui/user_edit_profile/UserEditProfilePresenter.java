/*
 * Presenter for the edit-profile screen that issues four server requests through RetrofitService
 * and forwards each result to the view: saving the profile, uploading an avatar, loading a user's
 * profile and loading identity types. Each method subscribes at once, and every callback goes to
 * the view passed to the constructor. Only the save and the profile load show and hide the loading
 * indicator. The other two call bindToLife on subscribe and show nothing.
 */
package com.peltanix.science.ui.user_edit_profile;

import android.util.Log;

import com.peltanix.science.bean.EditDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserEditProfilePresenter implements IBasePresenter {
    private IUserEditProfileView mIUserEditProfileView;

    public UserEditProfilePresenter(IUserEditProfileView iUserEditProfileView) {
        mIUserEditProfileView = iUserEditProfileView;
    }

    /**
     * Both base hooks are empty, so a base-driven refresh or load-more fetches nothing here.
     */
    @Override
    public void getData(boolean isPullTorefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * 修改个人资料
     * @param avatar
     * @param real_name
     * @param identityType
     * @param workplace
     * @param job_title
     * @param subjects
     * @param userWorkDTOS
     * @param userEducationDTOS
     * @param title
     */
    void userEditProfile(String avatar, String real_name, Integer identityType, String workplace, String job_title, List<UserProfileBean.DataBean.ItemBean> subjects, List<UserProfileBean.DataBean.UserWorkDTOSBean> userWorkDTOS, List<UserProfileBean.DataBean.UserEducationDTOSBean> userEducationDTOS, String title) {
        // Passes all nine values straight into the request. The loading indicator appears on
        // subscribe and is hidden on completion or error, and an error also shows the
        // network-error state.
        RetrofitService.userEditProfile(avatar,real_name,identityType,workplace,job_title,subjects,userWorkDTOS,userEducationDTOS,title).subscribe(new Observer<EditDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIUserEditProfileView.showLoading();
            }

            @Override
            public void onNext(EditDataBean editDataBean) {
                // Forwards the response bean as received; any check of its content happens in the
                // view.
                mIUserEditProfileView.editProfile(editDataBean);
            }

            @Override
            public void onError(Throwable e) {
               mIUserEditProfileView.hideLoading();
               mIUserEditProfileView.showNetError();
            }

            @Override
            public void onComplete() {
              mIUserEditProfileView.hideLoading();
            }
        });
    }

    /**
     * 上传头像
     * @param path
     */
    void upLoadUserAvatar (String path){
        RetrofitService.upLoadUserAvatar(path).subscribe(new Observer<UploadAvatarBean>() {
            @Override
            public void onSubscribe(Disposable d) {
               mIUserEditProfileView.bindToLife();
            }

            @Override
            public void onNext(UploadAvatarBean uploadAvatarBean) {
               mIUserEditProfileView.upLoadUserAvatar(uploadAvatarBean);
            }

            @Override
            public void onError(Throwable e) {
               // Failures are only logged under the tag "TAG", and the view gets no callback.
               // String.valueOf turns a null message into the text "null".
               Log.e("TAG", String.valueOf(e.getMessage()));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取个人资料
     * @param userId
     */
    void getPersonalInfo(String userId){
        RetrofitService.userProfile(userId).subscribe(new Observer<UserProfileBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mIUserEditProfileView.showLoading();
            }

            @Override
            public void onNext(UserProfileBean userProfileBean) {
                mIUserEditProfileView.userProfile(userProfileBean);
            }

            @Override
            public void onError(Throwable e) {
                // A failed profile load only hides the loading indicator and shows no error state.
                mIUserEditProfileView.hideLoading();
            }

            @Override
            public void onComplete() {
                mIUserEditProfileView.hideLoading();
            }
        });
    }

    /**
     * 获取用户身份类型
     */
    void getIdentityType(){
        RetrofitService.getIdentityType().subscribe(new Observer<IdentityTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
               // As with the avatar upload, no loading indicator is shown for this lookup, and
               // neither an error nor completion leads to a view call.
               mIUserEditProfileView.bindToLife();
            }

            @Override
            public void onNext(IdentityTypeBean identityTypeBean) {
                mIUserEditProfileView.getIdentityType(identityTypeBean);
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
