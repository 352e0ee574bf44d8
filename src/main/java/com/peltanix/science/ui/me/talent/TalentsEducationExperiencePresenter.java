package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.EducationDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the education-experience screen; each request hands its result to the view in
 * onNext (a failed save or delete as a failed answer), and getData/getMoreData do nothing here.
 */
public class TalentsEducationExperiencePresenter implements IBasePresenter {
  private ITalentsEducationExperienceView mView;

  public TalentsEducationExperiencePresenter(ITalentsEducationExperienceView mView) {
    this.mView = mView;
  }

  @Override
  public void getData(boolean isRefresh) {

  }

  @Override
  public void getMoreData() {

  }

  void getEducationData() {
    RetrofitService.getEducationData()
        .subscribe(new Observer<EducationDataBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(EducationDataBean educationDataBean) {
            // Only a delivered result reaches the view; onError is empty, so a failed request
            // gives the view no callback at all.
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

  /**
   * The view learns the outcome through the returned code, not from this call; a failed request
   * comes as a failed answer.
   */
  void delEducation(Integer id) {
    RetrofitService.delEducation(id)
        .subscribe(new Observer<CommonJavaDataBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(CommonJavaDataBean commonJavaDataBean) {
            mView.delEducation(commonJavaDataBean);
          }

          @Override
          public void onError(Throwable e) {
            CommonJavaDataBean bean = new CommonJavaDataBean();
            bean.setMessage("请求失败，请稍后重试");
            mView.delEducation(bean);
          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * Argument order must match RetrofitService.saveResumeEducation exactly, since several
   * parameters share the types Integer and String and a swap would still compile.
   */
  void saveResumeEducation(Integer educationId, String faculty, Integer id, String schoolEndTime,
      String schoolName, String schoolStartTime, Integer talentId) {
    RetrofitService.saveResumeEducation(educationId, faculty, id, schoolEndTime, schoolName,
        schoolStartTime, talentId)
        .subscribe(new Observer<CommonJavaDataBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(CommonJavaDataBean commonJavaDataBean) {
            mView.saveResumeEducation(commonJavaDataBean);
          }

          // A failed request reaches the view as a failed answer, which enables the save button
          // again and shows the message.
          @Override
          public void onError(Throwable e) {
            CommonJavaDataBean bean = new CommonJavaDataBean();
            bean.setMessage("请求失败，请稍后重试");
            mView.saveResumeEducation(bean);
          }

          @Override
          public void onComplete() {

          }
        });
  }
}
