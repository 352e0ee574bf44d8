// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// Where an update's package is downloaded from and kept.
package com.xuexiang.xupdate.entity;

public class DownloadEntity {
    private String mDownloadUrl;
    private String mCacheDir;

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public DownloadEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    public String getCacheDir() {
        return mCacheDir;
    }

    public DownloadEntity setCacheDir(String cacheDir) {
        mCacheDir = cacheDir;
        return this;
    }
}
