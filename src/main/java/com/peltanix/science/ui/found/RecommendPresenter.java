/*
 * Loads the list of categories to show and hands it to IRecommendView; the view is the only state
 * it keeps.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.RecommendClassifyBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RecommendPresenter implements IBasePresenter {

    private IRecommendView mIRecommendView;

    public RecommendPresenter(IRecommendView mIRecommendView) {
        this.mIRecommendView = mIRecommendView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * The result reaches the view only through onNext; a failed request calls nothing on the view.
     */
    void getShowClassifyList(){
        RetrofitService.getShowClassifyList().subscribe(new Observer<RecommendClassifyBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RecommendClassifyBean bean) {
                mIRecommendView.getShowClassifyList(bean);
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
