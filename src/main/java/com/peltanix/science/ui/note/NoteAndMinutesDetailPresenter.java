/*
 * Requests a single note or minutes record, or its deletion, through RetrofitService and hands
 * each result to the INoteAndMinutesDetailView given at construction. The detail call shows
 * loading from subscription until it completes or fails. The delete call shows no loading and only
 * reports network errors. getData and getMoreData from IBasePresenter do nothing here, so the view
 * has to call detailNoteOrMinutes itself to get any data.
 */
package com.peltanix.science.ui.note;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @function :笔记详情Presenter
 */

public class NoteAndMinutesDetailPresenter implements IBasePresenter {

    /**
     * The only view that receives callbacks; it is fixed at construction and used by every
     * observer below.
     */
    private final INoteAndMinutesDetailView mView;

    public NoteAndMinutesDetailPresenter(INoteAndMinutesDetailView mView) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    /**
     * Loading is shown from onSubscribe until onComplete or onError, and onError both hides it and
     * shows the network error, so a failed request does not leave the loading indicator up.
     */
    void detailNoteOrMinutes(String userTranslatedLiteratureNoteOrMinutesId) {
        RetrofitService.detailNoteOrMinutes(userTranslatedLiteratureNoteOrMinutesId)
                .subscribe(new Observer<NoteAndMinutesDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading();
                    }

                    @Override
                    public void onNext(NoteAndMinutesDetailBean noteAndMinutesDetailBean) {
                        mView.detailNoteOrMinutes(noteAndMinutesDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    /**
     * Sends the id to deleteNotes and passes the returned CommonJavaDataBean to the view without
     * inspecting it, so the view decides what the response means. No loading is shown, so only a
     * failure gives visible feedback, through showNetError.
     */
    void deleteNoteOrMinutes(String userTranslatedLiteratureNoteOrMinutesId) {
        RetrofitService.deleteNotes(userTranslatedLiteratureNoteOrMinutesId)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean commonJavaDataBean) {
                        mView.deleteNoteOrMinutes(commonJavaDataBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showNetError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
