// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

/** One update run: the checker, parser and prompter reach each other and the download through it. */
public interface IUpdateProxy {
    Context getContext();

    /** Parses the check's answer with the run's parser, sync or async as the parser says. */
    void parseJson(String json, IUpdateParseCallback callback) throws Exception;

    /** A new version was found: it is offered through the prompter. */
    void findNewVersion(UpdateEntity updateEntity);

    /** No new version, or an ignored one, or the check failed. */
    void noNewVersion(Throwable throwable);

    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener downloadListener);

    void cancelDownload();
}
