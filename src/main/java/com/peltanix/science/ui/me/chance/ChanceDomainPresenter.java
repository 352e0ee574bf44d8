/*
 * Loads the subject list for one chance and saves a chosen list of subjects. getData requests the
 * list for the chanceId given at construction. It shows the loading indicator only on a
 * non-refresh load, ends the refresh on both outcomes and reports a network error on failure.
 * saveUserSubjects sends a list of strings and passes the response, not errors, to the
 * IResearchDomainView. Loading feedback goes to the ILoadDataView and the save result to the
 * IResearchDomainView.
 */
package com.peltanix.science.ui.me.chance;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.me.talent.IResearchDomainView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChanceDomainPresenter implements IBasePresenter {

    private ILoadDataView mView;
    private final IResearchDomainView mIResearchDomainView;
    /**
     * Fixed for the presenter's lifetime; every getData call asks for this same chance.
     */
    private final Integer chanceId;

    public ChanceDomainPresenter(ILoadDataView mView, IResearchDomainView mIResearchDomainView, Integer chanceId) {
        this.mView = mView;
        this.mIResearchDomainView = mIResearchDomainView;
        this.chanceId = chanceId;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getChanceTagSubjectList(chanceId)
                .subscribe(new Observer<SubjectDomainBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // A refresh (isRefresh true) skips the indicator. The hide calls below
                        // test the same flag, so show and hide stay paired.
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
                        // Called whatever isRefresh is, so a refresh also stops when the request
                        // fails.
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
     * The request carries only the list, not chanceId. The strings are sent unchanged.
     */
    public void saveUserSubjects(List<String> list) {
        RetrofitService.saveUserSubjects(list).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean bean) {
                mIResearchDomainView.saveUserSubjects(bean);
            }

            // Failures are dropped; the view is not told.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
