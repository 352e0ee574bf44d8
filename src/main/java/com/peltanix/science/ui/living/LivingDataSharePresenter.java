/*
 * Fetches the related-material list for a live id and passes the response to an
 * ILivingDataShareView. getInformationList calls RetrofitService.getInformationList with the id
 * and a fixed second argument of 2, and forwards each response bean unchanged. Request errors are
 * ignored, so the view gets no callback when a request fails. getData and getMoreData do nothing.
 */
package com.peltanix.science.ui.living;

import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LivingDataSharePresenter implements IBasePresenter {

    private ILivingDataShareView mView;
    public LivingDataSharePresenter(ILivingDataShareView view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void getInformationList(int id){
        RetrofitService.getInformationList(id,2)
                .subscribe(new Observer<RelatedDataListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RelatedDataListBean relatedDataListBean) {
                        mView.getInformationList(relatedDataListBean);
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
