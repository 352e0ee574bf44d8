/*
 * Loads the paged chance list for fixed chance-type and subject ids and passes each page to a list
 * view. It also fetches the filter counts, filter options, save result, top banner and
 * certification status for a second chance view. getData always requests page 1 and resets the
 * page counter to 2. getMoreData requests the counter's page and advances the counter only when a
 * page arrives, so load-more always continues after the first page most recently loaded. The
 * filter, banner and status calls forward only a successful bean and drop any error.
 */
package com.peltanix.science.ui.contacts.chance;

import android.os.Handler;

import com.peltanix.science.bean.AdvertisingSpaceBean;
import com.peltanix.science.bean.ChanceListBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CountTalentTagsFilterNumBean;
import com.peltanix.science.bean.TalentFilterListBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChancePresenter implements IBasePresenter {

    /**
     * Receives list pages plus the loading, refresh, load-more and error state.
     */
    private final ILoadDataView mView;
    /**
     * Receives the filter, banner and certification results.
     */
    private final IChanceView mIChanceView;
    /**
     * These filter lists are sent with every list request. They are held by reference, so changes
     * their owner makes to them reach the next request.
     */
    private final List<Integer> mChanceTypes;
    private final List<Integer> mSubjects;
    /**
     * Page number for the next load-more. For example, after page 1 it is 2, and a delivered page
     * 2 raises it to 3. A failed request leaves it at 2, so the same page is asked for again.
     */
    private int nextPage = 2;

    public ChancePresenter(ILoadDataView mView, IChanceView mIChanceView, List<Integer> mChanceTypes, List<Integer> mSubjects) {
        this.mView = mView;
        this.mIChanceView = mIChanceView;
        this.mChanceTypes = mChanceTypes;
        this.mSubjects = mSubjects;
    }

    @Override
    public void getData(boolean isRefresh) {
        // Always page 1, so a refresh replaces the list instead of extending it.
        int defaultPage = 1;
        RetrofitService.getChanceList(mChanceTypes, mSubjects, defaultPage)
                .subscribe(new Observer<ChanceListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only a non-refresh load shows the full loading view. The same check
                        // guards hideLoading later, so show and hide stay paired.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ChanceListBean bean) {
                        mView.loadData(bean);
                        // Resets paging so the next load-more asks for page 2 after this fresh
                        // page 1.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both end paths wait 500 ms before hiding the loading view and finishing
                        // the refresh. new Handler() uses the calling thread's Looper, so these
                        // callbacks need to arrive on a thread that has one, such as the main
                        // thread.
                        new Handler().postDelayed(() -> {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                            mView.showNetError();
                        }, 500);
                    }

                    @Override
                    public void onComplete() {
                        new Handler().postDelayed(() -> {
                            if (!isRefresh) {
                                mView.hideLoading();
                            }
                            mView.finishRefresh();
                        }, 500);
                    }
                });
    }

    @Override
    public void getMoreData() {
        RetrofitService.getChanceList(mChanceTypes, mSubjects, nextPage)
                .subscribe(new Observer<ChanceListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(ChanceListBean bean) {
                        mView.loadMoreData(bean);
                        // Advanced only after a page is delivered, so an error keeps it pointing
                        // at the same page.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure this only ends the footer's load-more state; no error view is
                        // shown.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }

    void countChanceTagsFilterNum() {
        // Only a delivered bean reaches the chance view, so the view gets no callback at all when
        // the request fails.
        RetrofitService.countChanceTagsFilterNum().subscribe(new Observer<CountTalentTagsFilterNumBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CountTalentTagsFilterNumBean bean) {
                mIChanceView.countTalentTagsFilterNum(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getChanceFilterList() {
        // As with the other filter calls, nothing is tied to the view's lifetime here, because
        // onSubscribe is empty.
        RetrofitService.getChanceFilterList().subscribe(new Observer<TalentFilterListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TalentFilterListBean bean) {
                mIChanceView.getChanceFilterList(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void saveChanceFilter(List<Integer> tagIds) {
        // The tag ids are sent as given. The view learns the outcome only from a delivered bean,
        // never from an error.
        RetrofitService.saveChanceFilter(tagIds).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                mIChanceView.saveChanceFilter(bean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    void getTopBanner() {
        // Requests advertising space with the fixed argument 5 and forwards only a successful
        // result.
        RetrofitService.getAdvertisingSpace(5)
                .subscribe(new Observer<AdvertisingSpaceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AdvertisingSpaceBean bean) {
                        mIChanceView.getTopBanner(bean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void getUserCertStatus() {
        RetrofitService.getUserCertStatus()
                .subscribe(new Observer<UserCertStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the filter and banner calls, this request is bound to the chance
                        // view's lifetime when it subscribes.
                        mIChanceView.bindToLife();
                    }

                    @Override
                    public void onNext(UserCertStatusBean userCertStatusBean) {
                        mIChanceView.getUserCertStatus(userCertStatusBean);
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
