/*
 * Sends feedback to the server and forwards each response to the view. The view is the only state
 * it holds, and its data-loading hooks do nothing.
 */
package com.peltanix.science.ui.me.feedback;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FeedbackPresenter implements IBasePresenter {
    private final IFeedbackView mView;

    public FeedbackPresenter(IFeedbackView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void submitFeedback(String contact, String content){
        // Passes a fixed 1 as the third argument. Only onNext forwards to the view; the response
        // code is checked by the view, not here.
        RetrofitService.submitFeedback(contact, content, 1).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonDataBean response) {
                mView.submitFeedback(response);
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
