/*
 * Sends the add-to-database request for a given id with a fixed second argument of 1. Each
 * response bean is passed unchanged to the view's addDatabase, and an error calls showNetError.
 * The refresh and paging methods do nothing.
 */
package com.peltanix.science.ui.knowledge;

import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PreviewPresenter implements IBasePresenter {
    private IPriviewView mIPriviewView;

    public PreviewPresenter(IPriviewView IPriviewView) {
        mIPriviewView = IPriviewView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void addDatabase(String id){
        RetrofitService.addDatabase(id,1).subscribe(new Observer<NoteAndMinutesDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NoteAndMinutesDetailBean bean) {
                // The view decides success or failure from the bean's code; the presenter does not
                // check it.
                mIPriviewView.addDatabase(bean);
            }

            @Override
            public void onError(Throwable e) {
                mIPriviewView.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
