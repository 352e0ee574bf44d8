/*
 * Loads the two interest lists page by page and forwards the results to the view. Type 1 uses the
 * like-me endpoint and type 2 the my-like endpoint; any other type makes both load methods do
 * nothing. getData always requests page 1 and resets nextPage to 2 on a reply. getMoreData
 * requests nextPage and advances it by one after each reply. contactsLikeCommunicate sends one
 * chattoId and hands the reply to the ILikeView callback.
 */
package com.peltanix.science.ui.contacts.message.like;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.ContactsLikeListBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LikePresenter implements IBasePresenter {
    /**
     * mView receives the list results and loading state, while mILikeView receives the communicate
     * reply and its network error.
     */
    private final ILoadDataView mView;
    /**
     * Next page for load more. It starts at 2 because getData loads page 1: after a refresh and
     * two load-mores, pages 1, 2 and 3 are loaded and nextPage is 4.
     */
    private int nextPage = 2;
    private final int type;
    private final ILikeView mILikeView;

    public LikePresenter(ILikeView iLikeView, ILoadDataView view, int type) {
        this.mILikeView = iLikeView;
        this.mView = view;
        this.type = type;
    }

    @Override
    public void getData(boolean isRefresh) {
        int defaultPage = 1;
        if (type == 1) {
            RetrofitService.getContactsLikeMeList(defaultPage).subscribe(new Observer<ContactsLikeListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // The loading overlay shows only for non-refresh loads; a refresh relies on
                    // finishRefresh to stop its own indicator.
                    if (!isRefresh) {
                        mView.showLoading();
                    }
                }

                @Override
                public void onNext(ContactsLikeListBean bean) {
                    mView.loadData(bean);
                    // Reset after each first-page reply, so a later load more resumes from page 2
                    // and not from past pages loaded before the refresh.
                    nextPage = 2;
                }

                @Override
                public void onError(Throwable e) {
                    // Both terminal callbacks hide the overlay and end the refresh state; onError
                    // also shows the network error.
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
        } else if (type == 2) {
            // Same flow as type 1, against the my-like endpoint.
            RetrofitService.getContactsMyLikeList(defaultPage).subscribe(new Observer<ContactsLikeListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    if (!isRefresh) {
                        mView.showLoading();
                    }
                }

                @Override
                public void onNext(ContactsLikeListBean bean) {
                    mView.loadData(bean);
                    nextPage = 2;
                }

                @Override
                public void onError(Throwable e) {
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
    }

    @Override
    public void getMoreData() {
        if (type == 1) {
            RetrofitService.getContactsLikeMeList(nextPage).subscribe(new Observer<ContactsLikeListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ContactsLikeListBean bean) {
                    mView.loadMoreData(bean);
                    // Advanced even when the page is empty; the view then ends paging through
                    // loadNoData.
                    nextPage++;
                }

                @Override
                public void onError(Throwable e) {
                    // An error only ends the load-more state and leaves nextPage unchanged, so the
                    // next pull retries the same page.
                    mView.finishLoadMore();
                }

                @Override
                public void onComplete() {
                    mView.finishLoadMore();
                }
            });
        } else if (type == 2) {
            RetrofitService.getContactsMyLikeList(nextPage).subscribe(new Observer<ContactsLikeListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(ContactsLikeListBean bean) {
                    mView.loadMoreData(bean);
                    nextPage++;
                }

                @Override
                public void onError(Throwable e) {
                    mView.finishLoadMore();
                }

                @Override
                public void onComplete() {
                    mView.finishLoadMore();
                }
            });
        }
    }

    void contactsLikeCommunicate(int chattoId) {
        RetrofitService.contactsLikeCommunicate(chattoId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CommonJavaDataBean bean) {
                mILikeView.contactsLikeCommunicate(bean);
            }

            @Override
            public void onError(Throwable e) {
                // A network failure is reported and the view's reply callback is never called, so
                // no chat opens.
                mILikeView.showNetError();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
