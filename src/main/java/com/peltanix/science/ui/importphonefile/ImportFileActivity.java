/*
 * Shows one file's name and size and offers the actions its type allows. Network work goes to the
 * presenter, and its answers come back through the IImportFileView methods. Intent extras are read
 * in initInjector and used by initViews to choose the buttons, so the first must run before the
 * second. A started upload shows a progress row, and its visibility is what tells the back button
 * that there is an upload to cancel.
 */
package com.peltanix.science.ui.importphonefile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.UploadFileBean;
import com.peltanix.science.injector.components.DaggerImportFileComponent;
import com.peltanix.science.injector.modules.ImportFileModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import java.io.File;

/**
 * One file, named by the extras "uri", "title" and "size". Type 1: a file of the phone, uploaded
 * into the user's library; type 2: a file of the user's library, to download; type 3: a file seen
 * in a chat or a meeting ("selfCreated" 1 when it already is in the library, "id" its id), to save
 * into the library or download.
 */
public class ImportFileActivity extends BaseActivity<ImportFilePresenter> implements IImportFileView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.iv_file)
    ImageView mIvFile;
    @BindView(R.id.tv_file_name)
    TextView mTvFileName;
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;
    @BindView(R.id.tv_upload_to_database)
    TextView mTvUploadToDatabase;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.pb_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_download)
    TextView mTvDownload;

    /**
     * Holds the "uri" extra. An upload turns it into a File path, and a download hands it to the
     * browser as a link.
     */
    private String filePath;
    private String fileName;
    private String fileSize;
    private int type;
    /**
     * Becomes 1 after a successful save in addDatabase, so later taps skip the request.
     */
    private int selfCreated;
    private String id;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_import_file;
    }

    @Override
    protected void initInjector() {
        // The Intent must carry extras. Type defaults to 1 and selfCreated to 0 when their keys
        // are absent, while absent string extras become null.
        Bundle extras = getIntent().getExtras();
        filePath = extras.getString("uri");
        fileName = extras.getString("title");
        fileSize = extras.getString("size");
        type = extras.getInt("type", 1);
        selfCreated = extras.getInt("selfCreated", 0);
        id = extras.getString("id");
        DaggerImportFileComponent.builder()
                .applicationComponent(getAppComponent())
                .importFileModule(new ImportFileModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> {
            // A visible progress row means an upload is under way, so it is cancelled before the
            // screen closes.
            if (rlProgress.getVisibility() == View.VISIBLE) {
                mPresenter.cancelUpload();
            }
            finish();
        });
        mTvFileName.setText(fileName);
        mTvFileSize.setText(fileSize);
        if (type == 1) {
            mTvDownload.setVisibility(View.GONE);
            mTvUploadToDatabase.setText("上传到资料库");
            mTvUploadToDatabase.setOnClickListener(v -> {
                // The button is hidden during the upload so a second one cannot start. A failure
                // shows it again.
                mTvUploadToDatabase.setVisibility(View.GONE);
                rlProgress.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                mTvProgress.setText("0%");
                mPresenter.uploadToDatabase(new File(filePath));
            });
        } else {
            // Every type other than 1 gets the download button. Only 3 also gets the save button,
            // so 2 or any other value ends with download alone.
            mTvDownload.setVisibility(View.VISIBLE);
            mTvDownload.setOnClickListener(v -> openBrowser(ImportFileActivity.this, filePath));
            if (type == 3) {
                mTvUploadToDatabase.setText("保存到资料库");
                mTvUploadToDatabase.setOnClickListener(v -> {
                    // selfCreated of 1 means the file already is in the library: nothing is sent.
                    if (selfCreated == 1) {
                        ToastUtils.showToast("已经收藏到资料库");
                    } else {
                        mPresenter.addDatabase(id);
                    }
                });
            } else {
                mTvUploadToDatabase.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 打开浏览器
     */
    public static void openBrowser(Context context, String path) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The browsable category limits the choice to apps that open links, and the chooser lets
        // the user pick one.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(path));
        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
    }

    @Override
    public void uploadToDatabase(UploadFileBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // The bar jumps straight to 100 here. The presenter's progress callback forwards
            // nothing, so the bar sits at 0 while the upload runs.
            progressBar.setProgress(100);
            mTvProgress.setText("100%");
            ToastUtils.showToast("上传完成");
            finish();
        } else {
            uploadToDatabaseFail(bean.getMessage());
        }
    }

    @Override
    public void uploadToDatabaseFail(String message) {
        ToastUtils.showToast(message);
        // Hiding the progress row and showing the button again lets the user retry, and tells the
        // back button there is no upload to cancel.
        rlProgress.setVisibility(View.GONE);
        mTvUploadToDatabase.setVisibility(View.VISIBLE);
    }

    @Override
    public void addDatabase(NoteAndMinutesDetailBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("成功收藏到资料库");
            selfCreated = 1;
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }
}
