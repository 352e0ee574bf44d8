/*
 * Drives the subject-selection screen by issuing RetrofitService requests and handing each reply
 * to the ISubjectSelectionHomeView given to the constructor. Each of the four request methods
 * subscribes an Observer whose onNext forwards the response body to one matching view method: base
 * subjects, saved subjects, share-code registration and the user signature. The view is the only
 * state held, and the IBasePresenter paging hooks have empty bodies, so all work goes through the
 * named methods.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SubjectSeletionHomePresenter implements IBasePresenter {

    /**
     * Receives every result; it is set once in the constructor and never replaced.
     */
    private final ISubjectSelectionHomeView mISubjectSelectionHomeView;


    public SubjectSeletionHomePresenter(ISubjectSelectionHomeView subjectSelectionHomeView) {
        this.mISubjectSelectionHomeView = subjectSelectionHomeView;

    }

    /**
     * Empty because this screen requests its data through the named methods below instead of the
     * generic refresh hook.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    /**
     * Fetches the base subject list and hands it to the view's getBaseSubjects, which shares this
     * method's name but receives the result.
     */
    void getBaseSubjects(){
        RetrofitService.getBaseSubjects()
                .subscribe(new Observer<SubjectBaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubjectBaseBean bean) {
                        mISubjectSelectionHomeView.getBaseSubjects(bean);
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
     * Sends the given subject strings in one request; the CommonDataBean reply goes to the view's
     * saveBaseSubjects.
     */
    void saveBaseSubjects(List<String> subjects){
        RetrofitService.saveBaseSubjects(subjects)
                .subscribe(new Observer<CommonDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonDataBean dataBean) {
                        mISubjectSelectionHomeView.saveBaseSubjects(dataBean);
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
     * Passes every argument straight through to RetrofitService in the same order, and delivers
     * the resulting UserInfoBean through the view's register method.
     */
    public void registerByShareCode(String country_code, String mobile, String code,
                                    String real_name, String workplace, String job_title,
                                    int identity_id, List<String> r_subjects){
        RetrofitService.registerByShareCode(country_code, mobile, code, real_name, workplace,
                job_title, identity_id, r_subjects)
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoBean userInfoBean) {
                        mISubjectSelectionHomeView.register(userInfoBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    void getTxCloudUserSig(String user_id){
        RetrofitService.getTxCloudUserSig(user_id)
                .subscribe(new Observer<TxUserSigBean>() {

                    // Unlike the other requests here, this one calls bindToLife as soon as it is
                    // subscribed, before any value arrives.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mISubjectSelectionHomeView.bindToLife();
                    }

                    @Override
                    public void onNext(TxUserSigBean txUserSigBean) {
                        mISubjectSelectionHomeView.loadUserSig(txUserSigBean);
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
