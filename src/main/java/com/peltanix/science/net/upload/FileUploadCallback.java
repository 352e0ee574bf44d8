/*
 * Callback for one upload: a typed success result, byte progress counts, or a failure.
 */
package com.peltanix.science.net.upload;

public interface FileUploadCallback<T>{


    void onUpLoadSuccess(T result);

    void onProgress(long currentLength, long totalLength);

    void onUpLoadFail(Throwable t);

}
