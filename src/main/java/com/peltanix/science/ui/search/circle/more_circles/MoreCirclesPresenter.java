/*
 * Runs the network requests for the circle search screen and routes each result to one of the two
 * views it was built with. getData asks for page 1 and resets the page counter; getMoreData asks
 * for the stored next page and advances it after each response. Join and leave requests report to
 * the circle view, which also receives their network errors.
 */
package com.peltanix.science.ui.search.circle.more_circles;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SearchCircleListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MoreCirclesPresenter implements IBasePresenter {

  private final IMoreCirclesView mIMoreCirclesView;
  private final ILoadDataView mView;
  private final String keyword;
  /**
   * Next page to request on load-more; page 1 belongs to getData, so the counter starts at 2.
   */
  private int nextPage = 2;


  public MoreCirclesPresenter(IMoreCirclesView mIMoreCirclesView, ILoadDataView mView,
      String keyword) {
    this.mIMoreCirclesView = mIMoreCirclesView;
    this.mView = mView;
    this.keyword = keyword;
  }

  @Override
  public void getData(boolean isRefresh) {
    RetrofitService.getSearchCicleList(keyword, 1, 1)
        .subscribe(new Observer<SearchCircleListBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            if (!isRefresh) {
              mView.showLoading();
            }
            mView.bindToLife();
          }

          @Override
          public void onNext(SearchCircleListBean data) {
            mView.loadData(data);
            // Each fresh load resets paging: after a refresh the next load-more asks for page 2,
            // then 3, and so on.
            nextPage = 2;
          }

          @Override
          public void onError(Throwable e) {
            // The loading dialog is shown and hidden only for non-refresh loads; finishRefresh
            // runs on both error and completion so the pull indicator stops either way.
            if (!isRefresh) {
              mView.hideLoading();
            }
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

  @Override
  public void getMoreData() {
    RetrofitService.getSearchCicleList(keyword, nextPage, 1)
        .subscribe(new Observer<SearchCircleListBean>() {
          @Override
          public void onSubscribe(Disposable d) {
            mView.bindToLife();
          }

          @Override
          public void onNext(SearchCircleListBean data) {
            mView.loadMoreData(data);
            // The counter moves only when a page arrives, so a failed load-more asks for the same
            // page next time.
            nextPage += 1;
          }

          @Override
          public void onError(Throwable e) {
            // A failed load-more only stops the footer indicator; no error view is shown.
            mView.finishLoadMore();
          }

          @Override
          public void onComplete() {
            mView.finishLoadMore();
          }
        });
  }

  void followClub(String clubId) {
    RetrofitService.followClub(clubId)
        .subscribe(new Observer<CommonDataBean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(CommonDataBean data) {
            // The response is passed on whatever its code; the view decides whether it counts as
            // success.
            mIMoreCirclesView.followClub(data);
          }

          @Override
          public void onError(Throwable e) {
            mIMoreCirclesView.showNetError();
          }

          @Override
          public void onComplete() {
          }
        });
  }

  void unFollowClub(String clubId) {
    RetrofitService.unFollowClub(clubId)
        .subscribe(new Observer<CommonDataBean>() {
          @Override
          public void onSubscribe(Disposable d) {
          }

          @Override
          public void onNext(CommonDataBean data) {
            mIMoreCirclesView.unFollowClub(data);
          }

          @Override
          public void onError(Throwable e) {
            mIMoreCirclesView.showNetError();
          }

          @Override
          public void onComplete() {
          }
        });
  }

}
