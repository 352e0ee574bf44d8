// Replacement of the Qiniu Android SDK (com.qiniu.android) for this app: the upload's result callback.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** On the main thread; response is the server's answer (with "key"), or null when it failed. */
    void complete(String key, ResponseInfo info, JSONObject response);
}
