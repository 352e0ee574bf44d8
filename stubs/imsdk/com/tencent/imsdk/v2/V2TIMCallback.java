// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): the result of a call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
