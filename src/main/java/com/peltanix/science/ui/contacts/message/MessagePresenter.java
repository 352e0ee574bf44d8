/*
 * Fetches friend-request and share-code data through RetrofitService and passes each response to
 * the IMessageView it was built with. Each request method subscribes an Observer whose onNext
 * forwards the response bean to the matching view method. Errors are dropped without reaching the
 * view, except that getShareCode hides its loading indicator on error as well as on completion. No
 * scheduler is applied here.
 */
package com.peltanix.science.ui.contacts.message;

import com.peltanix.science.bean.FriendsRequestCountBean;
import com.peltanix.science.bean.NewestFriendsRequestBean;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.bean.VerifyFriendsBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MessagePresenter implements IBasePresenter {
    /**
     * The only receiver of responses, fixed at construction.
     */
    private final IMessageView mIMessageView;

    public MessagePresenter(IMessageView mIMessageView) {
        this.mIMessageView = mIMessageView;
    }


    @Override
    public void getData(boolean showDialog) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * The observer forwards the newest-request bean as it arrives, whatever its response code;
     * checking the code is left to the view.
     */
    void getNewestFriendsRequest() {
        RetrofitService.getNewestFriendsRequest()
                .subscribe(new Observer<NewestFriendsRequestBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewestFriendsRequestBean newestRequestBean) {
                        mIMessageView.newestFriendRequest(newestRequestBean);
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
     * Forwards the unread friend and like counts in one bean. The view decides from its code and
     * data which badges to show.
     */
    void getFriendsRequestCount() {
        RetrofitService.getFriendsRequestCount()
                .subscribe(new Observer<FriendsRequestCountBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FriendsRequestCountBean friendsRequestCountBean) {
                        mIMessageView.friendRequestCount(friendsRequestCountBean);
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
     * status and id pass straight into the request. The activity sends 2 for pass and 3 for
     * ignore, together with the shown request's id.
     */
    void verifyFriendsRequest(int status, int id) {
        RetrofitService.verifyFriendsRequest(status, id)
                .subscribe(new Observer<VerifyFriendsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VerifyFriendsBean verifyFriendsBean) {
                        mIMessageView.verifyFriendsRequest(verifyFriendsBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void getShareCode() {
        RetrofitService.getShareCode()
                .subscribe(new Observer<ShareCodeBean>() {
                    // Only this request shows loading and calls bindToLife on subscribe.
                    // hideLoading in onError or onComplete ends it, whichever closes the stream.
                    @Override
                    public void onSubscribe(Disposable d) {
                        mIMessageView.showLoading();
                        mIMessageView.bindToLife();
                    }

                    @Override
                    public void onNext(ShareCodeBean shareCodeBean) {
                        mIMessageView.getShareCode(shareCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mIMessageView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        mIMessageView.hideLoading();
                    }
                });
    }
}
