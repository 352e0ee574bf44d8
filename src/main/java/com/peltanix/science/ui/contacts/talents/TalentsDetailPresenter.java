/*
 * Runs the two network calls behind the talent detail screen and passes each response bean to the
 * view unchanged. The detail request shows a loading indicator when subscribed and hides it on
 * completion or error. The share-URL request has no loading or error handling. getData and
 * getMoreData are empty, so getTalentsDetail and getShareTalentsUrl are the only methods here that
 * start a request.
 */
package com.peltanix.science.ui.contacts.talents;

import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.TalentsDetailBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TalentsDetailPresenter implements IBasePresenter {
    private final ITalentsDetailView mITalentsDetailView;

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    public TalentsDetailPresenter(ITalentsDetailView mITalentsDetailView) {
        this.mITalentsDetailView = mITalentsDetailView;
    }

    void getTalentsDetail(Integer id){
        RetrofitService.getTalentsDetail(id)
                .subscribe(new Observer<TalentsDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // On subscription the view is first asked to bind to its lifecycle, then
                        // to show loading.
                        mITalentsDetailView.bindToLife();
                        mITalentsDetailView.showLoading();
                    }

                    @Override
                    public void onNext(TalentsDetailBean talentsDetailBean) {
                        // The bean is passed on whatever its code is; the view itself checks for
                        // success.
                        mITalentsDetailView.getTalentsDetail(talentsDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading indicator is hidden. The view gets no detail
                        // callback, so its sections keep their initial layout state.
                        mITalentsDetailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mITalentsDetailView.hideLoading();
                    }
                });
    }

    /**
     * Subscription, errors and completion are all ignored. Only a received bean reaches the view,
     * which then decides whether to share.
     */
    void getShareTalentsUrl(int id){
        RetrofitService.getShareTalentsUrl(id)
                .subscribe(new Observer<CommonShareUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonShareUrlBean commonShareUrlBean) {
                        mITalentsDetailView.getShareTalentsUrl(commonShareUrlBean);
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
