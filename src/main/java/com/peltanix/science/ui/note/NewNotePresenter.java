/*
 * Fetches the H5 page addresses for the new-note screen and forwards them to the view. The loading
 * indicator is shown on subscribe and hidden on completion or error; an error also shows the
 * network error state. The response is passed on without checking its code, because the view does
 * that check.
 */
package com.peltanix.science.ui.note;

import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NewNotePresenter implements IBasePresenter {
    private INewNoteView mView;

    public NewNotePresenter(INewNoteView iView) {
        this.mView = iView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void h5Url() {
        RetrofitService.h5Url()
                .subscribe(new Observer<H5Bean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(H5Bean h5Bean) {
                        // The bean is forwarded even when its code signals failure;
                        // NewNoteActivity.h5Url ignores anything that is not a success.
                        mView.h5Url(h5Bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before the error view is shown, because onComplete
                        // does not run after an error.
                        mView.hideLoading();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
