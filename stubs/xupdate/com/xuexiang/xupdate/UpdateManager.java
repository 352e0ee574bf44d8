// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// One update run: the checker asks the update URL, the parser reads the answer, and a version
// that is new (and not ignored) is offered through the prompter; the prompter's dialog can then
// download the package through this proxy, which installs it when the listener agrees.
package com.xuexiang.xupdate;

import android.content.Context;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one check, prompt and download. Unlike XUpdate, which falls back to its built-in parser and
 * dialog prompter when none is set, this class ends the run with a log line when the parser or the
 * update URL is missing, and only logs a found version when no prompter is set.
 */
public class UpdateManager implements IUpdateProxy {
    private static final String TAG = "XUpdate";

    private final Context mContext;
    private final String mUpdateUrl;
    private final IUpdateChecker mUpdateChecker;
    private final IUpdateParser mUpdateParser;
    private final IUpdatePrompter mUpdatePrompter;
    private volatile Call mDownloadCall;

    private UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
        mUpdateChecker = builder.updateChecker != null ? builder.updateChecker : new DefaultUpdateChecker();
        mUpdateParser = builder.updateParser;
        mUpdatePrompter = builder.updatePrompter;
    }

    public void update() {
        if (mUpdateUrl == null || mUpdateUrl.isEmpty() || mUpdateParser == null) {
            noNewVersion(new IllegalStateException("an update url and a parser are needed"));
            return;
        }
        mUpdateChecker.checkVersion(XUpdate.get().mIsGet, mUpdateUrl, XUpdate.get().mParams, this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
        if (mUpdateParser.isAsyncParser()) {
            mUpdateParser.parseJson(json, callback);
        } else {
            callback.onParseResult(mUpdateParser.parseJson(json));
        }
    }

    @Override
    public void findNewVersion(UpdateEntity updateEntity) {
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        updateEntity.getDownLoadEntity().setCacheDir(new File(dir, "xupdate").getAbsolutePath());
        if (mUpdatePrompter != null) {
            mUpdatePrompter.showPrompt(updateEntity, this, new PromptEntity());
        } else {
            Log.i(TAG, "new version " + updateEntity.getVersionName() + " found, no prompter set");
        }
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        Log.i(TAG, "no update: " + (throwable == null ? "" : throwable.getMessage()));
    }

    /**
     * Where XUpdate downloads through its own download service, this method streams the package on
     * a plain thread into a .part file beside the target and renames it once complete. It reports
     * progress, completion and errors to the listener on the main thread, and reports no error
     * after cancelDownload.
     */
    @Override
    public void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener) {
        File target = UpdateUtils.getApkFileByUpdateEntity(updateEntity);
        File part = new File(target.getPath() + ".part");
        downloadListener.onStart();
        Call call = _XUpdate.http().newCall(new Request.Builder().url(updateEntity.getDownloadUrl()).build());
        mDownloadCall = call;
        new Thread(() -> {
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + updateEntity.getDownloadUrl());
                }
                File dir = target.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            float progress = done / (float) total;
                            _XUpdate.runOnUiThread(() -> downloadListener.onProgress(progress, total));
                        }
                    }
                }
                if (!part.renameTo(target)) {
                    throw new IOException("cannot move the download to " + target);
                }
                _XUpdate.runOnUiThread(() -> {
                    if (downloadListener.onCompleted(target)) {
                        _XUpdate.startInstallApk(mContext, target, updateEntity.getDownLoadEntity());
                    }
                });
            } catch (IOException e) {
                part.delete();
                if (!call.isCanceled()) {
                    _XUpdate.runOnUiThread(() -> downloadListener.onError(e));
                }
            }
        }, "xupdate-download").start();
    }

    @Override
    public void cancelDownload() {
        Call call = mDownloadCall;
        if (call != null) {
            call.cancel();
        }
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        IUpdateChecker updateChecker;
        IUpdateParser updateParser;
        IUpdatePrompter updatePrompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateChecker(IUpdateChecker updateChecker) {
            this.updateChecker = updateChecker;
            return this;
        }

        public Builder updateParser(IUpdateParser updateParser) {
            this.updateParser = updateParser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter updatePrompter) {
            this.updatePrompter = updatePrompter;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
