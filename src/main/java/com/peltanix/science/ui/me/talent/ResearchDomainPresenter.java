/*
 * Loads the subject tree for a talent and saves the tags the user picks. getData reports its
 * results through ILoadDataView and shows a spinner only on a first load; saveTags reports through
 * IResearchDomainView. ResearchDomainActivity is passed in as both views, so both paths end in
 * that one screen.
 */
package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ResearchDomainPresenter implements IBasePresenter {

    private ILoadDataView mView;
    private IResearchDomainView mIResearchDomainView;
    /**
     * Used only by getData; saveTags takes its own talentId argument.
     */
    private Integer talentId;

    public ResearchDomainPresenter(ILoadDataView mView, IResearchDomainView mIResearchDomainView,  Integer talentId) {
        this.mView = mView;
        this.mIResearchDomainView = mIResearchDomainView;
        this.talentId = talentId;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getTagSubjectList(talentId).subscribe(new Observer<SubjectDomainBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The spinner is shown only when this is not a pull refresh, and onError and
                // onComplete hide it under the same condition, so show and hide stay paired.
                if (!isRefresh) {
                    mView.showLoading();
                }
                mView.bindToLife();
            }

            @Override
            public void onNext(SubjectDomainBean subjectDomainBean) {
                mView.loadData(subjectDomainBean);
            }

            @Override
            public void onError(Throwable e) {
                if (!isRefresh) {
                    mView.hideLoading();
                }
                // finishRefresh runs on both the error path and the completion path, so a refresh
                // indicator is stopped either way.
                mView.finishRefresh();
                mView.showNetError();
            }

            @Override
            public void onComplete() {
                if (!isRefresh) {
                    mView.hideLoading();
                }
                mView.finishRefresh();
            }
        });
    }

    @Override
    public void getMoreData() {

    }

    /**
     * The talentId parameter hides the field; the activity passes the same value it used to build
     * this presenter.
     */
    void saveTags(String[] tagIds, Integer tagsType, Integer talentId) {
        RetrofitService.saveExpect(tagIds, tagsType, talentId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean bean) {
                mIResearchDomainView.saveUserSubjects(bean);
            }

            // An error reaches the view as a failed answer, which enables the save button again and
            // shows the message.
            @Override
            public void onError(Throwable e) {
                CommonDataBean bean = new CommonDataBean();
                bean.setMessage("请求失败，请稍后重试");
                mIResearchDomainView.saveUserSubjects(bean);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
