/*
 * The activity calls uploadToDatabase, cancelUpload and addDatabase, and every result goes back
 * through the IImportFileView given at construction. An upload's task id is kept so a later cancel
 * can name it. Saving uses an RxJava observer that turns any error into a network-error call on
 * the view.
 */
package com.peltanix.science.ui.importphonefile;

import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.UploadFileBean;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.net.upload.FileUploadCallback;

import java.io.File;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Uploads a file of the phone into the user's library, or saves a file seen elsewhere (a chat, a
 * meeting) into it.
 */
public class ImportFilePresenter implements IBasePresenter {
    private final IImportFileView mView;
    /**
     * Set by each uploadToDatabase call and read by cancelUpload. A new upload replaces the id of
     * the earlier one.
     */
    private String uploadTaskId;

    public ImportFilePresenter(IImportFileView view) {
        this.mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    void uploadToDatabase(File file) {
        uploadTaskId = RetrofitService.upload().upFile(file).execute(new FileUploadCallback<UploadFileBean>() {
            @Override
            public void onUpLoadSuccess(UploadFileBean bean) {
                mView.uploadToDatabase(bean);
            }

            @Override
            public void onProgress(long currentLength, long totalLength) {
            }

            @Override
            public void onUpLoadFail(Throwable t) {
                // Any upload failure reaches the view as one fixed retry message, not the
                // throwable's detail.
                mView.uploadToDatabaseFail("上传失败，请重试");
            }
        });
    }

    /** Stops a running upload; its answer no longer reaches the view. */
    void cancelUpload() {
        RetrofitService.cancelRequest(uploadTaskId);
    }

    void addDatabase(String id) {
        RetrofitService.addDatabase(id, 1).subscribe(new Observer<NoteAndMinutesDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The view is told at subscription time, before any result can arrive.
                mView.bindToLife();
            }

            @Override
            public void onNext(NoteAndMinutesDetailBean bean) {
                mView.addDatabase(bean);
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
