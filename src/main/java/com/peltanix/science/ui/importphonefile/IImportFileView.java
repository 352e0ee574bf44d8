/*
 * View contract receiving the results of uploading a file and adding it to the database, plus an
 * upload failure message.
 */
package com.peltanix.science.ui.importphonefile;

import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.UploadFileBean;
import com.peltanix.science.module.IBaseView;

public interface IImportFileView extends IBaseView {
    void uploadToDatabase(UploadFileBean bean);
    void addDatabase(NoteAndMinutesDetailBean bean);

    void uploadToDatabaseFail(String message);

}
