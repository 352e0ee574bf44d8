package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the work-experience screen; results reach the view through onNext, and a failed
 * request reaches it as a failed answer.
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
            mView.delWork(commonJavaDataBean);
          }

          // A failed delete reaches the view as a failed answer: the message is shown and the
          // screen stays as it was.
          @Override
          public void onError(Throwable e) {
            CommonJavaDataBean bean = new CommonJavaDataBean();
            bean.setMessage("请求失败，请稍后重试");
            mView.delWork(bean);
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

          // A failed request reaches the view as a failed answer, which enables the activity's save
          // button again and shows the message.
          @Override
          public void onError(Throwable e) {
            CommonJavaDataBean bean = new CommonJavaDataBean();
            bean.setMessage("请求失败，请稍后重试");
            mView.saveResumeWork(bean);
          }

          @Override
          public void onComplete() {

          }
        });
  }
}
