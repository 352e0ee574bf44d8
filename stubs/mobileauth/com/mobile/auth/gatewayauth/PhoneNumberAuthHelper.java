// Stand-in of Aliyun's one-key login SDK (com.mobile.auth.gatewayauth) for this app. One-key login asks
// the phone's carrier for the number over the cellular network, which is not there here: as the SDK
// does on such a phone, checkEnvAvailable and getLoginToken answer onTokenFailed with code 600008
// (cellular network not enabled), and the number pre-fetch fails the same way. The app then goes to
// its own SMS login (main/QuickLogin: LoginActivity; ui/login/OneKeyLogin: OtherPhoneLoginActivity).
package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumberAuthHelper {
    /** The SDK's code for "the cellular network is not enabled". */
    static final String CODE_NO_CELLULAR = "600008";

    private static PhoneNumberAuthHelper sInstance;

    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    /** The one helper; the listener given here gets the results from now on. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) sInstance = new PhoneNumberAuthHelper();
        sInstance.listener = listener;
        return sInstance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) listener.onTokenFailed(failure());
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preListener) {
        if (preListener != null) preListener.onTokenFailed("", failure());
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) listener.onTokenFailed(failure());
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** The sign-in page never shows here: nothing to hide or close. */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private static String failure() {
        try {
            return new JSONObject().put("vendorName", "").put("code", CODE_NO_CELLULAR).put("msg", "蜂窝网络未开启")
                    .put("token", "").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
