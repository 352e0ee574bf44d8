/*
 * Fetches a single letter by id and hands it to the view, showing the view's loading indicator
 * while the request runs.
 */
package com.peltanix.science.ui.letter;

import android.os.Handler;

import com.peltanix.science.bean.PrivateLetterDetailBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PersonalLetterDetailPresenter implements IBasePresenter {
    private IPersonalLetterDetailView mView;

    public PersonalLetterDetailPresenter(IPersonalLetterDetailView view){
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
    
    void getLetterDetail(int letterId){
        // Loading shows at subscription. An error hides it at once, while success hides it 200 ms
        // after completion, after loadDetail has already filled the views.
        RetrofitService.getLetterDetail(letterId).subscribe(new Observer<PrivateLetterDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading();
                mView.bindToLife();
            }

            @Override
            public void onNext(PrivateLetterDetailBean privateLetterDetailBean) {
                mView.loadDetail(privateLetterDetailBean);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }

            @Override
            public void onComplete() {
                // new Handler() binds to the current thread's looper, so onComplete has to run on
                // a thread that has one, such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.hideLoading();
                    }
                }, 200);
            }
        });
    }
}
