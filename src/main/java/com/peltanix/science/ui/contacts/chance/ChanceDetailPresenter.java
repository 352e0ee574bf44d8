/*
 * Presenter for the chance detail screen: it asks RetrofitService for one chance's details or its
 * share link and hands each result to the IChanceDetailView it was built with. The detail request
 * is bound to the view's lifecycle through bindToLife and drives the view's loading indicator,
 * showing it on subscribe and hiding it on either error or completion. The share-link request
 * passes its result straight to the view and reports nothing else.
 */
package com.peltanix.science.ui.contacts.chance;

import com.peltanix.science.bean.ChanceDetailBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChanceDetailPresenter implements IBasePresenter {

    /**
     * The only link back to the screen; every callback result reaches the view through this field.
     */
    private final IChanceDetailView mIChanceDetailView;

    public ChanceDetailPresenter(IChanceDetailView mIChanceDetailView) {
        this.mIChanceDetailView = mIChanceDetailView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void getChanceDetail(Integer chanceId) {
        // hideLoading runs on both terminal events, so the loader shown in onSubscribe goes away
        // whether the request succeeds or fails.
        RetrofitService.getChanceDetail(chanceId)
                .compose(mIChanceDetailView.<ChanceDetailBean>bindToLife())
                .subscribe(new Observer<ChanceDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request is tied to the view's lifecycle before the loading indicator
                        // appears.
                        mIChanceDetailView.showLoading();
                    }

                    @Override
                    public void onNext(ChanceDetailBean bean) {
                        // Each emitted bean is passed on as is; the loader stays visible until
                        // onComplete.
                        mIChanceDetailView.getChanceDetail(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIChanceDetailView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mIChanceDetailView.hideLoading();
                    }
                });
    }

    /**
     * 获取合作机会详情分享链接
     *
     * @param IChanceId 合作机会id
     */
    void getShareChanceUrl(int IChanceId) {
        // Unlike getChanceDetail, this request applies no bindToLife and shows no loader.
        RetrofitService.getShareChanceUrl(IChanceId)
                .subscribe(new Observer<CommonShareUrlBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CommonShareUrlBean commonShareUrlBean) {
                        // Only a successful result reaches the view; onError leaves the view
                        // unchanged.
                        mIChanceDetailView.getShareChanceUrl(commonShareUrlBean);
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
