// Replacement of the Qiniu Android SDK (com.qiniu.android) for this app: the HTTP outcome of an upload.
package com.qiniu.android.http;

public final class ResponseInfo {
    /** The HTTP status, or -1 when the server could not be reached. */
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
