// Replacement of the Qiniu Android SDK (com.qiniu.android) for this app: its upload settings. Only the
// builder members util/UploadManager.kt calls.
package com.qiniu.android.storage;

public final class Configuration {
    /** Seconds. */
    public final int connectTimeout;
    public final int responseTimeout;
    public final int concurrentTaskCount;

    private Configuration(Builder b) {
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        concurrentTaskCount = b.concurrentTaskCount;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private int concurrentTaskCount = 3;

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            concurrentTaskCount = count;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
