/*
 * Sends a new letter through RetrofitService and passes the server's reply back to the view, which
 * it holds as its only state.
 */
package com.peltanix.science.ui.letter;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CreatePersonalLetterPresenter implements IBasePresenter {
    private ICreatePersonalLetterView mView;


    public CreatePersonalLetterPresenter(ICreatePersonalLetterView view){
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    void sendMessage(String title,String content,int toId){
        // Subscribing starts the request; onSubscribe binds it to the view's lifecycle and each
        // reply goes to the view's sendMessage.
        RetrofitService.sendMessage(title,content,toId).subscribe(new Observer<CommonDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.bindToLife();
            }

            @Override
            public void onNext(CommonDataBean commonDataBean) {
                mView.sendMessage(commonDataBean);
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
