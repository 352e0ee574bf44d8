/*
 * Loads the list of degree options for the activity through RetrofitService and passes each
 * response to the view. The refresh and paging hooks from IBasePresenter do nothing here.
 */
package com.peltanix.science.ui.me.educationExperience;

import com.peltanix.science.bean.EducationDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EducationExperiencePresenter implements IBasePresenter {
    private IEducationExperienceView mView;

    public EducationExperiencePresenter(IEducationExperienceView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void getEducationData() {
        // Only onNext reaches the view; errors and completion produce no callback, and the
        // subscription's Disposable is not kept.
        RetrofitService.getEducationData().subscribe(new Observer<EducationDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(EducationDataBean educationDataBean) {
                mView.getEducationData(educationDataBean);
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
