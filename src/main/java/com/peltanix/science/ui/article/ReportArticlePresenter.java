/*
 * Loads the list of reasons for reporting and submits a report through RetrofitService, passing
 * each result and the loading and error states to the view given to the constructor. Both requests
 * follow the same pattern: loading is shown on subscribe, each emitted bean is handed to the view,
 * and loading is hidden when the stream completes or fails.
 */
package com.peltanix.science.ui.article;

import com.peltanix.science.bean.ReasonsForReportingListBean;
import com.peltanix.science.bean.ReportSubmitBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ReportArticlePresenter implements IBasePresenter {
    /**
     * Receives every callback from both requests; it is set once in the constructor and never
     * replaced.
     */
    private final IReportArticleView mIReportArticleView;

    public ReportArticlePresenter(IReportArticleView mIReportArticleView) {
        this.mIReportArticleView = mIReportArticleView;
    }

    /**
     * Left empty; data on this screen comes from getReasonsForReporting and reportSubmit instead.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {
    }

    /**
     * Under RxJava's contract a stream ends with either onError or onComplete, never both, so
     * hideLoading runs once per request.
     */
    void getReasonsForReporting() {
        RetrofitService.getReasonsForReporting()
                .subscribe(new Observer<ReasonsForReportingListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIReportArticleView.showLoading();
                    }

                    @Override
                    public void onNext(ReasonsForReportingListBean infoListBean) {
                        mIReportArticleView.getReasonsForReporting(infoListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the error is shown, so the loading indicator
                        // does not stay up after a failure.
                        mIReportArticleView.hideLoading();
                        mIReportArticleView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mIReportArticleView.hideLoading();
                    }
                });
    }

    /**
     * All four arguments go unchanged to RetrofitService.reportSubmit.
     */
    void reportSubmit(String content, String targetId, int targetType, int type) {
        RetrofitService.reportSubmit(content, targetId, targetType, type)
                .subscribe(new Observer<ReportSubmitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIReportArticleView.showLoading();
                    }

                    @Override
                    public void onNext(ReportSubmitBean infoListBean) {
                        mIReportArticleView.reportSubmit(infoListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIReportArticleView.hideLoading();
                        mIReportArticleView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mIReportArticleView.hideLoading();
                    }
                });

    }
}
