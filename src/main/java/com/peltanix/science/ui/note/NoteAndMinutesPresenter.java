/*
 * Loads a paged list of notes or minutes, chosen by the type passed in, and deletes single
 * entries. Results go to two views: list data and loading state go to the ILoadDataView, and
 * delete results go to the INoteAndMinutesView. getData always fetches page 1 and resets nextPage
 * to 2. getMoreData requests nextPage and advances it only after a page arrives, so a refresh
 * restarts paging from page 2. Both list calls ask the view to bindToLife on subscribe.
 */
package com.peltanix.science.ui.note;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.NoteAndMinutesBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @function :我的笔记或者纪要Presenter
 */

public class NoteAndMinutesPresenter implements IBasePresenter {
    /**
     * Receives only delete results; everything else goes through mView.
     */
    private final INoteAndMinutesView mINoteAndMinutesView;
    private final ILoadDataView mView;
    /**
     * Passed unchanged to getNoteOrMinutesList with every page request; this presenter never
     * inspects it.
     */
    private final int type;
    /**
     * Next page for getMoreData. getData loads page 1, so this starts at 2. Example: a refresh
     * sets it to 2, a successful load-more takes it to 3, and a second success takes it to 4. A
     * failed load leaves it unchanged, so the retry asks for the same page.
     */
    private int nextPage = 2;

    public NoteAndMinutesPresenter(INoteAndMinutesView mINoteAndMinutesView, ILoadDataView mView, int type) {
        this.mINoteAndMinutesView = mINoteAndMinutesView;
        this.mView = mView;
        this.type = type;
    }

    @Override
    public void getData(boolean isRefresh) {
        // A refresh always restarts from the first page, however much has already been loaded.
        int resultPage = 1;

        RetrofitService.getNoteOrMinutesList(type,resultPage)
                .subscribe(new Observer<NoteAndMinutesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Pull-to-refresh calls pass true, so the full loading indicator appears
                        // only for the initial load. The same check in onError and onComplete
                        // keeps show and hide paired.
                        if (!isRefresh) {
                            mView.showLoading();
                        }
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(NoteAndMinutesBean myNoteAndMinutesBean) {
                        mView.loadData(myNoteAndMinutesBean);
                        // Resetting here, after the first page arrives, makes the next load-more
                        // ask for page 2 again; a failed refresh keeps the old counter.
                        nextPage = 2;
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // finishRefresh runs on both failure and completion, so the refresh state
                        // ends either way.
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
        // The counter changes only on success, so the page requested is always the one after the
        // last page received.
        RetrofitService.getNoteOrMinutesList(type,nextPage)
                .subscribe(new Observer<NoteAndMinutesBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.bindToLife();
                    }

                    @Override
                    public void onNext(NoteAndMinutesBean myNoteAndMinutesBean) {
                        mView.loadMoreData(myNoteAndMinutesBean);
                        // Incremented even when the returned page is empty; the view decides
                        // whether that means there is no more data.
                        nextPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only end the load-more state; unlike getData, no network error is
                        // shown.
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {
                        mView.finishLoadMore();
                    }
                });
    }


    /**
     * A delete reports through both views: the response goes to mINoteAndMinutesView and a failure
     * goes to mView's showNetError.
     */
    void deleteNoteOrMinutes(String userTranslatedLiteratureNoteOrMinutesId) {
        RetrofitService.deleteNotes(userTranslatedLiteratureNoteOrMinutesId)
                .subscribe(new Observer<CommonJavaDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommonJavaDataBean commonJavaDataBean) {
                        mINoteAndMinutesView.deleteNoteOrMinutes(commonJavaDataBean);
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
