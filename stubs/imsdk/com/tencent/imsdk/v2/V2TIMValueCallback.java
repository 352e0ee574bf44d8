// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): the result of a call that answers a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
