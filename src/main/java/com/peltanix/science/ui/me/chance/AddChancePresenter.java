/*
 * Passes add-chance and edit-chance requests from an IAddChanceView to RetrofitService and hands
 * each response object back to the same view. Each method subscribes to one call with its own
 * anonymous Observer. The detail load and the save show a loading indicator on subscribe and hide
 * it on error or completion. The tag lookup and the cancel only forward onNext and drop errors.
 * getData and getMoreData do nothing, so the view must call the specific methods itself.
 */
package com.peltanix.science.ui.me.chance;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CooperationBean;
import com.peltanix.science.bean.MyChanceDetailBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddChancePresenter implements IBasePresenter {

    /**
     * Receives every callback below; fixed at construction.
     */
    private final IAddChanceView mView;

    public AddChancePresenter(IAddChanceView mView) {
        this.mView = mView;
    }

    /**
     * Left empty; loading is started through getMyChanceDetail and the other methods instead.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Fetches a stored chance for editing and passes it to the view's getMyChanceDetail. The
     * indicator stays on from subscribe until error or completion.
     */
    void getMyChanceDetail(Integer chanceId) {
        RetrofitService.getMyPublishChanceDetail(chanceId).subscribe(new Observer<MyChanceDetailBean>() {


            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(MyChanceDetailBean myChanceDetailBean) {
                mView.getMyChanceDetail(myChanceDetailBean);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view gets no detail and no message; only the indicator is hidden.
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                mView.hideLoading();
            }
        });
    }

    /**
     * Loads the tags of one type for the given chance without any loading indicator. Because
     * onError is empty, a failed request leaves the view unchanged.
     */
    void getChanceTagsByType(Integer tagsType,Integer chanceId) {
        RetrofitService.getChanceTagsByType(tagsType,chanceId).subscribe(new Observer<CooperationBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CooperationBean cooperationBean) {
                mView.getChanceTagsByType(cooperationBean);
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
     * The response bean is passed on as is, so the view decides from its content what happened.
     * Failures reach nobody.
     */
    void cancelChance(Integer chanceId) {

        RetrofitService.cancelChance(chanceId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean commonJavaDataBean) {
                mView.cancelChance(commonJavaDataBean);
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
     * Sends every form value in one request, passing the strings, the id and the four arrays
     * through unchanged in the order RetrofitService takes them. The indicator covers the whole
     * request.
     */
    void saveOrUpdateChance(String chanceDesc, String chanceTitle, Integer[] chanceTypeList, Integer id, String institutionDesc, String institutionName, Integer[] institutionTypeList, String requirements, Integer[] subjectIdList, Integer[] userRoleList) {

        RetrofitService.saveOrUpdateChance(chanceDesc, chanceTitle, chanceTypeList, id, institutionDesc, institutionName, institutionTypeList, requirements, subjectIdList, userRoleList).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
            }

            @Override
            public void onNext(CommonJavaDataBean commonJavaDataBean) {
                mView.saveOrUpdateChance(commonJavaDataBean);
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
}
