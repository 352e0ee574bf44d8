/*
 * Sends the paper exchange screen's network requests through RetrofitService and hands each result
 * to IPaperCommunicationView. The day-list request drives the loading view and the refresh header.
 * The next-day request only ends the load-more footer. The status and enter-room requests forward
 * only onNext, so in getStatus a successful status response leads the fragment to call
 * enterRoomByLiveNumber here.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PaperCommunicationListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PaperCommunicationPresenter implements IBasePresenter {

  private IPaperCommunicationView mView;

  public PaperCommunicationPresenter(IPaperCommunicationView view) {
    this.mView = view;
  }

  /**
   * Left empty; the fragment calls the named request methods below instead of these.
   */
  @Override
  public void getData(boolean isRefresh) {

  }

  @Override
  public void getMoreData() {

  }

  void getPaperCommunicationList(boolean isRefresh, String selectDate) {
    RetrofitService
        .getPaperCommunicationList(selectDate)
        .subscribe(new Observer<PaperCommunicationListBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Only non-refresh loads show and hide the loading view; a pull-to-refresh relies on
            // finishRefresh to end its indicator.
            if (!isRefresh) {
              mView.showLoading();
            }
            mView.bindToLife();
          }

          @Override
          public void onNext(PaperCommunicationListBean paperCommunicationListBean) {
            mView.loadData(paperCommunicationListBean);
          }

          @Override
          public void onError(Throwable e) {
            if (!isRefresh) {
              mView.hideLoading();
            }
            // Called on both error and completion, so the refresh header stops either way.
            mView.finishRefresh();
            mView.showNetError();
          }

          @Override
          public void onComplete() {
            if (!isRefresh) {
              mView.hideLoading();
            }
            mView.finishRefresh();
          }
        });

  }

  /**
   * Same endpoint as the day list, called with the next date, and no loading view is shown.
   */
  void getPaperCommunicationMoreList(String selectDate) {
    RetrofitService
        .getPaperCommunicationList(selectDate)
        .subscribe(new Observer<PaperCommunicationListBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(PaperCommunicationListBean paperCommunicationListBean) {
            mView.loadMoreData(paperCommunicationListBean);
          }

          @Override
          public void onError(Throwable e) {
            // Ending load-more on failure as well keeps the footer from staying in its loading
            // state.
            mView.finishLoadMore();
          }

          @Override
          public void onComplete() {
            mView.finishLoadMore();
          }
        });
  }

  /**
   * Takes the live number, not the numeric live id; the response goes to the fragment's
   * enterRoomByLiveNumber.
   */
  void enterRoomByLiveNumber(String lid) {
    RetrofitService
        .enterRoomByLiveNumber(lid)
        .subscribe(new Observer<EnterLivingBean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(EnterLivingBean commonDataBean) {
            mView.enterRoomByLiveNumber(commonDataBean);
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * Takes the numeric live id; the response goes to the fragment's getLiveStatus, which may start
   * the enter-room request.
   */
  void getStatus(int lid) {
    RetrofitService
        .getStatus(lid)
        .subscribe(new Observer<LiveStatusBean>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(LiveStatusBean liveStatusBean) {
            mView.getLiveStatus(liveStatusBean);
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
