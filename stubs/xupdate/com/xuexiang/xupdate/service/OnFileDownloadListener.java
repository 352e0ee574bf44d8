// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
package com.xuexiang.xupdate.service;

import java.io.File;

/** Hears an update package's download; onCompleted returns true to have it installed. */
public interface OnFileDownloadListener {
    void onStart();

    /** progress runs from 0 to 1; total is the size in bytes (or -1 when unknown). */
    void onProgress(float progress, long total);

    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
