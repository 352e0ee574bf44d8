/*
 * Passes the activity's two requests to RetrofitService and reports each reply back through
 * IPersonalBaseInfoView: upLoadUserAvatar with a local file path, and saveResumeBaseInfo with the
 * four profile values and the talent id. The view is the one given to the constructor and is kept
 * for the presenter's whole life. getData and getMoreData do nothing, so the screen reaches the
 * network only through these two calls.
 */
package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Sends the avatar upload and the save request and hands each response to the view. A failed
 * request reaches the view as a failed answer; completion events are ignored.
 */
public class PersonalBaseInfoPresenter implements IBasePresenter {

    /**
     * Receives every reply; it is set once, in the constructor.
     */
    private IPersonalBaseInfoView mIPersonalBaseInfoView;
    public PersonalBaseInfoPresenter(IPersonalBaseInfoView iPersonalBaseInfoView) {
        this.mIPersonalBaseInfoView = iPersonalBaseInfoView;

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * The path is the local file picked in the picker, and each call starts a separate upload.
     */
    void upLoadUserAvatar(String path){
        RetrofitService.upLoadUserAvatar(path).subscribe(new Observer<UploadAvatarBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs when the subscription starts, before any reply.
                mIPersonalBaseInfoView.bindToLife();
            }

            @Override
            public void onNext(UploadAvatarBean uploadAvatarBean) {
                mIPersonalBaseInfoView.upLoadUserAvatar(uploadAvatarBean);
            }

            @Override
            public void onError(Throwable e) {
                // The view shows this message as a toast and keeps its current avatarUrl.
                UploadAvatarBean bean = new UploadAvatarBean();
                bean.setMessage("请求失败，请稍后重试");
                mIPersonalBaseInfoView.upLoadUserAvatar(bean);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * title holds the job title and company holds the workplace, in the order the activity passes
     * them; talentId is boxed from the activity's int.
     */
    void saveResumeBaseInfo(String avatarUrl,String title,String realName,String company,Integer talentId){
        RetrofitService.saveResumeBaseInfo(avatarUrl,title,realName,company,talentId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean commonJavaDataBean) {
                mIPersonalBaseInfoView.saveResumeBaseInfo(commonJavaDataBean);
            }

            // A network error reaches the view as a failed answer, which enables mTvRight again and
            // shows the message.
            @Override
            public void onError(Throwable e) {
                CommonJavaDataBean bean = new CommonJavaDataBean();
                bean.setMessage("请求失败，请稍后重试");
                mIPersonalBaseInfoView.saveResumeBaseInfo(bean);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
