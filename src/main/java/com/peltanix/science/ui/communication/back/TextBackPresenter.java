/*
 * Fetches one live text replay through RetrofitService and forwards the response to an
 * ITextBackView. The view's loading state is shown on subscribe and hidden when the stream ends,
 * whether it completes or fails.
 */
package com.peltanix.science.ui.communication.back;

import com.peltanix.science.bean.TextBackBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TextBackPresenter implements IBasePresenter {

    private ITextBackView mView;

    public TextBackPresenter(ITextBackView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Package-private; the view calls it with the id it read from its intent. An error only hides
     * the loading state, so the view receives no getTextBack call and shows nothing new.
     */
    void getTextBack(int liveTextId) {
        RetrofitService.getTextBack(liveTextId)
                .subscribe(new Observer<TextBackBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(TextBackBean textBackBean) {
                        mView.getTextBack(textBackBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
