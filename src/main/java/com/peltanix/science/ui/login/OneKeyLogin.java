/*
 * Runs a one-key phone-number login. It checks whether the environment supports it, shows a
 * customized authorization page, trades the returned token for the phone number, logs the user in
 * on the server and then opens the next screen. Control runs from initOneKeyLogin to the
 * checkEnvAvailable callback, then to accelerateLoginPage, configAuthPage and getLoginToken. On
 * token success it continues through getResultWithToken, getOneKeyPhone, oneKeyLogin,
 * getTxCloudUserSig, ProfileManager.login and getUserPreferenceNum, and each network step starts
 * the next one from its onNext. The shared state is the PhoneNumberAuthHelper reference:
 * quitOneKeyLoginPage closes the page and nulls it, so later callbacks check for null, while the
 * setup methods assume it is still set.
 */
package com.peltanix.science.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.MyPhoneBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.H5Bean;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.register.RegisterSixActivity;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;
import com.peltanix.science.ui.register.SettingPersonalInfo;
import com.peltanix.science.utils.DensityUtil;
import com.peltanix.science.utils.ExecutorManager;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class OneKeyLogin {

    private static final String TAG = "OneKeyLogin";
    /**
     * Set in initOneKeyLogin and reset to null by quitOneKeyLoginPage. accelerateLoginPage,
     * configAuthPage and getLoginToken dereference it without a null check, so they only work
     * between those two points.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;

    /**
     * Used to start every follow-up activity and, in configAuthPage, cast to Activity to read the
     * screen width, so it must be an Activity instance when the authorization page is configured.
     */
    private final Context mContext;
    /**
     * Passed on unchanged as the "type" extra to OtherPhoneLoginActivity, and compared in
     * intentType against the kill-token and disable-token response codes.
     */
    private final int type;

    /**
     * Only stores its arguments; no SDK or network work happens until initOneKeyLogin is called.
     */
    public OneKeyLogin(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * 初始化一键登录
     */
    public void initOneKeyLogin() {
        //初始化h5
        if (TextUtils.isEmpty(ProfileManager.getInstance().getProtocolUrl()) ||
                TextUtils.isEmpty(ProfileManager.getInstance().getPrivacyUrl())) {
            // Requests the agreement URLs when either one is empty. Nothing below waits for this
            // response, so configAuthPage uses whatever URLs ProfileManager holds at the moment it
            // runs.
            h5Url();
        }

        TokenResultListener mCheckListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    Log.i(TAG, "checkEnvAvailable：" + s);
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only code 600024 continues; any other code delivered to onTokenSuccess is
                    // logged and otherwise ignored. The three calls run in this order so the page
                    // style and click handlers are registered before getLoginToken opens the page.
                    if ("600024".equals(tokenRet.getCode())) {
                        accelerateLoginPage();
                        configAuthPage();
                        getLoginToken();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                try {
                    Log.e(TAG, "checkEnvAvailable：" + s);
                    // The parsed result is not used. If parsing throws, the catch below skips both
                    // the fallback activity and the quit.
                    TokenRet.fromJson(s);

                    // Any environment-check failure whose payload parses falls back to
                    // OtherPhoneLoginActivity, carrying the same type value so that screen gets
                    // the caller's context.
                    Intent intent = new Intent(mContext, OtherPhoneLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                    // Closing the page also nulls the helper, so any later callback in this object
                    // finds no helper to use.
                    quitOneKeyLoginPage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The listener given here handles the checkEnvAvailable result. getLoginToken later swaps
        // in a different listener with setAuthListener, so the check phase and the login phase are
        // handled by separate callbacks.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mCheckListener);
        //开启日志开关
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //设置秘钥
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        /**
         * 检查当前环境是否支持一键登录
         * 参数2：一键登录功能的type
         */
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
    }

    /**
     * 加速拉起
     */
    private void accelerateLoginPage() {
        // Pre-fetches with a 5000 timeout. Both outcomes are only logged, and getLoginToken is
        // called right after it regardless, so a pre-fetch failure does not stop the flow.
        mPhoneNumberAuthHelper.accelerateLoginPage(5000,
                new PreLoginResultListener() {
                    @Override
                    public void onTokenSuccess(String vendor) {
                        Log.e(TAG, "预取号成功: " + vendor);
                    }

                    @Override
                    public void onTokenFailed(String vendor, String error) {
                        Log.e(TAG, "预取号失败：" + ", " + error);
                    }
                });
    }


    /**
     * 获取登录Token
     * 调起授权页，用户同意一键登录协议之后执行登录动作，返回登录Token用来换取用户手机号。
     */
    private void getLoginToken() {
        TokenResultListener mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    // The kicked-off or force-quit screen is started once, on the 600001
                    // "page shown" callback.
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i(TAG, "唤起授权页成功：" + s);
                        //根据传入的type跳转对应界面
                        intentType(type);
                    }
                    // Checked as a separate if rather than else-if. Code 600000 carries the token
                    // that starts the phone-number lookup chain.
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i(TAG, "获取token成功：" + s);
                        getResultWithToken(tokenRet.getToken());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Codes 700000 (the back press, per configAuthPage) and 600015 skip the
                    // fallback screen, while every other failure code opens
                    // OtherPhoneLoginActivity. In all cases, including a parse exception, the page
                    // is quit at the end of this method.
                    if (!"700000".equals(tokenRet.getCode()) && !"600015".equals(tokenRet.getCode())) {
                        Intent intent = new Intent(mContext, OtherPhoneLoginActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                quitOneKeyLoginPage();
            }
        };
        // Replaces the environment-check listener, so from here on page and token events arrive in
        // mTokenResultListener.
        mPhoneNumberAuthHelper.setAuthListener(mTokenResultListener);
        /**
         * 可以直接调用该接口，以拉起相关页面
         */
        mPhoneNumberAuthHelper.getLoginToken(mContext, 5000);

    }


    /**
     * 配置授权页事件回调及授权页样式
     */
    private void configAuthPage() {
        // Each click on the SDK's own controls arrives as a code plus an optional JSON payload
        // string.
        mPhoneNumberAuthHelper.setUIClickListener((code, context, jsonObj) -> {
            JSONObject jsonObject = null;
            try {
                // Null, empty or malformed JSON all become an empty object, so the opt reads below
                // return defaults instead of throwing. For example, code 700002 with no payload
                // reads isChecked as false and shows the privacy toast.
                jsonObject = TextUtils.isEmpty(jsonObj) ? new JSONObject() : new JSONObject(jsonObj);
            } catch (JSONException e) {
                //解析json放异常
                jsonObject = new JSONObject();
            }
            // Codes not listed here fall through with no action.
            switch (code) {
                case "700000": //点击返回按钮或点系统返回键
                    Log.e(TAG, "点击了授权页默认返回按钮");
                    break;
                case "700001":
                    Log.e(TAG, "点击了授权页默认切换其他登录方式");
                    break;
                case "700002": //点击登录按钮时，checkbox未选中
                    // A payload without an isChecked key counts as unchecked and also shows the
                    // toast.
                    if (!jsonObject.optBoolean("isChecked")) {
                        ToastUtils.showToast(mContext.getResources().getString(R.string.dt_privacy_str));
                    }
                    break;
                case "700003": //checkbox状态改变时的回调，true为选中，false为未选中
                    Log.e(TAG, "checkbox状态变为" + jsonObject.optBoolean("isChecked"));
                    break;
                case "700004": //协议点击事件
                    Log.e(TAG, "点击协议，name: " + jsonObject.optString("name") + ", url: " + jsonObject.optString("url"));
                    break;
            }
        });

        //移除配置
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        // Earlier XML and view registrations are both removed before adding, so repeated
        // configuration leaves only the layout registered below.
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
        //添加配置
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.activity_login, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                /**
                 * 此时已经可以通过findViewById获取到布局上的控件了
                 */
                LinearLayout mLlBack = view.findViewById(R.id.ll_back);
                // The back row only closes the page; unlike the other two links it starts no
                // activity.
                mLlBack.setOnClickListener(v -> {
                    //点击返回结束容器
                    quitOneKeyLoginPage();
                });
                // One Bundle is shared by all taps on the link below. putInt overwrites the same
                // key each time, so repeated taps carry the same type value.
                Bundle bundle = new Bundle();
                TextView mTvOtherPhone = view.findViewById(R.id.tv_other_phone);
                mTvOtherPhone.setOnClickListener(v -> {
                    //点击切换其他登录方式
                    bundle.putInt("type", type);
                    Intent intent = new Intent(mContext, OtherPhoneLoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    // The new activity is started before the page is quit, the same order used by
                    // every fallback and navigation path in this class.
                    quitOneKeyLoginPage();
                });

                TextView mTvRegister = view.findViewById(R.id.tv_register);
                // Registration opens RegisterSixActivity without passing the type value.
                mTvRegister.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, RegisterSixActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mContext.startActivity(intent);
                    quitOneKeyLoginPage();
                });
            }
        }).build());


        // Agreement link URLs are read from ProfileManager at this moment, and a later h5Url
        // response does not update this config. setPrivacyState(false) starts the agreement
        // checkbox unchecked, so a login tap before ticking it reaches the 700002 case above.
        // setLogBtnWidth casts mContext to Activity, which throws ClassCastException for any other
        // Context.
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //条款部分
                .setAppPrivacyOne("《用户协议》", ProfileManager.getInstance().getProtocolUrl())
                .setAppPrivacyTwo("《用户隐私政策》", ProfileManager.getInstance().getPrivacyUrl())
                .setAppPrivacyColor(
                        mContext.getResources().getColor(R.color.dt_color_333),
                        mContext.getResources().getColor(R.color.dt_color_9500))
                .setPrivacyOffsetY(370)
                .setPrivacyMargin(25)
                .setPrivacyTextSizeDp(12)
                .setProtocolGravity(Gravity.START)
                .setPrivacyBefore("我已阅读并同意")
                .setUncheckedImgPath("login_icon_agree")
                .setCheckedImgPath("login_icon_agree_pre")
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)

                //背景颜色
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(false)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setLightColor(true)
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                .setWebViewStatusBarColor(Color.WHITE)
                .setWebNavColor(Color.WHITE)
                .setWebNavReturnImgPath("icon_black_back")
                .setWebNavTextColor(mContext.getResources().getColor(R.color.dt_color_333))
                .setBottomNavColor(Color.WHITE)

                //SloganTextView
                .setSloganTextColor(mContext.getResources().getColor(R.color.dt_color_ff888))
                .setSloganTextSizeDp(14)
                .setSloganOffsetY(243)


                //Navigation
                .setWebNavTextSizeDp(16)

                //NumberField
                .setNumberSizeDp(24)
                .setNumberColor(mContext.getResources().getColor(R.color.dt_color_0000))
                .setNumFieldOffsetY(210)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)

                //loginButton
                .setLogBtnText("本机号码一键登录")
                .setLogBtnToastHidden(true)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnTextSizeDp(17)
                .setLogBtnWidth(DensityUtil.getScreenWidth((Activity) mContext))
                .setLogBtnBackgroundPath("dt_common_btn_bg")
                .setLogBtnOffsetY(295)
                .setLogBtnMarginLeftAndRight(25)
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)

                .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                .setLogoImgPath("icon_logo")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .create());
    }

    /***
     * 退出当前页面
     */
    private void quitOneKeyLoginPage() {
        // Safe to call more than once: the null check turns a second call into a no-op. Nulling
        // the reference is what the hideLoginLoading guards throughout the class test for.
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.quitLoginPage();
            mPhoneNumberAuthHelper = null;
        }
    }

    /**
     * network get requests
     **/
    private void getResultWithToken(String access_token) {
        // Hands the phone-number request to ExecutorManager.run instead of starting it directly
        // inside the SDK token callback.
        ExecutorManager.run(() -> getOneKeyPhone(access_token));
    }

    /**
     * 一键登录获取手机号
     **/
    private void getOneKeyPhone(final String access_token) {
        // Exchanges the SDK access token for the mobile number. A success code forwards both to
        // oneKeyLogin; another code shows the server message and leaves the page open; a transport
        // error quits the page.
        RetrofitService.getOneKeyPhone(access_token)
                .subscribe(new Observer<MyPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(MyPhoneBean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            oneKeyLogin(access_token, bean.getData().getMobile());
                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        quitOneKeyLoginPage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 一键登录
     **/
    private void oneKeyLogin(String accessToken, String mobile) {
        // Logs in with the same access token, the fixed string "86" and the mobile number returned
        // by getOneKeyPhone.
        RetrofitService.loginByMobile(accessToken, "86", mobile)
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfoBean bean) {
                        // The kill-token code is handled exactly like success here, so the login
                        // continues.
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS || bean.getCode() == IRequestApi.WEB_RESP_CODE_KILL_TOKEN) {
                            // A null data object ends the handler with no further step.
                            if (bean.getData() == null) return;
                            // A user with no identity type or an empty name goes to
                            // SettingPersonalInfo, which skips the userSig and preference steps.
                            // Otherwise the login continues with getTxCloudUserSig.
                            if (bean.getData().getIdentityType() == null ||
                                    TextUtils.isEmpty(bean.getData().getReanName())) {//无姓名或身份
                                Intent intent = new Intent(mContext, SettingPersonalInfo.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("token", bean.getData().getToken());
                                // userId arrives as a String and must parse as an int; otherwise
                                // Integer.parseInt throws NumberFormatException here.
                                bundle.putInt("userId", Integer.parseInt(bean.getData().getUserId()));
                                bundle.putString("realName", bean.getData().getReanName());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                                quitOneKeyLoginPage();
                            } else {
                                getTxCloudUserSig(bean.getData().getToken(),
                                        mobile,
                                        bean.getData().getIdentityName(),
                                        String.valueOf(bean.getData().getIdentityType()),
                                        bean.getData().getUserId(),
                                        bean.getData().getReanName()
                                );
                            }
                        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN) {
                            // The disable-token code opens ForceQuitActivity and leaves the
                            // authorization page and its loading state as they are.
                            Intent intent = new Intent(mContext, ForceQuitActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_NO_REGISTER || bean.getCode() == IRequestApi.WEB_RESP_CODE_NO_THROUGH) {
                            // Unregistered or not-approved accounts keep the page open, with
                            // loading hidden and a long toast shown.
                            if (mPhoneNumberAuthHelper != null) {
                                mPhoneNumberAuthHelper.hideLoginLoading();
                            }
                            ToastUtils.showToastLong(mContext.getString(R.string.dt_no_register_str));
                        } else if (bean.getCode() == IRequestJavaApi.WEB_RESP_CODE_CHECKING) {
                            if (mPhoneNumberAuthHelper != null) {
                                mPhoneNumberAuthHelper.hideLoginLoading();
                            }
                            ToastUtils.showToastLong(mContext.getString(R.string.dt_register_checking_str));
                        } else {
                            ToastUtils.showToast(bean.getMessage());
                            if (mPhoneNumberAuthHelper != null) {
                                mPhoneNumberAuthHelper.hideLoginLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden before quitting. The null check matters because an
                        // earlier step may already have quit and nulled the helper.
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper.hideLoginLoading();
                        }
                        quitOneKeyLoginPage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取userSig
     **/
    private void getTxCloudUserSig(
            String token,
            String phone,
            String perIdentityName,
            String perIdentityType,
            String userId,
            String userName
    ) {
        // Requests the userSig for the server user id. On success the values gathered by
        // oneKeyLogin are used to log into ProfileManager and save the session.
        RetrofitService.getTxCloudUserSig(userId)
                .subscribe(new Observer<TxUserSigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(TxUserSigBean bean) {
                        // Only code 10000 continues; any other code hides the loading indicator
                        // and quits the auth page.
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            // UserModel fields are set directly, and this same object is stored
                            // later with setUserModel.
                            UserModel userModel = new UserModel();
                            userModel.userId = userId;
                            userModel.userSig = bean.getData().getUser_sig();
                            userModel.userName = userName;
                            //登录
                            ProfileManager.getInstance().login(userModel, new ProfileManager.ActionCallback() {
                                @Override
                                public void onSuccess() {
                                    //保存用户信息
                                    ProfileManager.getInstance().setToken(token);
                                    // Profile values are written only inside onSuccess, after
                                    // ProfileManager.login reports success.
                                    ProfileManager.getInstance().setUserId(userId);
                                    ProfileManager.getInstance().setPerIdentityName(perIdentityName);
                                    ProfileManager.getInstance().setPerIdentityType(perIdentityType);
                                    // perIdentityType was built with String.valueOf from a
                                    // non-null identity type. For example, identity type 1 gives
                                    // "1" and sets contacts_select_index to 1, while any other
                                    // value, such as "2", gives 0. equals is called on the
                                    // getter's result, which must not be null.
                                    if (ProfileManager.getInstance().getPerIdentityType().equals("1")) {
                                        SPUtil.put(mContext, "contacts_select_index", 1);
                                    } else {
                                        SPUtil.put(mContext, "contacts_select_index", 0);
                                    }
                                    // Both refresh flags are set to 1 on every successful login.
                                    SPUtil.put(mContext, "contacts_refresh_status", 1);
                                    SPUtil.put(mContext, "contacts_refresh_status_chance", 1);

                                    ProfileManager.getInstance().setPhone(phone);
                                    ProfileManager.getInstance().setUserModel(userModel);
                                    // The preference lookup is the last network step and decides
                                    // the final destination.
                                    getUserPreferenceNum(token);
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    // A ProfileManager login failure shows its message, hides
                                    // loading and closes the page.
                                    ToastUtils.showToast(msg);
                                    if (mPhoneNumberAuthHelper != null) {
                                        mPhoneNumberAuthHelper.hideLoginLoading();
                                    }
                                    quitOneKeyLoginPage();
                                }
                            });
                        } else {
                            if (mPhoneNumberAuthHelper != null) {
                                mPhoneNumberAuthHelper.hideLoginLoading();
                            }
                            quitOneKeyLoginPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper.hideLoginLoading();
                        }
                        quitOneKeyLoginPage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取隐私政策及用户协议
     **/
    private void h5Url() {
        // Both URLs are stored only when the code is success and data is present. Errors are
        // ignored, which leaves the stored URLs as they were.
        RetrofitService.h5Url()
                .subscribe(new Observer<H5Bean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(H5Bean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
                            ProfileManager.getInstance().setProtocolUrl(bean.getData().getUseProtocolUrl());
                            ProfileManager.getInstance().setPrivacyUrl(bean.getData().getPrivacyUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取用户选择的标签
     **/
    private void getUserPreferenceNum(String token) {
        RetrofitService.getUserPreferenceNum(token)
                .subscribe(new Observer<UserPreferenceNumBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserPreferenceNumBean bean) {
                        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            if (bean.getData() == null) return;
                            // With a tag count above zero, a broadcast is sent instead of opening
                            // a screen. A count of zero or less opens SetDemandPreferenceActivity
                            // with isRegister true.
                            if (bean.getData().getTagsNum() > 0) {
                                try {
                                    //获取PackageManager的实例
                                    PackageManager packageManager = MainApplication.getInstance().getApplicationContext().getPackageManager();
                                    //获取当前应用的包信息
                                    PackageInfo packInfo = packageManager.getPackageInfo(MainApplication.getInstance().getApplicationContext().getPackageName(), 0);
                                    Intent intent = new Intent();
                                    // The action is the app's own package name followed by
                                    // ".broadcast", so for package a.b it is a.b.broadcast, sent
                                    // with the int extra "intent" set to 708.
                                    intent.setAction(packInfo.packageName + ".broadcast");
                                    intent.putExtra("intent", 708);
                                    MainApplication.getInstance().getApplicationContext().sendBroadcast(intent);
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Intent intent = new Intent(mContext, SetDemandPreferenceActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("token", token);
                                bundle.putBoolean("isRegister", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                            // Reached after either branch, so the page closes once the next step
                            // has been started. A non-success code instead shows the message and
                            // leaves the page open.
                            quitOneKeyLoginPage();
                        } else {
                            ToastUtils.showToast(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error hides loading and quits without navigating anywhere.
                        if (mPhoneNumberAuthHelper != null) {
                            mPhoneNumberAuthHelper.hideLoginLoading();
                        }
                        quitOneKeyLoginPage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 根据返回屏蔽情况跳转对应界面
     **/
    private void intentType(int type) {
        // type is compared with server response-code constants. Only the kill-token and
        // disable-token values start a screen; any other value opens nothing.
        if (type == IRequestApi.WEB_RESP_CODE_KILL_TOKEN) {//token被异地登录顶替
            Intent intent = new Intent(mContext, KilledTokenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        } else if (type == IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN) {//强制退出
            Intent intent = new Intent(mContext, ForceQuitActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(intent);
        }
    }
}
