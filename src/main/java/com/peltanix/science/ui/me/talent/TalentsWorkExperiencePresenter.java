package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the work-experience screen; results reach the view only through onNext.
 */
public class TalentsWorkExperiencePresenter implements IBasePresenter {
  private ITalentsWorkExperienceView mView;

  public TalentsWorkExperiencePresenter(ITalentsWorkExperienceView mView) {
    this.mView = mView;
  }

  @Override
  public void getData(boolean isRefresh) {

  }

  @Override
  public void getMoreData() {

  }

  void delWork(Integer id) {
    RetrofitService.delWork(id)
        .subscribe(new Observer<CommonJavaDataBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(CommonJavaDataBean commonJavaDataBean) {
            // onError is empty, so a failed delete shows nothing and leaves the screen as it was.
            mView.delWork(commonJavaDataBean);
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
   * The parameter order, end time before start time, must match RetrofitService.saveResumeWork;
   * the activity passes them in this order.
   */
  void saveResumeWork(String company, Integer id, String jobTitle, String workingEndTime,
      String workingStartTime, Integer talentId) {
    RetrofitService.saveResumeWork(company, id, jobTitle, workingEndTime, workingStartTime,
        talentId)
        .subscribe(new Observer<CommonJavaDataBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(CommonJavaDataBean commonJavaDataBean) {
            mView.saveResumeWork(commonJavaDataBean);
          }

          // With no callback on error, the activity's save button stays disabled after a failed
          // request.
          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }
}
