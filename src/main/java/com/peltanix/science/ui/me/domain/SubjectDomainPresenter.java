/*
 * Fetches the subject tree through RetrofitService and feeds it to an ILoadDataView. It also posts
 * picked subject ids to the device or account endpoint and routes each reply to an
 * ISubjectDomainView. The activity in this package implements both view interfaces, and each
 * request reports back through these two references.
 */
package com.peltanix.science.ui.me.domain;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SubjectDomainPresenter implements IBasePresenter {
    private ILoadDataView mView;
    private ISubjectDomainView mISubjectDomainView;

    /**
     * The list view receives loading, data and error calls; the save view receives save replies.
     */
    public SubjectDomainPresenter(ILoadDataView mView, ISubjectDomainView view) {
        this.mView = mView;
        this.mISubjectDomainView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getSubjects()
                .subscribe(new Observer<SubjectDomainBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(SubjectDomainBean subjectDomainBean) {
                        // Each emitted tree goes straight to loadData, which replaces what the
                        // screen holds.
                        mView.loadData(subjectDomainBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, loading is hidden and refresh ended before the network error
                        // is shown, so no spinner stays over the error state.
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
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
     * Completion is ignored; a failed save is reported through the view's network error state
     * and the screen stays open.
     */
    public void saveDeviceSubjects(List<String> listSubject) {
        RetrofitService.saveDeviceSubjects(listSubject).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mISubjectDomainView.saveDeviceSubjects(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same flow as saveDeviceSubjects but against the account endpoint; errors are likewise
     * reported.
     */
    public void saveUserSubjects(List<String> listSubject) {
        RetrofitService.saveUserSubjects(listSubject).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mISubjectDomainView.saveUserSubjects(commonDataBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
