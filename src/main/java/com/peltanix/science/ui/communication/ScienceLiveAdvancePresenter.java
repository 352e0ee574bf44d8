/*
 * Loads the live preview list for IScienceLiveAdvanceView and drives its loading, refresh and
 * error states. The request goes through the transformer returned by the view's bindToLife before
 * subscribing. The result is passed to loadData, and the loading view ends on both error and
 * completion.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.LiveAdvanceListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScienceLiveAdvancePresenter implements IBasePresenter {
  private IScienceLiveAdvanceView mView;
  public ScienceLiveAdvancePresenter(IScienceLiveAdvanceView view) {
    this.mView = view;
  }

  @Override
  public void getData(boolean isRefresh) {

  }

  @Override
  public void getMoreData() {

  }

  void getLiveAdvanceList() {
    RetrofitService
        .getLiveAdvanceList()
        .compose(mView.<LiveAdvanceListBean>bindToLife())
        .subscribe(new Observer<LiveAdvanceListBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Shown on every subscription, because this screen has no refresh gesture whose own
            // indicator could be relied on instead.
            mView.showLoading();
          }

          @Override
          public void onNext(LiveAdvanceListBean liveAdvanceListBean) {
            mView.loadData(liveAdvanceListBean);
          }

          @Override
          public void onError(Throwable e) {
            mView.hideLoading();
            mView.finishRefresh();
            // After the loading view is hidden, a failed request also shows the view's network
            // error state.
            mView.showNetError();
          }

          @Override
          public void onComplete() {
            mView.hideLoading();
            mView.finishRefresh();
          }
        });
  }
}
