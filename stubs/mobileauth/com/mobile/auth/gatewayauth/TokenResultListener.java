// Stand-in of Aliyun's one-key login SDK (com.mobile.auth.gatewayauth) for this app: the result of the
// environment check and of the token request, each a TokenRet as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
