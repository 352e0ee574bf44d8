/*
 * Shows an update prompt for an UpdateEntity and drives download and install through an
 * IUpdateProxy. newInstance builds the dialog from the proxy's context and sets the proxy before
 * the entity. The update button checks storage write permission, then either installs an APK that
 * is already downloaded or starts a download. That download's listener replaces the buttons with a
 * progress bar and later brings back an install button or closes the dialog. The ignore label's
 * text picks between saving an ignored version and cancelling, and OnDismissClick reports which of
 * these ended the dialog.
 */
package com.peltanix.science.main.updata;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.peltanix.science.R;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.xuexiang.xupdate.widget.BaseDialog;
import com.xuexiang.xupdate.widget.NumberProgressBar;

import java.io.File;

/**
 * 版本更新弹窗
 */

public class AppUpdateDialog extends BaseDialog implements View.OnClickListener {

    private TextView mTvUpdateInfo;
    private TextView mBtnUpdate;
    private TextView mTvIgnore;
    private NumberProgressBar mNumberProgressBar;
    /**
     * Hidden while the progress bar shows and made visible again by showInstallButton.
     */
    private View bottom, line;

    private IUpdateProxy mIUpdateProxy;
    private UpdateEntity mUpdateEntity;
    /**
     * Optional; each call site checks it for null before use.
     */
    private OnDismissClick dismissClick;

    public static AppUpdateDialog newInstance(UpdateEntity entity, IUpdateProxy updateProxy) {
        AppUpdateDialog dialog = new AppUpdateDialog(updateProxy.getContext());
        // The proxy is set first because the click and download paths read it.
        dialog.setIUpdateProxy(updateProxy).setUpdateEntity(entity);
        return dialog;
    }


    private AppUpdateDialog(Context context) {
        super(context, R.layout.update_dialog_app_layout);
    }


    @Override
    protected void initViews() {
        mTvUpdateInfo = findViewById(R.id.tv_update_info);
        mBtnUpdate = findViewById(R.id.btn_update);
        mTvIgnore = findViewById(R.id.tv_ignore);
        mNumberProgressBar = findViewById(R.id.npb_progress);
        bottom = findViewById(R.id.bottom);
        line = findViewById(R.id.line);
    }

    @Override
    protected void initListeners() {
        mBtnUpdate.setOnClickListener(this);
        mTvIgnore.setOnClickListener(this);
        // Back presses and outside taps cannot close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public AppUpdateDialog setUpdateEntity(UpdateEntity updateEntity) {
        mUpdateEntity = updateEntity;
        initUpdateInfo(updateEntity);
        return this;
    }

    private void initUpdateInfo(UpdateEntity updateEntity) {
        StringBuilder sb = new StringBuilder();
        // The text is a heading, then the version name, a newline and the library's formatted
        // update notes.
        sb.append("\u6700\u65b0\u7248\u672c").append(updateEntity.getVersionName()).append("\n").
                append(UpdateUtils.getDisplayUpdateInfo(getContext(), updateEntity));
        mTvUpdateInfo.setText(sb.toString());
        // If an earlier run already downloaded the APK, the update button turns into an install
        // button straight away.
        if (UpdateUtils.isApkDownloaded(mUpdateEntity)) {
            File apkFile = UpdateUtils.getApkFileByUpdateEntity(mUpdateEntity);
            showInstallButton(apkFile);
        }
        // The label set here is read back in onClick to choose the ignore path or the exit path.
        if (updateEntity.isForce()) {
            mTvIgnore.setText("不同意并退出APP");
        } else {
            mTvIgnore.setText("忽略此版本");
        }
    }

    public AppUpdateDialog setIUpdateProxy(IUpdateProxy mIUpdateProxy) {
        this.mIUpdateProxy = mIUpdateProxy;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_update) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The proxy's context must be an Activity for this cast to succeed.
                ActivityCompat.requestPermissions((Activity) mIUpdateProxy.getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
            } else {
                installApp();
            }
        } else if (id == R.id.tv_ignore) {
            // Compares against the exact label set in initUpdateInfo; if one string changes
            // without the other, every tap takes the exit path.
            if (mTvIgnore.getText().toString().equals("忽略此版本")) {
                // Stores the version name as ignored, then reports false with that name.
                UpdateUtils.saveIgnoreVersion(getContext(), mUpdateEntity.getVersionName());
                dismiss();
                if (dismissClick != null)
                    dismissClick.onClick(false, mUpdateEntity.getVersionName());
            } else {
                // Exit path: cancels any running download and reports true with an empty version.
                mIUpdateProxy.cancelDownload();
                dismiss();
                if (dismissClick != null)
                    dismissClick.onClick(true, "");
            }
        }
    }

    private void installApp() {
        if (UpdateUtils.isApkDownloaded(mUpdateEntity)) {
            onInstallApk();
            // A non-forced update closes once the installer starts; a forced one stays open with
            // an install button.
            if (!mUpdateEntity.isForce()) {
                dismiss();
            } else {
                File apkFile = UpdateUtils.getApkFileByUpdateEntity(mUpdateEntity);
                showInstallButton(apkFile);
            }
        } else {
            if (mIUpdateProxy != null) {
                // Without a proxy, no download starts.
                mIUpdateProxy.startDownload(mUpdateEntity, mOnFileDownloadListener);
            }
            if (mUpdateEntity.isIgnorable()) {
                mTvIgnore.setVisibility(View.GONE);
            }
        }
    }

    private void showInstallButton(File file) {
        mNumberProgressBar.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        mBtnUpdate.setText(R.string.xupdate_lab_install);
        mBtnUpdate.setVisibility(View.VISIBLE);
        // Replaces the listener set in initListeners, so the button now installs the given file
        // and no longer runs the permission check.
        mBtnUpdate.setOnClickListener(view -> onInstallApk(file));
    }

    private void onInstallApk() {
        // Resolves the APK path from the entity; the overload below takes a file that is already
        // known.
        _XUpdate.startInstallApk(getContext(), UpdateUtils.getApkFileByUpdateEntity(mUpdateEntity), mUpdateEntity.getDownLoadEntity());
    }

    private void onInstallApk(File file) {
        _XUpdate.startInstallApk(getContext(), file, mUpdateEntity.getDownLoadEntity());
    }

    public interface OnDismissClick {
        void onClick(boolean isForce, String version);
    }

    /**
     * 文件下载的监听器
     */
    private OnFileDownloadListener mOnFileDownloadListener = new OnFileDownloadListener() {

        @Override
        public void onStart() {
            // Each callback does nothing once the dialog is no longer showing.
            if (isShowing()) {
                mNumberProgressBar.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
            }
        }

        @Override
        public void onProgress(float progress, long total) {
            if (isShowing()) {
                // The progress is a fraction scaled to percent, for example 0.375 becomes 38 out
                // of a max of 100.
                mNumberProgressBar.setProgress(Math.round(progress * 100));
                mNumberProgressBar.setMax(100);
            }
        }

        @Override
        public boolean onCompleted(File file) {
            if (isShowing()) {
                // A forced update keeps the dialog open with an install button for the finished
                // file.
                if (mUpdateEntity.isForce()) {
                    showInstallButton(file);
                } else {
                    dismiss();
                    // An empty version goes on without marking this version as ignored.
                    if (dismissClick != null)
                        dismissClick.onClick(false, "");
                }
            }
            return true;
        }

        @Override
        public void onError(Throwable throwable) {
            if (isShowing()) {
                dismiss();
                // An error on a forced update closes the dialog without calling the listener.
                if (!mUpdateEntity.isForce() && dismissClick != null)
                    dismissClick.onClick(false, "");
            }
        }
    };

    public void setOnDismissClick(OnDismissClick dismissClick) {
        this.dismissClick = dismissClick;
    }
}
