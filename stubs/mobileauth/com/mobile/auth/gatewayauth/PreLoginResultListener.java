// Stand-in of Aliyun's one-key login SDK (com.mobile.auth.gatewayauth) for this app: the result of the
// number pre-fetch.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
